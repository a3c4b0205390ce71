package com.prironor.main.modulebase.entity.bean;

/**
 * 司机
 */
public class DriverBean {

    private String driverId;
    private String driverName;
    private String driverQry;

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

    public String getDriverQry() {
        return driverQry;
    }

    public void setDriverQry(String driverQry) {
        this.driverQry = driverQry;
    }
}
