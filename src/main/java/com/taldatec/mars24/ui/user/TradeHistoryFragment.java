/*
 * Shows one paged list of trade events for an address, optionally limited to one event type.
 * newInstance stores the query values, and initData builds a PageRepository from them plus the
 * inherited helper, then wires the list and its load-more footer. The first load starts from
 * onVisibilityChanged when the page becomes visible. That first page arrives in onDataLoaded,
 * which keeps it in pageData; loadMore passes the same pageData back to the repository, and
 * showLoadResult redraws from it. A connection listener repeats the first-load attempt when the
 * network returns while the fragment is resumed.
 */
package com.taldatec.mars24.ui.user;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.view.MyRecyclerView;

import app.asset.type.EventType;
import app.util.NetworkUtils;
import app.main.core.common.util.annotation.ItemLayout;
import list.adapter.TradeAdapter;
import app.order.query.PageRepository;
import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.view.refresh.RefreshFooterUtils;

@ItemLayout(R.layout.fragment_trade_history)
public class TradeHistoryFragment extends BaseFragment2 {

    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.failed_view)
    public LinearLayout failedView;
    @BindView(R.id.loading_view)
    public LinearLayout loadingView;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    public TradeAdapter adapter;
    public PageRepository dataSource;
    /**
     * Stays null until a first page arrives; onVisibilityChanged uses that null to decide whether
     * a first load is still needed.
     */
    public PageRepository.PageResult pageData;

    public String address;
    public String chain;
    public String chainId;
    /**
     * Null means no event filter.
     */
    public EventType orderType;

    @Override
    public void initData() {
        // newInstance must set the query fields before this runs, since the repository receives
        // their values here.
        dataSource = new PageRepository(helper, address, chain, chainId, orderType);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TradeAdapter(context);
        recyclerView.setAdapter(new RCWrapperAdapter(adapter));
        // Scrolling to the footer calls loadMore.
        RefreshFooterUtils.createFooterView(recyclerView, this::loadMore);
        adjustLayoutWeights();
        requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                // Only a resumed fragment retries, and onVisibilityChanged then loads only if no
                // page has arrived yet, so reconnecting after a successful load does nothing.
                if (isResumedState()) {
                    onVisibilityChanged(true);
                }
            }

            @Override
            public void onDisconnected() {
                ConnectionHelper.onDisconnected(this);
            }
        };
        ConnectionManager.register(requestHolder);
    }

    @Override
    public void releaseView() {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Loads once. The load is skipped when a page is already held or when the helper reports a
        // load in progress for 0, so repeated visibility events cannot start overlapping first
        // loads. Without a network the error view shows, and onRetry or a later reconnect starts
        // over.
        if (isVisible && pageData == null && !helper.isLoading(0)) {
            if (NetworkUtils.isNetworkConnected()) {
                showLoading();
                refreshData();
            } else {
                showError();
            }
        }
    }
    @Override
    public void onRetry() {
        showLoading();
        refreshData();
    }

    public final void loadMore() {
        // The callback carries no page, so showLoadResult reads the items back from pageData.
        dataSource.fetchWithFilter(pageData, this::showLoadResult);
    }

    public final void refreshData() {
        dataSource.fetchPage(this::onDataLoaded);
    }

    /**
     * When items were added, the footer state follows hasMore: 0 if there are more, else 4. When
     * none were added, the state is 4 on success and 2 on failure. msg is not used.
     */
    private void showLoadResult(Boolean added, boolean succeeded, String msg) {
        if (added) {
            adapter.setItems(pageData.items);
            if (pageData.hasMore) {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 0);
            } else {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
            }
        } else {
            if (succeeded) {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
            } else {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 2);
            }
        }
    }

    private void onDataLoaded(PageRepository.PageResult data, boolean succeeded, String msg) {
        // A null result keeps the previous page, so a failed refresh after a successful one still
        // shows the old items; the error view appears only when no page has ever loaded.
        if (data != null) {
            pageData = data;
        }
        if (pageData != null) {
            adapter.setItems(pageData.items);
            // Emptiness is judged from the adapter after setItems, so a page with zero items shows
            // the empty view with footer state 3.
            if (adapter.isNotEmpty()) {
                showContent();
                if (pageData.hasMore) {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, 0);
                } else {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
                }
            } else {
                showEmpty();
                RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
            }
        } else {
            showError();
            adapter.clear();
            RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        }
    }

    public static TradeHistoryFragment newInstance(String address, String chain, String chainId, EventType eventType) {
        TradeHistoryFragment fragment = new TradeHistoryFragment();
        fragment.address = address;
        fragment.chain = chain;
        fragment.chainId = chainId;
        fragment.orderType = eventType;
        return fragment;
    }

    /**
     * Reweights the last child of the failed, loading and empty views to 1.6, 1.3 and 1.6.
     * getChildAt returns null for an empty container, where the index is -1, and the checks skip
     * that case. Children with no weight keep their size. The cast holds because each parent is a
     * LinearLayout.
     */
    public final void adjustLayoutWeights() {
        View refreshView = failedView.getChildAt(failedView.getChildCount() - 1);
        if (refreshView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshView.getLayoutParams();
            if (layoutParams.weight > 0) {
                layoutParams.weight = 1.6f;
            }
        }
        refreshView = loadingView.getChildAt(loadingView.getChildCount() - 1);
        if (refreshView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshView.getLayoutParams();
            if (layoutParams.weight > 0) {
                layoutParams.weight = 1.3f;
            }
        }
        refreshView = emptyView.getChildAt(emptyView.getChildCount() - 1);
        if (refreshView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshView.getLayoutParams();
            if (layoutParams.weight > 0) {
                layoutParams.weight = 1.6f;
            }
        }
    }
}
