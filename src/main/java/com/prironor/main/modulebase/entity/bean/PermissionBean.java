/*
 * Holds a permission's code and name; PermissionAccess.insert stores both, and hasPermissionByCode
 * later matches the code exactly.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 权限
 */
public class PermissionBean {

    private String permissionCode;
    private String permissionName;

    public String getPermissionCode() {
        return permissionCode;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
