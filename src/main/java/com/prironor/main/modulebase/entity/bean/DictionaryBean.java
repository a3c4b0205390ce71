/*
 * Holds one dictionary entry as three strings: the type it is grouped under, its code and its
 * name. The class enforces nothing about which codes belong to which type.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 字典
 */
public class DictionaryBean {

    private String typeCode;
    private String dictionaryCode;
    private String dictionaryName;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getDictionaryCode() {
        return dictionaryCode;
    }

    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }

    public String getDictionaryName() {
        return dictionaryName;
    }

    public void setDictionaryName(String dictionaryName) {
        this.dictionaryName = dictionaryName;
    }
}
