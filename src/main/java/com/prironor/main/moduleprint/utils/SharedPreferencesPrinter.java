/*
 * Stores and loads the printer settings as one Printer bean in the private SharedPreferences file
 * "printer". getPrint builds a fresh bean from the stored keys, and savePrint writes every field
 * back through one editor. The shared instance holds no fields of its own, so every call reads or
 * writes the file anew and two callers see the same stored values.
 */
package com.prironor.main.moduleprint.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prironor.main.moduleprint.entity.bean.Printer;

/**
 * 保存的打印机设置（蓝牙/WIFI 是否启用、单据与标签打印机地址、WIFI打印机名称、反向打印）
 */
public class SharedPreferencesPrinter {

    /**
     * The file name must be the same in getPrint and savePrint, or the saved settings would be
     * read from a different, empty file.
     */
    private static final String NAME = "printer";
    private static final String BLUE_ENABLE = "blueEnable";
    private static final String WIFI_ENABLE = "wifiEnable";
    private static final String BLUE_ORDER_ADDRESS = "blueOrderAddress";
    private static final String BLUE_LABEL_ADDRESS = "blueLabelAddress";
    private static final String WIFI_ORDER_ADDRESS = "wifiOrderAddress";
    private static final String WIFI_LABEL_ADDRESS = "wifiLabelAddress";
    private static final String WIFI_ORDER_NAME = "wifiOrderName";
    private static final String WIFI_LABEL_NAME = "wifiLabelName";
    private static final String FORWARD_BACK = "forwardBack";

    /**
     * Created eagerly when the class loads. It carries only constants, so sharing it adds no state
     * beyond the preferences file itself.
     */
    private static final SharedPreferencesPrinter INSTANCE = new SharedPreferencesPrinter();

    private SharedPreferencesPrinter() {
    }

    public static SharedPreferencesPrinter getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing has been saved yet on first use, so the bean comes back with both transports
     * disabled, every address and name empty, and forward/back printing off.
     */
    public Printer getPrint(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        Printer printer = new Printer();
        printer.setBlueEnable(sp.getBoolean(BLUE_ENABLE, false));
        printer.setWifiEnabel(sp.getBoolean(WIFI_ENABLE, false));
        printer.setBlueOrderAddress(sp.getString(BLUE_ORDER_ADDRESS, ""));
        printer.setBlueLabelAddress(sp.getString(BLUE_LABEL_ADDRESS, ""));
        printer.setWifiOrderAddress(sp.getString(WIFI_ORDER_ADDRESS, ""));
        printer.setWifiLabelAddress(sp.getString(WIFI_LABEL_ADDRESS, ""));
        printer.setWifiOrderName(sp.getString(WIFI_ORDER_NAME, ""));
        printer.setWifiLabelName(sp.getString(WIFI_LABEL_NAME, ""));
        printer.setForwardBack(sp.getBoolean(FORWARD_BACK, false));
        return printer;
    }

    public void savePrint(Context context, Printer printer) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getPrint right after sees the new values. A disk write failure is not reported to
        // the caller.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(BLUE_ENABLE, printer.isBlueEnable())
                .putBoolean(WIFI_ENABLE, printer.isWifiEnabel())
                .putString(BLUE_ORDER_ADDRESS, printer.getBlueOrderAddress())
                .putString(BLUE_LABEL_ADDRESS, printer.getBlueLabelAddress())
                .putString(WIFI_ORDER_ADDRESS, printer.getWifiOrderAddress())
                .putString(WIFI_LABEL_ADDRESS, printer.getWifiLabelAddress())
                .putString(WIFI_ORDER_NAME, printer.getWifiOrderName())
                .putString(WIFI_LABEL_NAME, printer.getWifiLabelName())
                .putBoolean(FORWARD_BACK, printer.isForwardBack())
                .apply();
    }
}
