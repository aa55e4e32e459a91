/*
 * Tests the user tab: logging in by ETH address, the profile and its lists, trade history and
 * another account's profile, and the settings screens. Two static helpers are shared: userTab
 * builds MainActivity and taps the fourth tab, and loadAll keeps tapping a list's footer until it
 * reports no more. The tests change static state: the current user in UserSession,
 * MarketServer.pageLimit and the app locale. restore resets the locale after each test.
 */
package com.taldatec.mars24.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.main.MainActivity;
import com.taldatec.mars24.ui.user.dialog.EnterEthAddressDialogFragment;
import com.taldatec.mars24.ui.user.setting.AboutActivity;
import com.taldatec.mars24.ui.user.setting.LanguageActivity;
import com.taldatec.mars24.ui.user.setting.SettingActivity;
import com.taldatec.mars24.view.refresh.RefreshFooterView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.market.model.CacheKey;
import app.view.refresh.RefreshFooterUtils;
import app.util2.LocaleUtils;
import app.util2.UserSession;
import lib.core.app.stack.ActivityStack;
import standin.MarketServer;

/** The user tab: log in by address, the profile and its lists, trade history, other profiles, settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserTabTest extends AppTestSupport {
    /**
     * Carol's full address in lower case, used both to log in and to check the session key.
     */
    static final String CAROL = "0xca20100000000000000000000000000000000c20";
    /**
     * Captured when the test instance is built, before a test can switch the language, so restore
     * can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        // Clearing LocaleUtils.locale and the JVM default keeps the Chinese switch in the settings
        // test from carrying into later tests.
        LocaleUtils.locale = null;
        Locale.setDefault(locale);
    }

    static boolean loadAll(RecyclerView list) throws Exception {
        return runUntil(() -> {
            RefreshFooterView footer = RefreshFooterUtils.getFooterView(list);
            // At status 0 the footer's goneView is visible, and tapping it loads the next page.
            // Status 4 (View.INVISIBLE) shows noMoreView in ListComponentsTest and ends the loop.
            // Any other status just keeps the poll waiting.
            if (footer.status == 0) {
                footer.goneView.performClick();
            }
            return footer.status == 4;
        }, 20000);
    }

    static MainUserFragment userTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 3 of the tab bar is the user tab, and each call returns the fragment of a newly
        // built activity.
        tap(main.tabBar.getChildAt(3));
        return main.userFragment;
    }

    @Test
    public void logInByAddressShowsTheProfileWithItsListsThenLogOut() throws Exception {
        MarketServer.pageLimit = 1;
        MainUserFragment tab = userTab();
        assertEquals(View.VISIBLE, tab.loginLayout.getVisibility());
        tap(tab.metamaskLayout);
        // Both wallet options only show this toast here, which leaves the address dialog as the
        // way to log in.
        assertEquals("No wallet app is available. Log in with an ETH address instead.", toast());
        ShadowToast.reset();
        tap(tab.walletConnectLayout);
        assertEquals("No wallet app is available. Log in with an ETH address instead.", toast());

        tap(tab.ethAddressLayout);
        EnterEthAddressDialogFragment dialog = shown(tab.getActivity(), EnterEthAddressDialogFragment.class);
        // A short prefix is rejected with a toast and leaves nobody logged in.
        dialog.inputEdit.setText("0xca201");
        tap(dialog.okText);
        assertEquals("Please enter a valid ETH address", toast());
        assertNull(UserSession.getCurrentUser());
        // Upper-case hex with a lower-case 0x prefix is accepted, and the session key equals the
        // lower-case CAROL, so the input's case is normalized before it is stored.
        dialog.inputEdit.setText(CAROL.toUpperCase().replace("0X", "0x"));
        tap(dialog.okText);
        assertEquals(CAROL, UserSession.getCurrentUser().key);
        assertEquals(View.INVISIBLE, tab.loginLayout.getVisibility());

        UserFragment profile = tab.userFragment;
        assertTrue(runUntil(() -> "Carol".equals(profile.userNameText.getText().toString()), 20000));
        // The shortened address keeps the first six and last four characters, with three dots
        // between them.
        assertEquals("0xca20...0c20", profile.addressText.getText().toString());
        // one item a page: each list loads more, on a tap of its footer once the list no longer
        // scrolls, until the stand-in has no next page
        assertTrue(loadAll(profile.assetsFragment.recyclerView) && loadAll(profile.collectionsFragment.recyclerView));
        // At one item a page, four assets and three collections mean four and three loads.
        assertEquals(4, profile.assetsFragment.adapter.items.size());
        assertEquals(3, profile.collectionsFragment.adapter.items.size());
        // Page 2 of the profile pager is the orders list.
        profile.viewPager.setCurrentItem(2);
        assertTrue(runUntil(() -> profile.ordersFragment.adapter.items.size() == 2, 20000));
        assertTrue(texts(profile.ordersFragment.recyclerView).contains("No more"));
        screenshot(tab.getActivity(), "user-profile");

        tap(tab.logoutIcon);
        assertNull(UserSession.getCurrentUser());
        assertEquals(View.VISIBLE, tab.loginLayout.getVisibility());
    }

    @Test
    public void tradeHistoryTabsOpenAnotherAccountsProfile() throws Exception {
        MarketServer.pageLimit = 2;
        // Setting Carol as the current user directly means the tab opens already logged in,
        // skipping the dialog.
        UserSession.setCurrentUser(new CacheKey(0, CAROL, "", ""));
        MainUserFragment tab = userTab();
        tap(tab.historyIcon);
        TradeHistoryActivity history = (TradeHistoryActivity) startNext(tab.getActivity());
        List<String> titles = new ArrayList<>();
        // Titles are read from the pager adapter, so none of the six tabs has to be shown.
        for (int i = 0; i < 6; i++) {
            titles.add(history.viewPager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals("[All, Created, Transfer, Sale, Offer, List]", titles.toString());
        // More than two rows on the All page shows that a second page arrived, since pageLimit is
        // 2.
        assertTrue(runUntil(() -> history.fragments.get(0).adapter.items.size() > 2, 20000));

        history.viewPager.setCurrentItem(3);
        TradeHistoryFragment sales = history.fragments.get(3);
        // carol's three sales come in pages of two
        assertTrue(runUntil(() -> sales.adapter.items.size() == 3, 20000));
        screenshot(history, "trade-history");
        View row = sales.recyclerView.getChildAt(1); // newest first: the second is bought from Alice
        // The row's texts include the From and To account names that the tap below relies on.
        assertEquals("[Sale, 20 hours ago, Pixel Cat #3, x1, 3, $5,400.00, From, Alice, To, Carol]", texts(row).toString());

        // Tapping the From side opens Alice's profile as a UserActivity. Its history icon then
        // starts a TradeHistoryActivity carrying her address.
        tap(row.findViewById(R.id.from_user_layout));
        UserActivity alice = (UserActivity) startNext(history);
        assertTrue(runUntil(() -> "Alice".equals(alice.userFragment.userNameText.getText().toString()), 20000));
        screenshot(alice, "user-activity");
        tap(alice.historyIcon);
        Intent next = shadowOf(alice).getNextStartedActivity();
        assertEquals(TradeHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0x5a1ce00000000000000000000000000000000a11", next.getStringExtra("address"));
    }

    @Test
    public void settingsOpenLinksAboutAndSwitchTheLanguage() throws Exception {
        MainUserFragment tab = userTab();
        tap(tab.loginSettingIcon);
        SettingActivity setting = (SettingActivity) startNext(tab.getActivity());

        tap(setting.twitterIcon);
        // The link Intent is read from the application's shadow, and its data string holds the
        // account URL.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://twitter.com/example_account", link.getDataString());

        tap(setting.aboutUsItem);
        AboutActivity about = (AboutActivity) startNext(setting);
        assertEquals("V 1.0", about.versionText.getText().toString());
        // Closed before the language change, so the screens checked below are Main and Settings.
        about.finish();

        tap(setting.languageItem);
        LanguageActivity language = (LanguageActivity) startNext(setting);
        tap(language.cnItem);
        language.onBackPressed();
        // Gives the screens below time to be recreated before their texts are read.
        run(500);
        // the screens below are recreated in Chinese
        List<String> shown = new ArrayList<>();
        for (Activity page : ActivityStack.getInstance().getActivities()) {
            // Each entry is the class name followed by the screen's visible texts, so one string
            // per screen can be matched.
            shown.add(page.getClass().getSimpleName() + texts(page.getWindow().getDecorView()));
        }
        assertTrue(shown.toString(), shown.contains("MainActivity[登录, 首页, 搜索, 排行, 我的]")
                && shown.contains("SettingActivity[设置, 清理缓存, 0 B, 语言, 关于我们, 加入我们的社区]"));
    }
}
