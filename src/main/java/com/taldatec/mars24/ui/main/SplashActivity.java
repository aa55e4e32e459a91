/*
 * Decides where a launch goes. A deep link is routed at once, a launch while MainActivity is alive
 * just finishes, and otherwise a cached ad image is shown before MainActivity opens. The ad path
 * ends through goToMain on a 5 s load timeout, a load failure, a 3-second skip countdown, or a tap
 * on the skip button or the ad. The navigated flag makes goToMainWithIntent act only once, so
 * whichever fires first wins.
 */
package com.taldatec.mars24.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import lib.core.app.stack.ActivityStack;
import app.network.Pair2;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.PrefsUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.LocaleUtils;
import app.util2.UrlRouter;
import app.glide.ImageLoader;
import app.glide.ImageRequest;
import app.glide.ImageUtils;
import app.splash.AdLoader;
import link.intent.IntentBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@ItemLayout(R.layout.activity_splash)
public class SplashActivity extends BaseActivity2 {
    @BindView(R.id.ad_image)
    public ImageView adImage;

    @BindView(R.id.jump_layout)
    public View jumLayout;

    @BindView(R.id.jump_text)
    public TextView jumpText;

    @BindView(R.id.logo_image)
    public View logoImage;

    /**
     * Subscription to the skip countdown, disposed in onRelease.
     */
    public Disposable countdownDisposable;
    /**
     * Ready callback registered with AdLoader, removed in onRelease.
     */
    public Runnable pendingLoadTask;
    /**
     * Guards loadAd, so the AdLoader callback and the 300 ms fallback load the ad at most once
     * between them.
     */
    public boolean adLoadStarted;
    /**
     * Set on the first navigation away; later goToMain calls then do nothing.
     */
    public boolean navigated;
    public String adUrl;  // 只是为了起到传递作用

    /**
     * Finishes without animation and returns true when MainActivity is in the activity stack or
     * the intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT. Any exception is printed and counted as
     * false.
     */
    public final boolean finishIfMainRunning(Intent intent) {
        try {
            if (ActivityStack.getInstance().contains(MainActivity.class) ||
                    (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
                finish();
                overridePendingTransition(0, 0);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Passes the URI's id, type and title query parameters (null when absent) to IntentBuilder,
     * and a null result means the link is not handled. With MainActivity alive the target opens
     * directly and the splash finishes. Otherwise the target is handed to a new MainActivity as
     * its pending intent.
     */
    public final boolean handleDeepLink(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", uri.getQueryParameter("id"));
        params.put("type", uri.getQueryParameter("type"));
        params.put("title", uri.getQueryParameter("title"));
        Pair2 pair = IntentBuilder.buildIntent(this, params);
        if (pair == null) {
            return false;
        }
        if (ActivityStack.getInstance().contains(MainActivity.class)) {
            startActivity((Intent) pair.first);
            finish();
            try {
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_stay_orig);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Marks navigation done, so no later goToMain call can also start MainActivity.
            navigated = true;
        } else {
            goToMainWithIntent((Intent) pair.first);
        }
        return true;
    }

    public final void loadAd() {
        if (adLoadStarted) return;
        adLoadStarted = true;
        String imageUrl ;
        // The ad link and image URLs are read from preferences by language. If either is empty
        // there is no ad, and the app moves on at once.
        if (LocaleUtils.isChinese()) {
            adUrl = PrefsUtils.getString("AD_URL_CN");
            imageUrl = PrefsUtils.getString("AD_IMG_URL_CN");
        } else {
            adUrl = PrefsUtils.getString("AD_URL_EN");
            imageUrl = PrefsUtils.getString("AD_IMG_URL_EN");
        }

        if (EmptyUtils.isEmpty(adUrl) || EmptyUtils.isEmpty(imageUrl)) {
            goToMain();
            return;
        }
        // If neither listener callback arrives within 5 seconds, the splash moves on anyway; both
        // callbacks cancel this task.
        Runnable timeoutTask = () -> goToMain();
        getHandler().postDelayed(timeoutTask, 5000L);
        RequestListener loadListener = new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // Acts only while isActive() is true.
                if (isActive()) {
                    getHandler().removeCallbacks(timeoutTask);
                    goToMain();
                }
                // Under Glide's listener contract, returning true marks the failure as handled,
                // while returning false on success lets the image be set on adImage.
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (isActive()) {
                    getHandler().removeCallbacks(timeoutTask);
                    showJumpCountdown();
                    logoImage.setVisibility(View.VISIBLE);
                }
                return false;
            }
        };
        // SVG URLs are requested as a Bitmap with no transition. Both branches cache the source
        // data on disk and center-crop into adImage.
        if (ImageUtils.isSvg(imageUrl)) {
            ImageRequest request = ImageLoader.getRequestsForActivity(this).as(Bitmap.class).load(imageUrl);
            request.setNoTransitionOption();
            request.setDiskCache(DiskCacheStrategy.DATA);
            request.setCenterCropOption();
            request.addListener(loadListener).into(adImage);
        } else {
            ImageRequest request = ImageLoader.getRequestsForActivity(this).load(imageUrl);
            request.setDiskCache(DiskCacheStrategy.DATA);
            request.setCenterCropOption();
            request.addListener(loadListener).into(adImage);
        }
    }

    public final void showJumpCountdown() {
        int statusHeight = ScreenUtils.getStatusBarHeight();
        // Pushes the skip button below the status bar, since this screen is drawn full screen.
        if (jumLayout.getPaddingTop() < statusHeight) {
            ViewPaddingUtils.setPaddingTop(jumLayout, statusHeight);
        }
        jumLayout.setVisibility(View.VISIBLE);
        jumpText.setText(getString(R.string.p_splash_jump, "3"));
        countdownDisposable = countdownFrom(3).subscribe(integer -> onCountdownTick(integer),
                throwable -> onCountdownError(throwable));
    }

    /**
     * The final 0 is ignored. At 1 the move to MainActivity is posted 800 ms later, about 2.8 s
     * after the countdown starts.
     */
    private void onCountdownTick(Integer integer) throws Exception {
        if (integer < 1) {
            return;
        }
        jumpText.setText(getString(R.string.p_splash_jump, String.valueOf(integer)));
        if (integer == 1) {
            getHandler().postDelayed(() -> goToMain(), 800);
        }
    }

    /**
     * Emits seconds, seconds-1 and so on down to 0, one per second starting at once. For 3 that is
     * 3, 2, 1, 0 at 0, 1, 2 and 3 seconds, observed on the main thread.
     */
    public static Observable<Integer> countdownFrom(int seconds) {
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .map(aLong -> seconds - aLong.intValue())
                .take(seconds + 1).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A countdown error still moves on to MainActivity.
     */
    private void onCountdownError(Throwable throwable) throws Exception {
        getHandler().post(() -> goToMain());
    }

    public final void goToMainWithIntent(Intent intent) {
        if (!navigated) {
            navigated = true;
            // Lets MainActivity consume the PUSH_INTENT extra, which is null on a plain goToMain.
            PrefsUtils.putBoolean2("can_deal_with_intent", true);
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("PUSH_INTENT", intent);
            startActivity(mainIntent);
            finish();
            overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        }
    }

    public final void goToMain() {
        goToMainWithIntent(null);
    }

    @Override
    public void initViews() {
        adLoadStarted = false;
        String tag = "intent:" + getIntent();
        // Tries the deep link first, then the already-running check, then the ad. When AdLoader is
        // not ready, loadAd is both registered as its ready callback and posted after 300 ms, and
        // whichever runs first wins.
        if (!handleDeepLink(getIntent())) {
            if (!finishIfMainRunning(getIntent())) {
                if (AdLoader.INSTANCE.isReady()) {
                    getPageName();
                    loadAd();
                } else {
                    getPageName();
                    pendingLoadTask = () -> loadAd();
                    AdLoader.INSTANCE.addReadyCallback(pendingLoadTask);
                    getHandler().postDelayed(() -> loadAd(), 300);
                }
            }
        }
    }

    @Override
    public void onRelease() {
        if (pendingLoadTask != null) {
            AdLoader.INSTANCE.removeReadyCallback(pendingLoadTask);
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public View wrapWithStatusBar(View contentView) {
        // From API 28 the content is laid out behind the status bar.
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        return contentView;
    }

    @OnClick(R.id.ad_image)
    public void onAdClick(View view) {
        if (!ClickFilter.isClickAllowed(view)) {
            return;
        }
        // The ad opens only when a link URL was loaded. MainActivity is started first, and the URL
        // is then routed from the view's context.
        if (EmptyUtils.isNotEmpty(adUrl)) {
            goToMain();
            UrlRouter.openUrl(view.getContext(), adUrl);
        }
    }

    @OnClick(R.id.jump_layout)
    public void onJumpClick(View view) {
        if (!ClickFilter.isClickAllowed(view)) {
            return;
        }
        goToMain();
    }


}
