/*
 * Shows a tabbed ranking screen. Once the fragment becomes visible with no pages built, it asks
 * AmountRepository for combined data. It then builds one RankFragment for an "all" tab plus one
 * per returned category and attaches them to a ViewPager and tab strip. Loading, content and
 * failure views are switched with showLoading, showContent and showError. The list rankFragments
 * also serves as the loaded flag: while it is empty, visibility changes, reconnects and retries
 * can start a request, and once it is filled, retries and visibility hints go to the current page.
 */
package com.taldatec.mars24.ui.rank;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.ui.share.ShareDialogFragment;
import com.taldatec.mars24.view.MyViewPager;
import com.taldatec.mars24.view.PagerSlidingTabStrip;

import app.dorvevel.CategoriesQuery;
import ui.callback.Retryable;
import app.util.ClickFilter;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.wallet.amount.AmountRepository;
import app.share.model.ShareItem;
import app.util2.LocaleUtils;
import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
@ItemLayout(R.layout.fragment_main_rank)
public class MainRankFragment extends BaseFragment2 implements Retryable {

    @BindView(R.id.content_layout)
    public View contentLayout;
    @BindView(R.id.loading_view)
    public View loadingView;
    @BindView(R.id.failed_view)
    public View failedView;

    @BindView(R.id.pager_sliding_tab_strip)
    public PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.view_pager)
    public MyViewPager viewPager;

    /**
     * Created in initData from helper. Its client is asked through isRequestRunning before a first
     * load, so repeated visibility events don't stack requests.
     */
    public AmountRepository presenter;

    public static MainRankFragment newInstance() {
        MainRankFragment fragment = new MainRankFragment();
        return fragment;
    }

    /**
     * One page per tab, matching tabs index for index. An empty list means data has not been
     * loaded yet, and several methods test that.
     */
    public List<RankFragment> rankFragments = new ArrayList<>();

    /**
     * Slot 0 holds null for the "all" page, so tabs.get(position) lines up with
     * rankFragments.get(position) for the category pages.
     */
    public List<CategoriesQuery.Category> tabs = new ArrayList<>();

    /**
     * Serves the prebuilt pages. Titles come from a string resource for position 0 and otherwise
     * from the category name picked by locale.
     */
    public class RankPagerAdapter extends FragmentPagerAdapter {

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return rankFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return rankFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence pageTitle = null;
            // Position 0 is the null placeholder in tabs, so it must not be dereferenced here.
            if (position == 0) {
                pageTitle = context.getString(R.string.g_all);
            } else {
                CategoriesQuery.Category category = tabs.get(position);
                pageTitle = LocaleUtils.isChinese() ? category.getCategoryNameCn() : category.getCategoryName();
            }
            return pageTitle;
        }
    }


    @Override
    public void initData() {
        presenter = new AmountRepository(helper, null);

        // Pushes the content below the status bar.
        ViewPaddingUtils.setPaddingTop(contentLayout, ScreenUtils.getStatusBarHeight());
        adjustLoadingLayout();

        // The listener is kept in requestHolder. On reconnect while resumed it replays a visible
        // event, which loads data only if no pages exist yet.
        ConnectionManager.register(requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                if (isResumedState()) {
                    onVisibilityChanged(true);
                }
            }

            @Override
            public void onDisconnected() {
                ConnectionHelper.onDisconnected(this);
            }
        });
    }

    @OnClick(R.id.share_btn)
    public void onShareClick(final View v) {
        if (ClickFilter.isClickAllowed(v)) {
            String title = getString(R.string.p_rank_title);
            String description = getString(R.string.p_rank_subTitle);
            ShareItem shareItem = new ShareItem("https://www.shop.example/rankinglist", title,description,"");
            ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance();
            shareDialogFragment.setShareInfo(shareItem);
            shareDialogFragment.showDialog(context);
        }
    }


    /**
     * Sets the loading view's top margin to the status bar height minus 46 dp. If the failure view
     * is a LinearLayout whose last child has a positive weight, that weight becomes 1.15. For an
     * empty layout getChildAt(-1) returns null, which the null check absorbs.
     */
    public final void adjustLoadingLayout() {
        ViewPaddingUtils.setTopMargin(loadingView,ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(46.0F));
        if (failedView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) failedView;
            int childCount = layout.getChildCount();
            View child = layout.getChildAt(childCount - 1);
            if (child != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (lp.weight > 0) {
                    lp.weight = 1.15f;
                }
            }
        }
    }

    /**
     * Appends rather than replaces, so it must run only while both lists are empty. For three
     * categories it builds four pages: the "all" page carrying data.amount, then one page per
     * category with a null amount.
     */
    public final void setupViewPager(AmountRepository.CombinedResult data) {
        tabs.add(null);
        rankFragments.add(RankFragment.newInstance(null, data.amount));
        tabs.addAll(data.tokens);
        for (CategoriesQuery.Category token : data.tokens) {
            rankFragments.add(RankFragment.newInstance(token, null));
        }

        // Pages start hidden when the parent is hidden, so none acts as visible before the parent
        // is shown.
        if (!getUserVisibleHint()) {
            for (Fragment item : rankFragments) {
                item.setUserVisibleHint(false);
            }
        }

        viewPager.setAdapter(new RankPagerAdapter(getChildFragmentManager()));
        // The limit equals the page count, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(rankFragments.size());

        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        pagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A non-empty list means setupViewPager ran and the adapter is set, so getCurrentItem
        // names a real page. Only that page receives the hint.
        if (isActive() && rankFragments.size() > 0) {
            rankFragments.get(viewPager.getCurrentItem()).setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void releaseView() {

    }

    @Override
    public void onRetry() {
        // Unlike onVisibilityChanged, this requests without checking the network or a running
        // request.
        showLoading();
        requestData();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Loads only the first time: it is skipped while a request is running or once pages exist.
        // With no network it shows the failure view instead.
        if (isVisibleToUser && !presenter.client.isRequestRunning(0) && rankFragments.size() == 0) {
            if (NetworkUtils.isNetworkConnected()) {
                showLoading();
                requestData();
            } else {
                showError();
            }
        }
    }

    public final void requestData() {
        presenter.fetchAll((data, isFromCache, errorMessage) -> onRankLoaded(data, isFromCache, errorMessage));
    }

    /**
     * Once pages exist, later callbacks change nothing. Otherwise only whether data is null
     * decides between building the pager and the failure view.
     */
    private void onRankLoaded(final AmountRepository.CombinedResult data, boolean isFromCache, String errorMessage) {
        if (rankFragments.size() == 0) {
            if (data != null) {
                setupViewPager(data);
                showContent();
            } else {
                showError();
            }
        }
    }

    @Override
    public void retry() {
        // Does nothing unless resumed. With pages built it forwards to the current page after a
        // bounds check; otherwise it retries the first load through onVisibilityChanged.
        if (isResumedState()) {
            if (rankFragments.size() > 0) {
                int position = viewPager.getCurrentItem();
                if (position >= 0 && position < rankFragments.size()) {
                    rankFragments.get(viewPager.getCurrentItem()).retry();
                }
            } else {
                onVisibilityChanged(true);
            }
        }
    }
}
