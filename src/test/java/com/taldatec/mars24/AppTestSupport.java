package com.taldatec.mars24;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import app.network.ServerConfig;
import app.util.ClickFilter;
import lib.core.app.stack.ActivityStack;
import standin.MarketServer;

/** Runs the app against the stand-in server on a free port, with the main looper's clock moving. */
public abstract class AppTestSupport {
    private final String baseUrl = ServerConfig.baseUrl;

    /**
     * Animations end at once: a list footer's spinner keeps turning while attached, and each of
     * its frames moves the test clock on, so a wait for the main looper to idle would never end.
     * The shared click filter's last time may come from an earlier test's clock, and the
     * activities of earlier tests, never destroyed, would stay in the app's static stack. A
     * bound view's click turns Butter Knife's clicks off until the looper runs again, which may be
     * the next test's looper.
     */
    @Before
    public void startStandIn() throws Exception {
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        ClickFilter.lastClickTime = 0;
        ActivityStack.getInstance().activities.clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        ServerConfig.baseUrl = "http://localhost:" + MarketServer.start(0) + "/";
    }

    @After
    public void stopStandIn() throws Exception {
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
        MarketServer.stop();
        MarketServer.pageLimit = 100;
        ServerConfig.baseUrl = baseUrl;
    }

    /** Lets background threads and the main looper run for about the given time. */
    public static void run(int millis) throws Exception {
        for (int t = 0; t < millis; t += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Runs until the condition holds, at most the given time; returns whether it held. */
    public static boolean runUntil(Callable<Boolean> condition, int millis) throws Exception {
        for (int t = 0; t < millis; t += 25) {
            if (condition.call()) {
                return true;
            }
            run(25);
        }
        return condition.call();
    }

    /** Starts the activity that the given one asked to start, as the system would. */
    public static Activity startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    /**
     * Taps the view as a user does: past the app's guard against double taps (one tap in any half
     * second), and a view must take it; then lets the app run on a little.
     */
    public static void tap(View view) throws Exception {
        ClickFilter.lastClickTime = 0;
        assertTrue("the view took no tap", view.performClick());
        run(100);
    }

    /** The newest of the activity's fragments of the type, such as a dialog it shows; null if none. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
        }
        return null;
    }

    /** Drags a finger down over the view, as a user pulls a list to refresh it. */
    public static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The text of the app's last toast, which shows in its own view. */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** Saves the activity's window as target/NAME.png (real pixels need @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Image fade-ins (Fresco, Glide) start at their first draw and move on only when drawn
        // again, and nothing else draws here: draw once, let them finish, then draw the shot.
        root.draw(new Canvas(bitmap));
        run(400);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
