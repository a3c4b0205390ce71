/*
 * Runs under JUnit so a chosen screen can be opened and inspected from the command line. The
 * shared stub server is touched once before the test, and launch reads that same instance's
 * request log at the end. launch pumps the main looper to let the application's start requests
 * finish. It then builds the intent, starts the activity and pumps again for the screen's own
 * requests. Finally it prints the title, visible text views, latest toast and server requests, and
 * tries the screenshot last.
 */
package com.prironor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.prironor.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.Serializable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on this host: Robolectric runs the app (its Application, then the activity
 * named by -Dactivity, with the extras of -Dextras, one "key=value" a line: a string, or a bean
 * as JSON under its class name) against the stub TMS
 * server, lets the requests finish, prints the texts the screen shows and saves a PNG of it
 * (-Dscreenshot=path) where the graphics mode can draw (./start sets it on x86_64).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")  // tall enough for every row of the longest screen (the voided waybill detail: 37 rows)
public class AppLauncher {

    /**
     * Every report line goes through this one stream, captured when the class loads.
     */
    private static final PrintStream OUT = System.out;

    @BeforeClass
    public static void startServer() {
        // Touches the shared stub server before the test so its address prints first.
        OUT.println("stub server: " + StubServer.shared().url());
    }

    @Test
    public void launch() throws Exception {
        // Pumps the main looper for 3 s so responses posted back from background work are handled
        // before the activity opens.
        idle(3000);  // the app start's base data sync
        // A simple name is looked up in the manifest by activityClass; a name containing a dot is
        // loaded directly as a class.
        String name = System.getProperty("activity", "OrderObsoleteDetailActivity");
        Class<? extends Activity> type = activityClass(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        String extras = System.getProperty("extras", "");
        // Each line is one pair split at its first '=', so a value may itself contain '='. A line
        // with no '=', or starting with '=', is skipped. That includes the single empty line the
        // default empty property yields. For example, "transferId=T1" puts the string "T1" under
        // "transferId".
        for (String pair : extras.split("\n")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (key.contains(".")) {
                // a bean under its class name, given as JSON
                intent.putExtra(key, (Serializable) new Gson().fromJson(value, Class.forName(key)));
            } else {
                intent.putExtra(key, value);
            }
        }
        // setup() takes the activity through create, start, resume and visible, so the view tree
        // is attached before printing.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(3000);
        OUT.println("== " + type.getName() + " " + extras.replace('\n', ' '));
        // AppCompat screens with a support action bar show their title there, so that title is
        // preferred; other activities fall back to the activity title.
        OUT.println("title: " + (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle()));
        print(activity.getWindow().getDecorView(), "");
        // Only the most recent toast is reported; earlier ones are not printed.
        if (ShadowToast.getTextOfLatestToast() != null) OUT.println("toast: " + ShadowToast.getTextOfLatestToast());
        OUT.println("server requests: " + StubServer.shared().requests);
        screenshot(activity);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        // A dotted name is loaded and cast without checking that it is an activity.
        if (name.contains(".")) return (Class<? extends Activity>) Class.forName(name);
        // Matches on "." plus the simple name, so "DetailActivity" can't match
        // "OrderDetailActivity". The first match in manifest order wins.
        for (android.content.pm.ActivityInfo info : shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).activities) {
            if (info.name.endsWith("." + name)) return (Class<? extends Activity>) Class.forName(info.name);
        }
        throw new ClassNotFoundException(name + " is not an activity of the manifest");
    }

    private static void print(View view, String indent) {
        // A view that isn't visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // A view with an id prints as "idName: text" even when its text is empty, so empty
            // fields still show. A view with neither an id nor text is skipped.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            if (text != null && text.length() > 0 || !id.isEmpty()) OUT.println(indent + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each nesting level adds one space of indent.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + " ");
        }
    }

    private static void idle(long millis) throws InterruptedException {
        // Waits on the wall clock and idles the main looper every 20 ms. The full period always
        // passes even if nothing is pending, so results that arrive late are still handled.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void screenshot(Activity activity) {
        String path = System.getProperty("screenshot", "");
        // Without native graphics mode nothing is drawn, and the path property is not read
        // further.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            OUT.println("screenshot: not drawn (native graphics runs on x86_64 only)");
            return;
        }
        try {
            View root = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view. With the class's qualifiers of 360dp by 1280dp
            // at xhdpi (2 px per dp) that is 720 by 2560 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(path.isEmpty() ? "target/screenshots/screen.png" : path);
            // getAbsoluteFile gives a bare file name a parent directory, which is created before
            // writing.
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            OUT.println("screenshot: " + file.getAbsolutePath());
        } catch (Exception | LinkageError e) {
            OUT.println("screenshot: not drawn (" + e + ")");
        }
    }
}
