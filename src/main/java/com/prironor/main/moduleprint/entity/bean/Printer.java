/*
 * Saved printer settings: an enable flag for each connection type, and an order address and a
 * label address for each. BluePrintUtil.getAddressMap reads the two Wi-Fi addresses with their
 * saved names, so saved Wi-Fi printers count as known printers next to paired Bluetooth devices.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 保存的打印机设置（见 SharedPreferencesPrinter）
 */
public class Printer {

    private boolean blueEnable;
    private boolean wifiEnabel;
    /**
     * Bluetooth addresses are compared with BluetoothDevice.getAddress values, which are the keys
     * of getAddressMap, so the same string form is needed.
     */
    private String blueOrderAddress;
    private String blueLabelAddress;
    /**
     * getAddressMap adds a Wi-Fi address only when it is not empty, so an empty address never
     * becomes a known printer.
     */
    private String wifiOrderAddress;
    private String wifiLabelAddress;
    /** WIFI打印机没有配对名称，保存时一并记下 */
    private String wifiOrderName;
    /**
     * When the order and label Wi-Fi addresses are equal, getAddressMap keeps this label name,
     * because it is put after the order name.
     */
    private String wifiLabelName;
    private boolean forwardBack;

    public boolean isBlueEnable() {
        return blueEnable;
    }

    public void setBlueEnable(boolean blueEnable) {
        this.blueEnable = blueEnable;
    }

    public boolean isWifiEnabel() {
        return wifiEnabel;
    }

    public void setWifiEnabel(boolean wifiEnabel) {
        this.wifiEnabel = wifiEnabel;
    }

    public String getBlueOrderAddress() {
        return blueOrderAddress;
    }

    public void setBlueOrderAddress(String blueOrderAddress) {
        this.blueOrderAddress = blueOrderAddress;
    }

    public String getBlueLabelAddress() {
        return blueLabelAddress;
    }

    public void setBlueLabelAddress(String blueLabelAddress) {
        this.blueLabelAddress = blueLabelAddress;
    }

    public String getWifiOrderAddress() {
        return wifiOrderAddress;
    }

    public void setWifiOrderAddress(String wifiOrderAddress) {
        this.wifiOrderAddress = wifiOrderAddress;
    }

    /**
     * An empty value here leaves the label printer out of getAddressMap.
     */
    public String getWifiLabelAddress() {
        return wifiLabelAddress;
    }

    public void setWifiLabelAddress(String wifiLabelAddress) {
        this.wifiLabelAddress = wifiLabelAddress;
    }

    public String getWifiOrderName() {
        return wifiOrderName;
    }

    public void setWifiOrderName(String wifiOrderName) {
        this.wifiOrderName = wifiOrderName;
    }

    public String getWifiLabelName() {
        return wifiLabelName;
    }

    public void setWifiLabelName(String wifiLabelName) {
        this.wifiLabelName = wifiLabelName;
    }

    public boolean isForwardBack() {
        return forwardBack;
    }

    public void setForwardBack(boolean forwardBack) {
        this.forwardBack = forwardBack;
    }
}
