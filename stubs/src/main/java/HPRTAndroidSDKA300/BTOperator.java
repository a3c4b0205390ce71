// Stand-in for the HPRT A300 printer SDK's BTOperator (a device driver no registry serves): only the flag the app sets.
package HPRTAndroidSDKA300;

public class BTOperator {

    /** Whether the SDK shakes hands with the printer after connecting; the stand-in has no connection. */
    public static boolean isShake = true;
}
