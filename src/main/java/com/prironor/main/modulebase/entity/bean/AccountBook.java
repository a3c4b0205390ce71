/*
 * Holds one account-book record as ten String fields and exposes getters and setters for them. No
 * field is parsed or checked, so the level and active values are plain text, and any numeric or
 * boolean meaning is left to the code that reads them.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 账本
 */
public class AccountBook {

    /**
     * Kept as text like every other field; no format or emptiness check is done here.
     */
    private String tenantId;
    private String companyId;
    private String paidType;
    private String accountQry;
    private String accountCode;
    private String accountName;
    /**
     * Holds a code; nothing in this class checks that another record has that code.
     */
    private String parentAccountCode;
    private String accountRemark;
    /**
     * A String, so comparing or sorting levels needs parsing first; "10" sorts before "9" as text.
     */
    private String accountLevel;
    /**
     * Its accepted values are not fixed by this class.
     */
    private String active;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPaidType() {
        return paidType;
    }

    public void setPaidType(String paidType) {
        this.paidType = paidType;
    }

    public String getAccountQry() {
        return accountQry;
    }

    public void setAccountQry(String accountQry) {
        this.accountQry = accountQry;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getParentAccountCode() {
        return parentAccountCode;
    }

    public void setParentAccountCode(String parentAccountCode) {
        this.parentAccountCode = parentAccountCode;
    }

    public String getAccountRemark() {
        return accountRemark;
    }

    public String getAccountLevel() {
        return accountLevel;
    }

    public void setAccountLevel(String accountLevel) {
        this.accountLevel = accountLevel;
    }

    public String getActive() {
        return active;
    }
}
