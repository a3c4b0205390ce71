/*
 * Carries the form values for adding or editing a price estimate, every one as a String, including
 * count and amounts. Callers therefore choose the text format of numbers, and nothing here parses
 * or checks a range. Unlike PreOrderHdrOmsBean, it also carries the destination department's id.
 */
package com.prironor.main.moduleorder.entity.param;

/**
 * 新增/修改划价的提交参数，按字段名作为表单字段提交
 */
public class PreOrderHdrOmsAddParam {

    /**
     * 划价单ID，仅修改时提交
     */
    private String preOrderId;
    /**
     * Present only here; PreOrderHdrOmsBean has the department name but no id.
     */
    private String discDeptId;
    private String discDeptName;
    private String itemDesc;
    /**
     * Text, so a count of 3 goes as "3"; a value such as "abc" or "-1" passes through unchecked.
     */
    private String itemQty;
    /**
     * The caller picks the decimal format, so 12.5 may be sent as "12.5" or "12.50".
     */
    private String amountFreight;
    /**
     * 运费结算方式 10301 提付, 10302 现付
     */
    private String amountFreightPt;
    /**
     * 是否送货 "1"/"0"
     */
    private String forDelivery;
    /**
     * Formatted by the caller like amountFreight; nothing here ties it to forDelivery.
     */
    private String amountShf;

    /**
     * Getters return values unchanged; when building the FieldMap from them, null values must be
     * left out, since Retrofit rejects them.
     */
    public String getPreOrderId() {
        return preOrderId;
    }

    public void setPreOrderId(String preOrderId) {
        this.preOrderId = preOrderId;
    }

    public String getDiscDeptId() {
        return discDeptId;
    }

    public void setDiscDeptId(String discDeptId) {
        this.discDeptId = discDeptId;
    }

    public String getDiscDeptName() {
        return discDeptName;
    }

    public void setDiscDeptName(String discDeptName) {
        this.discDeptName = discDeptName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemQty() {
        return itemQty;
    }

    public void setItemQty(String itemQty) {
        this.itemQty = itemQty;
    }

    public String getAmountFreight() {
        return amountFreight;
    }

    public void setAmountFreight(String amountFreight) {
        this.amountFreight = amountFreight;
    }

    public String getAmountFreightPt() {
        return amountFreightPt;
    }

    public void setAmountFreightPt(String amountFreightPt) {
        this.amountFreightPt = amountFreightPt;
    }

    public String getForDelivery() {
        return forDelivery;
    }

    public void setForDelivery(String forDelivery) {
        this.forDelivery = forDelivery;
    }

    public String getAmountShf() {
        return amountShf;
    }

    public void setAmountShf(String amountShf) {
        this.amountShf = amountShf;
    }
}
