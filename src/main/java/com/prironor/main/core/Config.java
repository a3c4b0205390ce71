package com.prironor.main.core;

import com.prironor.main.R;
import com.prironor.main.core.util.X;

/**
 * App settings.
 */
public class Config {

    /**
     * 是否打印回单标签: when on, the first label of an order with a receipt uses template 11008.
     */
    public static boolean printHdLabel = false;

    /**
     * The TMS server's base URL: the system property tms.baseUrl where a run sets it, else the
     * string resource base_url.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("tms.baseUrl");
        if (url == null || url.isEmpty()) {
            url = X.app().getString(R.string.base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
