/*
 * Wrap settings of one text field, read by PrintContentUtil.formatTextList, with the line height
 * read by the JLP351 text drawing. Zero falls back to a default: the text size for height, no
 * wrapping, and no line limit.
 */
package com.prironor.main.moduleprint.template.entity;

/**
 * 文字域的换行设置（PrintContentUtil.formatTextList）
 */
public class ExtentConfigJson {

    /** 行高（mm），0 时按字号 */
    private int textHight;
    /** 每行宽度，按字符计：汉字算2，其它算1；0 为不按宽度折行 */
    private int lineCharNum;
    /** 最多行数，0 为不限 */
    private int lineNum;

    public int getTextHight() {
        return textHight;
    }

    public int getLineCharNum() {
        return lineCharNum;
    }

    public int getLineNum() {
        return lineNum;
    }
}
