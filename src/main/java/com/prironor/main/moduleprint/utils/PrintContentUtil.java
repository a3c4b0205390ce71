/*
 * Turns template field contexts into printable strings by reflection over data objects, and splits
 * text into lines by width, where a non-ASCII character counts 2. getValueByFieldName recurses on
 * dotted names and on list fields. formatTextList breaks the text at newlines, wraps each part,
 * and then cuts the result to the line limit.
 */
package com.prironor.main.moduleprint.utils;

import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 模板取值与文字折行
 */
public class PrintContentUtil {

    /**
     * 按模板域的字段名从数据对象取值。"a.b" 取 a 的字段 b，a 为列表时逐行取值并以换行连接；
     * 不是字段名的内容（如 "收货人："）原样返回，空值返回 ""
     */
    public static String getValueByFieldName(String fieldName, Object bean) {
        if (fieldName == null) {
            return "";
        }
        // Splits at the first dot only: "dtlList.orderNo" gives dtlList and orderNo, while "a.b.c"
        // recurses on "b.c".
        String[] names = fieldName.split("\\.", 2);
        Field field = findField(bean, names[0]);
        if (field == null) {
            // Names that match no field come back unchanged; this covers captions and a null bean.
            return fieldName;
        }
        Object value;
        try {
            field.setAccessible(true);
            value = field.get(bean);
        } catch (IllegalAccessException e) {
            return "";
        }
        // Example: dtlList rows with orderNo A1 and A2 give "A1\nA2", and an empty list gives "".
        if (names.length > 1 && value instanceof Collection) {
            StringBuilder rows = new StringBuilder();
            for (Object row : (Collection<?>) value) {
                rows.append(rows.length() == 0 ? "" : "\n").append(getValueByFieldName(names[1], row));
            }
            return rows.toString();
        }
        if (names.length > 1) {
            // A null parent prints as empty; if the rest of the name is not a field of the value,
            // that rest comes back as text.
            return value == null ? "" : getValueByFieldName(names[1], value);
        }
        return format(value);
    }

    private static Field findField(Object bean, String name) {
        // Walks up the superclasses so inherited fields are found; the nearest class is searched
        // first, and its match wins.
        for (Class<?> c = bean == null ? null : bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static String format(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            // 12.0 打印为 12，12.50 打印为 12.5
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return String.valueOf(value);
    }

    /**
     * 按模板域的换行设置折行：先按换行符分行，再按每行宽度 lineCharNum 折行，最多 lineNum 行
     */
    public static List<String> formatTextList(String text, ExtentConfigJson extentConfigJson) {
        List<String> list = new ArrayList<>();
        if (text == null || text.length() == 0) {
            return list;
        }
        // The -1 limit keeps trailing empty parts, so "a\n" gives two lines, the second one blank.
        for (String line : text.split("\n", -1)) {
            // The non-ASCII width is fixed at 2 for template text.
            list.addAll(formatTextList(line, 2, extentConfigJson.getLineCharNum()));
        }
        // The limit applies after wrapping: three wrapped lines with lineNum 2 keep the first two.
        if (extentConfigJson.getLineNum() > 0 && list.size() > extentConfigJson.getLineNum()) {
            return new ArrayList<>(list.subList(0, extentConfigJson.getLineNum()));
        }
        return list;
    }

    /**
     * 按宽度折行：每行宽度不超过 charNum，汉字等非 ASCII 字符宽 width，ASCII 字符宽 1；charNum 不大于 0 时不折行
     */
    public static List<String> formatTextList(String text, double width, int charNum) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        StringBuilder line = new StringBuilder();
        double lineWidth = 0;
        for (char c : text.toCharArray()) {
            // Any char below 128 counts as width 1.
            double w = c < 128 ? 1 : width;
            // Example: with charNum 5, "ab中文c" reaches width 4 after 中, and 文 would make it 6, so
            // the lines are "ab中" and "文c". A char wider than charNum still goes onto an empty
            // line rather than looping.
            if (charNum > 0 && line.length() > 0 && lineWidth + w > charNum) {
                list.add(line.toString());
                line.setLength(0);
                lineWidth = 0;
            }
            line.append(c);
            lineWidth += w;
        }
        // The last line is always added, so empty text gives a single empty string.
        list.add(line.toString());
        return list;
    }
}
