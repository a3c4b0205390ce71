/*
 * Holds one waybill's print data. Templates reach fields by name through reflection, so any field
 * prints even without a getter.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 运单打印数据（orderHdr/PrintSelectOrderHdrById）。模板按字段名读取取值（PrintContentUtil），
 * curQty、orderBarNo、reprint 由打印过程逐张填写
 */
public class OrderPrintBean {

    /**
     * A field's name is its template key: renaming one breaks every template field whose context
     * names it.
     */
    private String orderId;
    private String orderNo;
    private String orderDateStr;
    private String billDeptName;
    private String discDeptName;
    private String shipperName;
    private String shipperMobile;
    private String consigneeName;
    private String consigneeMobile;
    private String consigneeAddress;
    private String itemDesc;
    /**
     * Whole numbers print as plain digits through String.valueOf.
     */
    private int itemQty;
    /**
     * Doubles print without trailing zeros: 12.50 prints as 12.5, 100.0 as 100.
     */
    private double itemKgs;
    private double itemCbm;
    private String payTypeValue;
    private double totalAmount;
    private String remark;
    /** 是否回单："是"/"1" 时首张标签用回单模板 */
    private String forHd;
    /** 当前标签序号 */
    private int curQty;
    /** 当前标签条码 */
    private String orderBarNo;
    /** 补打标记 */
    private String reprint;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getItemQty() {
        return itemQty;
    }

    public String getForHd() {
        return forHd;
    }

    /**
     * PrintLabel in the JLP351 content class picks the return-slip template when this is 1 and
     * forHd is "是" or "1".
     */
    public int getCurQty() {
        return curQty;
    }

    public void setCurQty(int curQty) {
        this.curQty = curQty;
    }

    public String getOrderBarNo() {
        return orderBarNo;
    }

    public void setOrderBarNo(String orderBarNo) {
        this.orderBarNo = orderBarNo;
    }

    /**
     * There is no getter; templates read reprint by field name only.
     */
    public void setReprint(String reprint) {
        this.reprint = reprint;
    }
}
