package app.util2;

import android.os.Handler;
import android.os.Looper;

import f.a.c_2;
import f.a.o.a;

public class ThreadUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void runInBackground(Runnable action) {
        if (action != null) {
            c_2.f(e -> action.run()).q(a.b()).l();
        }
    }


    /**
     * Runs inline when already on the main thread, so the call is then synchronous. Otherwise the
     * action is posted. A null action is ignored.
     */
    public static void runOnMainThread(Runnable action) {
        if (action != null) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                getMainHandler().post(action);
            } else {
                action.run();
            }
        }
    }
}
