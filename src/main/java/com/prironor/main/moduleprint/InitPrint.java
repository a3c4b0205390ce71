/*
 * Picks one driver for the order printer and one for the label printer; both share the job list
 * they are built with. Under Bluetooth the choice comes from the device names, matched by
 * substring in a fixed order where the first hit wins. Under WiFi both sides get a WifiPrintWH.
 * print then sends all jobs through the order driver when both printers share an address, or
 * splits them between printOrder and printLabel. A side left null, because its name is empty or
 * unknown, is skipped.
 */
package com.prironor.main.moduleprint;

import android.text.TextUtils;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.hd100.BluePrintHD100;
import com.prironor.main.moduleprint.hma300.BluePrintHM;
import com.prironor.main.moduleprint.jbcpcl.BluePrintJB;
import com.prironor.main.moduleprint.jlp351.BluePrintJLP351;
import com.prironor.main.moduleprint.tsc.BluePrintTsc;
import com.prironor.main.moduleprint.wifiwh.WifiPrintWH;
import com.prironor.main.moduleprint.xt413.BluePrintXT413;
import com.prironor.main.moduleprint.xt423.BluePrintXT423;

import java.util.List;

/**
 * PrintManager builds a new instance for each fetched batch of jobs and calls print on it once.
 */
class InitPrint {

    /**
     * Stays null when the order name is empty, when it matches no branch, or when neither
     * connection type is enabled.
     */
    private IPrint mOrderPrint;
    private IPrint mLabelPrint;

    InitPrint(List<PrintBean> list, String printNameOrder, String printNameLabel) {
        // Construction stops only when both names are empty; with one empty, the other side is
        // still set up. After this return both fields are null, so print does nothing.
        if (TextUtils.isEmpty(printNameOrder) && TextUtils.isEmpty(printNameLabel)) {
            ToastUtil.showToast("未获取到打印机名称，请重新打印!");
            return;
        }
        // Bluetooth is tested before WiFi. If both flags were true, only this Bluetooth branch
        // would run.
        if (PrintConfig.IS_BLUE_ENABLE) {
            if (!TextUtils.isEmpty(printNameOrder)) {
                // Order matters. A name containing both 'XT413' and 'HM' stops here, and one
                // containing 'HDT' goes to BluePrintXT423 before the later tests are tried.
                if (printNameOrder.contains("XT413")) {
                    mOrderPrint = new BluePrintXT413(list);
                } else if (printNameOrder.contains("XT423")
                        || printNameOrder.contains("CS3")
                        || printNameOrder.contains("HDT")
                        || printNameOrder.contains("CC3")
                        || printNameOrder.contains("CMM3")
                        || printNameOrder.contains("XT453")
                        || printNameOrder.contains("Buyer")
                ) {
                    mOrderPrint = new BluePrintXT423(list);
                } else if (printNameOrder.contains("HM")) {
                    mOrderPrint = new BluePrintHM(list);
                } else if (printNameOrder.contains("BT-SPP")
                        || printNameOrder.contains("BTSPP")
                        || printNameOrder.contains("RF")
                ) {
                    mOrderPrint = new BluePrintTsc(list);
                } else if (printNameOrder.contains("HD100")
                        || printNameOrder.contains("XD100")
                ) {
                    mOrderPrint = new BluePrintHD100(list);
                } else if (printNameOrder.contains("JLP352")
                        || printNameOrder.contains("JCP351")) {
                    mOrderPrint = new BluePrintJLP351(list);
                } else if (printNameOrder.contains("GP-M")
                        || printNameOrder.contains("GP")
                        || printNameOrder.contains("Printer_")
                        || printNameOrder.contains("N31")
                        || printNameOrder.contains("K329")
                ) {
                    // On the order side a name with 'N31' lands here, because the HM test above
                    // does not include it. The label side catches 'N31' in its HM branch, so one
                    // device can get different drivers for its two roles.
                    mOrderPrint = new BluePrintJB(list);
                } else {
                    // An unmatched name is shown as it is in a toast, and mOrderPrint stays null,
                    // so no order documents print.
                    ToastUtil.showToast(printNameOrder);
                }
            }
        } else if (PrintConfig.IS_WIFI_ENABLE) {
            // Under WiFi the name is not checked, so the WiFi driver is created even when
            // printNameOrder is empty.
            mOrderPrint = new WifiPrintWH(list);
        } else {
            // When neither flag is set, this branch and the label one below both run, so the toast
            // is shown twice.
            mOrderPrint = null;
            ToastUtil.showToast("请选择蓝牙或者WIFI打印机");
        }

        // Same selection for the label printer, except that 'N31' is matched by the HM branch
        // before reaching the GP group.
        if (PrintConfig.IS_BLUE_ENABLE) {
            if (!TextUtils.isEmpty(printNameLabel)) {
                if (printNameLabel.contains("XT413")) {
                    mLabelPrint = new BluePrintXT413(list);
                } else if (printNameLabel.contains("XT423")
                        || printNameLabel.contains("CS3")
                        || printNameLabel.contains("HDT")
                        || printNameLabel.contains("CC3")
                        || printNameLabel.contains("CMM3")
                        || printNameLabel.contains("XT453")
                        || printNameLabel.contains("Buyer")
                ) {
                    mLabelPrint = new BluePrintXT423(list);
                } else if (printNameLabel.contains("HM")
                        || printNameLabel.contains("N31")
                ) {
                    mLabelPrint = new BluePrintHM(list);
                } else if (printNameLabel.contains("BT-SPP")
                        || printNameLabel.contains("BTSPP")
                        || printNameLabel.contains("RF")
                ) {
                    mLabelPrint = new BluePrintTsc(list);
                } else if (printNameLabel.contains("HD100")
                        || printNameLabel.contains("XD100")
                ) {
                    mLabelPrint = new BluePrintHD100(list);
                } else if (printNameLabel.contains("JLP352")
                        || printNameLabel.contains("JCP351")
                ) {
                    mLabelPrint = new BluePrintJLP351(list);
                } else if (printNameLabel.contains("GP-M")
                        || printNameLabel.contains("GP")
                        || printNameLabel.contains("Printer_")
                        || printNameLabel.contains("N31")
                        || printNameLabel.contains("K329")
                ) {
                    mLabelPrint = new BluePrintJB(list);
                } else {
                    // An unmatched label name is shown in a toast, and mLabelPrint stays null.
                    ToastUtil.showToast(printNameLabel);
                }
            }
        } else if (PrintConfig.IS_WIFI_ENABLE) {
            // A second WifiPrintWH instance, separate from the order side, built on the same list.
            mLabelPrint = new WifiPrintWH(list);
        } else {
            mLabelPrint = null;
            ToastUtil.showToast("请选择蓝牙或者WIFI打印机");
        }

    }

    /**
     * The order address is passed through CommonUtil.judgmentTxtValue and compared with the label
     * address. When they are equal, one device handles everything and print() sends every bean.
     * Otherwise each driver gets only its own kind of bean. Example: addresses A and A lead to one
     * print() call; A and B lead to printOrder on the first driver and printLabel on the second.
     */
    void print() {
        if (mOrderPrint != null && CommonUtil.judgmentTxtValue(PrintConfig.ADDRESS_ORDER).equals(PrintConfig.ADDRESS_LABEL)) {
            mOrderPrint.print();
        } else {
            // This split path also runs when the addresses match but mOrderPrint is null. Each
            // side runs on its own, so a null driver on one side does not block the other.
            if (mOrderPrint != null) {
                mOrderPrint.printOrder();
            }
            if (mLabelPrint != null) {
                mLabelPrint.printLabel();
            }
        }
    }

}
