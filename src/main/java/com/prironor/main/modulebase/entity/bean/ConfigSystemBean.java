/*
 * Holds one system parameter as four strings: its module, code, name and value. None is checked or
 * converted.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 系统参数
 */
public class ConfigSystemBean {

    private String module;
    private String paramCode;
    private String paramName;
    /**
     * Always text; a numeric or boolean setting must be parsed by whoever reads it.
     */
    private String paramValue;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
