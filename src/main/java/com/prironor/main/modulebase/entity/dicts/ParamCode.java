/*
 * Holds string keys as compile-time constants that callers compare or look up by value; every
 * value is camel case except ERROR_TYPE, which starts with a capital letter.
 */
package com.prironor.main.modulebase.entity.dicts;

public class ParamCode {

    public final static String ADD_MANULLY = "addManully";
    public final static String ORDER_INPUT_PRINT_DEFAULT = "orderInputPrintDefault";
    public final static String ORDER_ERROR_REPLY_DEPT = "orderErrorReplyDept";
    /**
     * The value "splitOrder" is spelled differently from the constant name, so search by the value
     * when tracing usage.
     */
    public final static String SPLITE_ORDER = "splitOrder";
    /**
     * Maps to "labelPrintedNumber", which does not echo the constant name.
     */
    public final static String LABEL_PRINT_MAX = "labelPrintedNumber";
    public final static String MANUAL_CONFIRMATION = "manualConfirmation";
    public final static String MANUAL_CONFIRMATION_QTY = "manualConfirmationQty";
    public final static String SCAN_TYPE = "scanType";
    public final static String SCAN_VOYAGE_NO = "scanVoyageNo";
    public static final String PRINT_DELIVERY_STU_DEPT_IDS = "printDeliveryStuDeptIds";
    public final static String STOCK_SCAN_WITH_NO_BARCODENO = "stockScanWithNoBarcodeNo";
    public final static String MOBILE_CREATE_VOYAGE_BY_SYSTEM_DRIVER = "mobileCreateVoyageBySystemDriver";
    public static final String ERROR_TYPE = "ErrorType";
}
