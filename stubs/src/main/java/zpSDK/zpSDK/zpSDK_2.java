// Stand-in for the XT413 printer SDK's zpSDK_2 (a device driver no registry serves). It opens no device:
// each drawing call is kept as a text line for the open address in PrinterOutput. OpenPrinter succeeds only
// for a paired address; drawing while no printer is open is dropped.
package zpSDK.zpSDK;

import com.prironor.stubs.printer.PrinterOutput;

public class zpSDK_2 {

    private static String sAddress;

    public static synchronized boolean OpenPrinter(String address) {
        if (!PrinterOutput.isPaired(address)) {
            return false;
        }
        sAddress = address;
        return true;
    }

    public static synchronized void zp_close() {
        sAddress = null;
    }

    private static synchronized void send(String line) {
        if (sAddress != null) {
            PrinterOutput.write(sAddress, line + "\r\n");
        }
    }

    /** Starts a page, in dots. */
    public static void zp_page_create(int width, int height) {
        send("PAGE " + width + " " + height);
    }

    /** rotate: 0 none, 1 = 270, 2 = 180, 3 = 90 degrees clockwise. */
    public static void zp_draw_text(int x, int y, String text, int size, int rotate, boolean bold) {
        send("TEXT " + x + " " + y + " " + size + " " + rotate + " " + (bold ? 1 : 0) + " " + text);
    }

    public static void zp_draw_line(int x0, int y0, int x1, int y1, int width) {
        send("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static void zp_draw_barcode(int x, int y, String text, int height, boolean vertical) {
        send("BARCODE128 " + x + " " + y + " " + height + " " + (vertical ? 90 : 0) + " " + text);
    }

    public static void zp_draw_qrcode(int x, int y, String text, int unit) {
        send("QRCODE " + x + " " + y + " " + unit + " " + text);
    }

    /** Prints the page; a label page is fed to the next gap. */
    public static void zp_page_print(boolean label) {
        send(label ? "PRINT LABEL" : "PRINT");
    }
}
