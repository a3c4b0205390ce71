/*
 * Holds one waybill's receipt inside a transfer batch, as read from the server. The select flag is
 * the only field with a setter. The screen sets it, and the scan presenter reads it to collect the
 * detail ids it sends when receiving. Because select is a plain boolean, rows built from a server
 * response start unselected.
 */
package com.prironor.tms.modulereceipt.entity.bean;

import java.io.Serializable;

/**
 * 回单交接明细: one waybill's receipt in a transfer batch.
 */
public class TransferDtlBean implements Serializable {
    //明细id
    private String transferDtlId;
    //批次id
    private String transferId;
    //运单号
    private String receiptOrderNo;
    //回单状态, 11903 待接收
    private String receiptStatus;
    //回单状态名称
    private String receiptStatusValue;
    //是否选中, 只在本地使用
    private boolean select;

    public String getTransferDtlId() {
        return transferDtlId;
    }

    public String getTransferId() {
        return transferId;
    }

    public String getReceiptOrderNo() {
        return receiptOrderNo;
    }

    public String getReceiptStatus() {
        return receiptStatus;
    }

    public String getReceiptStatusValue() {
        return receiptStatusValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
