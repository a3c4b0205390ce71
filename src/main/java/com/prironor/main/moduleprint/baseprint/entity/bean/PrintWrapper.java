/*
 * Holds one print job: boolean flags naming which documents to produce, a label range, a reprint
 * flag and the data beans the printer subclasses render. BasePrinter reads only the flags of the
 * first wrapper in its list to decide which printers to open, then passes each wrapper to the
 * perform methods. All fields start at Java defaults, false, 0 or null, and the setters store what
 * they are given without checks or copies.
 */
package com.prironor.main.moduleprint.baseprint.entity.bean;

import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PreOrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.TransportHdrPrintBean;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;

import java.util.List;
import java.util.Map;

public class PrintWrapper {

    /**
     * Routed to the label printer by BasePrinter.printTwo, together with printLabel, printVoyage
     * and printTransportLabel.
     */
    private boolean printPreOrder;

    /**
     * printCustomer, printSutb, printDelivery and printDispath form the order group that printTwo
     * sends to ADDRESS_ORDER.
     */
    private boolean printCustomer;

    private boolean printSutb;

    private boolean printDelivery;

    private boolean printDispath;

    private boolean printLabel;

    /**
     * Not read by either routing check in BasePrinter, so it only matters to code that reads it
     * after another flag has opened a printer.
     */
    private boolean printVoyageDtl;

    private boolean printVoyage;

    private boolean printTransportLabel;

    /**
     * startLabel and endLabel default to 0 and are not checked against each other here; keeping
     * them in order is left to the code that reads them.
     */
    private int startLabel;

    private int endLabel;

    /**
     * 是否是再打印
     */
    private boolean isReprint;

    /**
     * Data beans stay null until set, and nothing here ties a flag to its bean, so a caller has to
     * set both.
     */
    private OrderPrintBean orderPrintBean;

    private PreOrderPrintBean preOrderPrintBean;

    private VoyageDtlPrintBean voyageDtlPrintBean;

    /**
     * Lists and the map are kept by reference, so changes the caller makes after setting them show
     * through the getters.
     */
    private List<String> orderBarNoList;

    private List<TransportHdrPrintBean> transportHdrPrintList;

    private Map<String, String> orderPrintInfoMap;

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
        return isReprint;
    }

    public void setReprint(boolean reprint) {
        isReprint = reprint;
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

    public boolean isPrintVoyageDtl() {
        return printVoyageDtl;
    }

    public void setPrintVoyageDtl(boolean printVoyageDtl) {
        this.printVoyageDtl = printVoyageDtl;
    }

    public boolean isPrintVoyage() {
        return printVoyage;
    }

    public void setPrintVoyage(boolean printVoyage) {
        this.printVoyage = printVoyage;
    }

    public boolean isPrintTransportLabel() {
        return printTransportLabel;
    }

    public void setPrintTransportLabel(boolean printTransportLabel) {
        this.printTransportLabel = printTransportLabel;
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

    public List<TransportHdrPrintBean> getTransportHdrPrintList() {
        return transportHdrPrintList;
    }

    public void setTransportHdrPrintList(List<TransportHdrPrintBean> transportHdrPrintList) {
        this.transportHdrPrintList = transportHdrPrintList;
    }

    public Map<String, String> getOrderPrintInfoMap() {
        return orderPrintInfoMap;
    }

    public void setOrderPrintInfoMap(Map<String, String> orderPrintInfoMap) {
        this.orderPrintInfoMap = orderPrintInfoMap;
    }
}
