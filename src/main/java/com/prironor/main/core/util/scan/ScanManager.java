package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * PDA 扫描头: the device's scan engine sends each code as a broadcast. While a screen is in front
 * (startScan/endScan), the broadcast is handed to that screen's receiver, and getScanResult()
 * gives the code it carried.
 */
public class ScanManager {
    //扫描头广播的action和条码的extra
    public static final String ACTION_SCAN_RESULT = "android.intent.ACTION_DECODE_DATA";
    public static final String EXTRA_SCAN_RESULT = "barcode_string";

    private Context mContext;
    private BroadcastReceiver mReceiver;
    private String mScanResult;

    public void startScan(Context context, BroadcastReceiver screenReceiver) {
        endScan();
        mContext = context;
        // The code is kept before the screen's receiver runs, because that receiver reads it from here.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mScanResult = intent.getStringExtra(EXTRA_SCAN_RESULT);
                screenReceiver.onReceive(context, intent);
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(ACTION_SCAN_RESULT));
    }

    public void endScan() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public String getScanResult() {
        return mScanResult;
    }
}
