/*
 * Bundles an order id and number, a start and end label index, a series of boolean switches, and
 * references to the nested beans and lists that the switches may draw on. There is no logic, so
 * nothing ties a switch to its data: printPreOrder can be true while preOrderPrintBean is still
 * null unless the caller sets it. Every boolean starts false and every reference null.
 */
package com.prironor.main.moduleprint.entity.bean;

import java.util.List;

public class PrintBean {

    private String orderId;

    /**
     * startLabel and endLabel are plain ints with no bounds or ordering check; a start greater
     * than the end, or negative values, are stored as given, and both default to 0.
     */
    private int startLabel;

    private int endLabel;

    /**
     * False by default, so a new instance is treated as a first print until a caller sets it.
     */
    private boolean reprint;

    private boolean printCustomer;

    private boolean printSutb;

    private boolean printDelivery;

    private boolean printDispath;

    /**
     * printLabel, printAuxiliaryLabel, printUnLoadLabel and printTransportLabel are separate
     * flags, and any combination of them may be true at once.
     */
    private boolean printLabel;
    private boolean printAuxiliaryLabel;
    private boolean printUnLoadLabel;

    private boolean printVoyage;

    private boolean printVoyageDtl;

    private boolean printPreOrder;
    /**
     * Null until set and stored by reference, so the caller's list and this object share the same
     * contents.
     */
    private List<TransportHdrPrintBean> transportHdrPrintList;

    /**
     * Independent of orderBarNos inside PreOrderPrintBean; setting one list does not fill the
     * other.
     */
    private List<String> orderBarNoList;

    private VoyageDtlPrintBean voyageDtlPrintBean;

    private OrderPrintBean orderPrintBean;

    /**
     * Read alongside printPreOrder, but neither setter sets the other.
     */
    private PreOrderPrintBean preOrderPrintBean;

    private String orderNo;

    private boolean printTransportLabel;

    public boolean isPrintPreOrder() {
        return printPreOrder;
    }

    public void setPrintPreOrder(boolean printPreOrder) {
        this.printPreOrder = printPreOrder;
    }

    public PreOrderPrintBean getPreOrderPrintBean() {
        return preOrderPrintBean;
    }

    public void setPreOrderPrintBean(PreOrderPrintBean preOrderPrintBean) {
        this.preOrderPrintBean = preOrderPrintBean;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStartLabel() {
        return startLabel;
    }

    public void setStartLabel(int startLabel) {
        this.startLabel = startLabel;
    }

    public int getEndLabel() {
        return endLabel;
    }

    public void setEndLabel(int endLabel) {
        this.endLabel = endLabel;
    }

    public boolean isReprint() {
        return reprint;
    }

    public void setReprint(boolean reprint) {
        this.reprint = reprint;
    }

    public boolean isPrintCustomer() {
        return printCustomer;
    }

    public void setPrintCustomer(boolean printCustomer) {
        this.printCustomer = printCustomer;
    }

    public boolean isPrintSutb() {
        return printSutb;
    }

    public void setPrintSutb(boolean printSutb) {
        this.printSutb = printSutb;
    }

    public boolean isPrintDelivery() {
        return printDelivery;
    }

    public void setPrintDelivery(boolean printDelivery) {
        this.printDelivery = printDelivery;
    }

    public boolean isPrintDispath() {
        return printDispath;
    }

    public void setPrintDispath(boolean printDispath) {
        this.printDispath = printDispath;
    }

    public boolean isPrintLabel() {
        return printLabel;
    }

    public void setPrintLabel(boolean printLabel) {
        this.printLabel = printLabel;
    }

    public boolean isPrintVoyage() {
        return printVoyage;
    }

    public void setPrintVoyage(boolean printVoyage) {
        this.printVoyage = printVoyage;
    }

    public boolean isPrintVoyageDtl() {
        return printVoyageDtl;
    }

    public void setPrintVoyageDtl(boolean printVoyageDtl) {
        this.printVoyageDtl = printVoyageDtl;
    }

    public List<String> getOrderBarNoList() {
        return orderBarNoList;
    }

    public void setOrderBarNoList(List<String> orderBarNoList) {
        this.orderBarNoList = orderBarNoList;
    }

    public VoyageDtlPrintBean getVoyageDtlPrintBean() {
        return voyageDtlPrintBean;
    }

    public void setVoyageDtlPrintBean(VoyageDtlPrintBean voyageDtlPrintBean) {
        this.voyageDtlPrintBean = voyageDtlPrintBean;
    }

    public OrderPrintBean getOrderPrintBean() {
        return orderPrintBean;
    }

    public void setOrderPrintBean(OrderPrintBean orderPrintBean) {
        this.orderPrintBean = orderPrintBean;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<TransportHdrPrintBean> getTransportHdrPrintList() {
        return transportHdrPrintList;
    }

    public void setTransportHdrPrintList(List<TransportHdrPrintBean> transportHdrPrintList) {
        this.transportHdrPrintList = transportHdrPrintList;
    }

    public boolean isPrintTransportLabel() {
        return printTransportLabel;
    }

    public void setPrintTransportLabel(boolean printTransportLabel) {
        this.printTransportLabel = printTransportLabel;
    }

    public boolean isPrintAuxiliaryLabel() {
        return printAuxiliaryLabel;
    }

    public void setPrintAuxiliaryLabel(boolean printAuxiliaryLabel) {
        this.printAuxiliaryLabel = printAuxiliaryLabel;
    }

    public boolean isPrintUnLoadLabel() {
        return printUnLoadLabel;
    }

    /**
     * Sets only this switch; the other label switches keep their current values.
     */
    public void setPrintUnLoadLabel(boolean printUnLoadLabel) {
        this.printUnLoadLabel = printUnLoadLabel;
    }
}
