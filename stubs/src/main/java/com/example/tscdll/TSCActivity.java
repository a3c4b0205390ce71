// Stand-in for the TSC printer SDK's TSCActivity (a device driver no registry serves). It opens no device:
// the TSPL commands are kept as text for the open address in PrinterOutput. openport answers "1" only for a
// paired address; commands sent while the port is closed are dropped.
package com.example.tscdll;

import com.prironor.stubs.printer.PrinterOutput;

import java.io.UnsupportedEncodingException;

public class TSCActivity {

    private String mAddress;

    public String openport(String address) {
        if (!PrinterOutput.isPaired(address)) {
            return "-1";
        }
        mAddress = address;
        return "1";
    }

    public String closeport() {
        mAddress = null;
        return "1";
    }

    public void sendcommand(String command) {
        if (mAddress != null) {
            PrinterOutput.write(mAddress, command);
        }
    }

    public void sendcommand(byte[] command) throws UnsupportedEncodingException {
        sendcommand(new String(command, "GB2312"));
    }

    public void setup(int width, int height, int speed, int density, int sensor, int gap, int offset) {
        sendcommand("SIZE " + width + " mm, " + height + " mm\r\n"
                + "SPEED " + speed + "\r\nDENSITY " + density + "\r\n"
                + (sensor == 0 ? "GAP " : "BLINE ") + gap + " mm, " + offset + " mm\r\n");
    }

    public void clearbuffer() {
        sendcommand("CLS\r\n");
    }

    public void barcode(int x, int y, String type, int height, int readable, int rotation, int narrow, int wide,
                        String content) {
        sendcommand("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation
                + "," + narrow + "," + wide + ",\"" + content + "\"\r\n");
    }

    public void printlabel(int sets, int copies) {
        sendcommand("PRINT " + sets + "," + copies + "\r\n");
    }
}
