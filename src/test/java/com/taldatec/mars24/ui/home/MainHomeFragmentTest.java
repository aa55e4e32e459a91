/*
 * Runs MainActivity's home tab under Robolectric against the local MarketServer. It checks the
 * feed, its banners, pull-to-refresh, the failed-load view, the login header and where each tap
 * leads. openHome builds MainActivity and waits until the home adapter holds rows; the main and
 * home fields then carry that screen through the rest of the test.
 */
package com.taldatec.mars24.ui.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.asset.AssetActivity;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.main.MainActivity;
import com.taldatec.mars24.ui.main.WebActivity;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.view.MyImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import app.market.model.CacheKey;
import app.market.model.TokenAsset;
import app.network.ServerConfig;
import app.util2.UserSession;
import standin.MarketServer;

/** The home tab against the stand-in, on a screen tall enough to lay out the whole feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the loading image decodes as an animation
public class MainHomeFragmentTest extends AppTestSupport {
    /**
     * Set by openHome or directly by a test; next reads the intents started from main.
     */
    private MainActivity main;
    private MainHomeFragment home;

    @After
    public void logOut() {
        // Runs after each test, so the login set in the header test does not carry into the next
        // one.
        UserSession.setCurrentUser(null);
    }

    private void openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.homeFragment;
        // The adapter turns non-empty only after the feed arrives, so every test starts with rows
        // bound.
        assertTrue(runUntil(() -> !home.adapter.isEmpty(), 10000));
    }

    /** The clickable view around the first shown text, within the given view. */
    private static View clickable(View root, String text) {
        // Precondition: the text is shown somewhere under root, or get(0) throws.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Climbs from the matching text view to the first ancestor with a click listener, since
        // the listener may sit on a container rather than on the text itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private Intent next() {
        // Returns one intent per call, so each tap is checked before the next.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedShowsEachSectionWithImagesAndPullingReloadsIt() throws Exception {
        openHome();
        // containsAll checks presence only, not order; "3" and "0.9" are price values inside their
        // sections.
        assertTrue(texts(home.recyclerView).containsAll(asList(
                "Pixel Cat #1", "Space Tunes", "Start here",            // banners: asset, collection, link
                "Exclusive collections", "Pixel Cats Exclusive",
                "Hot collections", "Block Stamps", "Bob",
                "Hot auctions", "Pixel Cat #2", "Ends in", "19 hours left", "Best bid", "0.9",
                "Hot NFTs", "Pixel Cat #3", "Last sale", "3", "Stamp: Halving",
                "Recently sold", "Iron Key", "0.3")));
        // findViewById returns the first image_view in the feed; waiting for hasImage shows the
        // image loader filled it.
        MyImageView image = home.recyclerView.findViewById(R.id.image_view);
        assertTrue(runUntil(() -> image.getHierarchy().hasImage(), 10000));

        screenshot(main, "home");
        // The banner pager advances by itself: 3.5 s of looper time must move it off the page it
        // was on.
        ViewPager banners = home.recyclerView.findViewById(R.id.bannerViewPager);
        int page = banners.getCurrentItem();
        run(3500);
        assertNotEquals(page, banners.getCurrentItem());

        // homeData is compared by identity, so a refresh that returns equal content still counts
        // as a reload.
        Object first = home.homeData;
        int rows = home.adapter.getItemCount();
        pullDown(home.refreshLayout);
        assertTrue(runUntil(() -> home.homeData != first, 10000));
        assertFalse(home.refreshLayout.isRefreshing());
        // The same row count after the refresh shows the feed was replaced, not appended to.
        assertEquals(rows, home.adapter.getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoads() throws Exception {
        int port = Integer.parseInt(ServerConfig.baseUrl.replaceAll("\\D+", ""));
        MarketServer.stop();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.homeFragment;
        // The failed view and the network-error toast both come from the one failed load.
        assertTrue(runUntil(() -> home.failedView.getVisibility() == View.VISIBLE, 10000));
        assertTrue(texts(home.failedView).containsAll(asList("Loading failed", "Retry")));
        assertEquals(main.getString(R.string.api_toast_net_error), toast());

        MarketServer.start(port);
        // Retry reloads once the server is back; the error view hides and the feed appears.
        tap(home.failedView.findViewById(R.id.failed_click_view));
        assertTrue(runUntil(() -> !home.adapter.isEmpty(), 10000));
        assertEquals(View.GONE, home.failedView.getVisibility());
        assertTrue(texts(home.recyclerView).contains("Pixel Cats Exclusive"));
    }

    @Test
    public void theHeaderOffersLogInThenShowsTheAccountsAvatar() throws Exception {
        openHome();
        assertEquals(View.VISIBLE, home.loginButton.getVisibility());
        // With no wallet available here, tapping login only shows a toast.
        tap(home.loginButton);
        assertEquals(main.getString(R.string.wallet_unavailable), toast());

        // logged in by address on the user tab, then back to home
        UserSession.setCurrentUser(new CacheKey(0, "0x5a1ce00000000000000000000000000000000a11", "", ""));
        // Switches to the user tab and back to home; home then shows the profile instead of the
        // login button.
        tap(main.tabBar.getChildAt(3));
        tap(main.tabBar.getChildAt(0));
        assertTrue(runUntil(() -> home.profileLayout.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, home.loginButton.getVisibility());
        // The avatar is set as a TransitionDrawable once it has loaded.
        assertTrue(runUntil(() -> home.profileIcon.getDrawable() instanceof TransitionDrawable, 10000));

        tap(home.profileLayout);
        assertTrue(main.fragmentSwitcher.getSelectedFragment() == main.userFragment);
    }

    @Test
    public void tapsOpenTheAssetCollectionOrLinkAndTheMorePagesListTheirSection() throws Exception {
        openHome();
        View pager = home.recyclerView.findViewById(R.id.bannerViewPager);
        // The three banners lead to an asset, a collection and a web link; each tap is followed by
        // next() so the intents match one to one.
        tap(clickable(pager, "Pixel Cat #1"));
        Intent intent = next();
        assertEquals(AssetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((TokenAsset) intent.getSerializableExtra("assetIdentity")).tokenId);
        tap(clickable(pager, "Space Tunes"));
        assertEquals("space-tunes", next().getStringExtra("slug"));
        tap(clickable(pager, "Start here"));
        intent = next();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The link opens in WebActivity with its URL in the WEB_URL extra.
        assertTrue(intent.getStringExtra("WEB_URL").endsWith("/page/welcome"));

        tap(clickable(home.recyclerView, "Pixel Cats Exclusive"));
        intent = next();
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pixel-cats", intent.getStringExtra("slug"));
        tap(clickable(home.recyclerView, "Pixel Cat #3"));
        assertEquals("3", ((TokenAsset) next().getSerializableExtra("assetIdentity")).tokenId);

        // "More" of hot auctions, then of hot collections
        ArrayList<View> more = new ArrayList<>();
        home.recyclerView.findViewsWithText(more, "More", View.FIND_VIEWS_WITH_TEXT);
        // startNext returns the activity that the "More" tap started, so its own screen can be
        // read.
        tap(more.get(2));
        Activity assets = startNext(main);
        // Unlike containsAll, equals fixes the exact texts and their order on the auctions page.
        assertTrue(runUntil(() -> texts(assets.getWindow().getDecorView()).equals(asList("Hot auctions",
                "Pixel Cat #2", "Pixel Cats", "Ends in", "19 hours left", "Best bid", "0.9",
                "Stamp: Genesis", "Block Stamps", "Ends in", "--", "Fixed price", "0.05")), 5000));
        tap(clickable(assets.getWindow().getDecorView(), "Stamp: Genesis"));
        intent = shadowOf(assets).getNextStartedActivity();
        assertEquals(AssetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((TokenAsset) intent.getSerializableExtra("assetIdentity")).tokenId);

        tap(more.get(1));
        Activity collections = startNext(main);
        View screen = collections.getWindow().getDecorView();
        // The page lists one collection with its owner; tapping the owner opens UserActivity, and
        // tapping the name opens that collection by slug.
        assertTrue(runUntil(() -> texts(screen).equals(asList("Hot collections", "Block Stamps", "Bob")), 5000));
        tap(clickable(screen, "Bob"));
        assertEquals(UserActivity.class.getName(), shadowOf(collections).getNextStartedActivity().getComponent().getClassName());
        tap(clickable(screen, "Block Stamps"));
        assertEquals("block-stamps", shadowOf(collections).getNextStartedActivity().getStringExtra("slug"));
    }

}
