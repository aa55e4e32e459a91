/*
 * Shows a ranking list that can be filtered by a seven-day or 24-hour range and by a chain index.
 * Pages load through an AmountRepository, and the screen switches between loading, empty, error
 * and content states. initData builds the repository, header, list and a connection listener;
 * onViewReady shows any data given to newInstance, and onVisibilityChanged starts the first
 * request when there is none. A time or chain choice clears the data, reloads it, and posts a
 * RankSelectEvent on the RxBus so that subscribed instances copy the same selection. Results
 * arrive in handleRankResult, which stores them in rankData and picks the state view.
 */
package com.taldatec.mars24.ui.rank;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.ui.rank.dialog.RankChainDialogFragment;
import com.taldatec.mars24.ui.rank.dialog.RankTimeDialogFragment;
import com.taldatec.mars24.view.MyImageView;
import com.taldatec.mars24.view.MyRecyclerView;
import com.taldatec.mars24.view.refresh.MySmartRefreshLayout;

import app.dorvevel.CategoriesQuery;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.NetworkUtils;
import app.util2.ToastUtils;
import app.view.refresh.RefreshFooterUtils;
import app.wallet.amount.AmountRepository;
import app.main.core.common.util.annotation.ItemLayout;
import common.app.core.event.RankSelectEvent;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import rx.bus.RxBus;
import rx.bus.SubscriptionHolder;
import ui.callback.Retryable;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 排行榜
 */
@ItemLayout(R.layout.fragment_rank)
public class RankFragment extends BaseFragment2 implements Retryable {

    @BindView(R.id.loading_icon)
    public MyImageView loadingIcon;
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public MySmartRefreshLayout refreshLayout;
    @BindView(R.id.failed_view)
    public LinearLayout failedView;
    @BindView(R.id.loading_view)
    public LinearLayout loadingView;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.sort_by_text)
    public TextView sortByText;
    @BindView(R.id.sort_by_down_icon)
    public View sortByDownIcon;
    @BindView(R.id.sort_by_layout)
    public View sortByLayout;
    @BindView(R.id.chain_icon)
    public View chainIcon;
    @BindView(R.id.chain_name_text)
    public TextView chainNameText;
    @BindView(R.id.chain_down_icon)
    public View chainDownIcon;
    @BindView(R.id.chain_layout)
    public View chainLayout;
    @BindView(R.id.select_layout)
    public View selectLayout;

    /**
     * Created in setupRecyclerView, so it is null until initData has run; the list shows it
     * through an RCWrapperAdapter.
     */
    public RankAdapter adapter;
    /**
     * Holds the RxBus subscription made in newInstance; it is released in onDestroy.
     */
    public SubscriptionHolder selectSubscription;
    /**
     * sevenDayMode picks the seven-day range over the 24-hour one; chainIndex 0 to 3 picks the
     * header label in refreshSortHeader.
     */
    public boolean sevenDayMode;
    public int chainIndex;
    public CategoriesQuery.Category rankSource;
    /**
     * Built in initData from helper and rankSource; every request path goes through it.
     */
    public AmountRepository rankLoader;
    /**
     * Last result shown. Null means nothing is loaded for the current selection, which is what
     * lets onVisibilityChanged start a request.
     */
    public AmountRepository.AmountResult rankData;

    public static RankFragment newInstance(CategoriesQuery.Category rankSource,
                                           AmountRepository.AmountResult rankData) {
        RankFragment fragment = new RankFragment();
        fragment.rankSource = rankSource;
        fragment.rankData = rankData;
        // With no rankData, both selection fields keep their Java defaults, false and 0, so the
        // first load is the 24-hour range for chain index 0.
        if (rankData != null) {
            fragment.sevenDayMode = rankData.sevenDay;
            fragment.chainIndex = rankData.chainId;
        }
        // Subscribes at creation rather than with the view, so selection changes from other
        // instances reach this fragment even before its view exists.
        subscribeRankSelect(fragment);
        return fragment;
    }

    /**
     * Only the last child of each state layout is changed, and only when it already has a positive
     * weight. That weight becomes 1.6 (800/500) for the failed and empty views and 1.3 (650/500)
     * for the loading view. A layout with no children makes getChildAt(-1) return null, and that
     * layout is skipped.
     */
    public final void adjustStateWeights() {
        // 处理加载失败
        View errorItem = failedView.getChildAt(failedView.getChildCount() - 1);
        if (errorItem != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) errorItem.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 800f / 500f;
            }
        }

        // 处理加载中
        View loadingItem = loadingView.getChildAt(loadingView.getChildCount() - 1);
        if (loadingItem != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadingItem.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 650f / 500f;
            }
        }

        // 处理空白状态
        View emptyItem = emptyView.getChildAt(emptyView.getChildCount() - 1);
        if (emptyItem != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyItem.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 800f / 500f;
            }
        }
    }

    public final void setupRecyclerView() {
        adapter = new RankAdapter(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        RCWrapperAdapter wrapperAdapter = new RCWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        // The footer's load-more callback is loadNextPage.
        RefreshFooterUtils.createFooterView(recyclerView, this::loadNextPage, 20);
    }

    public final void setupClickListeners() {
        //点击选择时间
        sortByLayout.setOnClickListener(this::showTimeDialog);
        //点击选择公链
        chainLayout.setOnClickListener(this::showChainDialog);
        // Called here so the header matches the selection from newInstance before any data
        // arrives.
        refreshSortHeader();
    }

    private void onRefreshRequested(RefreshLayout ignored) {
        requestRankData();
    }

    /**
     * Asks the repository to extend the current rankData; the callback redraws from the field.
     */
    public final void loadNextPage() {
        rankLoader.checkAmount(rankData, this::applyRankData);
    }

    /**
     * The callback's arguments are ignored. The list is redrawn from the rankData field, and
     * nothing happens if a selection change has set it to null meanwhile. hasNext picks footer
     * state 0, otherwise 4.
     */
    private void applyRankData(Boolean loaded, boolean isFresh, String error) {
        if (rankData == null) {
            return;
        }
        adapter.updateData(rankData.sevenDay, rankData.items);
        RefreshFooterUtils.triggerLoadMore(recyclerView, rankData.hasNext ? 0 : 4);
    }

    public final void requestRankData() {
        // Request parameters come from the fields at call time, so callers set sevenDayMode and
        // chainIndex first.
        rankLoader.fetchAmount(sevenDayMode, chainIndex, this::handleRankResult);
    }

    private void handleRankResult(AmountRepository.AmountResult newRankData, boolean isFresh, String error) {
        // The error is toasted only when the user is pulling to refresh or nothing is on screen,
        // so a failed reload over shown data stays quiet.
        if (refreshLayout.isRefreshing() || adapter.isEmpty()) {
            if (EmptyUtils.isNotEmpty(error)) {
                ToastUtils.showToastText(error);
            }
        }
        // Ends the pull-to-refresh animation on every result, success or failure.
        refreshLayout.finishRefresh();

        // A null result keeps the previous rankData and list in place.
        if (newRankData != null) {
            rankData = newRankData;
            adapter.updateData(rankData.sevenDay, rankData.items);
            RefreshFooterUtils.triggerLoadMore(recyclerView, rankData.hasNext ? 0 : 4);
        }

        // With an empty list, isFresh chooses between the empty and error states. For example, a
        // null result with isFresh false and no prior data shows the error view, while data
        // already on screen always shows content.
        if (adapter.isEmpty()) {
            if (isFresh) {
                showEmpty();
            } else {
                showError();
            }
        } else {
            showContent();
        }
    }

    /**
     * Runs from newInstance, before any view exists. Only the selection fields are copied and
     * rankData cleared until the view is created, so the first load uses the new selection.
     */
    public static void subscribeRankSelect(RankFragment fragment) {
        fragment.selectSubscription = new SubscriptionHolder();
        fragment.selectSubscription.subscribe("event_switch_rank_select", (RankSelectEvent event) -> {
            // Each instance posts with itself as owner, so it skips its own event and does not
            // clear the load it just started.
            if (event.owner == fragment) {
                return;
            }
            fragment.sevenDayMode = event.sevenDayMode;
            fragment.chainIndex = event.chainIndex;
            fragment.rankData = null;
            // Inactive fragments stop here with rankData left null, so onVisibilityChanged
            // requests data when the fragment next becomes visible.
            if (!fragment.isActive()) {
                return;
            }
            fragment.refreshSortHeader();
            fragment.adapter.clear();
            fragment.showLoading();
            // Cancels request id 1, the same id onVisibilityChanged checks with isRunning before
            // starting a load.
            fragment.rankLoader.client.cancel(1);
            RefreshFooterUtils.triggerLoadMore(fragment.recyclerView, 3);
        });
    }

    /**
     * 选择公链改变 刷新公链数据
     */
    public final void onChainSelected(int selectedChain) {
        chainIndex = selectedChain;
        rankData = null;
        refreshSortHeader();
        adapter.clear();
        RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        showLoading();
        requestRankData();
        // Posted after the local reload so that other instances follow the same chain and time
        // choice.
        RxBus.getInstance().post("event_switch_rank_select", new RankSelectEvent(this, sevenDayMode, chainIndex));
    }

    private void showChainDialog(View view) {
        // Only clicks that ClickFilter allows open the dialog. The dialog is seeded with the
        // current chain and reports back to onChainSelected.
        if (ClickFilter.isClickAllowed(view)) {
            RankChainDialogFragment fragment = RankChainDialogFragment.newInstance();
            fragment.setChainIndex(chainIndex);
            fragment.setListener(this::onChainSelected);
            fragment.showDialog(context);
        }
    }

    /**
     * 选择七日或每日 刷新时间数据
     */
    public final void onTimeSelected(boolean selectedMode) {
        // Same sequence as onChainSelected, but it changes the time range instead of the chain.
        sevenDayMode = selectedMode;
        rankData = null;
        refreshSortHeader();
        adapter.clear();
        RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        showLoading();
        requestRankData();
        RxBus.getInstance().post("event_switch_rank_select", new RankSelectEvent(this, sevenDayMode, chainIndex));
    }

    private void showTimeDialog(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            RankTimeDialogFragment fragment = RankTimeDialogFragment.newInstance();
            fragment.setSevenDaysSelected(sevenDayMode);
            fragment.setListener(this::onTimeSelected);
            fragment.showDialog(context);
        }
    }

    public final void refreshSortHeader() {
        if (sevenDayMode) {
            sortByText.setText(context.getString(R.string.m_time_days, String.valueOf(7)));
        } else {
            sortByText.setText(context.getString(R.string.m_time_hours, String.valueOf(24)));
        }
        // Indices outside 0 to 3 leave the chain label and icon as they were.
        if (chainIndex == 0) {
            chainNameText.setText(R.string.p_rank_chains);
            chainIcon.setBackgroundResource(R.mipmap.ic_chain);
        } else if (chainIndex == 1) {
            chainNameText.setText("Ethereum");
            chainIcon.setBackgroundResource(R.mipmap.ic_chain_eth);
        } else if (chainIndex == 2) {
            chainNameText.setText("Polygon");
            chainIcon.setBackgroundResource(R.mipmap.ic_chain_polygon);
        } else if (chainIndex == 3) {
            chainNameText.setText("BSC");
            chainIcon.setBackgroundResource(R.mipmap.ic_chain_bsc);
        }
    }

    @Override
    public void retry() {
        // Does nothing unless resumed. With an empty list it does a full load behind the loading
        // view. Otherwise it scrolls to the top, and autoRefresh goes through the refresh listener
        // and onRefreshRequested to requestRankData.
        if (isResumedState()) {
            if (adapter.isEmpty()) {
                showLoading();
                requestRankData();
            } else {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void releaseView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Kept until the fragment itself goes, as it was made in newInstance, not with the view.
        // selectSubscription is set only by newInstance, so a fragment built another way has none.
        if (selectSubscription != null) {
            selectSubscription.unsubscribeAll();
        }
    }

    @Override
    public void onViewReady() {
        // Data given to newInstance is shown without a request, and a non-null but empty result
        // shows the empty view. With no data only the loading view appears, and the request is
        // left to onVisibilityChanged.
        if (rankData != null) {
            adapter.updateData(rankData.sevenDay, rankData.items);
            RefreshFooterUtils.triggerLoadMore(recyclerView, rankData.hasNext ? 0 : 4);
            if (adapter.isNotEmpty()) {
                showContent();
            } else {
                showEmpty();
            }
        } else {
            showLoading();
        }
    }

    @Override
    public void initData() {
        // Built first because every later request path uses it; setupRecyclerView then creates the
        // adapter that the callbacks rely on.
        rankLoader = new AmountRepository(helper, rankSource);

        setupClickListeners();
        adjustStateWeights();
        setupRecyclerView();

        // On reconnect, a resumed fragment reruns the visibility check, which loads only when no
        // data is held.
        requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                if (isResumedState()) {
                    RankFragment.this.onVisibilityChanged(true);
                }
            }
        };
        ConnectionManager.register(requestHolder);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Loads only when visible, when request 1 is not already running, and when rankData is
        // null. Repeated visibility changes therefore neither restart a load nor replace shown
        // data.
        if (visible && !rankLoader.client.isRunning(1) && rankData == null) {
            // Offline shows the error view at once instead of sending a request.
            if (NetworkUtils.isNetworkConnected()) {
                showLoading();
                requestRankData();
            } else {
                showError();
            }
        }
    }

    @Override
    public void onRetry() {
        showLoading();
        requestRankData();
    }

    @Override
    public void showError() {
        super.showError();
        // Pull-to-refresh is enabled only in the content state; this override and the loading and
        // empty overrides turn it off.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void showContent() {
        super.showContent();
        refreshLayout.setEnableRefresh(true);
    }
}
