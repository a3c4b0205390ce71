/*
 * Paper setting shared by all fields of one template.
 */
package com.prironor.main.moduleprint.template.entity;

/**
 * 模板的纸张设置：票据类型、纸张类型（以 "lable" 结尾为标签纸）与纸张宽高（mm）
 */
public class NoteConfig {

    /** 票据类型（TemplateConfig.NoteType），服务端模板可逗号分隔列出多个 */
    private String noteType;
    /**
     * Only the ending is tested: a value ending in TemplateConfig.PaperType.LABLE marks label
     * paper.
     */
    private String paperType;
    /**
     * In millimetres; the JLP351 driver multiplies it by 8 to size the page.
     */
    private int paperWidth;
    private int paperHigh;

    public String getNoteType() {
        return noteType;
    }

    public String getPaperType() {
        return paperType;
    }

    public int getPaperWidth() {
        return paperWidth;
    }

    public int getPaperHigh() {
        return paperHigh;
    }
}
