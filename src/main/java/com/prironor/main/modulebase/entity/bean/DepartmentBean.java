package com.prironor.main.modulebase.entity.bean;

/**
 * 部门
 */
public class DepartmentBean {

    private String deptId;
    private String deptName;
    private String deptQry;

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

    public String getDeptQry() {
        return deptQry;
    }

    public void setDeptQry(String deptQry) {
        this.deptQry = deptQry;
    }
}
