/*
 * Holds one pre-order's data as a flat set of private fields, each with a plain getter and setter,
 * and no logic, validation or derived values anywhere in the class. Instances are Serializable.
 * The Gson annotation shows the fields are also filled from JSON, where each field's own name is
 * its key except for classX. Charges and measures are doubles, and preOrderDate and insTime are
 * longs. Many figures have a String partner ending in Pt or Value that is stored on its own, so a
 * caller that changes one side must change the other itself.
 */
package com.prironor.main.moduleprint.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new or JSON-built instance starts with
 * every String and the list null and every number 0 until a setter or the deserializer writes it.
 */
public class PreOrderPrintBean implements Serializable {

    /**
     * Kept apart from preOrderStatusValue, and neither setter touches the other, so a caller that
     * changes the status must update both to keep them in step.
     */
    private String preOrderStatus;
    /**
     * One of the String fields ending in Pt, each beside a double of the same stem (here
     * amountShf, declared near the end); the two are read and written separately, so a nonzero
     * amount can sit beside any Pt text or a null one.
     */
    private String amountShfPt;
    private String amountTransferPt;
    private String serviceProduct;
    /**
     * Stored as a long next to preOrderDateStr, which holds a separate text form; nothing derives
     * one from the other, so they can disagree if only one is set, and a missing JSON key leaves
     * this at 0.
     */
    private long preOrderDate;
    private String amountCodService;
    /**
     * Pairs with shipperYLati; both default to 0.0, which cannot be told apart from a real zero
     * because a primitive double has no null.
     */
    private double shipperXLong;
    private String discCity;
    private String arriveDeptName;
    private String discDeptMobile;
    /**
     * A count kept apart from itemQty and hdCount; no code here relates the three, so each must be
     * set on its own.
     */
    private int orderQty;
    private String hdMode;
    private String amountOts3Pt;
    private String discDeptType;
    /**
     * Stored next to amountFreight with no link between them, so both must be set when either is
     * meant to change.
     */
    private double standardFreight;
    private long insTime;
    private double amountBzf;
    /**
     * Held as raw text, not parsed here; because the field is a String, Gson accepts only a JSON
     * string for this key and fails on a nested JSON array or object.
     */
    private String itemJson;
    private double itemKgs;
    private String hdType;
    private String orderChannel;
    private String forReceive;
    /**
     * Kept apart from amountBxfRate; nothing multiplies the rate into this amount, so both hold
     * exactly what was set or received.
     */
    private double amountBxf;
    private double amountOts5;
    /**
     * One of several totals (with totalAmount, totalAmountXf, totalAmountKf, totalAmountHdf,
     * totalAmountXfyj and totalAmountTfyj) stored as received; no method sums the charge fields
     * into them, so after changing a charge a caller must set the totals too.
     */
    private double totalAmountTf;
    private String empId;
    private double amountBxfRate;
    private int hdCount;
    /**
     * One of three identifiers alongside preOrderId and orderNo; each is a plain String with no
     * format check, and any of them may be null.
     */
    private String preOrderNo;
    private String tenantId;
    private String discDeptName;
    private String orderNo;
    private String printStatus;
    private String amountBzfPt;
    private double amountTransfer;
    private double totalAmount;
    private String preOrderStatusValue;
    private String discDeptId;
    private String discPrintName;
    private String discProvince;
    private String companyId;
    private String deliveryType;
    private double amountDff;
    private double amountFreight;
    /**
     * First of five numbered amounts, amountOts1 to amountOts5, each with its own Pt String; they
     * are separate fields rather than an array, so a sixth would need a new field, getter, setter
     * and matching JSON key.
     */
    private double amountOts1;
    private String amountOts5Pt;
    private String forTransformOrder;
    private String amountOts2Pt;
    private String amountOts1Pt;

    /**
     * Like forReceive, forDelivery, forTransformOrder and forFreeItem, this is a String, not a
     * boolean, so callers compare its text, and an absent key leaves it null rather than false.
     */
    private String forHd;

    private double totalAmountHdf;


    /**
     * Companion of forDelivery, written only by its own setter, so the two change independently.
     */
    private String forDeliveryValue;

    private String amountOts4Pt;
    private String discDistrict;

    private double amountOts2;
    private double amountOts3;
    private String amountDffPt;
    private String dlvrDeptNo;
    /**
     * Its text partner amountYjPt is a separate field; setting this amount leaves that text as it
     * was.
     */
    private double amountYj;
    private String discDeptMessageMobile;
    private String billDeptName;
    private double amountOts4;
    private String forDelivery;
    private double itemCbm;
    private String preOrderId;
    private String discDeptTypeValue;
    private String billDeptId;
    private String empName;
    // JSON key "class" is a reserved word in Java
    @SerializedName("class")
    private String classX;
    private String discDeptTel;
    private String preOrderDateStr;
    private String amountFreightPt;
    private String itemDesc;
    /**
     * Third form of the freight figure after amountFreight and amountFreightPt; all three are
     * independent fields, and none is computed from another.
     */
    private String amountFreightPtValue;

    private String amountYjPt;

    /**
     * Null unless set. The setter stores the caller's list reference and the getter returns that
     * same list, so changes made through either side show up here too.
     */
    private List<String> orderBarNos;

    public double getAmountFreight() {
        return amountFreight;
    }

    public void setAmountFreight(double amountFreight) {
        this.amountFreight = amountFreight;
    }

    public String getAmountOts3Pt() {
        return amountOts3Pt;
    }

    public void setAmountOts3Pt(String amountOts3Pt) {
        this.amountOts3Pt = amountOts3Pt;
    }

    public String getAmountOts4Pt() {
        return amountOts4Pt;
    }

    public void setAmountOts4Pt(String amountOts4Pt) {
        this.amountOts4Pt = amountOts4Pt;
    }

    public String getAmountDffPt() {
        return amountDffPt;
    }

    public void setAmountDffPt(String amountDffPt) {
        this.amountDffPt = amountDffPt;
    }

    public String getDlvrDeptNo() {
        return dlvrDeptNo;
    }

    public void setDlvrDeptNo(String dlvrDeptNo) {
        this.dlvrDeptNo = dlvrDeptNo;
    }

    public String getDiscDeptMessageMobile() {
        return discDeptMessageMobile;
    }

    public void setDiscDeptMessageMobile(String discDeptMessageMobile) {
        this.discDeptMessageMobile = discDeptMessageMobile;
    }

    public String getBillDeptName() {
        return billDeptName;
    }

    public void setBillDeptName(String billDeptName) {
        this.billDeptName = billDeptName;
    }

    public String getForDelivery() {
        return forDelivery;
    }

    public void setForDelivery(String forDelivery) {
        this.forDelivery = forDelivery;
    }

    public double getItemCbm() {
        return itemCbm;
    }

    public void setItemCbm(double itemCbm) {
        this.itemCbm = itemCbm;
    }

    public String getPreOrderId() {
        return preOrderId;
    }

    public void setPreOrderId(String preOrderId) {
        this.preOrderId = preOrderId;
    }

    public String getDiscDeptTypeValue() {
        return discDeptTypeValue;
    }

    public void setDiscDeptTypeValue(String discDeptTypeValue) {
        this.discDeptTypeValue = discDeptTypeValue;
    }

    public String getBillDeptId() {
        return billDeptId;
    }

    public void setBillDeptId(String billDeptId) {
        this.billDeptId = billDeptId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getDiscDeptTel() {
        return discDeptTel;
    }

    public void setDiscDeptTel(String discDeptTel) {
        this.discDeptTel = discDeptTel;
    }

    public String getPreOrderDateStr() {
        return preOrderDateStr;
    }

    public void setPreOrderDateStr(String preOrderDateStr) {
        this.preOrderDateStr = preOrderDateStr;
    }

    public String getAmountFreightPt() {
        return amountFreightPt;
    }

    public void setAmountFreightPt(String amountFreightPt) {
        this.amountFreightPt = amountFreightPt;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getAmountFreightPtValue() {
        return amountFreightPtValue;
    }

    public void setAmountFreightPtValue(String amountFreightPtValue) {
        this.amountFreightPtValue = amountFreightPtValue;
    }

    public double getAmountYj() {
        return amountYj;
    }

    public void setAmountYj(double amountYj) {
        this.amountYj = amountYj;
    }

    public String getAmountYjPt() {
        return amountYjPt;
    }

    public void setAmountYjPt(String amountYjPt) {
        this.amountYjPt = amountYjPt;
    }

    public String getDiscDeptId() {
        return discDeptId;
    }

    public void setDiscDeptId(String discDeptId) {
        this.discDeptId = discDeptId;
    }

    public String getAmountBzfPt() {
        return amountBzfPt;
    }

    public void setAmountBzfPt(String amountBzfPt) {
        this.amountBzfPt = amountBzfPt;
    }

    public double getAmountBxfRate() {
        // The rate is returned as stored, without being scaled or checked against amountBxf.
        return amountBxfRate;
    }

    public void setAmountBxfRate(double amountBxfRate) {
        this.amountBxfRate = amountBxfRate;
    }

    public String getForDeliveryValue() {
        return forDeliveryValue;
    }

    public void setForDeliveryValue(String forDeliveryValue) {
        this.forDeliveryValue = forDeliveryValue;
    }

    /**
     * Reads itemQty, whose field is declared just below the setter, which Java allows.
     */
    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }

    /**
     * Declared after its accessors; where a field is placed in the class does not change how the
     * getter and setter behave.
     */
    private int itemQty;

    private double totalAmountXf;
    private double amountCod;
    /**
     * Pairs with consigneeYLati as shipperXLong does with shipperYLati, with the same 0.0 default
     * for a missing value.
     */
    private double consigneeXLong;
    private String billDeptTypeValue;
    private String billDeptType;
    /**
     * One of the stored totals; no code here keeps it consistent with the charge fields.
     */
    private double totalAmountKf;
    private double shipperYLati;
    private double totalAmountXfyj;
    private double totalAmountTfyj;
    private String forFreeItem;
    private double consigneeYLati;

    public String getPreOrderStatus() {
        return preOrderStatus;
    }

    public void setPreOrderStatus(String preOrderStatus) {
        this.preOrderStatus = preOrderStatus;
    }

    public String getAmountShfPt() {
        return amountShfPt;
    }

    public void setAmountShfPt(String amountShfPt) {
        this.amountShfPt = amountShfPt;
    }

    public String getAmountTransferPt() {
        return amountTransferPt;
    }

    public void setAmountTransferPt(String amountTransferPt) {
        this.amountTransferPt = amountTransferPt;
    }

    public String getServiceProduct() {
        return serviceProduct;
    }

    public void setServiceProduct(String serviceProduct) {
        this.serviceProduct = serviceProduct;
    }

    public long getPreOrderDate() {
        return preOrderDate;
    }

    public void setPreOrderDate(long preOrderDate) {
        this.preOrderDate = preOrderDate;
    }

    public String getAmountCodService() {
        return amountCodService;
    }

    public void setAmountCodService(String amountCodService) {
        this.amountCodService = amountCodService;
    }

    public double getShipperXLong() {
        return shipperXLong;
    }

    public void setShipperXLong(double shipperXLong) {
        this.shipperXLong = shipperXLong;
    }

    public String getDiscCity() {
        return discCity;
    }

    public void setDiscCity(String discCity) {
        this.discCity = discCity;
    }

    public String getArriveDeptName() {
        return arriveDeptName;
    }

    public void setArriveDeptName(String arriveDeptName) {
        this.arriveDeptName = arriveDeptName;
    }

    public String getDiscDeptMobile() {
        return discDeptMobile;
    }

    public void setDiscDeptMobile(String discDeptMobile) {
        this.discDeptMobile = discDeptMobile;
    }

    public int getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(int orderQty) {
        this.orderQty = orderQty;
    }

    public String getHdMode() {
        return hdMode;
    }

    public void setHdMode(String hdMode) {
        this.hdMode = hdMode;
    }

    public String getDiscDeptType() {
        return discDeptType;
    }

    public void setDiscDeptType(String discDeptType) {
        this.discDeptType = discDeptType;
    }

    public double getStandardFreight() {
        return standardFreight;
    }

    public void setStandardFreight(double standardFreight) {
        this.standardFreight = standardFreight;
    }

    public long getInsTime() {
        return insTime;
    }

    public void setInsTime(long insTime) {
        this.insTime = insTime;
    }

    public double getAmountBzf() {
        return amountBzf;
    }

    public void setAmountBzf(double amountBzf) {
        this.amountBzf = amountBzf;
    }

    public String getItemJson() {
        return itemJson;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }

    public double getItemKgs() {
        return itemKgs;
    }

    public void setItemKgs(double itemKgs) {
        this.itemKgs = itemKgs;
    }

    public String getHdType() {
        return hdType;
    }

    public void setHdType(String hdType) {
        this.hdType = hdType;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public String getForReceive() {
        return forReceive;
    }

    public void setForReceive(String forReceive) {
        this.forReceive = forReceive;
    }

    public double getAmountBxf() {
        return amountBxf;
    }

    public void setAmountBxf(double amountBxf) {
        this.amountBxf = amountBxf;
    }

    public double getAmountOts5() {
        return amountOts5;
    }

    public void setAmountOts5(double amountOts5) {
        this.amountOts5 = amountOts5;
    }

    public double getTotalAmountTf() {
        return totalAmountTf;
    }

    public void setTotalAmountTf(double totalAmountTf) {
        this.totalAmountTf = totalAmountTf;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public int getHdCount() {
        return hdCount;
    }

    public void setHdCount(int hdCount) {
        this.hdCount = hdCount;
    }

    public String getPreOrderNo() {
        return preOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.preOrderNo = preOrderNo;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getDiscDeptName() {
        return discDeptName;
    }

    public void setDiscDeptName(String discDeptName) {
        this.discDeptName = discDeptName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPreOrderStatusValue() {
        return preOrderStatusValue;
    }

    public void setPreOrderStatusValue(String preOrderStatusValue) {
        this.preOrderStatusValue = preOrderStatusValue;
    }

    public String getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(String printStatus) {
        this.printStatus = printStatus;
    }

    public String getDiscPrintName() {
        return discPrintName;
    }

    public void setDiscPrintName(String discPrintName) {
        this.discPrintName = discPrintName;
    }

    public String getDiscProvince() {
        return discProvince;
    }

    public void setDiscProvince(String discProvince) {
        this.discProvince = discProvince;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getBillDeptType() {
        return billDeptType;
    }

    public void setBillDeptType(String billDeptType) {
        this.billDeptType = billDeptType;
    }

    /**
     * Returns the stored value as it is; it is not a sum of amountFreight, the amountOts fields or
     * any other charge.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalAmountXf() {
        return totalAmountXf;
    }

    public void setTotalAmountXf(double totalAmountXf) {
        this.totalAmountXf = totalAmountXf;
    }

    public String getBillDeptTypeValue() {
        return billDeptTypeValue;
    }

    public void setBillDeptTypeValue(String billDeptTypeValue) {
        this.billDeptTypeValue = billDeptTypeValue;
    }

    public double getTotalAmountKf() {
        return totalAmountKf;
    }

    public void setTotalAmountKf(double totalAmountKf) {
        this.totalAmountKf = totalAmountKf;
    }

    public double getShipperYLati() {
        return shipperYLati;
    }

    public void setShipperYLati(double shipperYLati) {
        this.shipperYLati = shipperYLati;
    }

    public double getTotalAmountXfyj() {
        return totalAmountXfyj;
    }

    public void setTotalAmountXfyj(double totalAmountXfyj) {
        this.totalAmountXfyj = totalAmountXfyj;
    }

    public double getAmountCod() {
        return amountCod;
    }

    public void setAmountCod(double amountCod) {
        this.amountCod = amountCod;
    }

    public double getConsigneeXLong() {
        return consigneeXLong;
    }

    public void setConsigneeXLong(double consigneeXLong) {
        this.consigneeXLong = consigneeXLong;
    }

    public double getConsigneeYLati() {
        return consigneeYLati;
    }

    public void setConsigneeYLati(double consigneeYLati) {
        this.consigneeYLati = consigneeYLati;
    }

    public double getAmountOts1() {
        return amountOts1;
    }

    public void setAmountOts1(double amountOts1) {
        this.amountOts1 = amountOts1;
    }

    public String getAmountOts5Pt() {
        return amountOts5Pt;
    }

    public void setAmountOts5Pt(String amountOts5Pt) {
        this.amountOts5Pt = amountOts5Pt;
    }

    public String getForTransformOrder() {
        return forTransformOrder;
    }

    public void setForTransformOrder(String forTransformOrder) {
        this.forTransformOrder = forTransformOrder;
    }

    public double getTotalAmountHdf() {
        return totalAmountHdf;
    }

    public void setTotalAmountHdf(double totalAmountHdf) {
        this.totalAmountHdf = totalAmountHdf;
    }

    public String getAmountOts1Pt() {
        return amountOts1Pt;
    }

    public void setAmountOts1Pt(String amountOts1Pt) {
        this.amountOts1Pt = amountOts1Pt;
    }

    public String getForFreeItem() {
        return forFreeItem;
    }

    public void setForFreeItem(String forFreeItem) {
        this.forFreeItem = forFreeItem;
    }


    public String getForHd() {
        return forHd;
    }

    public void setForHd(String forHd) {
        this.forHd = forHd;
    }

    public double getAmountDff() {
        return amountDff;
    }

    public void setAmountDff(double amountDff) {
        this.amountDff = amountDff;
    }

    public String getDiscDistrict() {
        return discDistrict;
    }

    public void setDiscDistrict(String discDistrict) {
        this.discDistrict = discDistrict;
    }

    public double getAmountTransfer() {
        return amountTransfer;
    }

    public void setAmountTransfer(double amountTransfer) {
        this.amountTransfer = amountTransfer;
    }

    /**
     * Returns amountShf, the numeric partner of amountShfPt; the field itself is declared just
     * below this group of accessors.
     */
    public double getAmountShf() {
        return amountShf;
    }

    public void setAmountShf(double amountShf) {
        this.amountShf = amountShf;
    }

    public double getTotalAmountTfyj() {
        return totalAmountTfyj;
    }

    public void setTotalAmountTfyj(double totalAmountTfyj) {
        this.totalAmountTfyj = totalAmountTfyj;
    }

    /**
     * Declared after its accessors, like itemQty; a missing JSON key leaves it at 0.0.
     */
    private double amountShf;

    public List<String> getOrderBarNos() {
        return orderBarNos;
    }

    /**
     * Accepts null, after which getOrderBarNos also returns null, so readers must check before
     * iterating.
     */
    public void setOrderBarNos(List<String> orderBarNos) {
        this.orderBarNos = orderBarNos;
    }

    public String getAmountOts2Pt() {
        return amountOts2Pt;
    }

    public void setAmountOts2Pt(String amountOts2Pt) {
        this.amountOts2Pt = amountOts2Pt;
    }

    public double getAmountOts2() {
        return amountOts2;
    }

    public void setAmountOts2(double amountOts2) {
        this.amountOts2 = amountOts2;
    }

    public double getAmountOts3() {
        return amountOts3;
    }

    public void setAmountOts3(double amountOts3) {
        this.amountOts3 = amountOts3;
    }

    /**
     * The getter reads amountOts4 alone; no accessor checks that its partner amountOts4Pt has also
     * been set.
     */
    public double getAmountOts4() {
        return amountOts4;
    }

    public void setAmountOts4(double amountOts4) {
        this.amountOts4 = amountOts4;
    }
}
