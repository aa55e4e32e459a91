/*
 * Hosts the home feed: a refreshable list of MainHomeAdapter rows, a header showing a login button
 * or profile icon, and a failure view. A load starts from onVisibilityChanged or a retry and goes
 * through loadHomeBanners. The result reaches the list through a 500 ms delayed applyHomeData and
 * updateList. The footer pages through loadMore with the current homeData. A connection listener
 * replays the visibility logic when the network returns.
 */
package com.taldatec.mars24.ui.home;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.ui.h5.H5Manager;
import com.taldatec.mars24.ui.main.MainActivity;
import com.taldatec.mars24.view.MyRecyclerView;

import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.home.banner.repository.BannerRepository;
import app.glide.ImageUtils;
import app.market.model.AddressInfo;
import app.market.model.CacheKey;
import app.recycler.adapter.WrapperAdapterUtils;
import ui.callback.Retryable;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.ContextUtils;
import app.util2.ToastUtils;
import app.util2.UserSession;
import app.view.RecyclerDrawUtils;
import app.view.refresh.RefreshFooterUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.taldatec.mars24.view.refresh.MySmartRefreshLayout;

@ItemLayout(R.layout.fragment_main_home)
public class MainHomeFragment extends BaseFragment2 implements
        Retryable {

    @BindView(R.id.refresh_layout)
    public MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.failed_view)
    public LinearLayout failedView;
    public MainHomeAdapter adapter;
    public ImageView profileIcon;
    public View loginButton;
    public View profileLayout;

    /**
     * Holds the last non-null refresh result, and loadMore hands it back to the repository for
     * further pages.
     */
    public BannerRepository.HomeData homeData;
    public BannerRepository homeLoader;

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    /**
     * Sets the failure view's last child to weight 1.8 only if it already has a positive weight.
     * With no children, getChildAt returns null and nothing changes.
     */
    public final void adjustFailedView() {
        View last = failedView.getChildAt(failedView.getChildCount() - 1);
        if (last != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) last.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 1.8f;
            }
        }
    }

    /**
     * Inflates the header against recyclerView without attaching it, then hands it to
     * WrapperAdapterUtils. initData calls this after initRecycler has set the RCWrapperAdapter.
     */
    public final void initHeader() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_main_home, recyclerView, false);

        loginButton = headerView.findViewById(R.id.login_btn);
        profileLayout = headerView.findViewById(R.id.profile_layout);
        profileIcon = profileLayout.findViewById(R.id.profile_icon);

        WrapperAdapterUtils.attachHeaderView(recyclerView, headerView);
        loginButton.setOnClickListener(v -> {
            if (ClickFilter.isClickAllowed(v)) {
                H5Manager.INSTANCE.requestUrl(0);
            }
        });
        profileLayout.setOnClickListener(v -> onProfileClick(v));
    }

    private void onProfileClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            ((MainActivity) ContextUtils.getActivity(context)).selectLastTab();
        }
    }

    public final void initRecycler() {
        adapter = new MainHomeAdapter(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RCWrapperAdapter(adapter));

        // Pull-to-refresh starts disabled, and updateList turns it on once rows are shown.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(e -> onRefresh(e));
        RefreshFooterUtils.createFooterView(recyclerView, () -> loadMore(), 15);
        recyclerView.setTouchHandlingEnabled(false);
        // The Paint is built once in the initializer instead of on each draw call.
        recyclerView.setOnDrawListener(new MyRecyclerView.DrawListener() {
            public Paint paint;

            {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
            }

            @Override
            public void drawBackground(RectF bounds, Canvas canvas) {
                // Moves the top of the given bounds down to 27 dp before filling white, modifying
                // the RectF passed in.
                bounds.top = ScreenUtils.dpToPx(27f);
                canvas.drawRect(bounds, paint);
            }

            @Override
            public void drawForeground(RectF bounds, Canvas canvas) {
                RecyclerDrawUtils.drawDecoration(this, bounds, canvas);
            }
        });
    }

    public final void loadMore() {
        homeLoader.loadMore(homeData, (result, hasMore, errorMessage) -> {
            onPagedLoad(result, hasMore, errorMessage);
        });
    }

    /**
     * On success, the list is rebuilt from homeData. On failure only the footer changes, with code
     * 4 when more pages remain and 2 otherwise.
     */
    private void onPagedLoad(Boolean result, boolean hasMore, String errorMessage) {
        if (result) {
            updateList();
        } else {
            RefreshFooterUtils.triggerLoadMore(recyclerView, hasMore ? 4 : 2);
        }
    }

    public final void refresh() {
        homeLoader.loadHomeBanners(
                (result, fromCache, errorMessage) -> onRefreshResult(result, fromCache, errorMessage));
    }

    /**
     * The indicator stops at once, but the data is applied 500 ms later through the handler, even
     * when result is null.
     */
    private void onRefreshResult(BannerRepository.HomeData result, boolean fromCache, String errorMessage) {
        // Rows already on screen with isRefreshing() false mean the error is not toasted.
        if (refreshLayout.isRefreshing() || adapter.isEmpty()) {
            if (EmptyUtils.isNotEmpty(errorMessage)) {
                ToastUtils.showToastText(errorMessage);
            }
        }
        refreshLayout.finishRefresh();
        getHandler().postDelayed(() -> applyHomeData(result), 500);
    }

    private void onRefresh(RefreshLayout layout) {
        refresh();
    }

    /**
     * Footer code is 0 with more pages, 4 without and 3 with no data. Any rows mean content is
     * shown and refresh is enabled; none means the error view is shown and refresh is disabled.
     */
    public final void updateList() {
        if (homeData != null) {
            adapter.setItems(homeData.sections);
            RefreshFooterUtils.triggerLoadMore(recyclerView, homeData.hasMore ? 0 : 4);
        } else {
            adapter.clear();
            RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        }
        if (adapter.isEmpty()) {
            showError();
            refreshLayout.setEnableRefresh(false);
        } else {
            showContent();
            refreshLayout.setEnableRefresh(true);
        }
    }

    private void applyHomeData(BannerRepository.HomeData data) {
        if (data != null) {
            homeData = data;
        }
        updateList();
    }

    /**
     * A null result leaves the header as it is. Otherwise the login button is swapped for the
     * profile layout and the token symbol is loaded into the icon.
     */
    private void showProfile(AddressInfo result, boolean fromCache, String errorMessage) {
        if (result == null) {
            return;
        }
        loginButton.setVisibility(View.GONE);
        profileLayout.setVisibility(View.VISIBLE);
        ImageUtils.loadPlaceholder(profileIcon, result.tokenSymbol);
    }

    /**
     * Does nothing unless resumed. An empty list gets a full load with the loading view; otherwise
     * the list jumps to the top and the footer finishes its refresh.
     */
    @Override
    public void retry() {
        if (isResumedState()) {
            if (adapter.isEmpty()) {
                showLoading();
                refresh();
            } else {
                recyclerView.scrollToPosition(0);
                RefreshFooterUtils.finishRefresh(recyclerView);
            }
        }
    }

    /**
     * homeLoader is created before anything can call loadMore, and the recycler with its wrapper
     * adapter is set up before the header attaches.
     */
    @Override
    public void initData() {
        homeLoader = new BannerRepository(helper);
        adjustFailedView();
        initRecycler();
        initHeader();
        ViewPaddingUtils.setPaddingTop(getRootView(), ScreenUtils.getStatusBarHeight());

        // The listener is kept in the inherited requestHolder field. On reconnect it replays
        // onVisibilityChanged(true), but only while the fragment is resumed.
        ConnectionManager.register(requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                if (isActive(MainHomeFragment.this)) {
                    MainHomeFragment.this.onVisibilityChanged(true);
                }
            }

            @Override
            public void onDisconnected() {
                ConnectionHelper.onDisconnected(this);
            }
        });
    }

    public static boolean isActive(MainHomeFragment self){
        return self.isResumedState();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // A load starts only when the helper reports no request 0 in flight and the list is
            // empty. Without a network, the error view is shown instead.
            if (!helper.isRequesting(0)) {
                if (adapter.isEmpty()) {
                    if (NetworkUtils.isNetworkConnected()) {
                        showLoading();
                        refresh();
                    } else {
                        showError();
                    }
                }
            }
        }
        // Runs for both true and false, so hiding the screen stops banner paging on attached rows.
        adapter.setBannersAutoPlay(recyclerView, visible);
        if (visible) {
            // Each visible event refreshes the header. A stored user key leads to fetchItemDetail
            // and showProfile; with no user, the login button comes back.
            CacheKey key = UserSession.getCurrentUser();
            if (key != null) {
                homeLoader.fetchItemDetail(
                        key.key,key.scope,key.suffix,
                        (result, fromCache, errorMessage) -> showProfile(
                                result, fromCache, errorMessage));
            } else {
                loginButton.setVisibility(View.VISIBLE);
                profileLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The failure view's retry always reloads, unlike retry(), which checks resumed state and list
     * contents first.
     */
    @Override
    public void onRetry() {
        showLoading();
        refresh();
    }

    @Override
    public void releaseView() {
    }

}
