/*
 * Converts server templates into the flat list of fields that the cache stores, one copy for each
 * note type.
 */
package com.prironor.main.moduleprint.template.utils;

import com.google.gson.Gson;
import com.prironor.main.moduleprint.entity.bean.PrintTemplateBean;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端模板转成缓存的模板域
 */
public class PrintTemplateUtils {

    /**
     * 每个模板的每个票据类型各得一份模板域，带上该模板的纸张设置
     */
    public static List<PrintTemplate> getPrintTemplateInfo(List<PrintTemplateBean> templates) {
        List<PrintTemplate> list = new ArrayList<>();
        // Null input gives an empty list, never null.
        if (templates == null) {
            return list;
        }
        Gson gson = new Gson();
        for (PrintTemplateBean template : templates) {
            // A template with no paper setting or no items is skipped whole.
            if (template.getNoteConfig() == null || template.getTemplateItems() == null) {
                continue;
            }
            // Example: a noteType of "A, B" with 5 items gives 10 fields, typed A and B after the
            // trim.
            for (String noteType : template.getNoteConfig().getNoteType().split(",")) {
                for (PrintTemplate item : template.getTemplateItems()) {
                    // The Gson round trip makes a separate copy for each note type, so setting
                    // templateType on one copy leaves the others unchanged; the paper setting
                    // object is shared by all copies.
                    PrintTemplate printTemplate = gson.fromJson(gson.toJson(item), PrintTemplate.class);
                    printTemplate.setTemplateType(noteType.trim());
                    printTemplate.setNoteConfig(template.getNoteConfig());
                    list.add(printTemplate);
                }
            }
        }
        return list;
    }
}
