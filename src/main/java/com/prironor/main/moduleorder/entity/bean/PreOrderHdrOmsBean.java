/*
 * Holds a price estimate's id, destination department name, goods, count, freight with its
 * settlement method, delivery flag and delivery fee. Being Serializable lets it go into an Intent
 * extra; all fields are Strings or primitives, so serialization needs nothing more. Count and
 * amounts are primitives, so they read 0 when unset and can never be null.
 */
package com.prironor.main.moduleorder.entity.bean;

import java.io.Serializable;

/**
 * 划价单，编辑划价时以类名为键放入 Intent
 */
public class PreOrderHdrOmsBean implements Serializable {

    /**
     * Identifies the estimate; the matching field in PreOrderHdrOmsAddParam is the one submitted
     * with an edit.
     */
    private String preOrderId;
    /**
     * 到站部门名称
     */
    private String discDeptName;
    /**
     * 货物名称
     */
    private String itemDesc;
    /**
     * 件数
     */
    private int itemQty;
    /**
     * 运费
     */
    private double amountFreight;
    /**
     * 运费结算方式 10301 提付, 10302 现付
     */
    private String amountFreightPt;
    /**
     * 是否送货 "1"/"0"
     */
    private String forDelivery;
    /**
     * 送货费
     */
    private double amountShf;

    public String getPreOrderId() {
        return preOrderId;
    }

    public String getDiscDeptName() {
        return discDeptName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    /**
     * An int, so an unset count reads as 0, and a count of zero looks the same.
     */
    public int getItemQty() {
        return itemQty;
    }

    /**
     * A double that defaults to 0.0 when unset, the same as a real zero freight.
     */
    public double getAmountFreight() {
        return amountFreight;
    }

    public String getAmountFreightPt() {
        return amountFreightPt;
    }

    public String getForDelivery() {
        return forDelivery;
    }

    public double getAmountShf() {
        return amountShf;
    }
}
