package com.taldatec.mars24;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.network.ServerConfig;
import standin.MarketServer;

/** Runs the app against the stand-in server on a free port, with the main looper's clock moving. */
public abstract class AppTestSupport {
    private final String baseUrl = ServerConfig.baseUrl;

    @Before
    public void startStandIn() throws Exception {
        ServerConfig.baseUrl = "http://localhost:" + MarketServer.start(0) + "/";
    }

    @After
    public void stopStandIn() {
        MarketServer.stop();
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

    /** Saves the activity's window as target/NAME.png (real pixels need @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
