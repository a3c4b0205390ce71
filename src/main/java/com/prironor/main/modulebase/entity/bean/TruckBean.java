/*
 * Truck id and plate code, both read by TruckAccess.insert when it fills the cache.
 */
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

    public String getTruckCode() {
        return truckCode;
    }
}
