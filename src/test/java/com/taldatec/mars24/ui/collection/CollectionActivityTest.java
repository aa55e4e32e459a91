/*
 * Drives CollectionActivity end to end under Robolectric against the local MarketServer. It covers
 * the header, the long description, the assets and trading tabs, opening and sharing an asset, and
 * recovery from a failed load. Each test enters through open, which launches the screen the way
 * the app does and blocks until the first load ends, so assertions read finished views. Tests that
 * set MarketServer.pageLimit make the server page its lists, so reaching every row proves that
 * load-more ran.
 */
package com.taldatec.mars24.ui.collection;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.adpater.AssetHolder;
import com.taldatec.mars24.ui.asset.AssetActivity;
import com.taldatec.mars24.ui.collection.dialog.CollectionDescriptionDialogFragment;
import com.taldatec.mars24.ui.collection.dialog.CollectionSearchParamsDialogFragment;
import com.taldatec.mars24.ui.share.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.market.model.TokenAsset;
import app.network.ServerConfig;
import app.view.refresh.RefreshFooterUtils;
import standin.MarketServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real line breaking for "More"; MyImageView's loading animation
public class CollectionActivityTest extends AppTestSupport {

    /** Opens the collection as its callers do and waits until the load has ended. */
    private static CollectionActivity open(String slug) throws Exception {
        // start2 launches from an existing activity, so a plain host Activity is built first;
        // startNext then returns the CollectionActivity that start2 started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionActivity.start2(host, slug);
        CollectionActivity activity = (CollectionActivity) startNext(host);
        // Polls for up to 10 s until statusLayout.state moves off 1, then runs 100 ms more so the
        // views bound after the load have settled before any assertion.
        runUntil(() -> activity.statusLayout.state != 1, 10000);
        run(100);
        return activity;
    }

    @Test
    public void headerShowsTheCollectionStatsAndLinks() throws Exception {
        CollectionActivity activity = open("pixel-cats");

        assertEquals("Pixel Cats", activity.nameText.getText().toString());
        assertEquals(View.VISIBLE, activity.verifiedIcon.getVisibility());
        assertEquals("Cats drawn one pixel at a time.", activity.descriptionText.getText().toString());
        // The four stats are joined with spaces so one assertion checks all of them in order: 3
        // assets, 3 owners, floor price 1.1 and turnover 4.
        assertEquals("3 3 1.1 4", activity.assetsCountText.getText() + " " + activity.ownersCountText.getText()
                + " " + activity.floorPriceText.getText() + " " + activity.totalTurnoverText.getText());
        assertEquals(View.GONE, activity.weiboIcon.getVisibility());

        // The twitter icon must start an ACTION_VIEW for the collection's account; that intent is
        // read from the application's shadow, where the link is started.
        tap(activity.twitterIcon);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://twitter.com/pixelcats", link.getDataString());
    }

    @Test
    public void aLongDescriptionEndsInMoreThatOpensTheWholeText() throws Exception {
        CollectionActivity activity = open("block-stamps");
        // block-stamps has no social links, so the whole row is GONE.
        assertEquals(View.GONE, activity.socialLayout.getVisibility());

        Spanned description = (Spanned) activity.descriptionText.getText();
        // The description is cut to fit and ends in "... More"; the last ClickableSpan is that
        // "More", and it is clicked directly rather than by touch.
        assertTrue(description.toString().endsWith("... More"));
        ClickableSpan[] spans = description.getSpans(0, description.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(activity.descriptionText);
        run(100);

        // The dialog then holds the full text, whose ending the truncated view could not show.
        CollectionDescriptionDialogFragment dialog = shown(activity, CollectionDescriptionDialogFragment.class);
        assertTrue(dialog.descriptionText.getText().toString().endsWith("signed and numbered by the artist."));
    }

    @Test
    public void assetsLoadMoreAndSearchTextAndFiltersChangeThem() throws Exception {
        // Set before open so the very first request is already paged.
        MarketServer.pageLimit = 2;
        CollectionActivity activity = open("pixel-cats");
        CollectionAssetsFragment assets = activity.assetsFragment;
        // the first page holds two; the rest come as the list reaches its end
        assertTrue(runUntil(() -> assets.assetAdapter.items.size() == 3, 10000));

        // Typing alone reruns the search; the count dropping from 3 to 1 shows the query was
        // applied.
        assets.searchEdit.setText("Cat #2");
        assertTrue(runUntil(() -> assets.assetAdapter.items.size() == 1, 10000));
        // the cat on auction shows its best bid, as its asset page does
        assertTrue(texts(assets.recyclerView).containsAll(asList("Pixel Cat #2", "Best bid", "0.9")));

        // The search is cleared first so the filter result below is not also narrowed by "Cat #2".
        assets.searchEdit.setText("");
        tap(activity.findViewById(R.id.param_icon));
        CollectionSearchParamsDialogFragment filters = shown(activity, CollectionSearchParamsDialogFragment.class);
        tap(filters.statusFlow.getChildAt(0));
        tap(filters.applyBtn);
        // Buy now: the one cat listed at a fixed price
        assertTrue(runUntil(() -> assets.assetAdapter.items.size() == 1
                && texts(assets.recyclerView).contains("Pixel Cat #1"), 10000));
        // After one status chip is applied, param_count_text reads 1.
        assertEquals("1", ((android.widget.TextView) activity.findViewById(R.id.param_count_text)).getText().toString());
    }

    @Test
    public void tradingHistoryListsTheEventsAndLoadsMore() throws Exception {
        MarketServer.pageLimit = 2;
        CollectionActivity activity = open("pixel-cats");
        // The second tab is the trading history; the filter row turns INVISIBLE there.
        tap(activity.slidingTabStrip.getTabContainer().getChildAt(1));
        assertEquals(View.INVISIBLE, activity.paramLayout.getVisibility());

        CollectionTradeFragment trades = activity.tradeFragment;
        // two events a page: scrolling to the end loads the next until all nine are there
        assertTrue(runUntil(() -> {
            // Each poll scrolls 3000 px further so the footer comes on screen and asks for the
            // next page; at two a page, nine events take five pages (2+2+2+2+1), hence the 20 s
            // limit.
            trades.recyclerView.scrollBy(0, 3000);
            return RefreshFooterUtils.getFooterView(trades.recyclerView).status == 4; // no more
        }, 20000));
        assertEquals(9, trades.tradeAdapter.items.size());
        assertTrue(texts(trades.recyclerView).contains("Created"));
    }

    @Test
    public void anAssetOpensAndTheLinkIsShared() throws Exception {
        CollectionActivity activity = open("pixel-cats");

        // The row at adapter position 1 is cast to AssetHolder; tapping its groupLayout1 cell
        // starts AssetActivity with a serialized TokenAsset whose address is checked.
        AssetHolder row = (AssetHolder) activity.assetsFragment.recyclerView.findViewHolderForAdapterPosition(1);
        tap(row.groupLayout1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0xc0110000000000000000000000000000000000c1", ((TokenAsset) next.getSerializableExtra("assetIdentity")).address);

        tap(activity.shareBtn);
        // Copy link in the share sheet puts the collection's web URL on the system clipboard.
        tap(shown(activity, ShareDialogFragment.class).mItemCopyLink);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.tokenbazaar.example/collections/pixel-cats", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoads() throws Exception {
        int port = Integer.parseInt(ServerConfig.baseUrl.replaceAll(".*:(\\d+)/", "$1"));
        // With the server down, open returns once the load has failed, and the failed view is left
        // showing.
        MarketServer.stop();
        CollectionActivity activity = open("pixel-cats");
        assertEquals(View.VISIBLE, activity.failedView.getVisibility());

        // Restarting on the same port keeps ServerConfig.baseUrl valid, so tapping the failed
        // view's retry area reloads from scratch.
        MarketServer.start(port);
        tap(activity.findViewById(R.id.failed_click_view));
        assertTrue(runUntil(() -> "Pixel Cats".equals(activity.nameText.getText().toString()), 10000));
        assertEquals(View.GONE, activity.failedView.getVisibility());
    }
}
