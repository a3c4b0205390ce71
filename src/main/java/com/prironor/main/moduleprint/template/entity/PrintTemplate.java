/*
 * One field of a template, as cached and drawn. PrintTemplateUtils sets templateType and
 * noteConfig on each copy before it is cached; the other fields come from the server JSON.
 */
package com.prironor.main.moduleprint.template.entity;

/**
 * 模板的一个打印域（文字、线条、条码、二维码…），坐标与尺寸单位为 mm；
 * context 为取值的字段名，不是字段名时原样打印
 */
public class PrintTemplate {

    /** 票据类型 */
    private String templateType;
    /** TemplateConfig.PrintType */
    private String printType;
    /**
     * In millimetres; the JLP351 driver multiplies the coordinates by 8.
     */
    private int intX;
    private int intY;
    private int width;
    /**
     * Serves as the barcode height or as the line length, depending on printType.
     */
    private int high;
    private int textSize;
    /**
     * 1 means bold, and any other value means plain text.
     */
    private int bold;
    /**
     * For lines only 90 changes direction, to downwards; for text and barcodes the value is passed
     * to the printer.
     */
    private int rotate;
    private String context;
    private String font;
    private ExtentConfigJson extentConfigJson;
    private NoteConfig noteConfig;

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getPrintType() {
        return printType;
    }

    public int getIntX() {
        return intX;
    }

    public int getIntY() {
        return intY;
    }

    public void setIntY(int intY) {
        this.intY = intY;
    }

    public int getWidth() {
        return width;
    }

    public int getHigh() {
        return high;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getBold() {
        return bold;
    }

    public int getRotate() {
        return rotate;
    }

    public String getContext() {
        return context;
    }

    public String getFont() {
        return font;
    }

    public ExtentConfigJson getExtentConfigJson() {
        return extentConfigJson;
    }

    public NoteConfig getNoteConfig() {
        return noteConfig;
    }

    public void setNoteConfig(NoteConfig noteConfig) {
        this.noteConfig = noteConfig;
    }
}
