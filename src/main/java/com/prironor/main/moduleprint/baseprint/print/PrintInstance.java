package com.prironor.main.moduleprint.baseprint.print;

import android.os.Handler;

import com.prironor.main.moduleprint.baseprint.core.PrintSpoolerInterface;
import com.prironor.main.moduleprint.utils.BluePrintUtil;

/**
 * 打印实例: a spooler that opens a printer address only when it is a known printer (a paired
 * Bluetooth printer or a saved Wi-Fi printer), and tells the handler either way. The jobs queued
 * after it opened connect to the printer themselves, so closing holds nothing to release.
 */
public class PrintInstance implements PrintSpoolerInterface {

    @Override
    public void openPrintInstance(String address, Handler handler) {
        if (address != null && BluePrintUtil.getAddressMap().containsKey(address)) {
            handler.obtainMessage(OPENED).sendToTarget();
        } else {
            handler.obtainMessage(OPEN_FAILED, "未找到打印机" + address).sendToTarget();
        }
    }

    @Override
    public void closePrintInstance(String address) {
    }
}
