package com.prironor.main.moduleprint.entity.bean;

/**
 * 当前打印设置，由 PrintManager 的构造方法从保存的打印机信息写入，各驱动读取
 */
public class PrintConfig {

    /** 启用蓝牙打印机 */
    public static boolean IS_BLUE_ENABLE = false;
    /** 启用WIFI打印机 */
    public static boolean IS_WIFI_ENABLE = false;
    /** 单据打印机地址（蓝牙MAC或WIFI的 ip:port） */
    public static String ADDRESS_ORDER = "";
    /** 标签打印机地址 */
    public static String ADDRESS_LABEL = "";
    /** 标签反向打印 */
    public static boolean FORWARD_BACK = false;
}
