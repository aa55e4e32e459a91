/*
 * Shows the market home list with a search bar, a filter icon that opens a parameters dialog, and
 * an expandable header that switches the list between two pages of one result. initData wires the
 * repository, adapter, pull-to-refresh, load-more footer and a connectivity listener. Loading
 * starts from onVisibilityChanged, onRetry, retry or a pull-to-refresh, all through
 * fetchWithSearchParams, whose callback onRefreshResult hands the data to applyResult after a
 * delay. marketResult is the shared state: null means nothing is loaded yet, and applying or
 * resetting filters sets it back to null before refetching. refreshViewState and the load-more
 * callbacks use collectionPage while the header is expanded and assetPage while it is collapsed.
 */
package com.taldatec.mars24.ui.market;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.ui.market.dialog.SearchParamsDialogFragment;
import com.taldatec.mars24.view.MyRecyclerView;
import com.taldatec.mars24.view.refresh.MySmartRefreshLayout;

import app.dorvevel.CategoriesQuery;
import app.adapter.ClickableAssetAdapter;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.data.repository.ItemRepository;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.ToastUtils;
import app.view.refresh.RefreshFooterUtils;
import market.search.expand.SearchExpandView;
import market.search.filter.SearchParams;
import ui.callback.Retryable;

import java.util.List;

@ItemLayout(R.layout.fragment_main_market)
public class MainMarketFragment extends BaseFragment2 implements Retryable {
    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.failed_view)
    public View failedView;
    @BindView(R.id.refresh_layout)
    public MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.param_icon)
    public ImageView paramIcon;
    @BindView(R.id.param_count_text)
    public TextView paramCountText;
    @BindView(R.id.expand_layout)
    public View expandLayout;

    /**
     * Taken from marketResult.banners in applyResult; the filter dialog opens only when this list
     * is non-empty.
     */
    public List<CategoriesQuery.Category> paramItems;
    public ItemRepository marketRepository;
    /**
     * Current filter, replaced by the dialog's onApply or onReset and read by buildQuery at each
     * fetch and by the search screen.
     */
    public SearchParams searchParams;
    /**
     * Null until a load succeeds, and null again after filters change; onVisibilityChanged and
     * retry fetch only while it is null, and animateExpand does nothing while it is null.
     */
    public ItemRepository.HomeData marketResult;
    public ClickableAssetAdapter marketAdapter;
    public SearchExpandView expandController;

    public static MainMarketFragment newInstance() {
        return new MainMarketFragment();
    }

    @Override
    public void initData() {
        marketRepository = new ItemRepository(helper);
        searchParams = new SearchParams();

        // Pads the root by the status bar height so the content starts below the status bar.
        ViewPaddingUtils.setPaddingTop(getRootView(), ScreenUtils.getStatusBarHeight());

        initExpandController();
        adjustEmptyLayoutWeights();

        // The adapter gets postCollapse as its callback, so the header state is synced 300 ms
        // after the adapter calls it.
        marketAdapter = new ClickableAssetAdapter(context, this::postCollapse);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RCWrapperAdapter(marketAdapter));
        recyclerView.setBackgroundColor(Color.WHITE);

        // Pull-to-refresh reloads the first page with the current filters, while the footer's
        // load-more calls loadListPage to extend the page that is showing.
        RefreshFooterUtils.setRefreshListener(recyclerView, this::fetchWithSearchParams);
        RefreshFooterUtils.createFooterView(recyclerView, this::loadListPage);

        // When the network comes back while this fragment is resumed, onVisibilityChanged(true)
        // retries the first load; it does nothing once marketResult is set.
        requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                if (MainMarketFragment.this.isResumedState())
                    onVisibilityChanged(true);
            }
        };
        ConnectionManager.register(requestHolder);
    }

    public final void initExpandController() {
        expandController = new SearchExpandView(expandLayout, true);
        expandController.setListener(this::animateExpand);
    }

    /**
     * Sets the last child's weight to 1.67 in the failed view and 1.7 in the empty view, but only
     * when that child already has a positive weight; a view that is not a LinearLayout, or one
     * with no children, is left alone.
     */
    public final void adjustEmptyLayoutWeights() {
        if (failedView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) failedView;
            View child = layout.getChildAt(layout.getChildCount() - 1);
            if (child != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (params.weight > 0)
                    params.weight = 1.67f;
            }
        }

        if (emptyView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) emptyView;
            View child = layout.getChildAt(layout.getChildCount() - 1);
            if (child != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (params.weight > 0)
                    params.weight = 1.7f;
            }
        }
    }

    /**
     * Runs when the header expands or collapses, and only after data has loaded: it scrolls to the
     * top, swaps the list to the matching page, then fades the filter icon and count over 180 ms,
     * from 1 to 0 on expand and from 0 to 1 on collapse.
     */
    private void animateExpand(boolean expand) {
        if (marketResult != null) {
            paramIcon.setVisibility(View.VISIBLE);
            recyclerView.scrollToPosition(0);
            refreshViewState();
            ValueAnimator animator;
            if (expand) {
                animator = ValueAnimator.ofFloat(1, 0);
            } else {
                animator = ValueAnimator.ofFloat(0, 1);
            }
            animator.setDuration(180);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this::updateParamIconAlpha);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Reads the controller state rather than the argument, so the icon ends
                    // invisible while expanded and visible otherwise, even if the state changed
                    // during the fade.
                    paramIcon.setVisibility(expandController.isExpanded() ? View.INVISIBLE : View.VISIBLE);
                }
            });
            animator.start();
        }
    }

    /**
     * Defers syncState by 300 ms on the fragment's handler instead of running it at once.
     */
    private void postCollapse() {
        getHandler().postDelayed(this::collapseExpandLayout, 300);
    }

    private void collapseExpandLayout() {
        expandController.syncState();
    }

    /**
     * The animator runs on floats, so its value is cast straight to the alpha used for both the
     * icon and the count text, keeping them faded together.
     */
    private void updateParamIconAlpha(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        paramIcon.setAlpha(alpha);
        paramCountText.setAlpha(alpha);
    }

    @OnClick(R.id.param_icon)
    public void onParamsClick(View v) {
        // Repeated taps are dropped by ClickFilter before the dialog is built.
        if (!ClickFilter.isClickAllowed(v))
            return;
        if (EmptyUtils.isNotEmpty(paramItems)) {
            SearchParamsDialogFragment dialog = SearchParamsDialogFragment.newInstance();
            dialog.setCategories(paramItems);
            // The dialog edits a clone, and searchParams is replaced only when onApply or onReset
            // delivers new params.
            dialog.setSearchParams(searchParams.clone());
            dialog.setResultListener(new SearchParamsDialogFragment.ResultListener() {
                @Override
                public void onApply(SearchParams params) {
                    searchParams = params;
                    // The badge shows how many filter fields are set, for example "3" for three
                    // set fields; zero hides it.
                    if (params.countSetFields() > 0) {
                        paramCountText.setVisibility(View.VISIBLE);
                        paramCountText.setText(String.valueOf(params.countSetFields()));
                    } else {
                        paramCountText.setVisibility(View.INVISIBLE);
                    }
                    // Clearing marketResult and the adapter before reloading makes the new query
                    // start from an empty list under the loading view, and lets the null checks in
                    // onVisibilityChanged and retry trigger a fetch again.
                    marketResult = null;
                    showLoading();
                    marketAdapter.clear();
                    onRetry();
                }

                @Override
                public void onReset(SearchParams defaultParams) {
                    searchParams = defaultParams;
                    paramCountText.setVisibility(View.INVISIBLE);
                    marketResult = null;
                    showLoading();
                    marketAdapter.clear();
                    onRetry();
                }
            });
            dialog.showDialog(context);
        }
    }

    @OnClick(R.id.search_bar)
    public void onSearchClick(View v) {
        if (!ClickFilter.isClickAllowed(v))
            return;
        SearchActivity.startSearch(context, searchParams);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Loads only when visible, when the repository client reports no load in progress, and
        // when nothing is loaded yet; offline it shows the error view instead.
        if (visible && !marketRepository.client.isLoading(0) && marketResult == null) {
            if (NetworkUtils.isNetworkConnected()) {
                showLoading();
                fetchWithSearchParams();
            } else {
                showError();
            }
        }
    }

    /**
     * Callback of loadHomeData. A null result leaves marketResult unchanged, and applyResult then
     * shows the error view or the existing rows.
     */
    private void onRefreshResult(ItemRepository.HomeData result, boolean succeed, String message) {
        // A toast appears only when the message has text and either refreshLayout.isRefreshing() is true or
        // the list is empty.
        if ((refreshLayout.isRefreshing()
                || marketAdapter.isEmpty())
                && EmptyUtils.isNotEmpty(message)) {
            ToastUtils.showToastText(message);
        }
        refreshLayout.finishRefresh();
        // The result is applied 500 ms after refreshLayout.finishRefresh().
        getHandler().postDelayed(() -> applyResult(result), 500);
    }

    /**
     * Load-more callback while expanded. When entryHasMore is true, the whole list is reset from
     * marketResult.collectionPage.items and the footer shows while hasNextPage holds; otherwise
     * the footer gets INVISIBLE on success or the code 2 on failure.
     */
    private void updateFirstList(Boolean entryHasMore, boolean succeed, String message) {
        if (entryHasMore) {
            marketAdapter.setItems(marketResult.collectionPage.items);
            RefreshFooterUtils.triggerLoadMore(recyclerView, marketResult.collectionPage.hasNextPage ? View.VISIBLE : View.INVISIBLE);
        } else {
            RefreshFooterUtils.triggerLoadMore(recyclerView, succeed ? View.INVISIBLE : 2);
        }
    }

    /**
     * Same as updateFirstList, but for assetPage; fetchMoreAssets calls it while the header is
     * collapsed.
     */
    private void updateSecondList(Boolean entryHasMore, boolean succeed, String message) {
        if (entryHasMore) {
            marketAdapter.setItems(marketResult.assetPage.items);
            RefreshFooterUtils.triggerLoadMore(recyclerView, marketResult.assetPage.hasNextPage ? View.VISIBLE : View.INVISIBLE);
        } else {
            RefreshFooterUtils.triggerLoadMore(recyclerView, succeed ? View.INVISIBLE : 2);
        }
    }

    @Override
    public void retry() {
        if (isResumedState()) {
            if (marketResult == null) {
                showLoading();
                fetchWithSearchParams();
            } else {
                recyclerView.scrollToPosition(0);
                RefreshFooterUtils.finishRefresh(recyclerView);
            }
        }
    }

    public final void fetchWithSearchParams() {
        // searchParams is turned into a query at call time, so a filter change takes effect from
        // the next fetch.
        marketRepository.loadHomeData(searchParams.buildQuery(), this::onRefreshResult);
    }

    public final void loadListPage() {
        // Picks the page by the header state at the moment the footer asks for more: collections
        // while expanded, assets while collapsed.
        if (expandController.isExpanded()) {
            marketRepository.fetchMoreCollections(marketResult, this::updateFirstList);
        } else {
            marketRepository.fetchMoreAssets(marketResult, this::updateSecondList);
        }
    }

    /**
     * On success it stores the result, takes the filter categories from its banners, shows the
     * filter icon unless the header is expanded, reveals the header and fills the list. On a null
     * result an empty list gets the error view, while rows from an earlier load stay visible.
     */
    private void applyResult(ItemRepository.HomeData result) {
        if (result != null) {
            marketResult = result;
            paramItems = marketResult.banners;
            paramIcon.setVisibility(expandController.isExpanded() ? View.INVISIBLE : View.VISIBLE);
            expandLayout.setVisibility(View.VISIBLE);
            refreshViewState();
        } else {
            if (marketAdapter.isEmpty()) {
                showError();
            } else {
                showContent();
            }
        }
    }

    /**
     * Requires a non-null marketResult. Expanded shows collectionPage, collapsed shows assetPage,
     * and the footer follows that page's hasNextPage.
     */
    public final void refreshViewState() {
        if (expandController.isExpanded()) {
            marketAdapter.setItems(marketResult.collectionPage.items);
            RefreshFooterUtils.triggerLoadMore(recyclerView, marketResult.collectionPage.hasNextPage
                    ? View.VISIBLE : View.INVISIBLE);
        } else {
            marketAdapter.setItems(marketResult.assetPage.items);
            RefreshFooterUtils.triggerLoadMore(recyclerView, marketResult.assetPage.hasNextPage
                    ? View.VISIBLE : View.INVISIBLE);
        }

        if (marketAdapter.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void onRetry() {
        showLoading();
        fetchWithSearchParams();
    }

    @Override
    public void releaseView() {
    }
}
