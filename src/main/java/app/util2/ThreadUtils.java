/*
 * Runs actions on the RxJava io scheduler or on the main thread through one shared main-looper
 * Handler; null actions are ignored.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ThreadUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void runInBackground(Runnable action) {
        if (action != null) {
            // The observable emits nothing; subscribing on Schedulers.io() only runs the action on
            // an io thread.
            Observable.create(e -> action.run()).subscribeOn(Schedulers.io()).subscribe();
        }
    }


    public static void runOnMainThread(Runnable action) {
        if (action != null) {
            // On the main thread the action runs at once, before this returns; elsewhere it is
            // posted to run later.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                getMainHandler().post(action);
            } else {
                action.run();
            }
        }
    }
}
