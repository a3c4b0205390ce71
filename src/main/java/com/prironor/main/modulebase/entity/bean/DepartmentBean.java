/*
 * Pairs a department id with its name as plain strings; neither is checked.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 部门
 */
public class DepartmentBean {

    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
