/*
 * Employee id and name; UserAccess.insert copies both into the cache, whose name search matches
 * any part of the name.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 员工
 */
public class UserBean {

    private String empId;
    private String empName;

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }
}
