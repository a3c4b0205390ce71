package com.prironor.main.modulebase.entity.bean;

/**
 * 车辆
 */
public class TruckBean {

    private String truckId;
    private String truckCode;

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }
}
