/*
 * Shows a tabbed trade history for one address. initViews reads the address, chain and chainId
 * extras from the launching intent and builds one TradeHistoryFragment per tab: an unfiltered tab
 * first, then one each for CREATED, TRANSFER, SALE, OFFER and LIST. It hands these fragments to a
 * pager whose tab strip shows the matching titles. The titles and fragments lists are filled in
 * step, so index i of one always belongs to index i of the other. Callers open the screen through
 * start, which writes the three extras under the same keys initViews reads.
 */
package com.taldatec.mars24.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.view.MyViewPager;
import com.taldatec.mars24.view.PagerSlidingTabStrip;

import app.asset.type.EventType;
import app.util.ClickFilter;
import app.util.NavigationUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.market.model.AssetUtils;

import java.util.ArrayList;
import java.util.List;

@ItemLayout(R.layout.activity_trade_history)
public class TradeHistoryActivity extends BaseActivity2 {

    @BindView(R.id.back_image)
    public ImageView backImage;
    @BindView(R.id.pager_sliding_tab_strip)
    public PagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.view_pager)
    public MyViewPager viewPager;

    public List<String> titles = new ArrayList<>();

    public List<TradeHistoryFragment> fragments = new ArrayList<>();

    @Override
    public void initViews() {
        backImage.setOnClickListener(this::onBackClicked);
        String address = getIntent().getStringExtra("address");
        String chain = getIntent().getStringExtra("chain");
        // The value stored under the "chainId" key becomes chainName here and is passed as each
        // fragment's third argument.
        String chainName = getIntent().getStringExtra("chainId");

        titles.add(getString(R.string.g_all));
        // A null event type gives the unfiltered tab.
        fragments.add(TradeHistoryFragment.newInstance(address, chain, chainName, null));
        titles.add(AssetUtils.eventLabel(this, EventType.CREATED));
        fragments.add(TradeHistoryFragment.newInstance(address, chain, chainName, EventType.CREATED));
        titles.add(AssetUtils.eventLabel(this, EventType.TRANSFER));
        fragments.add(TradeHistoryFragment.newInstance(address, chain, chainName, EventType.TRANSFER));
        titles.add(AssetUtils.eventLabel(this, EventType.SALE));
        fragments.add(TradeHistoryFragment.newInstance(address, chain, chainName, EventType.SALE));
        titles.add(AssetUtils.eventLabel(this, EventType.OFFER));
        fragments.add(TradeHistoryFragment.newInstance(address, chain, chainName, EventType.OFFER));
        titles.add(AssetUtils.eventLabel(this, EventType.LIST));
        fragments.add(TradeHistoryFragment.newInstance(address, chain, chainName, EventType.LIST));

        // The adapter serves the prebuilt instances rather than creating new ones, so getCount,
        // getItem and getPageTitle all index the same two lists; adding a tab means adding to both
        // lists together.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return titles.get(i);
            }
        });
        // With six tabs the limit is five, so the pager keeps every page it has created instead of
        // destroying those more than one step away, and a tab's loaded list survives switching
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        slidingTabStrip.setViewPager(viewPager);
        slidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        slidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
    }

    @Override
    public void onRelease() {

    }

    /**
     * finish runs only when ClickFilter allows the click.
     */
    private void onBackClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            finish();
        }
    }

    /**
     * Writes the extras under the keys initViews reads back.
     */
    public static void start(Context context, String address, String chain, String chainId) {
        Intent intent = new Intent(context, TradeHistoryActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("chain", chain);
        intent.putExtra("chainId", chainId);
        NavigationUtils.startSlideActivityFromContext(context, intent);
    }
}
