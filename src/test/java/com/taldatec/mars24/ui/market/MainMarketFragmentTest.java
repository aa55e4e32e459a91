/*
 * Drives the market tab of MainActivity under Robolectric. openMarket builds the activity, taps
 * the second tab and waits for the fragment's first result, and each test then works on the shared
 * main and market fields. names turns the adapter's rows into plain strings, showItems switches
 * the list from collections to assets, and scrolledToEnd scrolls and checks for the no-more
 * footer, so page-by-page loading can be awaited. The tests cover paging, the filter dialog with
 * its hand-off to the search screen and its reset, and pull-to-refresh.
 */
package com.taldatec.mars24.ui.market;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.main.MainActivity;
import com.taldatec.mars24.ui.market.dialog.SearchParamsDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.data.repository.ItemRepository;
import app.market.model.Collection2;
import app.market.model.Listing;
import market.search.filter.SearchParams;
import standin.MarketServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the app decodes its animated placeholder
public class MainMarketFragmentTest extends AppTestSupport {
    private MainActivity main;
    private MainMarketFragment market;

    /**
     * Must run before any other helper, because names, showItems and scrolledToEnd all read the
     * market field it sets. A non-null marketResult is taken as the sign that the first load
     * finished.
     */
    private void openMarket() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabBar.getChildAt(1).performClick();
        market = main.marketFragment;
        assertTrue(runUntil(() -> market.marketResult != null, 10000));
    }

    /** The names of the assets or collections the list holds, in order. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Rows are either Listing or Collection2, so any other item type would fail the cast.
        for (Object item : market.marketAdapter.items) {
            names.add(item instanceof Listing ? ((Listing) item).title : ((Collection2) item).getDisplayName());
        }
        return names;
    }

    private void showItems() throws Exception {
        // Tapping collection_item and then asset_item switches the list to assets. The wait ends
        // once the first row is a Listing, so later reads never see the old collection rows.
        tap(market.expandLayout.findViewById(R.id.collection_item));
        tap(market.expandLayout.findViewById(R.id.asset_item));
        assertTrue(runUntil(() -> market.marketAdapter.items.get(0) instanceof Listing, 2000));
    }

    private boolean scrolledToEnd(int count) {
        // Each call scrolls 3000 pixels further, so repeated calls from runUntil keep pulling in
        // pages. The check passes only when the row count matches and the no-more footer text is
        // on screen.
        market.recyclerView.scrollBy(0, 3000);
        return names().size() == count && texts(market.recyclerView).contains(main.getString(R.string.footer_no_more));
    }

    @Test
    public void collectionsThenItemsLoadPageByPage() throws Exception {
        // At two rows a page, the four collections take two pages and the ten items take five.
        MarketServer.pageLimit = 2;
        openMarket();
        assertTrue(runUntil(() -> scrolledToEnd(4), 10000));
        assertEquals(asList("Pixel Cats", "Block Stamps", "Space Tunes", "Dungeon Keys"), names());

        showItems();
        assertTrue(runUntil(() -> scrolledToEnd(10), 20000));
        assertEquals(asList("Gold Key", "Iron Key"), names().subList(0, 2));
    }

    @Test
    public void theFilterDialogNarrowsTheItemsAndResetClearsIt() throws Exception {
        openMarket();
        showItems();
        tap(market.paramIcon);
        SearchParamsDialogFragment dialog = shown(main, SearchParamsDialogFragment.class);
        tap(dialog.categoriesFlow.getChildAt(0)); // Art
        tap(dialog.statusFlow.getChildAt(3)); // Has offers
        tap(dialog.sortByFlow.getChildAt(5)); // Price: high to low
        tap(dialog.ethPriceLayout);
        dialog.minPriceEdit.setText("1");
        dialog.maxPriceEdit.setText("3");
        tap(dialog.ethChainLayout);
        tap(dialog.applyBtn);
        assertTrue(runUntil(() -> names().equals(asList("Pixel Cat #1", "Pixel Cat #2")), 10000));
        // Five choices were made in the dialog (category, status, sort, price range and chain),
        // and the badge shows that count.
        assertEquals("5", market.paramCountText.getText().toString());
        // one listed at a fixed price, one on auction with a bid
        assertTrue(texts(market.recyclerView).containsAll(asList("Fixed price", "2.5", "Best bid", "0.9")));

        // the search bar carries the filter to the search screen
        tap(market.getRootView().findViewById(R.id.search_bar));
        // The search bar starts another activity, so the test reads the Intent Robolectric
        // recorded and checks that the same five filter fields travel in its params extra.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(5, ((SearchParams) search.getSerializableExtra("params")).countSetFields());

        tap(market.paramIcon);
        tap(shown(main, SearchParamsDialogFragment.class).resetBtn);
        // After the reset the filter no longer narrows the list, so all ten items come back and
        // the count badge hides.
        assertTrue(runUntil(() -> names().size() == 10, 10000));
        assertEquals(View.INVISIBLE, market.paramCountText.getVisibility());
    }

    @Test
    public void pullingTheListDownLoadsItAgain() throws Exception {
        openMarket();
        // Kept by reference so the wait below notices a new HomeData object, even when the
        // reloaded contents are equal.
        ItemRepository.HomeData first = market.marketResult;
        pullDown(market.refreshLayout);
        assertTrue(runUntil(() -> market.marketResult != first, 10000));
        assertFalse(market.refreshLayout.isRefreshing());
        // After the reload the list again holds the four collections.
        assertEquals(4, market.marketAdapter.items.size());
    }
}
