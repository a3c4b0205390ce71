/*
 * Record of what was printed for one waybill or pre-order: each copy field marks one printed part,
 * and tagIds collects the label barcodes.
 */
package com.prironor.main.moduleprint.entity.param;

/**
 * 打印记录（printRecord/batchAddPrintRecord），按字段名表单提交
 */
public class BatchAddPrintRecordParam {

    /** 打印的单据ID/单号（运单或预订单） */
    private String printRefId;
    /**
     * The number of the same document that printRefId names by ID.
     */
    private String printRefNo;
    /** 客户联 */
    private String customerUnion;
    /** 存根联 */
    private String stubCouplet;
    /** 提货联 */
    private String takeUnion;
    /** 划价单（预订单） */
    private String priceUnion;
    /** 已打印的标签条码，逗号分隔 */
    private String tagIds;

    public void setPrintRefId(String printRefId) {
        this.printRefId = printRefId;
    }

    public void setPrintRefNo(String printRefNo) {
        this.printRefNo = printRefNo;
    }

    public void setCustomerUnion(String customerUnion) {
        this.customerUnion = customerUnion;
    }

    public void setStubCouplet(String stubCouplet) {
        this.stubCouplet = stubCouplet;
    }

    public void setTakeUnion(String takeUnion) {
        this.takeUnion = takeUnion;
    }

    public void setPriceUnion(String priceUnion) {
        this.priceUnion = priceUnion;
    }

    /**
     * Holds every label barcode printed in one run, joined with commas; there is one barcode for
     * each label.
     */
    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }
}
