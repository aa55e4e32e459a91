/*
 * Shows one collection's detail screen: a banner header that collapses under a title bar, profile
 * details with social links, and two tabbed fragments that share one repository. initViews sets
 * things up in a fixed order (slug and repository, connectivity listener, header, listeners,
 * pager) and then calls onRetry to start the first load. Results pass through loadDataDelayed,
 * which holds them until at least 300 ms after the request. onDataLoaded then stores itemBundle
 * and either binds it or shows the error view. App bar scrolling drives updateHeaderAlpha, which
 * uses lightBanner, measured from the banner image, to choose the status bar mode while the header
 * is expanded.
 */
package com.taldatec.mars24.ui.collection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.ui.collection.dialog.CollectionDescriptionDialogFragment;
import com.taldatec.mars24.ui.share.ShareDialogFragment;
import com.taldatec.mars24.utils.BitmapUtils;
import com.taldatec.mars24.view.MyAppBarLayoutBehavior;
import com.taldatec.mars24.view.MyImageView;
import com.taldatec.mars24.view.MyRelativeLayout;
import com.taldatec.mars24.view.PagerSlidingTabStrip;

import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.KeyboardUtils;
import app.util.NavigationUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.repository.ActivityRepository;
import app.share.model.ShareItem;
import app.util2.ToastUtils;
import app.glide.ImageUtils;
import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.ui.text.EllipsizeHelper;

/**
 * The activity registers itself as the banner's image-loaded listener, so the status bar mode is
 * measured again once the banner image arrives.
 */
@ItemLayout(R.layout.activity_collection)
public class CollectionActivity extends BaseActivity2 implements MyImageView.OnImageLoadedListener {

    /**
     * Read from the "slug" intent extra in initRepository, then passed to the repository and to
     * the assets fragment.
     */
    public String slug;
    public ActivityRepository repository;
    /**
     * Stays null until a load returns a bundle, and onDataLoaded also stores a null result. Click
     * handlers, onOffsetChanged and the connectivity listener all check it before use.
     */
    public ActivityRepository.ItemBundle itemBundle;

    @BindView(R.id.status_bar_view)
    public View statusBarView;

    @BindView(R.id.banner_image_layout)
    public View bannerImageLayout;

    @BindView(R.id.banner_image_view)
    public MyImageView bannerImageView;

    @BindView(R.id.title_bar)
    public View titleBar;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.header_layout)
    public View headerLayout;

    @BindView(R.id.failed_view)
    public LinearLayout failedView;

    @BindView(R.id.loading_view)
    public LinearLayout loadingView;

    @BindView(R.id.back_btn)
    public ImageView backBtn;

    @BindView(R.id.share_btn)
    public ImageView shareBtn;

    @BindView(R.id.discord_icon)
    public ImageView discordIcon;

    @BindView(R.id.medium_icon)
    public ImageView mediumIcon;

    @BindView(R.id.logo_image)
    public ImageView logoImage;

    @BindView(R.id.title_text)
    public TextView titleText;

    @BindView(R.id.title_line)
    public View titleLine;

    @BindView(R.id.name_layout)
    public View nameLayout;

    @BindView(R.id.name_text)
    public TextView nameText;

    @BindView(R.id.verified_icon)
    public View verifiedIcon;

    @BindView(R.id.description_text)
    public TextView descriptionText;

    @BindView(R.id.social_layout)
    public View socialLayout;

    @BindView(R.id.home_icon)
    public ImageView homeIcon;

    @BindView(R.id.twitter_icon)
    public ImageView twitterIcon;

    @BindView(R.id.weibo_icon)
    public ImageView weiboIcon;

    @BindView(R.id.telegram_icon)
    public ImageView telegramIcon;

    @BindView(R.id.instagram_icon)
    public ImageView instagramIcon;

    @BindView(R.id.assets_count_text)
    public TextView assetsCountText;

    @BindView(R.id.owners_count_text)
    public TextView ownersCountText;

    @BindView(R.id.floor_price_icon)
    public MyImageView floorPriceIcon;

    @BindView(R.id.floor_price_text)
    public TextView floorPriceText;

    @BindView(R.id.total_turnover_icon)
    public MyImageView totalTurnoverIcon;

    @BindView(R.id.total_turnover_text)
    public TextView totalTurnoverText;

    @BindView(R.id.pager_sliding_tab_strip)
    public PagerSlidingTabStrip slidingTabStrip;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @BindView(R.id.param_layout)
    public View paramLayout;

    /**
     * Both fragments are created in initViewPager before onRetry runs, so bindData can always
     * reach them.
     */
    public CollectionAssetsFragment assetsFragment;
    public CollectionTradeFragment tradeFragment;

    /**
     * Assigned in initHeader; updateBannerState reads its current offset to redraw the header.
     */
    public MyAppBarLayoutBehavior appBarBehavior;
    public EllipsizeHelper descriptionHelper;

    /**
     * Reset on each ACTION_DOWN and set through markTouchConsumed while that event is dispatched;
     * handleTouch reads it right after the dispatch.
     */
    public boolean touchConsumed = false;
    /**
     * Holds the last mode sent to StatusBarUtils, so setLightStatusBar calls it only when the mode
     * changes.
     */
    public boolean statusBarDark = true;
    /**
     * Result of BitmapUtils.isLightBackground on the banner; stays true until a banner has been
     * measured.
     */
    public boolean lightBanner = true;

    /**
     * 启动
     */
    public static void start2(Context context, String slug) {
        // When EmptyUtils does not report the slug as non-empty, no activity is started.
        if (!EmptyUtils.isNotEmpty(slug)) {
            return;
        }
        Intent intent = new Intent(context, CollectionActivity.class);
        // The key must match the one initRepository reads back.
        intent.putExtra("slug", slug);
        NavigationUtils.startSlideActivityFromContext(context, intent);
    }

    /**
     * 获取Collection数据
     */
    public static ActivityRepository.ItemBundle getCollectionData(CollectionActivity activity) {
        // The static accessors let the anonymous listener and adapter classes reach instance
        // state.
        return activity.itemBundle;
    }

    /**
     * Activity上下文
     */
    public static Context getActivityContext(CollectionActivity activity) {
        // getActivityContext and getTabContext both return the same context field; each feeds one
        // tab title.
        return activity.context;
    }

    /**
     * TAB上下文
     */
    public static Context getTabContext(CollectionActivity activity) {
        return activity.context;
    }

    /**
     * AssetsFragment
     */
    public static CollectionAssetsFragment getAssetsFragment(CollectionActivity activity) {
        return activity.assetsFragment;
    }

    /**
     * TradeFragment
     */
    public static CollectionTradeFragment getTradeFragment(CollectionActivity activity) {
        return activity.tradeFragment;
    }

    /**
     * Discord
     */
    private void onDiscordClick(View v) {
        // Each click passes ClickFilter first; the link opens only if data is loaded and the URL
        // is non-empty.
        if (ClickFilter.isClickAllowed(v)) {
            if (itemBundle != null && EmptyUtils.isNotEmpty(itemBundle.detail.discordUrl)) {
                NavigationUtils.openUri(itemBundle.detail.discordUrl);
            }
        }
    }

    /**
     * Medium
     */
    private void onMediumClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (itemBundle != null && EmptyUtils.isNotEmpty(itemBundle.detail.mediumUrl)) {
                NavigationUtils.openUri(itemBundle.detail.mediumUrl);
            }
        }
    }

    /**
     * 处理触摸事件
     */
    private boolean handleTouch(MyRelativeLayout rootView, MotionEvent ev) {
        // On a down event the flag is cleared before dispatch. A child can call markTouchConsumed
        // during dispatch; if none does, the touch landed on nothing that handles it, so focus
        // leaves any EditText and the keyboard closes. Other actions pass through unchanged, and
        // the dispatch result is always returned.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchConsumed = false;
            boolean result = rootView.dispatchTouchEventSuper(ev);
            if (!touchConsumed) {
                // Making the root focusable gives focus somewhere to go when the EditText gives it
                // up.
                rootView.setFocusable(true);
                rootView.setFocusableInTouchMode(true);
                View view = getCurrentFocus();
                if (view instanceof EditText) {
                    view.clearFocus();
                }
                KeyboardUtils.hideSoftInput(context);
            } else {
                // When a child handled the touch, the root is made non-focusable again so it does
                // not take focus from that child.
                rootView.setFocusable(false);
                rootView.setFocusableInTouchMode(false);
            }
            return result;
        } else {
            return rootView.dispatchTouchEventSuper(ev);
        }
    }

    /**
     * 返回
     */
    private void onBackClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            finish();
        }
    }

    /**
     * 分享
     */
    private void onShareClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (itemBundle != null) {
                String url = itemBundle.detail.getCollectionUrl();
                String title = itemBundle.detail.displayName;
                // If there is no summary, the display name is used as the share description too.
                String desc = TextUtils.isEmpty(itemBundle.detail.summary) ? itemBundle.detail.displayName : itemBundle.detail.summary;
                String image = itemBundle.detail.thumbnailUrl;
                ShareItem item = new ShareItem(url, title, desc, image);
                ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance();
                dialogFragment.setShareInfo(item);
                dialogFragment.showDialog(context);
            }
        }
    }

    /**
     * 主页
     */
    private void onHomeClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (itemBundle != null && EmptyUtils.isNotEmpty(itemBundle.detail.homepage)) {
                NavigationUtils.openUri(itemBundle.detail.homepage);
            }
        }
    }

    /**
     * Twitter
     */
    private void onTwitterClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (itemBundle != null && EmptyUtils.isNotEmpty(itemBundle.detail.twitterUrl)) {
                NavigationUtils.openUri(itemBundle.detail.twitterUrl);
            }
        }
    }

    /**
     * 微博
     */
    private void onWeiboClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (itemBundle != null && EmptyUtils.isNotEmpty(itemBundle.detail.weiboUrl)) {
                NavigationUtils.openUri(itemBundle.detail.weiboUrl);
            }
        }
    }

    /**
     * Telegram
     */
    private void onTelegramClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (itemBundle != null && EmptyUtils.isNotEmpty(itemBundle.detail.telegramUrl)) {
                NavigationUtils.openUri(itemBundle.detail.telegramUrl);
            }
        }
    }

    /**
     * Instagram
     */
    private void onInstagramClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (itemBundle != null && EmptyUtils.isNotEmpty(itemBundle.detail.instagramUrl)) {
                NavigationUtils.openUri(itemBundle.detail.instagramUrl);
            }
        }
    }

    /**
     * Description
     */
    private void onDescriptionClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (itemBundle != null) {
                CollectionDescriptionDialogFragment dialogFragment = CollectionDescriptionDialogFragment.newInstance();
                dialogFragment.setModel(itemBundle.detail);
                dialogFragment.showDialog(context);
            }
        }
    }

    /**
     * 头部偏移改变
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero or negative as the bar collapses, so negating it gives the
        // scrolled distance; nothing changes until data is loaded.
        if (itemBundle != null) {
            updateHeaderAlpha(-verticalOffset);
        }
    }

    /**
     * 数据载入完成
     */
    private void onDataLoaded(ActivityRepository.ItemBundle bundle, String message) {
        // The bundle is stored before the null check. A failed load therefore leaves itemBundle
        // null, and the connectivity listener will retry on reconnect. The null bundle alone
        // chooses the error path, because the success flag never reaches this method.
        this.itemBundle = bundle;
        if (bundle != null) {
            bindData();
            showContent();
        } else {
            showError();
            ToastUtils.showToastText(message);
        }
    }

    /**
     * 更新背景状态
     */
    private void updateBannerState() {
        // The header is redrawn at the current behavior offset, negated the same way as in
        // onOffsetChanged, so the new lightBanner value takes effect without waiting for a scroll.
        lightBanner = BitmapUtils.isLightBackground(bannerImageView);
        updateHeaderAlpha(-appBarBehavior.getTopAndBottomOffset());
    }

    /**
     * 延迟加载
     */
    private void loadDataDelayed(long time, ActivityRepository.ItemBundle bundle, boolean success, String message) {
        // Keeps the loading state visible for at least 300 ms. A reply after 120 ms waits another
        // 180 ms; a reply after 500 ms gives max(-200, 0) = 0 and is posted at once.
        long delta = System.currentTimeMillis() - time;
        long duration = Math.max(300 - delta, 0);
        getHandler().postDelayed(() -> onDataLoaded(bundle, message), duration);
    }

    /**
     * 更新头部渐变
     */
    public final void updateHeaderAlpha(float scrollY) {
        // The fade starts 46dp past the point where the banner's bottom meets the title bar.
        // maxValue (16dp) is the distance over which the bar background becomes opaque; its first
        // half fades out the dark-backed icons and its second half fades in the white-backed ones.
        float bannerBottomY = bannerImageLayout.getHeight() - titleBar.getHeight() + ScreenUtils.dpToPx(46);
        float maxValue = ScreenUtils.dpToPx(16);
        // Before that point the header is fully expanded: dark-backed icons are opaque, the bar is
        // transparent, the title is hidden, and the status bar follows the banner's brightness.
        if (scrollY < bannerBottomY) {
            backBtn.setImageResource(R.mipmap.ic_back_bgblack);
            shareBtn.setImageResource(R.mipmap.ic_share_bgblack);
            backBtn.setAlpha(1);
            shareBtn.setAlpha(1);
            titleBar.setBackgroundColor(Color.TRANSPARENT);
            titleText.setAlpha(0);
            titleLine.setAlpha(0);
            setLightStatusBar(lightBanner);
        } else {
            // From here on, scrollY is measured from bannerBottomY.
            scrollY = scrollY - bannerBottomY;
            // Example with 2 px per dp: maxValue is 32 and half is 16. At 8 px past, the dark
            // icons have alpha 1 - 8/16 = 0.5. At 24 px past, the white icons have 24/16 - 1 =
            // 0.5, capped at 1 from 32 onward.
            if (scrollY < maxValue * 0.5) {
                float alpha = 1 - scrollY / (maxValue * 0.5f);
                backBtn.setImageResource(R.mipmap.ic_back_bgblack);
                shareBtn.setImageResource(R.mipmap.ic_share_bgblack);
                backBtn.setAlpha(alpha);
                shareBtn.setAlpha(alpha);
                setLightStatusBar(lightBanner);
            } else {
                float alpha = Math.min(scrollY / (maxValue * 0.5f) - 1f, 1);
                backBtn.setImageResource(R.mipmap.ic_back_bgwhite);
                shareBtn.setImageResource(R.mipmap.ic_share_bgwhite);
                backBtn.setAlpha(alpha);
                shareBtn.setAlpha(alpha);
                // Once the white bar takes over, the status bar mode is forced to true whatever
                // the banner's brightness.
                setLightStatusBar(true);
            }
            float height = ScreenUtils.dpToPxFloat(15);
            // The title fades in over 15dp once scrollY passes the name text's bottom minus 36dp;
            // before that it stays hidden.
            float textEnterY = nameText.getBottom() - ScreenUtils.dpToPxFloat(36);
            if (scrollY > textEnterY) {
                titleText.setAlpha(Math.min((scrollY - textEnterY) / height, 1));
            } else {
                titleText.setAlpha(0);
            }
            // The background alpha grows from 0 to 255 over maxValue; with maxValue at 32 px, 16
            // px gives round(0.5 * 255) = 128.
            int alpha = Math.round(Math.min(1, scrollY / maxValue) * 255);
            titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            // The divider shows only when the ratio exceeds 0.99, which means alpha 253 or more;
            // otherwise it stays hidden.
            titleLine.setAlpha(alpha / 255f > 0.99f ? alpha / 255f : 0f);
        }
    }


    /**********************************************
     * 扩展方法
     *********************************************/

    /**
     * 重试
     */
    @Override
    public void onRetry() {
        // The time is taken before the request starts so loadDataDelayed can measure how long the
        // request took.
        long time = System.currentTimeMillis();
        showLoading();
        repository.loadItemBundle((bundle, success, message) -> loadDataDelayed(time, bundle, success, message));
    }

    /**
     * 更新触摸标记
     */
    public void markTouchConsumed() {
        touchConsumed = true;
    }

    /**
     * 设置状态栏模式
     */
    public final void setLightStatusBar(boolean dark) {
        // Skips the platform call when the mode has not changed.
        if (statusBarDark != dark) {
            statusBarDark = dark;
            StatusBarUtils.setStatusBarDarkMode(this, statusBarDark);
        }
    }

    /**
     * 绑定数据
     */
    public final void bindData() {
        // Needs a non-null itemBundle and existing fragments; it is called only from onDataLoaded
        // after the null check.
        assetsFragment.setCollectionInfo(itemBundle);
        tradeFragment.setCollectionInfo(itemBundle);

        if (EmptyUtils.isNotEmpty(itemBundle.detail.bannerUrl)) {
            bannerImageView.setResizedImageUri(itemBundle.detail.bannerUrl, ScreenUtils.dpToPx(375));
            bannerImageView.setControllerListener(this);
            // The header update also runs right away instead of only waiting for the listener, so
            // lightBanner is recomputed as soon as the URI is set.
            onImageLoaded();
        }

        // Puts the header back into its expanded look; later offset changes correct it if the bar
        // is already scrolled.
        backBtn.setImageResource(R.mipmap.ic_back_bgblack);
        shareBtn.setImageResource(R.mipmap.ic_share_bgblack);
        titleText.setAlpha(0);
        titleLine.setAlpha(0);
        ImageUtils.loadWithRadius(logoImage, itemBundle.detail.thumbnailUrl, ScreenUtils.dpToPx(14), R.drawable.bg_corners14_placeholder);
        titleText.setText(itemBundle.detail.getDisplayName());
        nameText.setText(itemBundle.detail.getDisplayName());
        verifiedIcon.setVisibility(itemBundle.detail.verified ? View.VISIBLE : View.GONE);

        // EllipsizeHelper truncates the summary and adds the "more" suffix, and tapping it opens
        // the full description dialog.
        if (EmptyUtils.isNotEmpty(itemBundle.detail.summary)) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionHelper.setText(itemBundle.detail.summary);
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        // The whole row depends on hasSocialLinks, while each icon shows only if its own URL is
        // non-empty.
        socialLayout.setVisibility(itemBundle.detail.hasSocialLinks() ? View.VISIBLE : View.GONE);
        homeIcon.setVisibility(EmptyUtils.isNotEmpty(itemBundle.detail.homepage) ? View.VISIBLE : View.GONE);
        twitterIcon.setVisibility(EmptyUtils.isNotEmpty(itemBundle.detail.twitterUrl) ? View.VISIBLE : View.GONE);
        weiboIcon.setVisibility(EmptyUtils.isNotEmpty(itemBundle.detail.weiboUrl) ? View.VISIBLE : View.GONE);
        telegramIcon.setVisibility(EmptyUtils.isNotEmpty(itemBundle.detail.telegramUrl) ? View.VISIBLE : View.GONE);
        instagramIcon.setVisibility(EmptyUtils.isNotEmpty(itemBundle.detail.instagramUrl) ? View.VISIBLE : View.GONE);
        discordIcon.setVisibility(EmptyUtils.isNotEmpty(itemBundle.detail.discordUrl) ? View.VISIBLE : View.GONE);
        mediumIcon.setVisibility(EmptyUtils.isNotEmpty(itemBundle.detail.mediumUrl) ? View.VISIBLE : View.GONE);

        assetsCountText.setText(itemBundle.detail.stats.getWeight());
        ownersCountText.setText(itemBundle.detail.stats.getRank());
        floorPriceText.setText(itemBundle.detail.stats.getChange());
        totalTurnoverText.setText(itemBundle.detail.stats.getAverage());
        // Both price icons take the same displayType value as their image URI.
        floorPriceIcon.setImageURI(itemBundle.detail.stats.details.displayType);
        totalTurnoverIcon.setImageURI(itemBundle.detail.stats.details.displayType);
    }

    /**
     * 头部滑动行为
     */
    public MyAppBarLayoutBehavior getAppBarBehavior() {
        return appBarBehavior;
    }

    /**
     * 初始化仓库
     */
    public final void initRepository() {
        // A missing extra gives a null slug, which goes to the repository unchanged.
        slug = getIntent().getStringExtra("slug");
        repository = new ActivityRepository(helper, slug);
    }

    /**
     * 初始化监听
     */
    public final void initListeners() {
        // Assumes the layout's root is a MyRelativeLayout; any other root type makes this cast
        // throw.
        MyRelativeLayout rootView = (MyRelativeLayout) getRootView();
        rootView.setTouchEventListener(ev -> handleTouch(rootView, ev));
        backBtn.setOnClickListener(v -> onBackClick(v));
        shareBtn.setOnClickListener(v -> onShareClick(v));
        homeIcon.setOnClickListener(v -> onHomeClick(v));
        twitterIcon.setOnClickListener(v -> onTwitterClick(v));
        weiboIcon.setOnClickListener(v -> onWeiboClick(v));
        telegramIcon.setOnClickListener(v -> onTelegramClick(v));
        instagramIcon.setOnClickListener(v -> onInstagramClick(v));
        discordIcon.setOnClickListener(v -> onDiscordClick(v));
        mediumIcon.setOnClickListener(v -> onMediumClick(v));
    }

    /**
     * 调整空节点权重
     */
    public final void adjustEmptyWeights() {
        // Only the last child of each state view changes, and only if it already has a positive
        // weight. An empty layout gives getChildAt(-1), which returns null, so the check skips it.
        View lastView1 = failedView.getChildAt(failedView.getChildCount() - 1);
        if (lastView1 != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastView1.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 1.2f;
            }
        }
        View lastView2 = loadingView.getChildAt(loadingView.getChildCount() - 1);
        if (lastView2 != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastView2.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 1;
            }
        }
    }

    /**
     * 注册网络监听
     */
    public final void registerConnectionListener() {
        // The listener is kept in requestHolder. On reconnect it reloads only when no data has
        // arrived yet, so a loaded screen is not refetched.
        ConnectionManager.register(requestHolder = new ConnectionListener() {

            @Override
            public void onConnected() {
                ActivityRepository.ItemBundle bundle = getCollectionData(CollectionActivity.this);
                if (bundle == null) {
                    CollectionActivity.this.onRetry();
                }
            }

            @Override
            public void onDisconnected() {
                ConnectionHelper.onDisconnected(this);
            }
        });
    }

    /**
     * 初始化TAB视图
     */
    public final void initViewPager() {
        // Both fragments share the activity's repository and are built before the adapter, so
        // getItem always returns these same instances.
        assetsFragment = CollectionAssetsFragment.newInstance(slug, repository);
        tradeFragment = CollectionTradeFragment.newInstance(repository);
        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return getAssetsFragment(CollectionActivity.this);
                } else {
                    return getTradeFragment(CollectionActivity.this);
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return getActivityContext(CollectionActivity.this).getString(R.string.p_collection_allAssets);
                } else {
                    return getTabContext(CollectionActivity.this).getString(R.string.p_collection_tradingHistory);
                }
            }

            @Override
            public int getCount() {
                // Always two pages: position 0 is assets and every other position is trading
                // history.
                return 2;
            }
        };
        viewPager.setAdapter(fragmentAdapter);
        slidingTabStrip.setViewPager(viewPager);
        slidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        slidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
        slidingTabStrip.setOnPageChangeListener(new PagerSlidingTabStrip.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // paramLayout is shown only on the first tab; INVISIBLE keeps its space so the
                // layout does not jump when tabs switch.
                paramLayout.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * 初始化头部
     */
    public final void initHeader() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        ViewPaddingUtils.setHeight(statusBarView, statusBarHeight);
        // The banner is 180dp tall plus the status bar height, and the header's minimum of 44dp
        // plus the status bar sets its fully collapsed height.
        ViewPaddingUtils.setHeight(bannerImageLayout, ScreenUtils.dpToPx(180) + statusBarHeight);
        headerLayout.setMinimumHeight(statusBarHeight + ScreenUtils.dpToPx(44));
        descriptionHelper = new EllipsizeHelper(descriptionText);
        descriptionHelper.setSuffix(getString(R.string.g_more));
        descriptionHelper.setSpanMode(0xA01C2030);
        descriptionHelper.setClickListener(v -> onDescriptionClick(v));
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // The behavior is stored so updateBannerState can read the current offset outside the
        // offset callback.
        params.setBehavior(appBarBehavior = new MyAppBarLayoutBehavior());
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));
    }


    /**********************************************
     * 接口方法
     *********************************************/

    /**
     * OnImageLoadedListener
     */
    @Override
    public void onImageLoaded() {
        // Posting with zero delay moves updateBannerState to a later main-looper message instead
        // of running it inside the caller.
        getHandler().postDelayed(() -> updateBannerState(), 0);
    }


    /**********************************************
     * 生命周期
     *********************************************/

    /**
     * 初始化视图
     */
    @Override
    public void initViews() {
        // Order matters. The repository must exist before the listener and the fragments use it;
        // the header must set descriptionHelper and appBarBehavior before bindData; onRetry comes
        // last so every view it touches is ready.
        initRepository();
        registerConnectionListener();
        initHeader();
        adjustEmptyWeights();
        initListeners();
        initViewPager();
        onRetry();
    }

    /**
     * 释放资源
     */
    @Override
    public void onRelease() {
        // Do nothing
    }
}
