// Stand-in for the JLP351 printer SDK's JQPrinter (a device driver no registry serves). It opens no device:
// the drawing calls go as text lines to its Port, which keeps them per address in PrinterOutput. The printer
// answers its state only while the port is open; the stand-in's cover is closed, with paper and battery.
package com.prironor.main.moduleprint.jlp351.printer;

public class JQPrinter {

    public enum PRINTER_TYPE {
        JLP351
    }

    public static class PrinterInfo {
        public boolean isCoverOpen;
        public boolean isNoPaper;
        public boolean isBatteryLow;
    }

    public final PrinterInfo printerInfo = new PrinterInfo();

    private final Port mPort = new Port();

    public boolean open(String address, PRINTER_TYPE type) {
        return mPort.open(address);
    }

    public void close() {
        mPort.close();
    }

    public Port.PORT_STATE getPortState() {
        return mPort.getState();
    }

    /** Asks the printer for its state, waiting at most timeout ms; false when it does not answer. */
    public boolean getPrinterState(int timeout) {
        return mPort.getState() == Port.PORT_STATE.PORT_OPEND;
    }

    /** Starts a page, in dots. */
    public void pageStart(int width, int height) {
        mPort.write("PAGE " + width + " " + height);
    }

    /** rotate in degrees clockwise: 0, 90, 180 or 270. */
    public void drawText(int x, int y, String text, int size, boolean bold, int rotate) {
        mPort.write("TEXT " + x + " " + y + " " + size + " " + rotate + " " + (bold ? 1 : 0) + " " + text);
    }

    public void drawLine(int x0, int y0, int x1, int y1, int width) {
        mPort.write("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public void drawBarcode(int x, int y, String text, int height, int rotate) {
        mPort.write("BARCODE128 " + x + " " + y + " " + height + " " + rotate + " " + text);
    }

    public void drawQrcode(int x, int y, String text, int unit) {
        mPort.write("QRCODE " + x + " " + y + " " + unit + " " + text);
    }

    /** Prints the page; a label page is fed to the next gap. */
    public void pagePrint(boolean label) {
        mPort.write(label ? "PRINT LABEL" : "PRINT");
    }
}
