package com.prironor.main.core.util;

import android.text.TextUtils;

import java.util.List;

public class CommonUtil {

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty() || "null".equals(value.trim());
    }

    /**
     * 显示用文本: null, "" or "null" (a null number through String.valueOf) show as "".
     */
    public static String judgmentTxtNumber(String value) {
        return isBlank(value) ? "" : value;
    }

    /**
     * 显示用文本值: null, "" or "null" show as "".
     */
    public static String judgmentTxtValue(String value) {
        return isBlank(value) ? "" : value;
    }

    /**
     * 费用/数量: null, "" or "null" count as "0".
     */
    public static String judgmentCostValue(String value) {
        return isBlank(value) ? "0" : value.trim();
    }

    /**
     * "a,b,c"
     */
    public static String list2String(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
