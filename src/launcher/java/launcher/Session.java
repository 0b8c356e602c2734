package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/** The host's part of a start: boots the app's Application, launches the launcher activity and plays the keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {
    /** The activities the host holds, oldest first, until it destroys them. */
    private static final List<ActivityController<? extends Activity>> held = new ArrayList<>();
    /** The network callbacks told that the network is available. */
    private static final Set<ConnectivityManager.NetworkCallback> told = Collections.newSetFromMap(new WeakHashMap<>());
    /** The WebViews whose page has sent its ready event. */
    private static final Set<WebView> ready = Collections.newSetFromMap(new WeakHashMap<>());

    private File out;
    private int step;

    @Test
    public void run() throws Exception {
        out = new File(System.getProperty("launch.out", "out"));
        out.mkdirs();
        String server = System.getProperty("launch.server");
        if (server != null) {
            System.out.println("server: " + server);
        }

        String name = System.getProperty("launch.activity");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), name);
        Class<? extends Activity> activityClass = Class.forName(name).asSubclass(Activity.class);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        held.add(Robolectric.buildActivity(activityClass, launch).setup());
        settle(2000);
        capture("start");

        String keys = System.getProperty("launch.keys", "").trim();
        for (String key : keys.isEmpty() ? new String[0] : keys.split("\\s+")) {
            if (key.startsWith("wait:")) {
                settle((long) (Double.parseDouble(key.substring(5)) * 1000));
            } else {
                press(key);
                settle(1000);
            }
            capture(key.replace(':', '-'));
        }
    }

    /**
     * Lets the main looper and background work run for the given time, the clock moving with it. Meanwhile, as the
     * system would: an activity of this app that the app starts is created and shown (one started with
     * FLAG_ACTIVITY_CLEAR_TASK first destroys every activity held), an activity that is finishing is paused, stopped
     * and destroyed, a network callback that the app registers is told the network is available, and a WebView given
     * its page gets the page's ready event.
     */
    private static void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("starts " + started.getComponent().getClassName());
                if ((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    held.forEach(Session::destroy);
                    held.clear();
                }
                held.add(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup());
            }
            held.removeIf(controller -> controller.get().isFinishing() && destroy(controller));
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                if (told.add(callback)) {
                    callback.onAvailable(connectivity.getActiveNetwork());
                }
            }
            for (View window : windows()) {
                sendPageReady(window);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean destroy(ActivityController<? extends Activity> controller) {
        if (!controller.get().isDestroyed()) {
            System.out.println("destroys " + controller.get().getClass().getName());
            controller.pause().stop().destroy();
        }
        return true;
    }

    /**
     * What the page's script does on a box once the player's page has loaded: it tells the bridge object that the app
     * registered on the WebView that the player API, then the player, is ready. Robolectric's WebView runs no page.
     */
    private static void sendPageReady(View view) throws Exception {
        if (view instanceof WebView && !ready.contains(view) && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            Object bridge = shadowOf((WebView) view).getJavascriptInterface("YouTubePlayerBridge");
            if (bridge != null) {
                ready.add((WebView) view);
                bridge.getClass().getMethod("sendYouTubeIFrameAPIReady").invoke(bridge);
                bridge.getClass().getMethod("sendReady").invoke(bridge);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sendPageReady(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void press(String key) throws Exception {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("unknown key " + key);
        }
        List<View> windows = windows();
        if (windows.isEmpty()) {
            System.out.println("no window for " + key);
            return;
        }
        View top = windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        boolean handled = top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // as the input dispatcher does: the release goes to the window that took the press, and is dropped once it closed
        if (top.isAttachedToWindow()) {
            handled |= top.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, code, 0));
        }
        // what the window does with a D-pad key that no view handled: move the focus
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = top.findFocus();
        if (!handled && direction != 0 && focused == null) {
            // as the window does: a D-pad key with nothing focused gives the focus to the default view
            top.restoreDefaultFocus();
        } else if (!handled && direction != 0) {
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
    }

    /** The root views of the visible windows, bottom first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Method getInstance = global.getMethod("getInstance");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (View v : new ArrayList<>((List<View>) views.get(getInstance.invoke(null)))) {
            if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow() && v.getWidth() > 0 && v.getHeight() > 0) {
                shown.add(v);
            }
        }
        return shown;
    }

    private void capture(String label) throws Exception {
        String prefix = String.format("%02d-%s", step++, label);
        List<View> windows = windows();
        try (PrintWriter w = new PrintWriter(new File(out, prefix + ".txt"), "UTF-8")) {
            for (int i = 0; i < windows.size(); i++) {
                View root = windows.get(i);
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream png = new FileOutputStream(new File(out, prefix + "-window" + i + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
                w.println("== window " + i);
                texts(root, w);
            }
        }
    }

    /** Writes the shown texts of a view tree, the focused view marked with "*". */
    private static void texts(View view, PrintWriter w) {
        if (!view.isShown()) {
            return;
        }
        String mark = view.isFocused() ? "* " : "  ";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            w.println(mark + (text == null ? "" : text.toString().replace('\n', ' ')));
        } else if (view.isFocused()) {
            w.println(mark + "[" + view.getClass().getSimpleName() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), w);
            }
        }
    }
}
