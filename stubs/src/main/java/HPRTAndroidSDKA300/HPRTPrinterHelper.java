// Stand-in for the HPRT A300 printer SDK's HPRTPrinterHelper (a device driver no registry serves).
// It opens no device: each command is kept as a CPCL text line for the open address in PrinterOutput.
// A port opens only for a paired address; commands sent while no port is open are dropped.
package HPRTAndroidSDKA300;

import android.content.Context;

import com.prironor.stubs.printer.PrinterOutput;

public class HPRTPrinterHelper {

    public static final String PRINT_NAME_A300 = "A300";
    public static final String TEXT = "TEXT";
    public static final String TEXT90 = "TEXT90";
    public static final String TEXT180 = "TEXT180";
    public static final String TEXT270 = "TEXT270";
    public static final String BARCODE = "BARCODE";
    public static final String VBARCODE = "VBARCODE";
    public static final String code128 = "128";

    /** Encoding of the text commands; the stand-in keeps text as it is. */
    public static String LanguageEncode = "GBK";

    private static String sAddress;

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    /** portSetting is "Bluetooth,ADDRESS"; 0 means opened. */
    public static synchronized int PortOpen(String portSetting) {
        String address = portSetting.substring(portSetting.indexOf(',') + 1);
        if (!PrinterOutput.isPaired(address)) {
            return -1;
        }
        sAddress = address;
        return 0;
    }

    public static synchronized boolean IsOpened() {
        return sAddress != null;
    }

    public static synchronized void PortClose() {
        sAddress = null;
    }

    private static synchronized void send(String line) {
        if (sAddress != null) {
            PrinterOutput.write(sAddress, line + "\r\n");
        }
    }

    public static void printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
        send("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + qty);
    }

    public static void papertype_CPCL(int type) {
        send("PAPERTYPE " + type);
    }

    public static void Contrast(String contrast) {
        send("CONTRAST " + contrast);
    }

    public static void SetBold(String bold) {
        send("SETBOLD " + bold);
    }

    public static void SetMag(String width, String height) {
        send("SETMAG " + width + " " + height);
    }

    public static void Text(String command, String font, String size, String x, String y, String data) {
        send(command + " " + font + " " + size + " " + x + " " + y + " " + data);
    }

    public static void Line(String x0, String y0, String x1, String y1, String width) {
        send("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static void Barcode(String command, String type, String width, String ratio, String height, String x, String y,
                               boolean underText, String number, String size, String offset, String data) {
        send(command + " " + type + " " + width + " " + ratio + " " + height + " " + x + " " + y + " " + data);
    }

    public static void PrintQR(String command, String x, String y, String model, String unit, String level, String data) {
        send(command + " QR " + x + " " + y + " M " + model + " U " + unit + " " + level + " " + data);
    }

    public static void Form() {
        send("FORM");
    }

    public static void Print() {
        send("PRINT");
    }

    /** Prints and pulls the paper back. */
    public static void PoPrint() {
        send("POPRINT");
    }
}
