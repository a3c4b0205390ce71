/*
 * Static holder for the Application; TmsApplication.onCreate sets it, and app() returns null
 * before that.
 */
package com.prironor.main.core.util;

import android.app.Application;

/**
 * Holds the running Application.
 */
public class X {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application app() {
        return sApp;
    }
}
