/*
 * Keeps at most one blocking progress dialog in a static field. Creating a new one first dismisses
 * the previous one, and dismissing always clears the field.
 */
package com.prironor.libdialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time.
 */
public class DialogUtil {

    private static ProgressDialog sDialog;

    public static void createProgressDialog(Context context, String title, String message) {
        dismissDialog();
        sDialog = ProgressDialog.show(context, title, message, true, false);
    }

    public static void dismissDialog() {
        if (sDialog != null) {
            if (sDialog.isShowing()) sDialog.dismiss();
            sDialog = null;
        }
    }
}
