package com.prironor.main.core.util;

import android.os.SystemClock;

public class ViewUtil {

    private static long sLastClickTime;

    /**
     * true for a tap within 500 ms of the last one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClickTime != 0 && now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }
}
