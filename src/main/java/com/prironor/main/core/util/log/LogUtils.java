/*
 * Writes info logs under tag TMS; a null message is logged as "null".
 */
package com.prironor.main.core.util.log;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "TMS";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
