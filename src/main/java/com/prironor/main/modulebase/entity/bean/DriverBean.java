/*
 * Carries a driver's id and name; DriverAccess.insert reads both, and DriverAccess.getDriverByID
 * sets both, leaving them null when no row matches.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 司机
 */
public class DriverBean {

    private String driverId;
    private String driverName;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
}
