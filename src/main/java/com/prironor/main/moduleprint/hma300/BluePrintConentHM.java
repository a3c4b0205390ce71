/*
 * Renders print jobs by loading the stored templates for one note type and turning each template
 * element into commands on the static HPRTPrinterHelper API. printFromPrintTemplate opens a page
 * sized from the first template's paper settings, sends every element through printInfo to the
 * text, line, barcode or QR helpers, and then ends the page with the same paper code it opened
 * with. Template positions and sizes are in millimetres and are multiplied by RATE to get printer
 * dots. The inner classes each bind one fixed note type to IPrintContent, so they must be created
 * through an outer instance, which also holds the lazily created template access.
 */
package com.prironor.main.moduleprint.hma300;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PreOrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

class BluePrintConentHM {
    /**
     * Every millimetre value is multiplied by this before being passed as a string, e.g. x = 10 mm
     * becomes "80".
     */
    private final int RATE = 8;//设置 点/mm
    /**
     * Created on the first print and then reused for the life of this object.
     */
    private PrintTemplateAccess mPrintAaccess;

    /**
     * Paper code "29401" sizes the area from the template, e.g. 50 × 30 mm gives width "400" and
     * height "240". "29402" uses a fixed width of "200". Any other code only logs and does not
     * throw.
     */
    private void startPrint(int width,  int high, String paperCode) throws Exception {
        switch (paperCode) {
            case "29401"://设置WH 单位是点，玲珑300，刚好 8点/mm
                HPRTPrinterHelper.printAreaSize("0", String.valueOf(width * RATE), String.valueOf(high * RATE), String.valueOf(high * RATE), "1");
                // This is a static field on the helper, so the GBK encoding also stays in force
                // for later jobs in the process.
                HPRTPrinterHelper.LanguageEncode = "GBK";
                HPRTPrinterHelper.papertype_CPCL(49);
                HPRTPrinterHelper.Contrast("1");
                break;
            case "29402":
                // Height in dots, less 30, e.g. 30 mm gives 240 - 30 = 210.
                int h = high * RATE - 30;
                HPRTPrinterHelper.printAreaSize("0", "200", String.valueOf(h), String.valueOf(h), "1");
                HPRTPrinterHelper.LanguageEncode = "GBK";
                HPRTPrinterHelper.papertype_CPCL(49);
                break;
            default:
                LogUtils.i("未知的纸张类型,无法开启打印");
                break;
        }

    }

    /**
     * Must receive the same code as startPrint. For "29402" Form() is sent first, and
     * PrintConfig.FORWARD_BACK picks PoPrint() over Print().
     */
    private void endPrint(String paperCode) throws Exception {
        switch (paperCode) {
            case "29401":
                HPRTPrinterHelper.Print();
                break;
            case "29402":
                HPRTPrinterHelper.Form();
                if (PrintConfig.FORWARD_BACK) {
                    HPRTPrinterHelper.PoPrint();
                } else {
                    HPRTPrinterHelper.Print();
                }
                break;
            default:
                LogUtils.i("未知的纸张类型,无法结束打印");
                break;
        }

    }

    /**
     * If there are no templates for the type, it returns without sending any printer command. The
     * element order in the list is the order in which commands are sent.
     */
    private <T> void printFromPrintTemplate(T bean, String templateType) throws Exception {
        if (this.mPrintAaccess == null) {
            this.mPrintAaccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> templates = this.mPrintAaccess.queryByTemplateType(templateType);
        if (templates == null || templates.size() == 0) {
            return;
        }
        // Paper size and type for the whole page come from the first element alone.
        NoteConfig noteConfig = templates.get(0).getNoteConfig();
        int width = noteConfig.getPaperWidth();
        int  high = noteConfig.getPaperHigh();
        // A paper type ending in the label constant selects "29402"; anything else selects
        // "29401". The same test is repeated for endPrint so that both calls agree.
        startPrint(width, high, noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ? "29402" : "29401");

        for (PrintTemplate template : templates) {
            printInfo(template, bean);
        }

        endPrint(noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ? "29402" : "29401");
    }

    /**
     * Y is shifted down by 5 mm by writing the new value back into the template object itself, so
     * a second call with the same object would shift it again.
     */
    private <T> void printInfo(PrintTemplate template, T bean) throws Exception {
        //激光纸的Y 要研究
        template.setIntY(template.getIntY() + 5);
        // Print types that match none of the cases are skipped silently.
        switch (template.getPrintType()) {
            case TemplateConfig.PrintType.TEXT:
                // Without an extent config the text is printed as one line. With one, it is split
                // into several lines.
                if (template.getExtentConfigJson() == null) {
                    printTextTemplate(template.getIntX(), template.getIntY(), template.getTextSize(), template.getBold(),
                            template.getRotate(), template.getWidth(), PrintContentUtil.getValueByFieldName(template.getContext(), bean));
                } else {
                    printTextTemplate(template.getIntX(), template.getIntY(), template.getTextSize(), template.getBold(),
                            template.getRotate(), template.getExtentConfigJson(), PrintContentUtil.getValueByFieldName(template.getContext(), bean));
                }
                break;
            case TemplateConfig.PrintType.LINE:
                printLineTemplate(template.getIntX(), template.getIntY(), template.getWidth(), template.getHigh(), template.getRotate());
                break;
            case TemplateConfig.PrintType.BARCODE128:
                printBarCodeTemplate(template.getIntX(), template.getIntY(), template.getWidth(), template.getHigh(), template.getRotate(),
                        PrintContentUtil.getValueByFieldName(template.getContext(), bean));
                break;
            case TemplateConfig.PrintType.QRCODE:
                printQrCodeTemplate(template.getIntX(), template.getIntY(), template.getWidth(), PrintContentUtil.getValueByFieldName(template.getContext(), bean));
                break;
        }
    }

    /**
     * For unrotated text, the baseline is raised by one font size, e.g. y = 20 and size = 3 give
     * 160 - 24 = 136 dots. For 270, the text is sent as TEXT90 with x reduced by size and y by
     * size × 8, e.g. x = 10, y = 20, size = 2 give x "64" and y "144". Other angles pass x × 8 and
     * y × 8 unchanged.
     */
    private void printTextTemplate(int x, int y, int size, int isBold, int rotate, int lenth, String content) throws Exception {
        //300 字体大小，需要研究
        int printSize = fontSize(size);

        // Any non-zero value turns bold on. It is set on the helper before the text command, so it
        // applies to that command.
        String bold = (isBold == 0) ? "0" : "1";
        HPRTPrinterHelper.SetBold(bold);
        if (rotate == 0) {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, String.valueOf(printSize), "0", String.valueOf(x * RATE), String.valueOf(y * RATE - size * RATE), content);
        } else {
            int pixelY = y * RATE;
            if (getTextRotate(rotate).equals(HPRTPrinterHelper.TEXT270)) {
                pixelY -= size * RATE;
            }
            int pixelX = x;
            if (getTextRotate(rotate).equals(HPRTPrinterHelper.TEXT270)) {
                pixelX = x - size;
            }
            //todo 此处要斟酌一下
            HPRTPrinterHelper.Text(getTextRotate(rotate).equals(HPRTPrinterHelper.TEXT270) ? HPRTPrinterHelper.TEXT90 : getTextRotate(rotate), String.valueOf(printSize), "0", String.valueOf(pixelX * RATE), String.valueOf(pixelY), content);
        }
    }

    /**
     * Rotation is not applied on this path. Line i is drawn at y × 8 - size × 8 + textHigh × 8 ×
     * i, e.g. y = 20, size = 2, textHigh = 4 give 144, 176, 208. An empty list draws nothing.
     */
    private void printTextTemplate(int x, int y, int size, int isBold, int rotate, ExtentConfigJson extent, String content) throws Exception {
        //300 字体大小，需要研究
        int printSize = fontSize(size);

        String bold = (isBold == 0) ? "0" : "1";
        HPRTPrinterHelper.SetBold(bold);
        // A text height of 0 falls back to the font size as the line spacing.
        int textHigh = (extent.getTextHight() == 0) ? size : extent.getTextHight();
        List<String> contents = PrintContentUtil.formatTextList(content, extent);

        for (int i = 0; i < contents.size(); i++) {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, String.valueOf(printSize), "0", String.valueOf(x * RATE), String.valueOf(y * RATE - size * RATE + textHigh * RATE * i), contents.get(i));
        }
    }

    /**
     * When isRow is 90 the line runs down to (x, y + len); for any other value it runs right to (x
     * + len, y). For example, x = 5, y = 10, len = 40, isRow = 0 draw from (40, 80) to (360, 80).
     * lineSize is passed unscaled.
     */
    private void printLineTemplate(int x, int y, int lineSize, int len, int isRow) throws Exception {
        int y1 = 0;
        int x1 = 0;
        if (isRow == 90) {
            y1 = y + len;
            x1 = x;
        } else {
            y1 = y;
            x1 = x + len;
        }
        HPRTPrinterHelper.Line(String.valueOf(x * RATE), String.valueOf(y * RATE), String.valueOf(x1 * RATE), String.valueOf(y1 * RATE), String.valueOf(lineSize));
    }

    private void printBarCodeTemplate(int x, int y, int size, int high, int rotate, String content) throws Exception {
        // Values above 1 are reduced by one, e.g. 3 becomes 2; 0 and 1 are passed unchanged.
        if (size > 1) {
            size--;
        }
        // Any non-zero rotation draws the barcode vertically. Height and position are scaled by
        // RATE.
        if (rotate != 0) {
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, String.valueOf(size), "0",
                    String.valueOf(high * RATE), String.valueOf(x * RATE), String.valueOf(y * RATE),
                    false, "7", "0", "5", content);
        } else {
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, String.valueOf(size), "0",
                    String.valueOf(high * RATE), String.valueOf(x * RATE), String.valueOf(y * RATE),
                    false, "7", "0", "5", content);
        }
    }

    private void printQrCodeTemplate(int x, int y, int size, String content) throws Exception {
        // The position is scaled by RATE. The remaining QR parameters are fixed strings.
        HPRTPrinterHelper.PrintQR(HPRTPrinterHelper.BARCODE, String.valueOf(x * RATE), String.valueOf(y * RATE), "2", "3","H", content);
    }

    /**
     * Sets the helper's magnification as a side effect and returns the font number for Text, so it
     * must run before the text command. Size 1 gives mag 1 and font 20; size 2 gives mag 1 and
     * font 8; size 3 gives mag 2 and font 20; size 4 gives mag 2 and font 3; size 5 gives mag 2
     * and font 8; size 6 or more gives mag 3 and font 8; size 0 or below gives mag 1 and font 8.
     */
    private int fontSize(int size) throws Exception {
        int returnsize = 8;
        switch (size) {
            case 1:
                HPRTPrinterHelper.SetMag("1", "1");
                returnsize = 20;
                break;
            case 2:
                HPRTPrinterHelper.SetMag("1", "1");
                break;
            case 3:
                HPRTPrinterHelper.SetMag("2", "2");
                returnsize = 20;
                break;
            case 4:
                HPRTPrinterHelper.SetMag("2", "2");
                returnsize = 3;
                break;
            case 5:
                HPRTPrinterHelper.SetMag("2", "2");
                break;
            case 6:
                HPRTPrinterHelper.SetMag("3", "3");
                break;
            default:
                if (size > 6) {
                    HPRTPrinterHelper.SetMag("3", "3");
                } else {
                    HPRTPrinterHelper.SetMag("1", "1");
                }
                break;
        }
        return returnsize;
    }

    /**
     * Angles other than 0, 90, 180 and 270 fall back to unrotated TEXT.
     */
    private String getTextRotate(int rotate) {
        String setRotate = HPRTPrinterHelper.TEXT;

        switch (rotate) {
            case 0:
                setRotate = HPRTPrinterHelper.TEXT;
                break;
            case 90:
                setRotate = HPRTPrinterHelper.TEXT90;
                break;
            case 180:
                setRotate = HPRTPrinterHelper.TEXT180;
                break;
            case 270:
                setRotate = HPRTPrinterHelper.TEXT270;
                break;
        }
        return setRotate;
    }

    /**
     * Each inner class fixes one note type and delegates to printFromPrintTemplate. They share the
     * outer instance's template access.
     */
    class PrintPreOrder implements IPrintContent<PreOrderPrintBean> {

        @Override
        public void print(PreOrderPrintBean bean) throws Exception {
            printFromPrintTemplate(bean, TemplateConfig.NoteType.PRE_ORDER);
        }
    }

    class PrintAuxiliaryLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean bean) throws Exception {
            printFromPrintTemplate(bean, TemplateConfig.NoteType.AUXILIARY);
        }
    }

    class PrintUnLoadLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean bean) throws Exception {
            printFromPrintTemplate(bean, TemplateConfig.NoteType.UN_LOAD);
        }
    }

    class PrintLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean bean) throws Exception {
            // The HD template is used only for piece 1, only when Config.printHdLabel is on, and
            // only when forHd is "是" or "1". Every other piece uses the normal label template.
            if (bean.getCurQty() == 1 && Config.printHdLabel && (bean.getForHd().equals("是") || bean.getForHd().equals("1"))) {
                printFromPrintTemplate(bean, TemplateConfig.NoteType.LABEL_HD);
            } else {
                printFromPrintTemplate(bean, TemplateConfig.NoteType.LABEL);
            }
        }
    }

    class PrintOrderDeliveryStu implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean bean) throws Exception {
            printFromPrintTemplate(bean, TemplateConfig.NoteType.DELIVERY_STUB);
        }
    }

    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean bean) throws Exception {
            printFromPrintTemplate(bean, TemplateConfig.NoteType.DELIVERY);
        }
    }

    class PrintOrderStub implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean bean) throws Exception {
            printFromPrintTemplate(bean, TemplateConfig.NoteType.STUB);
        }
    }

    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean bean) throws Exception {
            printFromPrintTemplate(bean, TemplateConfig.NoteType.CUSTOMER);
        }
    }
}
