// Stand-in for the XT423 printer SDK's zpBluetoothPrinter (a device driver no registry serves). It opens no
// device: each drawing call is kept as a text line for the connected address in PrinterOutput. connect
// succeeds only for a paired address; drawing while not connected is dropped.
package com.prironor.main.moduleprint.xt423;

import android.content.Context;

import com.prironor.stubs.printer.PrinterOutput;

public class zpBluetoothPrinter {

    private String mAddress;

    public zpBluetoothPrinter(Context context) {
    }

    public boolean connect(String address) {
        mAddress = PrinterOutput.isPaired(address) ? address : null;
        return mAddress != null;
    }

    public void disconnect() {
        mAddress = null;
    }

    private void send(String line) {
        if (mAddress != null) {
            PrinterOutput.write(mAddress, line + "\r\n");
        }
    }

    public void pageSetup(int width, int height) {
        send("PAGE " + width + " " + height);
    }

    /** rotate: 0 none, 1 = 270, 2 = 180, 3 = 90 degrees clockwise. */
    public void drawText(int x, int y, String text, int size, int rotate, int bold, boolean underline, boolean reverse) {
        send("TEXT " + x + " " + y + " " + size + " " + rotate + " " + bold + " " + text);
    }

    public void drawLine(int width, int x0, int y0, int x1, int y1, boolean fullLine) {
        send("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public void drawBarCode(int x, int y, String text, int type, boolean vertical, int width, int height) {
        send("BARCODE128 " + x + " " + y + " " + height + " " + (vertical ? 90 : 0) + " " + text);
    }

    public void drawQrCode(int x, int y, String text, int rotate, int version, int level) {
        send("QRCODE " + x + " " + y + " " + version + " " + text);
    }

    /** skip 1 feeds a label to its gap. */
    public void print(int horizontal, int skip) {
        send(skip == 1 ? "PRINT LABEL" : "PRINT");
    }
}
