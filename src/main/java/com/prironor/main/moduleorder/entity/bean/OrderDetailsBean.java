/*
 * Read-only view of one waybill as returned by OrderService.selectObsoleteOrderByOrderNo:
 * departments, shipper and consignee contacts, goods, fee amounts, totals and remarks. Numbers are
 * boxed Double and Integer, so any of them may be null where the response leaves it out. There are
 * no setters and no derived values; each getter returns its field exactly as stored.
 */
package com.prironor.main.moduleorder.entity.bean;

/**
 * 运单详情 (the fields the voided-waybill screen shows)
 */
public class OrderDetailsBean {

    /**
     * Kept as text, so leading zeros in a waybill number are not lost.
     */
    private String orderNo;
    private String orderTypeValue;
    private String createDeptName;
    private String serviceProductValue;
    private String discDeptName;
    private String serviceTypeValue;
    private String destDeptName;
    private String shipper;
    private String shipperMobile;
    private String billDeptName;
    private String shipperAddr;
    private String consignee;
    private String consigneeMobile;
    private String consigneeAddr;
    private String itemDesc;
    private String itemType;
    /**
     * Boxed, so a missing weight stays null instead of 0, and unboxing it into a double throws
     * NullPointerException.
     */
    private Double itemKgs;
    /**
     * Integer, unlike the Double measures; it may be null and needs the same check before
     * unboxing.
     */
    private Integer itemQty;
    private String itemPkgValue;
    private Double itemCbm;
    private String contractNo;
    /**
     * Double holds binary fractions, so 0.1 + 0.2 gives 0.30000000000000004; format amounts to
     * fixed decimals for display.
     */
    private Double amountFreight;
    /**
     * Text stored beside amountFreight; nothing in this class links the two.
     */
    private String amountFreightPtValue;
    private Double amountCod;
    private Double amountShf;
    private Double amountCodFreight;
    private Double amountJhf;
    private String amountJhfPtValue;
    private Double amountCodStuff;
    private Double amountYj;
    private String deliveryTypeValue;
    private Double amountHdf;
    private String contractName;
    private String bankName;
    private Double amountOts1;
    private String amountOts1PtValue;
    /**
     * A String, so a long run of digits keeps every digit, which a double could not do past about
     * 15 digits.
     */
    private String bankAccount;
    /**
     * Stored as received; no getter sums the fee fields, so this total and its parts can differ
     * without any error here.
     */
    private Double totalAmount;
    /**
     * Like totalAmount, taken as given and not computed from it or from the fees.
     */
    private Double totalAmountXf;
    private Double totalAmountTf;
    /**
     * Separate from orderRemark; either may be null.
     */
    private String customerRemark;
    private String orderRemark;

    /**
     * Every getter below returns its field unchanged, nulls included.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTypeValue() {
        return orderTypeValue;
    }

    public String getCreateDeptName() {
        return createDeptName;
    }

    public String getServiceProductValue() {
        return serviceProductValue;
    }

    public String getDiscDeptName() {
        return discDeptName;
    }

    public String getServiceTypeValue() {
        return serviceTypeValue;
    }

    public String getDestDeptName() {
        return destDeptName;
    }

    public String getShipper() {
        return shipper;
    }

    public String getShipperMobile() {
        return shipperMobile;
    }

    public String getBillDeptName() {
        return billDeptName;
    }

    public String getShipperAddr() {
        return shipperAddr;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getConsigneeAddr() {
        return consigneeAddr;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemType() {
        return itemType;
    }

    public Double getItemKgs() {
        return itemKgs;
    }

    public Integer getItemQty() {
        return itemQty;
    }

    public String getItemPkgValue() {
        return itemPkgValue;
    }

    public Double getItemCbm() {
        return itemCbm;
    }

    public String getContractNo() {
        return contractNo;
    }

    public Double getAmountFreight() {
        return amountFreight;
    }

    public String getAmountFreightPtValue() {
        return amountFreightPtValue;
    }

    public Double getAmountCod() {
        return amountCod;
    }

    public Double getAmountShf() {
        return amountShf;
    }

    public Double getAmountCodFreight() {
        return amountCodFreight;
    }

    public Double getAmountJhf() {
        return amountJhf;
    }

    public String getAmountJhfPtValue() {
        return amountJhfPtValue;
    }

    public Double getAmountCodStuff() {
        return amountCodStuff;
    }

    public Double getAmountYj() {
        return amountYj;
    }

    public String getDeliveryTypeValue() {
        return deliveryTypeValue;
    }

    public Double getAmountHdf() {
        return amountHdf;
    }

    public String getContractName() {
        return contractName;
    }

    public String getBankName() {
        return bankName;
    }

    public Double getAmountOts1() {
        return amountOts1;
    }

    public String getAmountOts1PtValue() {
        return amountOts1PtValue;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getTotalAmountXf() {
        return totalAmountXf;
    }

    public Double getTotalAmountTf() {
        return totalAmountTf;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public String getOrderRemark() {
        return orderRemark;
    }
}
