/*
 * Shows collection search results in a paged list with an empty state. A result object can arrive
 * through setSearchResult before the view exists; initData then adjusts the empty view, builds the
 * list and calls refreshView. refreshView uses that stored result to choose between the list and
 * the empty view and to set the load-more footer state. When the footer asks for more, loadData
 * asks the repository to fetch more collections for the same result. handleResult then rereads
 * searchResult.collectionPage to refill the list and set the footer again.
 */
package com.taldatec.mars24.ui.market;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.view.MyRecyclerView;

import app.adapter.AssetAdapter;
import app.data.repository.ItemRepository;
import app.main.core.common.util.annotation.ItemLayout;
import app.view.refresh.RefreshFooterUtils;

@ItemLayout(R.layout.fragment_search_collection)
public class SearchCollectionFragment extends BaseFragment2 {

    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    public AssetAdapter adapter;

    public ItemRepository searchManager;
    public ItemRepository.HomeData searchResult;

    public SearchCollectionFragment() {
    }

    /**
     * The repository is set only here, and loadData needs it whenever a search result exists.
     */
    public static SearchCollectionFragment newInstance(ItemRepository searchManager) {
        SearchCollectionFragment view = new SearchCollectionFragment();
        view.searchManager = searchManager;
        return view;
    }

    /**
     * getChildAt returns null for an empty layout, hence the null check. Only a positive weight is
     * replaced, for example 2.0 becomes 1.6, while a zero weight is left as it is.
     */
    public final void adjustEmptyViewWeight() {
        // Reduce the weight of the trailing spacer inside the empty view
        View lastChild = emptyView.getChildAt(emptyView.getChildCount() - 1);
        if (lastChild != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lastChild.getLayoutParams();
            if (lp.weight > 0f) {
                lp.weight = 1.6f;
            }
        }
    }

    public final void setupRecyclerView() {
        adapter = new AssetAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RCWrapperAdapter(adapter));
        // When the footer requests the next page, the callback calls loadData.
        RefreshFooterUtils.createFooterView(recyclerView, () -> loadData());
    }

    public final void loadData() {
        // Without a result there is nothing to page from, so footer requests are ignored.
        if (searchResult == null) {
            return;
        }

        searchManager.fetchMoreCollections(searchResult, (needShow, success, errorText) -> handleResult(needShow, success, errorText));
    }

    private void handleResult(Boolean needShow, boolean success, String errorText) {
        // The result may have been cleared through setSearchResult while the fetch was running.
        if (searchResult == null) {
            return;
        }

        if (needShow) {
            // The list is refilled from the shared result's page instead of from data passed to
            // the callback.
            adapter.setItems(searchResult.collectionPage.items);
            if (searchResult.collectionPage.hasNextPage) {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 0);
            } else {
                // This is the same footer state used whenever there is no next page.
                RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
            }
        } else {
            if (success) {
                // A successful load with nothing to show means there are no more pages.
                RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
            } else {
                // A failed fetch keeps the current items and only changes the footer state.
                RefreshFooterUtils.triggerLoadMore(recyclerView, 2);
            }
        }
    }

    /**
     * There are three cases: with no result the list is cleared but the content is still shown;
     * with a non-empty result the page is listed; with an empty result the empty view is shown.
     * Both cases without items use footer state 3.
     */
    public final void refreshView() {
        if (searchResult == null) {
            showContent();
            adapter.clear();
            RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        } else {
            adapter.setItems(searchResult.collectionPage.items);
            if (adapter.isNotEmpty()) {
                showContent();
                if (searchResult.collectionPage.hasNextPage) {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, 0);
                } else {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
                }
            } else {
                showEmpty();
                RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
            }
        }
    }

    /**
     * Passing null clears the list the next time the view refreshes.
     */
    public void setSearchResult(ItemRepository.HomeData searchResult) {
        this.searchResult = searchResult;
        // Before the view exists, only the field changes. initData picks it up through refreshView.
        if (isActive()) {
            refreshView();
        }
    }

    @Override
    public void initData() {
        // setupRecyclerView must run before refreshView, because refreshView uses the adapter.
        adjustEmptyViewWeight();
        setupRecyclerView();
        refreshView();
    }

    @Override
    public void releaseView() {
    }
}
