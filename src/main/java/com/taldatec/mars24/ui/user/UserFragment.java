/*
 * Profile screen for one account address. It shows a header with avatar, name and abbreviated
 * address, plus a pager with three child fragments: assets, collections and orders. initData must
 * run initModel before setupViewPager, because the children receive the OrderDataLoader it
 * creates. Account changes arrive through onStatusChanged and setAccountInfo. loadUserInfo fetches
 * everything, and onUserInfoLoaded stores the result. refreshUi then fans the current userInfo,
 * which may be null, out to the header views, the three children and the HeaderListener.
 * Visibility changes, reconnects and retries all restart the same load path.
 */
package com.taldatec.mars24.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.view.MyAppBarLayoutBehavior;
import com.taldatec.mars24.view.MyViewPager;
import com.taldatec.mars24.view.PagerSlidingTabStrip;

import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.glide.ImageUtils;
import app.market.model.CacheKey;
import app.order.query.OrderDataLoader;
import app.util.EmptyUtils;
import app.util.EqualityUtils;
import app.util.NetworkUtils;
import app.util.ClickFilter;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.Logger;
import app.util2.ToastUtils;
import app.util2.UserSession;

@ItemLayout(R.layout.fragment_user)
public class UserFragment extends BaseFragment2 {
    @BindView(R.id.header_layout) public View headerLayout;
    @BindView(R.id.bg_banner_image) public View bgBannerImage;
    @BindView(R.id.content_layout) public View contentLayout;
    @BindView(R.id.profile_image) public ImageView profileImage;
    @BindView(R.id.user_name_text) public TextView userNameText;
    @BindView(R.id.address_text) public TextView addressText;
    @BindView(R.id.copy_icon) public View copyIcon;
    @BindView(R.id.pager_sliding_tab_strip) public PagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.app_bar_layout) public AppBarLayout appBarLayout;
    @BindView(R.id.view_pager) public MyViewPager viewPager;
    @BindView(R.id.failed_view) public LinearLayout failedView;
    @BindView(R.id.loading_view) public View loadingView;

    public String address;
    public String subtitle;
    public String footer;
    public boolean showOrders;

    public OrderDataLoader model;
    public OrderDataLoader.OrderData userInfo;

    public UserAssetsFragment assetsFragment;
    public UserCollectionsFragment collectionsFragment;
    public UserOrdersFragment ordersFragment;
    public HeaderListener headerListener;

    public static UserFragment newInstance(boolean showOrders) {
        UserFragment fragment = new UserFragment();
        fragment.showOrders = showOrders;
        return fragment;
    }

    public final void initModel() {
        // The loader takes the address fields current at this moment. Later changes reach it
        // through setAccountInfo, which pushes them once model is non-null.
        model = new OrderDataLoader(helper);
        model.setParams(address, subtitle, footer);
    }

    public final void initAppBar() {
        CoordinatorLayout.LayoutParams lp;
        lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        lp.setBehavior(new MyAppBarLayoutBehavior());
        // The custom behavior replaces the app bar's default one, and the offset listener forwards
        // collapse progress to the header listener.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> onAppBarOffsetChanged(layout, verticalOffset));
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (headerListener != null) {
            // AppBarLayout reports 0 when fully expanded and negative values as it collapses. For
            // example, a 300 px header with a 120 px minimum height gives maxOffset 180, and an
            // offset of -90 becomes currentOffset 90, which is half collapsed.
            float maxOffset = headerLayout.getHeight() - headerLayout.getMinimumHeight();
            headerListener.onHeaderScroll(-verticalOffset, maxOffset);
        }
    }

    public final void initCopyButton() {
        copyIcon.setOnClickListener(view -> copyAddress(view));
    }

    private void copyAddress(View view) {
        // ClickFilter decides whether this click may go through, so a rejected click copies
        // nothing. Any exception from the clipboard service is logged, and no toast is shown for
        // it.
        if (ClickFilter.isClickAllowed(view)) {
            try {
                Context context = MarsApplication.getAppContext().getApplicationContext();
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", address));
                ToastUtils.showToast(R.string.share_toast_copy_clipboard);
            } catch (Exception e) {
                Logger.logError(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Same approach as the child fragments' empty views: only a positively weighted last child is
     * re-weighted, and an empty layout is skipped because getChildAt(-1) returns null.
     */
    public final void adjustFailedViewWeight() {
        View view = failedView.getChildAt(failedView.getChildCount() - 1);
        if (view != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (lp.weight > 0f) {
                lp.weight = 1.2f;
            }
        }
    }

    public final void registerConnectionListener() {
        // The listener is kept in requestHolder as well as being registered.
        ConnectionManager.register(requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                // Reconnecting reloads only when nothing has been loaded yet, a user is logged in
                // and there is an address, so screens that already show data are not refetched.
                if (userInfo == null && UserSession.isLoggedIn() && EmptyUtils.isNotEmpty(address)) {
                    onRetry();
                }
            }

            @Override
            public void onDisconnected() {
                ConnectionHelper.onDisconnected(this);
            }
        });
    }

    public final void adjustHeaderLayout() {
        final int offset = 50;
        int statusHeight = ScreenUtils.getStatusBarHeight();
        // The header collapses down to 39 dp plus the status bar. For example, at density 3 with a
        // 72 px status bar that is 117 + 72 = 189 px. The content is padded below the status bar.
        headerLayout.setMinimumHeight(ScreenUtils.dpToPx(39) + statusHeight);
        ViewPaddingUtils.setPaddingTop(contentLayout, statusHeight);
        ViewPaddingUtils.setMinHeight(loadingView, statusHeight - ScreenUtils.dpToPx(offset));
        ViewPaddingUtils.setMinHeight(bgBannerImage, statusHeight - ScreenUtils.dpToPx(offset));
    }

    public final void setupViewPager() {
        // All three children share one loader, so their paging calls act on the same OrderData
        // that refreshUi later pushes to them.
        assetsFragment = UserAssetsFragment.newInstance(model);
        collectionsFragment = UserCollectionsFragment.newInstance(model);
        ordersFragment = UserOrdersFragment.newInstance(model, showOrders);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 maps to the orders page; getCount fixes the range
                // at 0 to 2.
                if (position == 0) {
                    return assetsFragment;
                } else if (position == 1) {
                    return collectionsFragment;
                } else {
                    return ordersFragment;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return context.getString(R.string.p_user_item);
                } else if (position == 1) {
                    return context.getString(R.string.collection);
                } else {
                    return context.getString(R.string.event_makeOffer);
                }
            }
        };
        viewPager.setAdapter(adapter);
        slidingTabStrip.setViewPager(viewPager);
        // The two tab indicator edges use opposite easing curves of the same strength.
        slidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        slidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
    }

    public final void loadUserInfo() {
        // Each load runs onUserInfoLoaded, which may be reached with a cached result as well as a
        // fresh one.
        model.loadAll((userInfo, isCache, errorMessage) -> onUserInfoLoaded(userInfo, isCache, errorMessage));
    }

    private void onUserInfoLoaded(OrderDataLoader.OrderData userInfo, boolean isCache, String errorMessage) {
        // A null result keeps the previous userInfo, so a failed refresh does not wipe data that
        // is already shown. refreshUi still runs and shows the error view only when nothing was
        // loaded before.
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
        refreshUi();
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void onStatusChanged(CacheKey holder) {
        if (holder != null) {
            // holder.version being non-zero means orders are shown in full. The orders child is
            // updated only when that flag actually flips.
            if (showOrders != (holder.version != 0)) {
                showOrders = (holder.version != 0);
                if (ordersFragment != null) {
                    ordersFragment.setShowAll(showOrders);
                }
            }
            setAccountInfo(holder.key, holder.scope, holder.suffix);
        } else {
            // With no holder, the orders flag is reset and the address fields are set to null.
            // Through setAccountInfo this clears userInfo if an address was set.
            showOrders = false;
            if (ordersFragment != null) {
                ordersFragment.setShowAll(showOrders);
            }
            setAccountInfo(null, null, null);
        }
    }

    public void setAccountInfo(String address, String subtitle, String footer) {
        // The change test compares only the address, and it runs before the field is overwritten.
        // A new subtitle or footer with the same address updates the loader but triggers no
        // reload.
        boolean changed = !EqualityUtils.isEqual(address, this.address);
        this.address = address;
        this.subtitle = subtitle;
        this.footer = footer;
        if (model != null) {
            model.setParams(address, subtitle, footer);
        }
        if (changed) {
            // Old data is dropped and drawn as the error state at once. A new load starts only if
            // the fragment is active and the new address is non-empty, so clearing the address
            // leaves the error view up.
            userInfo = null;
            refreshUi();
            if (isActive() && EmptyUtils.isNotEmpty(address)) {
                showLoading();
                loadUserInfo();
            }
        }
    }

    public final void refreshUi() {
        // With data, the header is filled and the content shown; with null, the error view is
        // shown.
        if (userInfo != null) {
            ImageUtils.loadPlaceholder(profileImage, userInfo.addressInfo.tokenSymbol);
            userNameText.setText(userInfo.addressInfo.address);
            addressText.setText(userInfo.addressInfo.abbreviate());
            showContent();
        } else {
            showError();
        }

        // The children are null-checked because this can run, through setAccountInfo, before
        // setupViewPager has created them.
        if (assetsFragment != null) {
            assetsFragment.showAssets(userInfo);
        }
        if (collectionsFragment != null) {
            collectionsFragment.setUserInfo(userInfo);
        }
        if (ordersFragment != null) {
            ordersFragment.setUserInfo(userInfo);
        }

        if (headerListener != null) {
            headerListener.onUserInfoUpdated(userInfo);
        }
    }

    @Override
    public void initData() {
        initModel();
        adjustFailedViewWeight();
        adjustHeaderLayout();
        registerConnectionListener();

        initCopyButton();
        initAppBar();
        setupViewPager();

        // Without an address no load is started, and the error view is shown straight away.
        if (EmptyUtils.isEmpty(address)) {
            showError();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Reloads only when becoming visible with an address, and not while
        // model.apolloClient.isRunning(0) reports true, so a repeated visibility event does not
        // start a second load.
        if (isVisible && EmptyUtils.isNotEmpty(address) && !model.apolloClient.isRunning(0)) {
            if (NetworkUtils.isNetworkConnected()) {
                // The loading view replaces the screen only when nothing is shown yet; existing
                // content stays up while it refreshes.
                if (userInfo == null) {
                    showLoading();
                }
                loadUserInfo();
            } else {
                // When offline, no request is made and the existing userInfo is redrawn, or the
                // error view if there is none.
                refreshUi();
            }
        }
    }

    @Override
    public void onRetry() {
        if (EmptyUtils.isNotEmpty(address)) {
            showLoading();
            loadUserInfo();
        }
    }

    @Override
    public void releaseView() {

    }

    /**
     * Callback for a hosting screen: scroll progress of the collapsing header and every pushed
     * userInfo, including null.
     */
    public interface HeaderListener {
        void onHeaderScroll(float currentOffset, float maxOffset);
        void onUserInfoUpdated(OrderDataLoader.OrderData userInfo);
    }
}
