/*
 * Runs a search screen with two outputs. Each text change fetches suggestions into a list, and the
 * keyboard search action runs a full search whose result is shown on three paged fragments:
 * assets, collections and accounts. One ItemRepository is created in initViews and handed to all
 * three fragments. The latest full result sits in searchResult and reaches the fragments only
 * through updateFragments. Typing clears that result and shows the suggestion list; submitting
 * hides the list, shows loading, and on callback shows content or the error view. startSearch
 * opens the screen, and its optional SearchParams extra seeds the asset fragment's filters.
 */
package com.taldatec.mars24.ui.market;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.view.MyRecyclerView;
import com.taldatec.mars24.view.MyViewPager;
import com.taldatec.mars24.view.PagerSlidingTabStrip;

import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.KeyboardUtils;
import app.util.NavigationUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import market.search.filter.SearchParams;
import app.data.repository.ItemRepository;
import app.asset.type.ItemSearchInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound from activity_search by SearchActivity_ViewBinding; the remaining fields are
 * created in initViews and setupViewPager.
 */
@ItemLayout(R.layout.activity_search)
public class SearchActivity extends BaseActivity2 {

    @BindView(R.id.content_layout)
    public View contentLayout;
    @BindView(R.id.search_edit)
    public EditText searchEdit;
    @BindView(R.id.cancel_btn)
    public TextView cancelBtn;
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.hit_test_view)
    public View hitTestView;
    @BindView(R.id.failed_view)
    public LinearLayout failedView;
    @BindView(R.id.loading_view)
    public LinearLayout loadingView;
    @BindView(R.id.loading_text)
    public TextView loadingText;
    @BindView(R.id.pager_sliding_tab_strip)
    public PagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.view_pager)
    public MyViewPager viewPager;

    /**
     * Created once in initViews and passed to every fragment, so the activity and the fragments
     * share one repository, its caches and its client.
     */
    public ItemRepository searchService;

    /**
     * Latest full-search result. It is null before any search, while typing, and after a search
     * whose callback delivered null data.
     */
    public ItemRepository.HomeData searchResult;
    public SearchAssociationAdapter associationAdapter;

    /**
     * Built in setupViewPager. searchKeyword asks assetFragment for the request input, so it must
     * exist before any search starts.
     */
    public SearchAssetFragment assetFragment;
    public SearchCollectionFragment collectionFragment;
    public SearchAccountFragment accountFragment;

    /**
     * Finishes the activity only when ClickFilter.isClickAllowed accepts this click on the view.
     */
    private void onCancelClick(View view) {
        if (ClickFilter.isClickAllowed(view)) finish();
    }

    /**
     * Hides the keyboard on ACTION_DOWN only. Returning false leaves the event unconsumed, so the
     * view's normal touch handling still runs.
     */
    private boolean onHitTestTouch(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInputFromView(searchEdit);
        }
        return false;
    }

    /**
     * Either the IME search action or an Enter key event counts as a submit; event is null for
     * plain IME actions, hence the null check. Empty text still returns true but starts no search,
     * and the keyboard stays up.
     */
    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 点击了键盘搜索
            String searchText = getSearchText();
            if (EmptyUtils.isNotEmpty(searchText)) {
                // 发起搜索并隐藏键盘
                searchKeyword(searchText);
                KeyboardUtils.hideSoftInputFromView(searchEdit);
            }
            return true;
        }
        return false;
    }

    /**
     * Never returns null: a null or empty editor text becomes "", so callers can test the result
     * directly with isEmpty.
     */
    public String getSearchText() {
        CharSequence keyword = searchEdit.getText();
        return EmptyUtils.isNotEmpty(keyword) ? keyword.toString() : "";
    }

    @Override
    public void onRelease() {
    }

    /**
     * Re-runs the full search with whatever text is currently in the edit box.
     */
    @Override
    public void onRetry() {
        // 重试
        String searchText = getSearchText();
        searchKeyword(searchText);
    }

    /**
     * With showAnim false, overridePendingTransition(0, 0) suppresses the window animation instead
     * of deferring to the base class.
     */
    @Override
    public void playTransition(boolean showAnim) {
        if (showAnim) {
            super.playTransition(true);
        } else {
            // 不播放动画
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Order matters. The repository must exist before the adapter and fragments that take it.
     * Listeners are attached only after both exist, because the text watcher calls performSearch,
     * which uses them. The keyboard request is posted 100 ms later through the handler rather than
     * run inline.
     */
    @Override
    public void initViews() {
        searchService = new ItemRepository(helper);
        setupAssociationList();
        setupViewPager();
        setListeners();
        setupLoadingViews();
        ViewPaddingUtils.setPaddingTop(contentLayout, ScreenUtils.getStatusBarHeight());
        getHandler().postDelayed(this::showSoftKeyboard, 100L);
        showContent();
    }

    /**
     * Every edit, including a programmatic setText, reaches performSearch through
     * afterTextChanged, so each keystroke issues its own suggestion request.
     */
    public final void setListeners() {
        cancelBtn.setOnClickListener(view -> onCancelClick(view));
        hitTestView.setOnTouchListener((view, event) -> onHitTestTouch(view, event));
        searchEdit.setOnEditorActionListener((view, actionId, event) -> onSearchEditorAction(view, actionId, event));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                performSearch();
            }
        });
    }

    // 配置三个页面，资产页，合集页，用户页
    public final void setupViewPager() {
        // Reads the extra under the same "params" key that startSearch writes. A missing extra
        // falls back to a default SearchParams, so the asset fragment always gets a non-null
        // filter.
        SearchParams searchParams = (SearchParams) getIntent().getSerializableExtra("params");
        if (searchParams == null) {
            searchParams = new SearchParams();
        }
        assetFragment = SearchAssetFragment.newInstance(searchService, searchParams);
        collectionFragment = SearchCollectionFragment.newInstance(searchService);
        accountFragment = SearchAccountFragment.createFragment(searchService);

        // Fixed three-page adapter: position 0 is assets, 1 is collections, and any other position
        // is accounts. getItem returns the pre-built instances instead of creating new fragments.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: {
                        return assetFragment;
                    }
                    case 1: {
                        return collectionFragment;
                    }
                    default: {
                        return accountFragment;
                    }
                }
            }

            @Override
            public int getCount() {
                return 3;
            }

            // The collections and accounts titles are the same strings that showAssociationResults
            // uses as section headers in the suggestion list.
            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0: {
                        return context.getString(R.string.p_search_items);
                    }
                    case 1: {
                        return context.getString(R.string.p_search_collections);
                    }
                    default: {
                        return context.getString(R.string.p_search_accounts);
                    }
                }
            }
        });
        // With three pages, a limit of 2 keeps both other pages alive from any position; for
        // example, from page 0, pages 1 and 2 are both retained.
        viewPager.setOffscreenPageLimit(2);
        slidingTabStrip.setViewPager(viewPager);
        // 设置指示条动画
        slidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        slidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
    }

    public final void setupAssociationList() {
        associationAdapter = new SearchAssociationAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(associationAdapter);
    }

    /**
     * Only the last child of each status view is changed, and only when it already has a positive
     * weight. An empty container makes getChildAt(-1) return null, which the null checks cover.
     */
    public final void setupLoadingViews() {
        // 调整两个视图最后一个子视图的权重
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
    }

    private void showSoftKeyboard() {
        KeyboardUtils.showSoftInput(searchEdit);
    }

    // 输入变化时，显示联想结果列表
    public final void performSearch() {
        searchResult = null;
        updateFragments();
        showContent();
        recyclerView.setVisibility(View.VISIBLE);
        String searchText = getSearchText();
        if (TextUtils.isEmpty(searchText)) {
            searchService.clearCaches();
            associationAdapter.clear();
        } else {
            searchService.fetchAssetsByTag(searchText, this::showAssociationResults);
        }
    }

    // 显示联想结果列表
    private void showAssociationResults(ItemRepository.HomeData data, boolean success, String message) {
        List<Object> items = new ArrayList<>();
        if (data != null) {
            if (data.collectionPage.items.size() > 0) {
                items.add(context.getString(R.string.p_search_collections));
                items.addAll(data.collectionPage.items);
            }
            if (data.tagPage.items.size() > 0) {
                items.add(context.getString(R.string.p_search_accounts));
                items.addAll(data.tagPage.items);
            }
        }
        associationAdapter.setItems(items);
    }

    // 发起搜索
    public final void searchKeyword(String searchText) {
        searchResult = null;
        updateFragments();
        associationAdapter.clear();
        recyclerView.setVisibility(View.INVISIBLE);
        showLoading();
        // The input comes from the asset fragment, so the full search carries that fragment's
        // current SearchParams filters.
        ItemSearchInput input = assetFragment.createRequest(searchText);
        searchService.fetchFullData(searchText, input, this::onSearchResult);
    }

    /**
     * Null data is treated as failure whatever the success flag says. The fragments receive the
     * result either way, null included.
     */
    private void onSearchResult(ItemRepository.HomeData data, boolean success, String message) {
        searchResult = data;
        if (data == null) {
            showError();
        } else {
            showContent();
        }
        updateFragments();
    }

    /**
     * This is the only place where searchResult reaches the fragments; the account fragment takes
     * it through its own setter name.
     */
    public final void updateFragments() {
        assetFragment.setSearchResult(searchResult);
        collectionFragment.setSearchResult(searchResult);
        accountFragment.setAccountResult(searchResult);
    }

    /**
     * Entry point. params travels as a Serializable extra and may be null, in which case
     * setupViewPager substitutes defaults.
     */
    public static void startSearch(Context context, SearchParams params) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("params", params);
        NavigationUtils.startInstantActivity(context, intent);
    }
}
