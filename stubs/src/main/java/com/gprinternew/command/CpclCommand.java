// Stand-in for the Gprinter SDK's CPCL command builder (no registry serves it): the members the app calls,
// each adding one CPCL text line (GBK bytes) to the command that BluetoothPort then writes.
package com.gprinternew.command;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class CpclCommand {

    public enum TEXT_FONT {
        FONT_0(0), FONT_3(3), FONT_8(8), FONT_20(20);

        private final int value;

        TEXT_FONT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum COMMAND {
        BARCODE, VBARCODE
    }

    public enum CPCLBARCODETYPE {
        CODE128("128");

        private final String value;

        CPCLBARCODETYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum BARCODERATIO {
        Point0(0);

        private final int value;

        BARCODERATIO(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BOLD {
        OFF(0), ON(1);

        private final int value;

        BOLD(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Vector<Byte> mCommand = new Vector<>();

    private void add(String line) {
        try {
            for (byte b : (line + "\r\n").getBytes("GBK")) {
                mCommand.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addInitializePrinter(int height, int qty) {
        add("! 0 200 200 " + height + " " + qty);
    }

    public void addSetbold(BOLD bold) {
        add("SETBOLD " + bold.getValue());
    }

    public void addSetmag(int width, int height) {
        add("SETMAG " + width + " " + height);
    }

    public void addText(TEXT_FONT font, int x, int y, String text) {
        add("TEXT " + font.getValue() + " 0 " + x + " " + y + " " + text);
    }

    public void addLine(int x0, int y0, int x1, int y1, int width) {
        add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public void addBarcode(COMMAND command, CPCLBARCODETYPE type, int width, BARCODERATIO ratio, int height,
                           int x, int y, String text) {
        add(command.name() + " " + type.getValue() + " " + width + " " + ratio.getValue() + " " + height
                + " " + x + " " + y + " " + text);
    }

    public void addBQrcode(int x, int y, int model, int unit, String text) {
        add("BARCODE QR " + x + " " + y + " M " + model + " U " + unit);
        add("MA," + text);
        add("ENDQR");
    }

    public void addForm() {
        add("FORM");
    }

    public void addPrint() {
        add("PRINT");
    }

    public Vector<Byte> getCommand() {
        return mCommand;
    }
}
