/*
 * Draws pages through the static zpSDK_2 calls, one page for each call of printFromPrintTemplate.
 * Each inner class maps one kind of print job to a note type and passes its bean on.
 * printFromPrintTemplate loads the cached template rows for that type and creates a page sized
 * from the first row. It then draws every row through printInfo and printText, and prints with or
 * without feeding to the label gap. The template access object is created on the first page and
 * shared by all inner-class instances of the same outer object.
 */
package com.prironor.main.moduleprint.xt413;

import static zpSDK.zpSDK.zpSDK_2.zp_draw_barcode;
import static zpSDK.zpSDK.zpSDK_2.zp_draw_line;
import static zpSDK.zpSDK.zpSDK_2.zp_draw_qrcode;
import static zpSDK.zpSDK.zpSDK_2.zp_draw_text;
import static zpSDK.zpSDK.zpSDK_2.zp_page_create;
import static zpSDK.zpSDK.zpSDK_2.zp_page_print;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PreOrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.TransportHdrPrintBean;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

/**
 * 蓝牙打印 XT413: draws the cached templates on the printer that zpSDK_2 has open; opening and
 * closing belong to BluePrintXT413. Template millimetres are multiplied by RATE to get dots.
 */
class BluePrintContentXT413 {

    /** 坐标放大倍率 */
    private static final int RATE = 8;

    /**
     * Created on the first page; the inner classes reach it through their outer instance.
     */
    private PrintTemplateAccess mPrintAaccess;

    /**
     * One page per call, sized by the first row of the note type; nothing is sent when the note
     * type has no template.
     */
    private <T> void printFromPrintTemplate(T bean, String noteType) throws Exception {
        if (mPrintAaccess == null) {
            mPrintAaccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> printTemplateList = mPrintAaccess.queryByTemplateType(noteType);
        if (printTemplateList == null || printTemplateList.size() == 0) {
            return;
        }
        NoteConfig noteConfig = printTemplateList.get(0).getNoteConfig();
        // Page size in dots: a 76 x 130 note becomes 608 x 1040.
        zp_page_create(noteConfig.getPaperWidth() * RATE, noteConfig.getPaperHigh() * RATE);
        // Rows are drawn in the order the query returns them, each with its own value lookup.
        for (PrintTemplate pt : printTemplateList) {
            printInfo(pt, bean);
        }
        //标签纸走到缝隙，普通纸直接打印
        zp_page_print(noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE));
    }

    private <T> void printInfo(PrintTemplate pt, T bean) {
        // The row's context names the bean field to print. LINE rows look the value up too but do
        // not use it.
        String value = PrintContentUtil.getValueByFieldName(pt.getContext(), bean);
        switch (pt.getPrintType()) {
            case TemplateConfig.PrintType.TEXT:
                printText(pt.getIntX(), pt.getIntY(), pt.getTextSize(), pt.getBold(), pt.getRotate(), pt.getExtentConfigJson(), value);
                break;
            case TemplateConfig.PrintType.LINE:
                // high is the length; rotate 90 draws downwards, anything else to the right
                int x1 = pt.getRotate() == 90 ? pt.getIntX() : pt.getIntX() + pt.getHigh();
                int y1 = pt.getRotate() == 90 ? pt.getIntY() + pt.getHigh() : pt.getIntY();
                zp_draw_line(pt.getIntX() * RATE, pt.getIntY() * RATE, x1 * RATE, y1 * RATE, pt.getWidth());
                break;
            case TemplateConfig.PrintType.BARCODE128:
                // Only rotate 90 turns the barcode; 180 and 270 print it as if unrotated.
                zp_draw_barcode(pt.getIntX() * RATE, pt.getIntY() * RATE, value, pt.getHigh() * RATE, pt.getRotate() == 90);
                break;
            case TemplateConfig.PrintType.QRCODE:
                // Width goes to the SDK unscaled, without RATE.
                zp_draw_qrcode(pt.getIntX() * RATE, pt.getIntY() * RATE, value, pt.getWidth());
                break;
            default:
                break;
        }
    }

    /**
     * Text with an ExtentConfigJson is split into lines textHight apart (the text size when 0).
     */
    private void printText(int x, int y, int textSize, int bold, int rotate, ExtentConfigJson extent, String text) {
        // Sizes above 5 are capped at 6; smaller values, including 0, pass through unchanged.
        int size = textSize > 5 ? 6 : textSize;
        // Without extent settings the text is drawn in one call, with no line breaking.
        if (extent == null) {
            zp_draw_text(x * RATE, y * RATE, text, size, getTextRote(rotate), bold == 1);
            return;
        }
        List<String> textList = PrintContentUtil.formatTextList(text, extent);
        // Spacing uses the capped size. With size 3, no textHight and y 10, the lines land at dots
        // 80, 104, 128 and so on.
        int lineHight = extent.getTextHight() == 0 ? size : extent.getTextHight();
        for (int i = 0; i < textList.size(); i++) {
            zp_draw_text(x * RATE, (y + i * lineHight) * RATE, textList.get(i), size, getTextRote(rotate), bold == 1);
        }
    }

    /**
     * Clockwise degrees to the printer's code: 90→3, 180→2, 270→1, anything else 0.
     */
    private int getTextRote(int rotate) {
        switch (rotate) {
            case 90:
                return 3;
            case 180:
                return 2;
            case 270:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 货物标签: each piece the driver hands on prints (and is recorded); PrintManager caps only an
     * unset range by labelPrintMax, a range set by the caller and a reprint list print in full.
     */
    class PrintLabel implements IPrintContent<OrderPrintBean> {

        PrintLabel(int labelPrintMax) {
        }

        @Override
        public void print(OrderPrintBean order) throws Exception {
            // 需打印回单标签时，第一个标签用回单模板
            if (order.getCurQty() == 1 && Config.printHdLabel
                    && ("是".equals(order.getForHd()) || "1".equals(order.getForHd()))) {
                printFromPrintTemplate(order, TemplateConfig.NoteType.LABEL_HD);
            } else {
                printFromPrintTemplate(order, TemplateConfig.NoteType.LABEL);
            }
        }
    }

    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.CUSTOMER);
        }
    }

    class PrintOrderSub implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.STUB);
        }
    }

    /**
     * Only the delivery note; the delivery stub is a separate class, so it prints only when a
     * caller runs PrintOrderDeliveryStu as well.
     */
    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.DELIVERY);
        }
    }

    class PrintOrderDeliveryStu implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.DELIVERY_STUB);
        }
    }

    /**
     * 打印辅助标签
     */
    class PrintAuxiliaryLabel implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.AUXILIARY);
        }
    }

    /**
     * 打印卸货标签
     */
    class PrintUnLoadLabel implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.UN_LOAD);
        }
    }

    /**
     * 打印前置单标签
     */
    class PrintPreOrder implements IPrintContent<PreOrderPrintBean> {
        @Override
        public void print(PreOrderPrintBean preOrder) throws Exception {
            printFromPrintTemplate(preOrder, TemplateConfig.NoteType.PRE_ORDER);
        }
    }

    /**
     * 打印车次信息单
     */
    class PrintVoyage implements IPrintContent<VoyageDtlPrintBean> {
        /**
         * Takes the same bean type as PrintVoyageDtl but prints the VOYAGE template.
         */
        @Override
        public void print(VoyageDtlPrintBean voyage) throws Exception {
            printFromPrintTemplate(voyage, TemplateConfig.NoteType.VOYAGE);
        }
    }

    /**
     * 打印车次明细 (装车清单): the rows come from the template's "dtlList.*" text fields
     */
    class PrintVoyageDtl implements IPrintContent<VoyageDtlPrintBean> {
        @Override
        public void print(VoyageDtlPrintBean voyage) throws Exception {
            printFromPrintTemplate(voyage, TemplateConfig.NoteType.VOYAGE_LIST);
        }
    }

    /**
     * 打印运送标签, one per call
     */
    class PrintTransportLabel implements IPrintContent<TransportHdrPrintBean> {
        @Override
        public void print(TransportHdrPrintBean transport) throws Exception {
            printFromPrintTemplate(transport, TemplateConfig.NoteType.TRANSPORT_LABEL);
        }
    }
}
