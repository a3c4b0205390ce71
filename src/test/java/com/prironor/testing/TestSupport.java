package com.prironor.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteException;
import android.os.Looper;

import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: the stub server and waiting for requests that finish on other threads. */
public final class TestSupport {

    /** Starts the stub server once; call from @BeforeClass so the app start's sync reaches it. */
    public static StubServer server() {
        return StubServer.shared();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the app start's base data sync, whose last step fills the permissions. */
    public static void awaitBaseData() {
        await(() -> {
            try {
                return new PermissionAccess(RuntimeEnvironment.getApplication()).hasPermissionByCode("Z.01.27");
            } catch (SQLiteException e) {
                return false;
            }
        }, "the base data sync");
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
