/*
 * Holds one receipt transfer batch as the server returns it for the batch list, exposed through
 * getters. The list presenter passes a page of these to the view, together with the total row
 * count taken from the same response.
 */
package com.prironor.tms.modulereceipt.entity.bean;

import java.io.Serializable;

/**
 * 回单交接批次: one batch of receipts sent to a transfer department.
 */
public class TransferReceiptBean implements Serializable {
    //批次id
    private String transferId;
    //批次号
    private String transferNo;
    //发出部门
    private String sendDeptName;
    //中转部门id
    private String transferDeptId;
    //中转部门
    private String transferDeptName;
    //运单数量
    private int orderCount;
    //发出时间
    private String createTime;

    public String getTransferId() {
        return transferId;
    }

    public String getTransferNo() {
        return transferNo;
    }

    public String getSendDeptName() {
        return sendDeptName;
    }

    public String getTransferDeptName() {
        return transferDeptName;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
