/*
 * Holds the batch list query: the transfer department, the page number and the page size. The list
 * presenter flattens its fields into request parameters.
 */
package com.prironor.tms.modulereceipt.entity.param;

/**
 * 回单批次查询参数: the transfer department and the page.
 */
public class SelectTransferReceiptHdrParam {
    //中转部门id
    private String transferDeptId;
    //当前页
    private int pageNum;
    //每页条数
    private int pageSize;

    public void setTransferDeptId(String transferDeptId) {
        this.transferDeptId = transferDeptId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
