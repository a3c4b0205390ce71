/*
 * Server-side template as received: one paper setting shared by a list of fields.
 */
package com.prironor.main.moduleprint.entity.bean;

import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;

import java.util.List;

/**
 * 服务端的打印模板：纸张设置 noteConfig（其 noteType 可列出多个票据类型，逗号分隔）与模板域 templateItems
 */
public class PrintTemplateBean {

    private String templateId;
    private String templateName;
    private NoteConfig noteConfig;
    /**
     * PrintTemplateUtils copies each item once for every note type listed in the paper setting.
     */
    private List<PrintTemplate> templateItems;

    public NoteConfig getNoteConfig() {
        return noteConfig;
    }

    public List<PrintTemplate> getTemplateItems() {
        return templateItems;
    }
}
