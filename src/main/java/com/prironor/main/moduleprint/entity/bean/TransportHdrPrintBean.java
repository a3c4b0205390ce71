/*
 * Has no accessors; templates reach these fields only by name through PrintContentUtil, for
 * example a context of transportBarNo.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 运送标签打印数据（transportHdr/selectList4Print），每件一行
 */
public class TransportHdrPrintBean {

    private String transportNo;
    private String transportBarNo;
    private String orderNo;
    private String startDeptName;
    private String discDeptName;
    private String consigneeName;
    private String itemDesc;
    private int curQty;
    private int itemQty;
}
