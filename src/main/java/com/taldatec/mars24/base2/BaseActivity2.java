/*
 * Base screen that sets up shared lifecycle plumbing for its subclasses. onCreate inflates the
 * layout found for the concrete class, binds views, wraps them for status-bar handling and shows a
 * LoadingViews overlay in its loading state before calling initViews and afterInit. The finalized
 * flag gates everything: it is true until onCreate, false while the activity is alive, and set
 * again by release. release cancels tracked calls, subscriptions, connection listening, handler
 * messages and event-bus registration. Permission requests are matched to their callbacks by
 * per-request codes, and the handler delivers messages only while the activity is active.
 */
package com.taldatec.mars24.base2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;
import com.umeng.analytics.MobclickAgent;

import lib.app.core.bus.EventBus;
import app.network.CallTracker;
import app.network.ResultCallback;
import ui.loading.LoadState;
import ui.loading.LoadingViews;
import app.net.rpc.Cancelable;
import rx.bus.SubscriptionHolder;
import app.util.ScreenUtils;
import app.util.KeyboardUtils;
import app.util.StatusBarUtils;
import app.util.view.ViewHolderFactory;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.util2.LocaleUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseActivity2 extends FragmentActivity implements Cancelable, LoadState {
    public Context context;
    public ActivityHandler handler;
    public CallTracker helper;
    public View rootView;
    public LoadingViews statusLayout;
    public SubscriptionHolder subscription;
    public ConnectionListener requestHolder;
    /**
     * Strong references kept for the activity's lifetime and cleared by release; the set exists
     * only from onCreate on.
     */
    public Set trackedObjects;
    public String simpleName = getClass().getSimpleName();
    public boolean resumed = false;
    /**
     * Starts true, so isActive is false and release does nothing until onCreate sets it false.
     */
    public boolean finalized = true;
    /**
     * Next permission request code: each request takes the current value and increments it, so the
     * first uses 0x5208 and the second 0x5209.
     */
    public int requestCode = 0x5208;
    /**
     * Maps request codes to callbacks; once answered, an entry is set to null rather than removed.
     */
    public SparseArray<ResultCallback> permissionCallbacks = new SparseArray<>();
    public View statusBarView;

    /**
     * Must be called after onCreate, which creates the set.
     */
    public <T> T track(T t) {
        trackedObjects.add(t);
        return t;
    }

    public <T> T untrack(T t) {
        trackedObjects.remove(t);
        return t;
    }

    public void requestPermission(String permission, ResultCallback resultCallback) {
        requestPermissionsFor(new String[]{permission}, resultCallback);
    }

    public void requestPermissionsFor(String[] permissions, ResultCallback resultCallback) {
        // The local copy shadows the field; the post-increment gives this request its own code, so
        // overlapping requests reach the right callback.
        int requestCode = this.requestCode++;
        permissionCallbacks.put(requestCode, resultCallback);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void playTransition(boolean enter) {
        if (enter) {
            // overridePendingTransition applies to the finish or startActivity call made just
            // before it, which is why both callers invoke this afterwards.
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_stay_orig);
        } else {
            overridePendingTransition(R.anim.base_stay_orig, R.anim.push_right_out);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleUtils before anything reads resources from it.
        super.attachBaseContext(LocaleUtils.applyLocale(newBase));
    }

    @Override
    public boolean isAlive() {
        return isActive();
    }

    @Override
    public void finish() {
        // Skips a second finish and any finish before onCreate; once super.finish runs,
        // isFinishing makes isActive false.
        if (isActive()) {
            hideKeyboard();
            super.finish();
            playTransition(false);
        }
    }

    public final void release() {
        // The guard makes this run at most once per onCreate, even though both onPause (when
        // finishing) and onDestroy call it.
        if (!finalized) {
            finalized = true;
            com.bumptech.glide.Glide.get(this).clearMemory();
            // Subclass cleanup runs before the shared call, subscription and listener teardown
            // below.
            onRelease();
            helper.cancelAll();
            if (subscription != null) {
                subscription.unsubscribeAll();
            }
            trackedObjects.clear();
            ConnectionManager.unregister(requestHolder);
            // Drops every pending message and posted runnable on this activity's handler.
            getHandler().removeCallbacksAndMessages(null);
            EventBus.get().unregister(this);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Runs on every resource lookup, so the display metrics are adjusted wherever getResources
        // is used.
        MarsApplication.applyDisplayMetrics(this, resources);
        return resources;
    }

    public View wrapWithStatusBar(View view) {
        // Reset on each call so an earlier status bar view is not kept when no background is
        // requested.
        statusBarView = null;
        int bgRes = getBackgroundRes();
        if (bgRes != 0) {
            getWindow().setBackgroundDrawableResource(bgRes);
        }
        // Fullscreen screens keep the window background but skip all status bar setup.
        if (isFullscreen()) {
            return view;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // lay the content out behind a transparent status bar
            window.getDecorView().setSystemUiVisibility(1280);
            // The translucent flag is cleared so the transparent status bar colour set below takes
            // effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Older versions only get a translucent status bar, with content drawn beneath it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtils.setStatusBarDarkMode(this, shouldTintStatusBar());
        // The coloured view is added after the content, so it draws on top of it, at the top edge
        // and at status bar height.
        if (needStatusBarBackground()) {
            statusBarView = new View(this);
            statusBarView.setBackgroundColor(getStatusBarColor());
            FrameLayout rootLayout = new FrameLayout(this);
            rootLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight());
            return rootLayout;
        }
        return view;
    }

    public int getBackgroundRes() {
        return 0;
    }

    public boolean isFullscreen() {
        return false;
    }

    public boolean needStatusBarBackground() {
        return false;
    }

    public int getStatusBarColor() {
        return 0;
    }

    public boolean shouldTintStatusBar() {
        return true;
    }

    public Handler getHandler() {
        return handler;
    }

    public int getLayoutId() {
        // Resolved from the runtime subclass through ViewHolderFactory.layoutOf.
        return ViewHolderFactory.layoutOf(getClass()).value();
    }

    public View getRootView() {
        return rootView;
    }

    public String getPageName() {
        return simpleName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes null rather than the saved state, so the framework restores nothing here.
        super.onCreate(null);
        // Registered here and unregistered in release.
        EventBus.get().register(this);
        MarsApplication.markForeground();
        trackedObjects = new HashSet();
        // Cleared before any view setup, so the showLoading call in initStatusLayout sees the
        // activity as active.
        finalized = false;
        context = this;
        handler = new ActivityHandler(this);
        helper = new CallTracker();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Requests orientation 1 unless it is already set, and never on SDK 26 or 27.
        if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27 && getRequestedOrientation() != 1) {
            setRequestedOrientation(1);
        }
        // Inflated without a parent; ButterKnife binds against it before wrapping, so bound fields
        // are set before initViews runs.
        rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        ButterKnife.bind(this, rootView);
        setContentView(wrapWithStatusBar(rootView));
        // Builds the overlay on the unwrapped root and starts in the loading state; subclasses
        // switch to content or error later.
        initStatusLayout(rootView);
        initViews();
        afterInit();
    }

    @Override
    public void onDestroy() {
        // If the release posted from onPause has already run, this call does nothing.
        release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        MobclickAgent.onPause(this);
        if (getPageName() != null) {
            MobclickAgent.onPageEnd(getPageName());
        }
        if (isFinishing()) {
            // Posted rather than run inline, so it happens after onPause returns; the finalized
            // guard stops the later onDestroy call from repeating it.
            new Handler(getMainLooper()).post(() -> release());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes from other sources find no callback and are ignored here.
        ResultCallback callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            // Nulled so that a repeated result for the same code does not fire the callback twice.
            permissionCallbacks.put(requestCode, null);
            boolean yes = true;
            int index = 0;
            // yes stays true only if every result is 0: for {0, 0, -1} the loop stops at index 2
            // and sets yes false, and an empty array leaves it true.
            while (true) {
                if (index >= grantResults.length) {
                    break;
                } else if (grantResults[index] != 0) {
                    yes = false;
                    break;
                } else {
                    index++;
                }
            }
            callback.onResult(permissions, grantResults, yes);
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        MobclickAgent.onResume(this);
        if (getPageName() != null) {
            MobclickAgent.onPageStart(getPageName());
        }
    }

    /**
     * Does not call super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public boolean isDestroyedOrFinishing() {
        // finalized covers the time before onCreate and after release, beyond the framework's own
        // flags.
        return finalized || isDestroyed() || isFinishing();
    }

    public final void hideKeyboard() {
        if (shouldHideKeyboard()) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    public boolean shouldHideKeyboard() {
        return true;
    }

    public final void initStatusLayout(View container) {
        // Retry clicks on the overlay are routed to onRetry.
        statusLayout = new LoadingViews(container, this::onRetryClick);
        statusLayout.setLoadState(this);
        showLoading();
    }

    private void onRetryClick(View target) {
        onRetry();
    }

    public void onRetry() {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        hideKeyboard();
        super.startActivityForResult(intent, requestCode, options);
        playTransition(true);
    }

    public boolean isActive() {
        return !isDestroyedOrFinishing();
    }

    public void showError() {
        // State codes used here are 2 for error, 1 for loading and 0 for content; calls made after
        // finish or destroy are ignored.
        if (isActive()) {
            statusLayout.showState(2);
        }
    }

    public void showLoading() {
        if (isActive()) {
            statusLayout.showState(1);
        }
    }

    public void showContent() {
        if (isActive()) {
            statusLayout.showState(0);
        }
    }

    /**
     * Follows onResume and onPause, not window focus.
     */
    public boolean isResumedState() {
        return resumed;
    }

    public abstract void onRelease();

    public abstract void initViews();

    public void afterInit() {
    }

    public void onHandleMessage(Message msg) {
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive after it is gone.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<BaseActivity2> ref;

        public ActivityHandler(BaseActivity2 activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            BaseActivity2 activity = ref.get();
            // Checked in dispatchMessage, so runnables posted through post are dropped as well as
            // messages once the activity is inactive.
            if (activity != null && activity.isActive()) {
                super.dispatchMessage(msg);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity2 activity = ref.get();
            if (activity != null && activity.isActive()) {
                activity.onHandleMessage(msg);
            }
        }
    }
}
