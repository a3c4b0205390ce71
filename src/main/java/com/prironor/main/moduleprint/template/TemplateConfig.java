/*
 * Holds the string codes the template printers share: note type codes that pick a set of template
 * fields, field print types that choose how a field is drawn, and paper types that choose label or
 * plain paper. BluePrintContentTsc passes NoteType codes to
 * PrintTemplateAccess.queryByTemplateType, switches on PrintType in printInfo and tests PaperType
 * with endsWith.
 */
package com.prironor.main.moduleprint.template;

public class TemplateConfig {

    public static class NoteType{
        /** 票据类型  11003 客户存根**/
        public static final String CUSTOMER = "11003";
        /** 票据类型  11004 公司存根**/
        public static final String STUB = "11004";
        /** 票据类型  11005 整车装车中转单**/
        public static final String VOYAGE_LIST = "11005";
        /** 票据类型  11006 运单代收货款报销凭证 **/
        public static final String DELIVERY = "11006";
        /** 票据类型  11010 航班标签-挂单边**/
        public static final String VOYAGE = "11010";
        /** 票据类型  11008 航班标签-海淘**/
        public static final String LABEL_HD = "11008";
        /** 票据类型  11009 二维码-【运送标签】*/
        public static final String TRANSPORT_LABEL = "11009";
        /** 票据类型  11011 航班标签-主单 **/
        public static final String LABEL_MAIN = "11011";
        /** 票据类型  11017 辅助标签 **/
        public static final String AUXILIARY = "11017";
        /** 票据类型  11018 卸货标签 **/
        public static final String UN_LOAD = "11018";
        /** 票据类型  11019 到货通知 **/
        public static final String PRE_ORDER = "11019";
        /** 票据类型  11002 货物标签 */
        public static final String LABEL = "11002";
        /** 票据类型   11007 运单提货联*/
        public static final String DELIVERY_STUB = "11007";

    }

    // 打印类型
    public static class PrintType{
        /**
         * Compared by exact string against PrintTemplate.getPrintType in a switch, so spelling and
         * case must match the stored templates.
         */
        public static final String LINE = "line";
        public static final String BARCODE128 = "barcode128";
        public static final String QRCODE = "qrcode";
        public static final String TEXT = "text";
        public static final String LIST = "list";
        public static final String BITMAP = "bitmap";
    }

    // 打印纸张类型
    public static class PaperType{
        /**
         * Matched with endsWith on the note config's paper type; any value not ending with LABLE
         * is treated as plain paper.
         */
        public static final String LABLE = "lable";
        public static final String PAPER = "paper";
    }
}
