package com.prironor.main.moduleprint.baseprint.core;

import android.os.Handler;

/**
 * 打印处理层: opens and closes the print instance of one printer address. The handler hears
 * 100 when the instance is open, or 101 with the reason (a String in msg.obj) when it is not.
 */
public interface PrintSpoolerInterface {

    int OPENED = 100;
    int OPEN_FAILED = 101;

    void openPrintInstance(String address, Handler handler);

    void closePrintInstance(String address);
}
