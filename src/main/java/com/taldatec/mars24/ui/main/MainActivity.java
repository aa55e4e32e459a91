/*
 * Hosts the four main tabs. initTabs creates the home, market, rank and user fragments, registers
 * each tab-bar child with a TabSwitcher that swaps them in fragment_container, and selects the
 * first. TabSwitcher calls back onTabSelected and onTabUnselected, which swap the icon and label
 * color. Before the tabs are built, initViews checks for an intent handed over by the splash
 * screen and opens it one second later.
 */
package com.taldatec.mars24.ui.main;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.ui.home.MainHomeFragment;
import com.taldatec.mars24.ui.market.MainMarketFragment;
import com.taldatec.mars24.ui.rank.MainRankFragment;
import com.taldatec.mars24.ui.user.MainUserFragment;

import app.network.TabSwitcher;
import app.util.NavigationUtils;
import app.util.PrefsUtils;
import app.main.core.common.util.annotation.ItemLayout;
import ui.callback.Retryable;

@ItemLayout(R.layout.activity_main)
public class MainActivity extends BaseActivity2 implements TabSwitcher.OnTabChangeListener {
    @BindView(R.id.tab_bar)
    public ViewGroup tabBar;

    public TabSwitcher fragmentSwitcher;

    public MainHomeFragment homeFragment;
    public MainMarketFragment marketFragment;
    public MainRankFragment rankFragment;
    public MainUserFragment userFragment;

    /**
     * Runs only when the splash screen has set can_deal_with_intent. The extra is cleared and the
     * flag reset at once, so a later pass does not open the same intent again. The flag is reset
     * even when no intent is present.
     */
    public final void handlePushIntent() {
        if (PrefsUtils.getBoolean("can_deal_with_intent")) {
            Parcelable intent = getIntent().getParcelableExtra("PUSH_INTENT");
            if (intent instanceof Intent) {
                // The launch is posted one second later instead of being started during initViews.
                getHandler().postDelayed(() -> openPushIntent(intent), 1000L);
                getIntent().putExtra("PUSH_INTENT", (Parcelable) null);
            }
            PrefsUtils.putBoolean2("can_deal_with_intent", false);
        }
    }

    private void openPushIntent(Parcelable intent) {
        NavigationUtils.startSlideActivity(this, (Intent) intent);
    }

    public final void initTabs() {
        homeFragment = MainHomeFragment.newInstance();
        marketFragment = MainMarketFragment.newInstance();
        rankFragment = MainRankFragment.newInstance();
        userFragment = MainUserFragment.newInstance();

        fragmentSwitcher = new TabSwitcher(getSupportFragmentManager(), R.id.fragment_container, this);

        // Tabs map to fragments by child position: 0 is home, 1 market, 2 rank, and every later
        // child the user fragment, each with its label string.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View tabView = tabBar.getChildAt(i);
            BaseFragment2 fragment;
            int tabResId;
            switch (i) {
                case 0:
                    fragment = homeFragment;
                    tabResId = R.string.p_home;
                    break;
                case 1:
                    fragment = marketFragment;
                    tabResId = R.string.search;
                    break;
                case 2:
                    fragment = rankFragment;
                    tabResId = R.string.p_rank;
                    break;
                default:
                    fragment = userFragment;
                    tabResId = R.string.p_user;
                    break;
            }
            ((TextView) tabView.findViewById(R.id.item_text)).setText(tabResId);
            fragmentSwitcher.addTab(tabView, fragment, i);
            tabView.setOnClickListener(view -> onTabClick(view));
        }
        fragmentSwitcher.selectTab(tabBar.getChildAt(0));
    }

    /**
     * Tapping the tab that is already selected asks its fragment to retry when it implements
     * Retryable, then selects it again as usual.
     */
    public final void onTabClick(View view) {
        if (view == fragmentSwitcher.getSelectedView()) {
            Fragment fragment = fragmentSwitcher.getSelectedFragment();
            if (fragment instanceof Retryable) {
                ((Retryable) fragment).retry();
            }
        }
        fragmentSwitcher.selectTab(view);
    }

    /**
     * Selects the final tab-bar child, which initTabs binds to the user fragment.
     */
    public void selectLastTab() {
        fragmentSwitcher.selectTab(tabBar.getChildAt(tabBar.getChildCount() - 1));
    }

    @Override
    public void initViews() {
        handlePushIntent();
        initTabs();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onTabSelected(View tabView) {
        int iconRes;
        // Picks the highlighted icon by casting the tab's tag to int: 0 is home, 1 market, 2 rank,
        // and any other value user. The label takes the selected text color.
        switch ((int) tabView.getTag()) {
            case 0:
                iconRes = R.mipmap.ic_tab_home_select;
                break;
            case 1:
                iconRes = R.mipmap.ic_tab_market_select;
                break;
            case 2:
                iconRes = R.mipmap.ic_tab_rank_select;
                break;
            default:
                iconRes = R.mipmap.ic_tab_user_select;
                break;
        }
        tabView.findViewById(R.id.item_icon).setBackgroundResource(iconRes);
        ((TextView) tabView.findViewById(R.id.item_text)).setTextColor(0xFF45B162);
    }

    @Override
    public void onTabUnselected(View tabView) {
        int iconRes;
        // Same mapping as onTabSelected, but with the plain icons and the unselected label color.
        switch ((int) tabView.getTag()) {
            case 0:
                iconRes = R.mipmap.ic_tab_home;
                break;
            case 1:
                iconRes = R.mipmap.ic_tab_market;
                break;
            case 2:
                iconRes = R.mipmap.ic_tab_rank;
                break;
            default:
                iconRes = R.mipmap.ic_tab_user;
                break;
        }
        tabView.findViewById(R.id.item_icon).setBackgroundResource(iconRes);
        ((TextView) tabView.findViewById(R.id.item_text)).setTextColor(0xFF8D8D92);
    }
}
