/*
 * Drives AssetActivity against MarketServer's fixtures: CATS tokens, one of them an auction, and a
 * KEYS token with a supply of 10 held by several owners. Each test opens the page through
 * AssetActivity.start, waits for the trade bundle or the failed view, then taps views and checks
 * the texts, started intents and dialogs that follow. Per test, the server's page size, its
 * availability or the logged-in user is changed to reach the paging, retry and reload paths.
 */
package com.taldatec.mars24.ui.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.BaseDialogFragment2;
import com.taldatec.mars24.ui.asset.dialog.AssetOrdersDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.AssetOwnersDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.AssetTradeHistoryDialogFragment;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.user.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import app.market.model.AddressInfo;
import app.market.model.CacheKey;
import app.market.model.TokenAsset;
import app.network.ServerConfig;
import app.util2.UserSession;
import market.query.TradeRepository;
import standin.MarketServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetActivityTest extends AppTestSupport {
    static final String CATS = "0xc0110000000000000000000000000000000000c1";
    static final String KEYS = "0xc0330000000000000000000000000000000000c3";
    final Application app = RuntimeEnvironment.getApplication();

    /** Opens the page as its callers do, and waits for it to load. */
    AssetActivity open(TokenAsset token) throws Exception {
        // start gets the application context, so the intent it fires lands in the application's
        // shadow queue; it is taken from there and used to build the activity.
        AssetActivity.start(app, token);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AssetActivity page = Robolectric.buildActivity(AssetActivity.class, intent).setup().get();
        // Either outcome ends the wait, so the failed-load test can use the same helper; after 8 s
        // the assertion fails.
        assertTrue(runUntil(() -> page.tradeBundle != null || page.statusLayout.isFailedShown(), 8000));
        return page;
    }

    static String dialogText(AssetActivity page) {
        // List.toString joins the visible texts as "[a, b, c]"; if no BaseDialogFragment2 is
        // showing, shown returns null and this throws a NullPointerException.
        return texts(shown(page, BaseDialogFragment2.class).getContentView()).toString();
    }

    Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next intent,
        // and it returns null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheDetailAndOpensItsCollectionOwnerWebPageAndShare() throws Exception {
        AssetActivity page = open(new TokenAsset(CATS, "1"));
        String shown = texts(page.getWindow().getDecorView()).toString();
        // The prefix pins the page's top-down order: collection, name, owner, price type, price
        // and its dollar value at 1,800 per Ether (2.5 gives $4,500), then the listings.
        assertTrue(shown, shown.startsWith("[Pixel Cats, Pixel Cat #1, Owned by, Bob, Fixed price, 2.5, ~$4,500.00, Listings, Bob,"));
        assertTrue(shown, shown.contains("Offers, Carol, Offer, Price, 1.8"));
        assertEquals(View.GONE, page.listingsMoreBtn.getVisibility());
        assertEquals(View.GONE, page.listingsItem2.getVisibility());

        tap(page.collectionLayout);
        Intent intent = next();
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pixel-cats", intent.getStringExtra("slug"));

        tap(page.ownerLayout);
        intent = next();
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bob", ((AddressInfo) intent.getSerializableExtra("user")).address);

        // The asset URL is built from the contract and token id; the browser button and the share
        // dialog's copy-link row must both produce it.
        String url = "https://www.tokenbazaar.example/assets/" + CATS + "/1";
        tap(page.okBtn);
        intent = next();
        assertEquals(Intent.ACTION_VIEW + " " + url, intent.getAction() + " " + intent.getDataString());

        tap(page.shareBtn);
        tap(shown(page, BaseDialogFragment2.class).getContentView().findViewById(R.id.item_copy_link));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void attributesChainAndDescriptionDialogsShowTheAsset() throws Exception {
        AssetActivity page = open(new TokenAsset(CATS, "1"));
        tap(page.attrLayout);
        assertEquals("[Attributes, Properties, Fur, Orange, Eyes, Green, Levels, Speed, 3/10, Stats, Lives, 9/9]", dialogText(page));
        tap(page.chainLayout);
        String chain = dialogText(page);
        // The chain dialog shortens the contract to its first six and last four characters.
        assertTrue(chain, chain.contains("0xc011...00c1") && chain.contains("Ethereum"));
        tap(page.descriptionLayout);
        String description = dialogText(page);
        assertTrue(description, description.contains("Alice") && description.contains("An orange cat."));
    }

    @Test
    public void anAuctionShowsItsReserveHintAndCountdown() throws Exception {
        AssetActivity page = open(new TokenAsset(CATS, "2"));
        // A bid on an auction shows as the best bid, against the reserve price.
        assertEquals("Best bid", page.priceTypeText.getText().toString());
        assertEquals("0.9", page.priceText.getText().toString());
        assertEquals("Reserve price not met", page.priceTipsText.getText().toString());
        String countdown = page.inTimeText.getText().toString();
        // The regex accepts two minute values, so a minute boundary passed between load and read
        // does not fail the test.
        assertTrue(countdown, countdown.matches("Sale ends in 19 hours (29|30) minutes"));
        tap(page.priceTipsIcon);
        assertTrue(dialogText(page).contains("The seller has set a reserve price."));
    }

    @Test
    public void aSharedAssetShowsSupplyOwnersAndAllItsOrders() throws Exception {
        // This multi-unit asset shows its supply, hides the single-owner text and shows a third
        // owner avatar instead.
        AssetActivity page = open(new TokenAsset(KEYS, "1", "bsc", "0x38"));
        assertEquals("10", page.supplyText.getText().toString());
        assertEquals(View.GONE, page.ownerText.getVisibility());
        assertEquals(View.VISIBLE, page.ownerProfileImage3.getVisibility());

        // The owners dialog loads its own pages of them.
        MarketServer.pageLimit = 2;
        // The page size is lowered after the page has loaded, so only the dialog's own requests
        // are paged, two owners at a time; AppTestSupport sets it back to 100 after the test.
        tap(page.ownerLayout);
        AssetOwnersDialogFragment owners = shown(page, AssetOwnersDialogFragment.class);
        // Three owners at two per page take two requests; the wait ends once the second page
        // reports no more.
        assertTrue(runUntil(() -> owners.ownersPage != null && !owners.ownersPage.hasMore, 5000));
        assertEquals(3, owners.ownersPage.items.size());
        // Each row shows an owner's name and held quantity; the third row has no name text, only
        // its quantity.
        assertTrue(dialogText(page), dialogText(page).startsWith("[Owners, Carol, x6, Alice, x3, x1"));
        tap(owners.recyclerView.getChildAt(1));
        assertEquals("Alice", ((AddressInfo) next().getSerializableExtra("user")).address);
        owners.dismissDialog();

        // Unlike CATS token 1, this asset has more listings than the page shows, so the more
        // button appears and its dialog holds all three.
        assertEquals(View.VISIBLE, page.listingsMoreBtn.getVisibility());
        tap(page.listingsMoreBtn);
        AssetOrdersDialogFragment listings = shown(page, AssetOrdersDialogFragment.class);
        assertEquals(3, listings.adapter.getItemCount());
        listings.dismissDialog();
        tap(page.offersMoreBtn);
        AssetOrdersDialogFragment offers = shown(page, AssetOrdersDialogFragment.class);
        assertTrue(dialogText(page), dialogText(page).startsWith("[Offers"));
        assertEquals(3, offers.adapter.getItemCount());
    }

    @Test
    public void theTradeHistoryLoadsItsNextPage() throws Exception {
        // Set before opening, so the page's own first load gets only two trades and the history
        // dialog has to fetch the rest.
        MarketServer.pageLimit = 2;
        AssetActivity page = open(new TokenAsset(KEYS, "1", "bsc", "0x38"));
        assertEquals(2, page.tradeBundle.trades.items.size());
        tap(page.tradeHistoryLayout);
        AssetTradeHistoryDialogFragment history = shown(page, AssetTradeHistoryDialogFragment.class);
        assertTrue(runUntil(() -> history.adapter.getItemCount() == 3, 5000));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoads() throws Exception {
        // With the server stopped before opening, the first load fails and shows the failed view,
        // which open() also accepts as an end to its wait.
        MarketServer.stop();
        AssetActivity page = open(new TokenAsset(CATS, "1"));
        assertTrue(page.statusLayout.isFailedShown());
        assertNull(page.tradeBundle);
        // The restarted server gets a new free port, so baseUrl must be set again before the
        // retry; the @After in AppTestSupport stops it and restores the old URL.
        ServerConfig.baseUrl = "http://localhost:" + MarketServer.start(0) + "/";
        tap(page.statusLayout.failedView.findViewById(R.id.failed_click_view));
        assertTrue(runUntil(() -> page.tradeBundle != null, 8000));
        assertEquals(View.VISIBLE, page.statusLayout.normalView.getVisibility());
        assertEquals("Pixel Cat #1", page.nameText.getText().toString());
    }

    @Test
    public void loggingInReloadsThePage() throws Exception {
        AssetActivity page = open(new TokenAsset(CATS, "1"));
        TradeRepository.TradeBundle before = page.tradeBundle;
        // setCurrentUser tells the open page about the login; a bundle object different from the
        // first one proves that it loaded again.
        UserSession.setCurrentUser(new CacheKey(0, "0x5a1ce00000000000000000000000000000000a11", "", ""));
        assertTrue(runUntil(() -> page.tradeBundle != null && page.tradeBundle != before, 8000));
        UserSession.setCurrentUser(null);
    }
}
