/*
 * Shows the asset page of a search. It renders searchResult.assetPage in a list, loads further
 * pages through a footer, and lets the user edit SearchParams filters in a dialog that re-queries
 * the assets. The activity supplies the shared ItemRepository and initial params through
 * newInstance, and pushes each full result in through setSearchResult. updateView maps the current
 * result to the content, empty or error view, plus a footer state number. Category data for the
 * filter dialog is requested while none is loaded, and the filter icon appears only once it
 * arrives.
 */
package com.taldatec.mars24.ui.market;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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

import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.NetworkUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.adapter.AssetAdapter;
import market.search.filter.SearchParams;
import app.data.repository.ItemRepository;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.view.refresh.RefreshFooterUtils;
import app.dorvevel.CategoriesQuery;
import app.asset.type.ItemSearchInput;

import java.util.List;

@ItemLayout(R.layout.fragment_search_asset)
public class SearchAssetFragment extends BaseFragment2 {

    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.failed_view)
    public LinearLayout failedView;
    @BindView(R.id.loading_view)
    public LinearLayout loadingView;
    @BindView(R.id.loading_text)
    public TextView loadingText;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.param_icon)
    public ImageView paramIcon;
    @BindView(R.id.param_count_text)
    public TextView paramCountText;

    /**
     * Shared with SearchActivity and its other fragments; its client's running states gate
     * loadParams and onVisibilityChanged.
     */
    public ItemRepository searchService;

    public ItemRepository.HomeData searchResult;
    /**
     * Current filters. The dialog edits a clone, and only apply or reset replaces this field.
     */
    public SearchParams searchParams;

    public AssetAdapter assetAdapter;
    /**
     * Category list from fetchUserInfo. It stays null until loaded, and both loadParams and
     * onParamsClick check it.
     */
    public List<CategoriesQuery.Category> assets;

    /**
     * Load-more callback. With createData true, the adapter is reset to the full assetPage.items
     * and the footer is set to 0 if hasNextPage, else 4. With createData false, success sets
     * footer 4 and failure sets 2. Nothing happens if searchResult or its assetPage is null, for
     * example after typing cleared it.
     */
    private void onAssetResult(Boolean createData, boolean success, String error) {
        ItemRepository.HomeData resultData = searchResult;
        if (resultData != null && resultData.assetPage != null) {
            if (createData) {
                assetAdapter.setItems(resultData.assetPage.items);
                if (resultData.assetPage.hasNextPage) {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, 0);
                } else {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
                }
            } else if (success) {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
            } else {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 2);
            }

        }
    }

    /**
     * Redraws from the searchResult field; the callback's own result argument is not used.
     */
    private void onSearchResult(ItemRepository.HomeData result, boolean success, String message) {
        updateView();
    }

    /**
     * A null list leaves assets null, so a later loadParams tries again. Otherwise the badge shows
     * the count of set fields, so 2 set fields show "2"; INVISIBLE keeps its space when the count
     * is 0.
     */
    private void onParamsLoaded(List<CategoriesQuery.Category> categoryList, boolean success, String message) {
        if (categoryList == null) return;
        assets = categoryList;
        paramIcon.setVisibility(View.VISIBLE);
        if (searchParams.countSetFields() > 0) {
            paramCountText.setVisibility(View.VISIBLE);
            paramCountText.setText(String.valueOf(searchParams.countSetFields()));
        } else {
            paramCountText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The connection listener is kept in requestHolder. On reconnect it replays the became-visible
     * path, but only while the fragment is resumed.
     */
    @Override
    public void initData() {
        setupStatusViews();
        setupRecycler();
        updateView();
        ConnectionManager.register(requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                if (isResumedState()) {
                    onVisibilityChanged(true);
                }
            }
        });
    }

    @Override
    public void releaseView() {
    }

    /**
     * Uses the same weights as the activity for the failed and loading views, and gives the empty
     * view's last child 1.6, the same as the failed view. Each null check covers an empty
     * container.
     */
    public final void setupStatusViews() {
        loadingText.setText(R.string.search_loading);
        View lastChild = failedView.getChildAt(failedView.getChildCount() - 1);
        if (lastChild != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    lastChild.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 1.6f;
            }
        }
        lastChild = loadingView.getChildAt(loadingView.getChildCount() - 1);
        if (lastChild != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    lastChild.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 1.3f;
            }
        }
        lastChild = emptyView.getChildAt(emptyView.getChildCount() - 1);
        if (lastChild != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    lastChild.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 1.6f;
            }
        }
    }

    /**
     * The asset adapter is wrapped in RCWrapperAdapter, and the footer created here calls
     * refreshResults to load more.
     */
    public final void setupRecycler() {
        assetAdapter = new AssetAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RCWrapperAdapter wrapperAdapter = new RCWrapperAdapter(assetAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        RefreshFooterUtils.createFooterView(recyclerView, this::refreshResults);
    }

    // 加载更多结果
    public final void refreshResults() {
        ItemRepository.HomeData search = searchResult;
        if (search != null && search.assetPage != null) {
            searchService.fetchMoreAssets(search, this::onAssetResult);
        }
    }

    /**
     * The result is always stored, but views redraw only while isActive(); otherwise the stored
     * value is drawn by a later updateView, such as the one in initData.
     */
    public void setSearchResult(ItemRepository.HomeData result) {
        searchResult = result;
        if (isActive()) {
            updateView();
        }
    }

    /**
     * Re-queries only the asset page with the current filters. It first sets client state 2, which
     * onVisibilityChanged checks, clears the list and sets footer 3. Without a result it just
     * shows content. With one, assetPage is nulled, so updateView takes the error branch until
     * refreshCollection fills it. An empty keyword shows the error view instead of querying. The
     * cast requires the host to be SearchActivity.
     */
    public final void loadAssets() {
        searchService.client.setState(2);
        assetAdapter.clear();
        RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        ItemRepository.HomeData resultData = searchResult;
        if (resultData == null) {
            showContent();
            return;
        }
        resultData.assetPage = null;
        String searchText = ((SearchActivity) context).getSearchText();
        if (EmptyUtils.isEmpty(searchText)) {
            showError();
        } else {
            showLoading();
            ItemSearchInput input = searchParams.buildQueryWithKeyword(searchText);
            searchService.refreshCollection(searchResult, input, (result, success, message) ->
                    onSearchResult(result, success, message));
        }
    }

    // 加载类型参数
    public void loadParams() {
        if (!searchService.client.isRunning(5) &&
                assets == null && NetworkUtils.isNetworkConnected()) {
            searchService.fetchUserInfo(this::onParamsLoaded);
        }
    }

    /**
     * SearchActivity calls this for the full search, so its query carries this fragment's current
     * filters.
     */
    public ItemSearchInput createRequest(String keyword) {
        return searchParams.buildQueryWithKeyword(keyword);
    }

    /**
     * Covers three cases. No result shows content with an empty list and footer 3. An asset page
     * with items shows content and footer 0 or 4 by hasNextPage, while an empty page shows the
     * empty view with footer 3. A result without an asset page counts as an error. Example: 20
     * items with hasNextPage true give content plus footer 0.
     */
    public final void updateView() {
        ItemRepository.HomeData resultData = searchResult;
        if (resultData == null) {
            showContent();
            assetAdapter.clear();
            RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        } else {
            ItemRepository.AssetPage data = resultData.assetPage;
            if (data != null) {
                assetAdapter.setItems(data.items);
                if (assetAdapter.isNotEmpty()) {
                    showContent();
                    if (searchResult.assetPage.hasNextPage) {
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
                assetAdapter.clear();
                RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
            }
        }
    }

    /**
     * Does nothing until categories have loaded. The dialog works on a clone, so closing it
     * without apply or reset leaves searchParams untouched. Apply updates the badge from the new
     * count, reset hides it, and both reload assets.
     */
    @OnClick(R.id.param_icon)
    public void onParamsClick(View view) {
        if (!ClickFilter.isClickAllowed(view)) return;
        if (!EmptyUtils.isNotEmpty(assets)) return;
        SearchParamsDialogFragment fragment = SearchParamsDialogFragment.newInstance();
        fragment.setCategories(assets);
        fragment.setSearchParams(searchParams.clone());
        fragment.setResultListener(new SearchParamsDialogFragment.ResultListener() {
            @Override
            public void onApply(SearchParams params) {
                searchParams = params;
                if (params.countSetFields() > 0) {
                    paramCountText.setVisibility(View.VISIBLE);
                    paramCountText.setText(String.valueOf(params.countSetFields()));
                } else {
                    paramCountText.setVisibility(View.INVISIBLE);
                }
                loadAssets();
            }

            @Override
            public void onReset(SearchParams params) {
                searchParams = params;
                paramCountText.setVisibility(View.INVISIBLE);
                loadAssets();
            }
        });
        fragment.showDialog(context);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Hiding the page does nothing; becoming visible always tries loadParams before the reload
        // check.
        if (visible) {
            loadParams();
            // Reload on becoming visible only from the content state, with a network, and while
            // the shared client reports neither 1 nor 2 running. loadAssets itself sets state 2.
            if (isContentShown() && NetworkUtils.isNetworkConnected() && !searchService.client.isRunning(1)
                    && !searchService.client.isRunning(2)) {
                loadAssets();
            }
        }
    }

    /**
     * Retries both the category fetch and the asset query.
     */
    @Override
    public void onRetry() {
        loadParams();
        loadAssets();
    }

    /**
     * Dependencies are assigned straight to fields rather than passed through arguments. The
     * activity always passes a non-null params.
     */
    public static SearchAssetFragment newInstance(ItemRepository searchService, SearchParams params) {
        SearchAssetFragment fragment = new SearchAssetFragment();
        fragment.searchService = searchService;
        fragment.searchParams = params;
        return fragment;
    }
}
