/*
 * Voyage print data. Every field, detail rows included, is reached by name through reflection, not
 * through accessors.
 */
package com.prironor.main.moduleprint.entity.bean;

import java.util.List;

/**
 * 车次打印数据：selectVoyageInfoByVoyageId 返回车次信息，selectShortBargeVoyageDtlList 另带明细行 dtlList。
 * 模板以 "dtlList.orderNo" 这样的字段名逐行取明细列
 */
public class VoyageDtlPrintBean {

    private String voyageId;
    private String voyageNo;
    private String truckCode;
    private String driverName;
    private String driverMobile;
    private String startDeptName;
    private String endDeptName;
    private String departTimeStr;
    private int orderCount;
    private int totalQty;
    private double totalKgs;
    private double totalCbm;
    /**
     * A context like dtlList.itemQty gives one value per row, joined by newlines; a null list
     * prints as empty.
     */
    private List<VoyageDtl> dtlList;

    /**
     * 车次明细行
     */
    public static class VoyageDtl {
        private String orderNo;
        private String discDeptName;
        private String consigneeName;
        private String itemDesc;
        private int itemQty;
        private double itemKgs;
    }
}
