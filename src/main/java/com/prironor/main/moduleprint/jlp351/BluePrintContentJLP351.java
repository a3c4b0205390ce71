/*
 * Draws cached templates onto a JQPrinter that is already open. Each inner IPrintContent class
 * maps one kind of note to a note type and calls printFromPrintTemplate. That method loads the
 * type's fields from PrintTemplateAccess, starts a page sized from the first field's paper
 * setting, draws every field in stored order through printInfo, and then prints the page. Field
 * values come from PrintContentUtil by the field's context name, and text with wrap settings is
 * split into lines by printText. The template cache is created on first use and kept for later
 * notes.
 */
package com.prironor.main.moduleprint.jlp351;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.jlp351.printer.JQPrinter;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

/**
 * 蓝牙打印 JLP351: draws the cached templates on the JQPrinter that BluePrintJLP351 has opened.
 * Template millimetres are multiplied by RATE to get dots.
 */
class BluePrintContentJLP351 {

    /** 坐标放大倍率 */
    private static final int RATE = 8;

    /**
     * The printer passed in; this class only draws and prints pages on it and never opens or
     * closes it.
     */
    private JQPrinter mPrinter;

    private PrintTemplateAccess mPrintAaccess;

    BluePrintContentJLP351(JQPrinter printer) {
        mPrinter = printer;
    }

    /**
     * One page per call, sized by the first row of the note type; nothing is sent when the note
     * type has no template.
     */
    private <T> void printFromPrintTemplate(T bean, String noteType) throws Exception {
        // Created once, on the first note, and reused for every later one.
        if (mPrintAaccess == null) {
            mPrintAaccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> templates = mPrintAaccess.queryByTemplateType(noteType);
        // When no fields are cached, or the table doesn't exist yet (the query returns null in
        // both cases), the note is skipped without any message.
        if (templates == null || templates.size() == 0) {
            return;
        }
        // PrintTemplateUtils sets the same paper setting on every field of a template, so the
        // first field can size the page. Example: 76 by 130 mm gives a 608 by 1040 dot page.
        NoteConfig noteConfig = templates.get(0).getNoteConfig();
        mPrinter.pageStart(noteConfig.getPaperWidth() * RATE, noteConfig.getPaperHigh() * RATE);
        for (PrintTemplate pt : templates) {
            printInfo(pt, bean);
        }
        // Passes true when paperType ends with the label paper type, and false for any other
        // paper.
        mPrinter.pagePrint(noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE));
    }

    private <T> void printInfo(PrintTemplate pt, T bean) {
        // The value is looked up for every field, even lines that don't use it; a context that is
        // not a field name comes back unchanged, so captions print as literal text.
        String value = PrintContentUtil.getValueByFieldName(pt.getContext(), bean);
        int x = pt.getIntX() * RATE;
        int y = pt.getIntY() * RATE;
        // Print types outside these four cases draw nothing.
        switch (pt.getPrintType()) {
            case TemplateConfig.PrintType.TEXT:
                printText(x, y, pt.getTextSize(), pt.getBold() == 1, pt.getRotate(), pt.getExtentConfigJson(), value);
                break;
            case TemplateConfig.PrintType.LINE:
                // high is the length; rotate 90 draws downwards, anything else to the right
                int length = pt.getHigh() * RATE;
                // Example: x 10, y 5, high 40 mm at rotate 90 draws from (80,40) to (80,360); any
                // other rotate ends at (400,40). The stroke width is not scaled by RATE.
                mPrinter.drawLine(x, y, pt.getRotate() == 90 ? x : x + length, pt.getRotate() == 90 ? y + length : y, pt.getWidth());
                break;
            case TemplateConfig.PrintType.BARCODE128:
                // The bar height is high times RATE; the bars encode the looked-up value.
                mPrinter.drawBarcode(x, y, value, pt.getHigh() * RATE, pt.getRotate());
                break;
            case TemplateConfig.PrintType.QRCODE:
                // Unlike the coordinates, the QR size is the raw width.
                mPrinter.drawQrcode(x, y, value, pt.getWidth());
                break;
            default:
                break;
        }
    }

    /**
     * Text with an ExtentConfigJson is split into lines textHight mm apart (the text size when 0).
     */
    private void printText(int x, int y, int size, boolean bold, int rotate, ExtentConfigJson extent, String text) {
        // Without wrap settings the whole value goes to a single drawText call, newlines included.
        if (extent == null) {
            mPrinter.drawText(x, y, text, size, bold, rotate);
            return;
        }
        List<String> lines = PrintContentUtil.formatTextList(text, extent);
        // Example: textHight 0 with size 3 gives 24 dots per line, and textHight 4 gives 32, so
        // the third line sits at y + 64.
        int lineHight = (extent.getTextHight() == 0 ? size : extent.getTextHight()) * RATE;
        // Only y moves from line to line, whatever the rotation.
        for (int i = 0; i < lines.size(); i++) {
            mPrinter.drawText(x, y + i * lineHight, lines.get(i), size, bold, rotate);
        }
    }

    /**
     * These are inner, non-static classes, so each one must be created from a content instance,
     * and all of them share its printer and cache.
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.CUSTOMER);
        }
    }

    class PrintOrderStub implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.STUB);
        }
    }

    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.DELIVERY);
        }
    }

    class PrintLabel implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            // 需打印回单标签时，第一个标签用回单模板
            if (order.getCurQty() == 1 && Config.printHdLabel
                    && ("是".equals(order.getForHd()) || "1".equals(order.getForHd()))) {
                // Example: curQty 1, printHdLabel on and forHd "1" uses LABEL_HD, while label 2 of
                // the same waybill uses LABEL. If no LABEL_HD fields are cached, that first label
                // prints nothing.
                printFromPrintTemplate(order, TemplateConfig.NoteType.LABEL_HD);
            } else {
                printFromPrintTemplate(order, TemplateConfig.NoteType.LABEL);
            }
        }
    }
}
