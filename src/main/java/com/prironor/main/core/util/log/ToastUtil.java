/*
 * Shows a short toast with the application context. When the caller is not on the main thread, the
 * toast is posted to the main looper.
 */
package com.prironor.main.core.util.log;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.prironor.main.core.util.X;

public class ToastUtil {

    /**
     * Shows the text from any thread.
     */
    public static void showToast(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(X.app(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(X.app(), text, Toast.LENGTH_SHORT).show());
        }
    }
}
