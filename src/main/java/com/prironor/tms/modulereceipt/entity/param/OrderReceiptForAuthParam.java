/*
 * Carries the refusal of one receipt: the detail row, the batch, the waybill number and the
 * reason. The scan presenter flattens it into a field map with ConvertMapUtils.objectToMap and
 * posts that map. The core test shows null fields are left out of such a map, so a setter that is
 * never called means the key is absent.
 */
package com.prironor.tms.modulereceipt.entity.param;

import java.io.Serializable;

/**
 * 回单拒绝参数: the refused receipt and the reason, posted by sendBackOrderReceipt.
 */
public class OrderReceiptForAuthParam implements Serializable {
    //明细id
    private String transferDtlId;
    //批次id
    private String transferId;
    //运单号
    private String receiptOrderNo;
    //拒绝原因
    private String refuseReason;

    public void setTransferDtlId(String transferDtlId) {
        this.transferDtlId = transferDtlId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public void setReceiptOrderNo(String receiptOrderNo) {
        this.receiptOrderNo = receiptOrderNo;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
