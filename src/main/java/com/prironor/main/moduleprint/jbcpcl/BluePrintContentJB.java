/*
 * Builds one CPCL job per call from the stored print template records of a given type and sends it
 * through the Bluetooth port given at construction. printFromPrintTemplate reads the records,
 * startPrint creates a fresh command buffer in mCpc, and printInfo passes each record to a text,
 * line, QR or barcode helper that appends to that buffer. endPrint then writes the buffer to the
 * port. The helpers and getFont all append to mCpc, so they can only be used between startPrint
 * and endPrint. The inner classes are IPrintContent adapters that each fix one template type; they
 * are created through an instance and share its port.
 */
package com.prironor.main.moduleprint.jbcpcl;

import static com.gprinternew.command.CpclCommand.TEXT_FONT.FONT_0;
import static com.gprinternew.command.CpclCommand.TEXT_FONT.FONT_20;
import static com.gprinternew.command.CpclCommand.TEXT_FONT.FONT_3;
import static com.gprinternew.command.CpclCommand.TEXT_FONT.FONT_8;

import com.gprinternew.command.CpclCommand;
import com.gprinternew.command.CpclCommand.BARCODERATIO;
import com.gprinternew.command.CpclCommand.BOLD;
import com.gprinternew.command.CpclCommand.COMMAND;
import com.gprinternew.command.CpclCommand.CPCLBARCODETYPE;
import com.gprinternew.command.CpclCommand.TEXT_FONT;
import com.gprinternew.io.BluetoothPort;
import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PreOrderPrintBean;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;
import java.util.Vector;

class BluePrintContentJB {
    /**
     * 蓝牙打印端口
     */
    private BluetoothPort mPort;
    /**
     * 模板坐标/尺寸换算为打印机点数的倍率
     */
    private final int RATE = 8;

    /**
     * Returns without sending anything, and leaves mCpc as it was, when no record exists for the
     * type. Paper size and type come from the first record only. The same endsWith test picks the
     * format marker for both startPrint and endPrint, so a label paper type gets "29402" at both
     * ends and a form command is appended. Records are drawn in list order, and each call is one
     * job.
     */
    private <T extends Object> void printFromPrintTemplate(T obj, String templateCode) throws Exception {
        // The access object is created once per instance on first use and reused by later prints.
        if (mPrintAaccess == null) {
            mPrintAaccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> templates = mPrintAaccess.queryByTemplateType(templateCode);
        if (templates == null || templates.size() == 0) {
            return;
        }
        NoteConfig noteConfig = templates.get(0).getNoteConfig();
        int paperWidth = noteConfig.getPaperWidth();
        int paperHigh = noteConfig.getPaperHigh();
        startPrint(paperWidth, paperHigh, noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ? "29402" : "29401");
        for (PrintTemplate template : templates) {
            printInfo(template, obj);
        }
        endPrint( noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ? "29402" : "29401");

    }


    /**
     * Null until the first startPrint, and each startPrint replaces it, so a job holds only the
     * commands appended since that call.
     */
    CpclCommand mCpc;

    /**
     * The port is only written to here; opening and closing it is left to the caller.
     */
    public BluePrintContentJB(BluetoothPort port) {
        this.mPort = port;
    }

    /**
     * Template height is scaled to printer dots, e.g. a height of 75 becomes 75 × 8 = 600.
     */
    private void startPrint(int width, int high, String format) throws Exception {
        mCpc = new CpclCommand();
        mCpc.addInitializePrinter(high * RATE, 1);
    }

    /**
     * The whole buffer goes out in one write, after addForm (label marker only) and addPrint. The
     * thread then waits 200 ms before returning.
     */
    private void endPrint(String format) throws Exception {
        if ("29402".equals(format)) mCpc.addForm();
        mCpc.addPrint();
        Vector<Byte> datas = mCpc.getCommand();
        mPort.writeDataImmediately(datas);
        Thread.sleep(200);
    }

    private PrintTemplateAccess mPrintAaccess;

    class PrintLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean obj) throws Exception {
            // Picks the LABEL_HD template only for piece 1, with Config.printHdLabel on and forHd
            // equal to "是" or "1". Any other piece, e.g. curQty 2, uses LABEL. forHd is read only
            // when the first two checks pass.
            if (obj.getCurQty() == 1
                    && Config.printHdLabel
                    && (obj.getForHd().equals("是") || obj.getForHd().equals("1"))) {//打印内单
                printFromPrintTemplate(obj, TemplateConfig.NoteType.LABEL_HD);
            } else {//打印外单
                printFromPrintTemplate(obj, TemplateConfig.NoteType.LABEL);
            }
        }

    }

    /**
     * This adapter and those below only choose a template type. Each print call goes through
     * printFromPrintTemplate and so sends one complete job.
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean obj) throws Exception {
            printFromPrintTemplate(obj, TemplateConfig.NoteType.CUSTOMER);
        }

    }

    class PrintOrderStub implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean obj) throws Exception {
            printFromPrintTemplate(obj, TemplateConfig.NoteType.STUB);
        }

    }

    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean obj) throws Exception {
            printFromPrintTemplate(obj, TemplateConfig.NoteType.DELIVERY);
        }

    }

    class PrintOrderDeliveryStu implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean obj) throws Exception {
            printFromPrintTemplate(obj, TemplateConfig.NoteType.DELIVERY_STUB);
        }

    }

    /**
     * Field names in the template are resolved against the PreOrderPrintBean here, since
     * printFromPrintTemplate accepts any bean type.
     */
    class PrintPreOrder implements IPrintContent<PreOrderPrintBean> {

        @Override
        public void print(PreOrderPrintBean obj) throws Exception {
            printFromPrintTemplate(obj, TemplateConfig.NoteType.PRE_ORDER);
        }

    }

    class PrintUnLoadLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean obj) throws Exception {
            printFromPrintTemplate(obj, TemplateConfig.NoteType.UN_LOAD);
        }

    }

    class PrintAuxiliaryLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean obj) throws Exception {
            printFromPrintTemplate(obj, TemplateConfig.NoteType.AUXILIARY);
        }

    }

    /**
     * The Y coordinate is moved down 5 template units (40 dots) and written back into the record
     * itself, e.g. 10 becomes 15 and is drawn at 120 dots. Text without an extent config prints as
     * one line; text with one is wrapped. Field values are looked up by the record's context name.
     * Print types other than the four listed add nothing.
     */
    private <T extends Object> void printInfo(PrintTemplate item, T obj) throws Exception {
        item.setIntY(item.getIntY() + 5);
        switch (item.getPrintType()) {
            case TemplateConfig.PrintType.TEXT:
                if (item.getExtentConfigJson() == null) {
                    printTextTemplate(item.getIntX(), item.getIntY(), item.getTextSize(), item.getBold(), item.getRotate(), item.getWidth(), PrintContentUtil.getValueByFieldName(item.getContext(), obj));
                } else {
                    printTextTemplate(item.getIntX(), item.getIntY(), item.getTextSize(), item.getBold(), item.getRotate(), item.getExtentConfigJson(), PrintContentUtil.getValueByFieldName(item.getContext(), obj));
                }
                break;
            case TemplateConfig.PrintType.LINE:
                printLineTemplate(item.getIntX(), item.getIntY(), item.getWidth(), item.getHigh(), item.getRotate());
                break;
            case TemplateConfig.PrintType.QRCODE:
                printQrCodeTemplate(item.getIntX(), item.getIntY(), item.getWidth(), PrintContentUtil.getValueByFieldName(item.getContext(), obj));
                break;
            case TemplateConfig.PrintType.BARCODE128:
                printBarCodeTemplate(item.getIntX(), item.getIntY(), item.getWidth(), item.getHigh(), item.getRotate(), PrintContentUtil.getValueByFieldName(item.getContext(), obj));
                break;
            default:
                break;
        }
    }

    /**
     * setbold goes into the buffer first. getFont, evaluated as an argument, then appends its
     * setmag before addText, so both settings apply to this text.
     */
    private void printTextTemplate(int x, int y, int fontSize, int fontWeight, int rotate, int width, String val) throws Exception {
        mCpc.addSetbold(fontWeight == 1 ? BOLD.ON : BOLD.OFF);
        mCpc.addText(getFont(fontSize), x * RATE, y * RATE, val);
    }

    /**
     * Line spacing falls back to the font size when the extent config gives 0. Example: y 15 with
     * textHigh 3 and three lines puts them at y 120, 144 and 168 dots, all at the same x. getFont
     * runs once per line and repeats its setmag each time.
     */
    private void printTextTemplate(int x, int y, int fontSize, int fontWeight, int rotate, ExtentConfigJson extentConfigJson, String val) throws Exception {
        List<String> textList = PrintContentUtil.formatTextList(val, extentConfigJson);

        int textHigh = 0;
        if (extentConfigJson.getTextHight() == 0) {
            textHigh = fontSize;
        } else {
            textHigh = extentConfigJson.getTextHight();
        }

        mCpc.addSetbold(fontWeight == 1 ? BOLD.ON : BOLD.OFF);

        for (int i = 0; i < textList.size(); i++) {
            mCpc.addText(getFont(fontSize), x * RATE, (y * RATE) + (textHigh * RATE) * i, textList.get(i));

        }
    }

    /**
     * The end point is offset by high: downwards when rotate is 90, and to the right for any other
     * value. Example: x 2, y 10, high 50, rotate 0 draws from (16, 80) to (416, 80) with thickness
     * 2.
     */
    private void printLineTemplate(int x, int y, int width, int high, int rotate) throws Exception {
        int rx = x;
        int ry = y;
        if (rotate == 90) {
            ry += high;
        } else {
            rx += high;
        }
        mCpc.addLine(x * RATE, y * RATE, rx * RATE, ry * RATE, 2);
    }

    /**
     * Rotation 90 or 270 selects the vertical barcode command; every other value is horizontal.
     * The template width minus one is passed unscaled as the bar width, e.g. 3 gives 2, while
     * height and position are multiplied by RATE.
     */
    private void printBarCodeTemplate(int x, int y, int width, int high, int rotate, String val) throws Exception {
        COMMAND command;
        switch (rotate) {
            case 90:
            case 270:
                command = COMMAND.VBARCODE;
                break;
            default:
                command = COMMAND.BARCODE;
                break;
        }
        mCpc.addBarcode(command, CPCLBARCODETYPE.CODE128, width - 1, BARCODERATIO.Point0, high * RATE, x * RATE, y * RATE, val);
    }

    /**
     * The QR code sits 4 units (32 dots) lower than the stored Y, e.g. y 15 gives 152. Its fourth
     * argument is width + 3, unscaled.
     */
    private void printQrCodeTemplate(int x, int y, int width, String val) throws Exception {
        //BQRCODE=二维码
        mCpc.addBQrcode(x * RATE, (y + 4) * RATE, 2, width + 3, val);
    }


    /**
     * Besides choosing a font, appends a setmag command to mCpc, so it must run just before the
     * addText it applies to. Example: size 4 gives 2×2 with FONT_3, while 0, negatives and sizes
     * above 8 give 4×4 with FONT_8.
     */
    private TEXT_FONT getFont(int size) {
        TEXT_FONT font = FONT_0;
        switch (size) {
            case 1:
                mCpc.addSetmag(1, 1);
                font = FONT_20;
                break;
            case 2:
                mCpc.addSetmag(1, 1);
                font = FONT_8;
                break;
            case 3:
                mCpc.addSetmag(2, 2);
                font = FONT_20;
                break;
            case 4:
                mCpc.addSetmag(2, 2);
                font = FONT_3;
                break;
            case 5:
            case 6:
                mCpc.addSetmag(2, 2);
                font = FONT_8;
                break;
            case 7:
            case 8:
                mCpc.addSetmag(3, 3);
                font = FONT_8;
                break;
            default:
                mCpc.addSetmag(4, 4);
                font = FONT_8;
                break;
        }
        return font;
    }
}
