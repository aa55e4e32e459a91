/*
 * Shows the assets of one collection in a list with a search box and a filter dialog, switching
 * between two sources. With an empty keyword and no filter, the list shows the activities in the
 * bundle from setCollectionInfo, and paging asks the shared repository for more. Otherwise a
 * debounced query limited to contractAddress fills assetsPage, and paging continues from that
 * page. Every path ends in updateView, which picks the source by the same empty-search test and
 * shows content, empty or error states inside the list header. initData must run before anything
 * touches searchEdit or the adapter.
 */
package com.taldatec.mars24.ui.collection;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.ui.collection.dialog.CollectionSearchParamsDialogFragment;
import com.taldatec.mars24.view.MyRecyclerView;

import app.recycler.adapter.WrapperAdapterUtils;
import app.util.ClickFilter;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.main.core.common.util.annotation.ItemLayout;
import list.adapter.AssetAdapter;
import app.repository.ActivityRepository;
import app.repository.TradeRepository;
import app.data.repository.ItemRepository;
import market.search.filter.SearchParams;
import app.util2.ToastUtils;
import app.view.refresh.RefreshFooterUtils;
import app.asset.type.ItemSearchInput;

import java.util.ArrayList;
import java.util.List;

@ItemLayout(R.layout.fragment_collection_assets)
public class CollectionAssetsFragment extends BaseFragment2 {
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;

    public AssetAdapter assetAdapter;
    public EditText searchEdit;
    public View searchIcon;
    public View emptyLayout;
    public View loadingLayout;
    public View failedLayout;

    public TradeRepository assetsLoader;
    /**
     * Last search result. It is null before the first search returns, and in search mode
     * updateView shows null as an error.
     */
    public ItemRepository.AssetPage assetsPage;
    /**
     * Bundle that backs the no-search mode; it may arrive before or after the view is created.
     */
    public ActivityRepository.ItemBundle collectionInfo;
    public ActivityRepository collectionRepository;
    /**
     * Current filters. The dialog's apply or reset replaces the object as a whole; it is not
     * edited in place here.
     */
    public SearchParams searchParams = new SearchParams();
    /**
     * Used as the only collection slug in each search, which keeps results within this collection.
     */
    public String contractAddress;
    /**
     * Last computed keyboard height in pixels, clamped at zero.
     */
    public int keyboardHeight;

    //  constructor --------------------------------------------------------------------------------

    public static CollectionAssetsFragment newInstance(
        String contractAddress,
        ActivityRepository repository) {
        // Both values go straight into fields, not arguments, so they are set only on instances
        // made through this method.
        CollectionAssetsFragment fragment = new CollectionAssetsFragment();
        fragment.collectionRepository = repository;
        fragment.contractAddress = contractAddress;
        return fragment;
    }

    /**
     * Needs searchEdit from initSearchHeader and the content view, so it runs after both exist.
     */
    public final void bindListeners() {
        searchEdit.setOnFocusChangeListener(this::onSearchFocusChanged);
        searchEdit.setOnTouchListener(this::onSearchTouch);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nop!
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nop!
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing the box, goes through the debounce. Clearing it
                // while no filter is set switches straight back to the collection activities.
                scheduleRefresh();
            }
        });

        // Watches the first child of software_parent. When that child's bottom edge moves,
        // onLayoutChanged treats the space below it as the keyboard.
        ViewGroup rootLayout = getContentView().findViewById(R.id.software_parent);
        View bodyLayout = rootLayout.getChildAt(0);
        bodyLayout.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob)
            -> onLayoutChanged(rootLayout, v, l, t, r, b, ol, ot, or, ob));
    }

    public final void initSearchHeader() {
        // Inflated against recyclerView with attachToRoot false, so it gets list layout params
        // without being added by the inflater. attachHeaderView then places it above the items.
        // The loading, empty and failed layouts live in this header and scroll with the list.
        View headerView = LayoutInflater.from(context).inflate(
            R.layout.layout_collection_asset_search,
            recyclerView,
            false);
        WrapperAdapterUtils.attachHeaderView(recyclerView, headerView);

        searchEdit = headerView.findViewById(R.id.search_edit);
        searchIcon = headerView.findViewById(R.id.search_icon);

        loadingLayout = headerView.findViewById(R.id.loading_layout);
        emptyLayout = headerView.findViewById(R.id.empty_layout);
        failedLayout = headerView.findViewById(R.id.failed_layout);
        failedLayout.setOnClickListener(this::onRetryClick);
    }

    public final void initParamView() {
        // The filter button is found through getContentView in the param_layout view, not in the
        // list header.
        View paramLayout = getContentView().findViewById(R.id.param_layout);
        TextView paramCountText = paramLayout.findViewById(R.id.param_count_text);
        paramLayout.findViewById(R.id.param_icon).setOnClickListener(v
            -> showSearchParamsDialog(paramCountText, v));
    }

    @Override
    public void initData() {
        // Order matters: the wrapped adapter and footer exist before the header is attached, the
        // header supplies searchEdit to bindListeners, and updateView needs both searchEdit and
        // assetAdapter.
        assetsLoader = new TradeRepository(helper);
        recyclerView.setHookVelocityBehavior(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        assetAdapter = new AssetAdapter(context, true);
        recyclerView.setAdapter(new RCWrapperAdapter(assetAdapter));
        RefreshFooterUtils.createFooterView(recyclerView, this::loadMore, 15);

        initSearchHeader();
        bindListeners();
        initParamView();

        updateView();
    }

    @Override
    public void releaseView() {
    }

    private void onSearchFocusChanged(View view, boolean focus) {
        if (focus) {
            // Focused state uses the dark icon and fully opaque text. Unfocused uses alpha 0x4D,
            // about 30% opacity, of the same color.
            searchIcon.setBackgroundResource(R.mipmap.ic_search_black);
            searchEdit.setTextColor(0xFF1C2030);
        } else {
            searchIcon.setBackgroundResource(R.mipmap.ic_search);
            searchEdit.setTextColor(0x4D1C2030);
        }
    }

    private boolean onSearchTouch(View view, MotionEvent event) {
        // tell the activity that a touch started on the search box; the event is not consumed
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            CollectionActivity activity = (CollectionActivity) context;
            activity.markTouchConsumed();
        }
        // Returning false lets the EditText still handle the touch, so focus and cursor placement
        // work as usual.
        return false;
    }

    private void onLayoutChanged(ViewGroup rootLayout, View bodyLayout,
        int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        // Only a change of the body's bottom edge counts. Example: root height 2000 and bottom
        // moving to 1200 give keyboardHeight 800. A search box at window y 1150, 100 tall, plus
        // 30dp as 90px gives searchBottom 1340. That passes 1200, so the app bar offset moves by
        // 1200 - 1340 = -140.
        if (b != ob) {
            keyboardHeight = Math.max(0, rootLayout.getHeight() - b);
            // When the body bottom reaches the root's height or beyond, the height is 0 and the
            // app bar stays where it is.
            if (keyboardHeight > 0) {
                int[] location = new int[2];
                searchEdit.getLocationInWindow(location);
                int searchY = location[1], searchH = searchEdit.getHeight();
                int searchBottom = searchY + searchH + ScreenUtils.dpToPx(30.0f);
                if (searchBottom > b) {
                    CollectionActivity activity = (CollectionActivity) context;
                    AppBarLayout.Behavior behavior = activity.getAppBarBehavior();
                    int offsetY = behavior.getTopAndBottomOffset();
                    behavior.setTopAndBottomOffset(offsetY + b - searchBottom);
                }
            }
        }
    }

    private void onRetryClick(View view) {
        // ClickFilter drops rapid repeat clicks. When offline, only a toast is shown and the error
        // state stays.
        if (ClickFilter.isClickAllowed(view)) {
            if (NetworkUtils.isNetworkConnected()) {
                showLoading();
                scheduleRefresh();
            } else {
                ToastUtils.showToast(R.string.blank_toast_error_click);
            }
        }
    }

    private void showSearchParamsDialog(TextView countText, View view) {
        if (ClickFilter.isClickAllowed(view)) {
            CollectionSearchParamsDialogFragment fragment =
                CollectionSearchParamsDialogFragment.newInstance();
            // The dialog edits a clone, so closing it without a choice leaves the current filters
            // untouched; only onApply and onReset replace them.
            fragment.setSearchParams(searchParams.clone());
            fragment.setListener(new CollectionSearchParamsDialogFragment.SearchListener() {
                @Override
                public void onApply(SearchParams searchParams) {
                    CollectionAssetsFragment.this.searchParams = searchParams;

                    // The badge shows the number of set fields, e.g. two filters show "2". With
                    // none it is hidden but keeps its space, because INVISIBLE is used rather than
                    // GONE.
                    int count = searchParams.countSetFields();
                    if (count > 0) {
                        countText.setVisibility(View.VISIBLE);
                        countText.setText(String.valueOf(count));
                    } else {
                        countText.setVisibility(View.INVISIBLE);
                    }

                    showLoading();
                    scheduleRefresh();
                }

                @Override
                public void onReset(SearchParams searchParams) {
                    // Reset hides the badge and refreshes without showLoading. With an empty
                    // keyword, scheduleRefresh then shows the collection activities at once.
                    CollectionAssetsFragment.this.searchParams = searchParams;
                    countText.setVisibility(View.INVISIBLE);
                    scheduleRefresh();
                }
            });
            fragment.showDialog(context);
        }
    }

    public final void scheduleRefresh() {
        // Cancels any pending search first, so typing "abc" quickly fires one search 80 ms after
        // the last key instead of three.
        getHandler().removeCallbacks(refreshRunnable);
        if (TextUtils.isEmpty(searchEdit.getText())
            && searchParams.countSetFields() == 0) {
            // No keyword and no filter: no request is made, and the list falls back to
            // collectionInfo. State 0 is passed to helper as given.
            helper.setState(0);
            updateView();
        } else {
            getHandler().postDelayed(refreshRunnable, 80L);
        }
    }

    /**
     * Kept in a field so removeCallbacks finds the same instance that was posted.
     */
    public Runnable refreshRunnable = () -> loadAssets();
    private void loadAssets() {
        // A retry from the error state switches to the loading view before the request goes out.
        if (failedLayout.getVisibility() == View.VISIBLE) {
            showLoading();
        }

        String keyword = searchEdit.getText().toString();
        ItemSearchInput.Builder builder = searchParams.newQueryBuilder(keyword);
        List<String> slugs = new ArrayList<>();
        slugs.add(contractAddress);
        builder.collectionSlugs(slugs);
        assetsLoader.fetchOrderDetail(builder.build(),
            (assetPage, cancelled, message) -> onAssetsLoaded(assetPage, cancelled, message));
    }

    private void onAssetsLoaded(ItemRepository.AssetPage assetPage,
                                   boolean canceled,
                                   String message) {
        // Replaces the previous page even when the result is null. canceled and message are not
        // read, so a null page shows as an error in updateView.
        assetsPage = assetPage;
        updateView();
    }

    public final void loadMore() {
        // Uses the same empty-search test as updateView, so paging follows whichever source is on
        // screen.
        if (TextUtils.isEmpty(searchEdit.getText())
            && searchParams.countSetFields() == 0) {
            if (collectionInfo != null) {
                collectionRepository.fetchActivities(
                    collectionInfo,
                    (b, cancelled, error)
                        -> onCollectionInfoLoaded(b, cancelled, error));
                return;
            }
        } else if (assetsPage != null) {
            // Search mode pages from the last result. With no page yet, it falls through to a bare
            // redraw.
            assetsLoader.submitOrder(
                assetsPage,
                (assetPage, cancelled, message) -> onPageLoaded(assetPage, cancelled, message));
            return;
        }
        // Reached when there is nothing to page from. The redraw is posted to the handler rather
        // than run inside the footer callback.
        getHandler().post(this::updateView);
    }

    private void onCollectionInfoLoaded(Boolean itemBundle,
        boolean canceled,
        String message) {
        // Flag, cancellation and message are ignored; the redraw reads whatever collectionInfo now
        // holds.
        updateView();
    }

    private void onPageLoaded(Boolean assetPage,
                              boolean canceled,
                              String message) {
        // Flag, cancellation and message are ignored; the redraw reads whatever assetsPage now
        // holds.
        updateView();
    }

    public final void updateView() {
        // The footer gets state 0 when the source reports another page and 4 otherwise. A
        // non-empty adapter leads to showContent, an empty one to showEmpty.
        if (TextUtils.isEmpty(searchEdit.getText()) && searchParams.countSetFields() == 0) {
            if (collectionInfo != null) {
                assetAdapter.setItems(collectionInfo.activities.activities);
                if (assetAdapter.isNotEmpty()) {
                    showContent();
                    RefreshFooterUtils.triggerLoadMore(recyclerView,
                            collectionInfo.activities.hasNextPage ? 0 : 4);
                } else {
                    showEmpty();
                }
            } else {
                // Without a bundle this mode has nothing to list, so it shows as empty, not as an
                // error.
                showEmpty();
            }
        } else {
            if (assetsPage == null) {
                // In search mode, a missing page means the last search gave nothing back; it shows
                // as an error with a retry.
                showError();
            } else {
                assetAdapter.setItems(assetsPage.items);
                if (assetAdapter.isNotEmpty()) {
                    showContent();
                    RefreshFooterUtils.triggerLoadMore(recyclerView,
                            assetsPage.hasNextPage ? 0 : 4);
                } else {
                    showEmpty();
                }
            }
        }
    }

    public void setCollectionInfo(ActivityRepository.ItemBundle bundle) {
        collectionInfo = bundle;
        // Before the view exists, the bundle is only stored and appears when initData runs.
        if (isActive()) {
            updateView();
        }
    }

    @Override
    public void showError() {
        // The error, empty and loading states all clear the items and set footer state 3, so only
        // the header's state view remains.
        assetAdapter.clear();
        RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        failedLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Does nothing until initData has created the adapter.
        if (assetAdapter != null) {
            assetAdapter.clear();
            RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
            failedLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        assetAdapter.clear();
        RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        failedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Leaves items and footer alone; callers set the footer state themselves after filling the
        // adapter.
        failedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }
}
