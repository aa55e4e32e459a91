/*
 * Exercises SearchActivity: suggestions while typing, a submitted query that fills three tabbed
 * pages for items, collections and accounts, the items-page filter, and opening each kind of
 * result. open builds the activity from a plain Intent with no filter extras. submit types a
 * query, fires the search editor action and waits for searchResult. names flattens any adapter's
 * rows to strings, and scrolledToEnd scrolls a list until it reports a given count and shows the
 * no-more footer. Every test calls open first, because every helper reads the search field it
 * sets.
 */
package com.taldatec.mars24.ui.market;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.adpater.AssetHolder;
import com.taldatec.mars24.ui.adpater.CollectionHolder;
import com.taldatec.mars24.ui.market.dialog.SearchParamsDialogFragment;
import com.taldatec.mars24.view.MyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.market.model.AddressInfo;
import app.market.model.Collection2;
import app.market.model.Listing;
import app.market.model.TokenAsset;
import app.recycler.adapter.BaseListAdapter;
import standin.MarketServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest extends AppTestSupport {
    private SearchActivity search;

    /** Opens the search screen as the market's search bar does, without filters. */
    private void open() {
        // The Intent names the activity directly and carries no params extra, so the screen starts
        // unfiltered.
        search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    private void submit(String text) throws Exception {
        search.searchEdit.setText(text);
        // Sending IME_ACTION_SEARCH acts like pressing the keyboard's search key. setText alone
        // only brings up suggestions, as the typing test shows.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(runUntil(() -> search.searchResult != null, 10000));
    }

    /** What the rows hold, in order: titles, asset and collection names, account names. */
    private static List<String> names(BaseListAdapter<?> adapter) {
        List<String> names = new ArrayList<>();
        // Suggestion rows mix plain String section headers with Collection2 and AddressInfo items,
        // hence the chain of instanceof checks that ends in a String cast. For an account, the
        // name shown is AddressInfo.address, while the hex address is held in fullAddress.
        for (Object item : adapter.items) {
            names.add(item instanceof Listing ? ((Listing) item).title : item instanceof Collection2
                    ? ((Collection2) item).getDisplayName() : item instanceof AddressInfo ? ((AddressInfo) item).address : (String) item);
        }
        return names;
    }

    private boolean scrolledToEnd(MyRecyclerView list, BaseListAdapter<?> adapter, int count) {
        // Each call scrolls another 3000 pixels, so repeated polling keeps loading pages until
        // count rows are present and the no-more footer is visible.
        list.scrollBy(0, 3000);
        return adapter.items.size() == count && texts(list).contains(search.getString(R.string.footer_no_more));
    }

    @Test
    public void typingSuggestsCollectionsAndAccounts() throws Exception {
        open();
        search.searchEdit.setText("c");
        assertTrue(runUntil(() -> search.associationAdapter.getItemCount() > 0, 10000));
        // Positions include the headers: 2 is Block Stamps and 6 is Carol, and the taps below
        // depend on those positions.
        assertEquals(asList("Collections", "Pixel Cats", "Block Stamps", "Space Tunes", "Accounts", "Alice", "Carol"),
                names(search.associationAdapter));

        // A collection row starts its screen with a slug extra. An account row starts one with the
        // AddressInfo in the user extra.
        tap(search.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("block-stamps", shadowOf(search).getNextStartedActivity().getStringExtra("slug"));
        tap(search.recyclerView.findViewHolderForAdapterPosition(6).itemView);
        AddressInfo carol = (AddressInfo) shadowOf(search).getNextStartedActivity().getSerializableExtra("user");
        assertEquals("0xca20100000000000000000000000000000000c20", carol.fullAddress);
    }

    @Test
    public void submittingShowsThreePagesThatEachLoadMore() throws Exception {
        // At two rows a page, the eight items need four loads, while the three collections and the
        // accounts each need two.
        MarketServer.pageLimit = 2;
        open();
        submit("a");
        // Once results are shown, the suggestion list is hidden so the tabbed result pages are
        // visible.
        assertEquals(View.INVISIBLE, search.recyclerView.getVisibility());
        assertTrue(runUntil(() -> scrolledToEnd(search.assetFragment.recyclerView, search.assetFragment.assetAdapter, 8), 20000));
        assertEquals(asList("Stamp: Halving", "Stamp: Merge", "Stamp: Genesis", "Moon Walk", "Orbit Song",
                "Pixel Cat #3", "Pixel Cat #2", "Pixel Cat #1"), names(search.assetFragment.assetAdapter));
        screenshot(search, "search-items");

        // Tab 1 is collections and tab 2 is accounts. Each page pages on its own, so each list is
        // scrolled to its own end.
        tap(search.slidingTabStrip.getTabView(1));
        SearchCollectionFragment collections = search.collectionFragment;
        assertTrue(runUntil(() -> scrolledToEnd(collections.recyclerView, collections.adapter, 3), 10000));
        assertEquals(asList("Pixel Cats", "Block Stamps", "Space Tunes"), names(collections.adapter));

        tap(search.slidingTabStrip.getTabView(2));
        SearchAccountFragment accounts = search.accountFragment;
        assertTrue(runUntil(() -> scrolledToEnd(accounts.recyclerView, accounts.accountAdapter, 3), 10000));
        assertEquals(asList("Alice", "Carol"), names(accounts.accountAdapter).subList(0, 2));
        screenshot(search, "search-accounts");
    }

    @Test
    public void anEmptyQueryClearsTheSuggestionsAndSearchesNothing() throws Exception {
        open();
        search.searchEdit.setText("c");
        assertTrue(runUntil(() -> search.associationAdapter.getItemCount() > 0, 10000));
        // Searching with an empty field must clear the suggestions without starting a search:
        // searchResult stays null and the loading view is gone.
        search.searchEdit.setText("");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Uses a fixed wait instead of runUntil, because the test checks that nothing happens.
        run(1000);
        assertEquals(0, search.associationAdapter.getItemCount());
        assertNull(search.searchResult);
        assertEquals(View.GONE, search.loadingView.getVisibility());
    }

    @Test
    public void theItemsPageFilterReloadsTheItems() throws Exception {
        open();
        submit("a");
        // The items page's filter icon appears only once results exist, so the test waits for it
        // before tapping.
        assertTrue(runUntil(() -> search.assetFragment.paramIcon.getVisibility() == View.VISIBLE, 10000));
        tap(search.assetFragment.paramIcon);
        SearchParamsDialogFragment filters = shown(search, SearchParamsDialogFragment.class);
        tap(filters.statusFlow.getChildAt(0)); // Buy now
        tap(filters.applyBtn);
        assertTrue(runUntil(() -> names(search.assetFragment.assetAdapter)
                .equals(asList("Stamp: Genesis", "Orbit Song", "Pixel Cat #1")), 10000));
        // The filter applies only to the items page, so the collections page still holds its three
        // rows.
        assertEquals(3, search.collectionFragment.adapter.items.size());
    }

    @Test
    public void resultsOpenTheirAssetCollectionAndAccount() throws Exception {
        open();
        submit("a");
        assertTrue(runUntil(() -> search.assetFragment.recyclerView.findViewHolderForAdapterPosition(0) != null, 10000));
        // groupLayout1 is the clickable area of the first asset row. The asset screen receives a
        // TokenAsset in the assetIdentity extra, checked here as contract address and token id
        // joined by a slash.
        tap(((AssetHolder) search.assetFragment.recyclerView.findViewHolderForAdapterPosition(0)).groupLayout1);
        Activity asset = startNext(search);
        TokenAsset identity = (TokenAsset) asset.getIntent().getSerializableExtra("assetIdentity");
        assertEquals("0xc0440000000000000000000000000000000000c4/3", identity.address + "/" + identity.tokenId);
        // Each detail screen loads its own data, so its title text is awaited rather than read at
        // once.
        assertTrue(runUntil(() -> texts(asset.getWindow().getDecorView()).contains("Stamp: Halving"), 10000));
        screenshot(asset, "search-asset");

        tap(search.slidingTabStrip.getTabView(1));
        tap(((CollectionHolder) search.collectionFragment.recyclerView.findViewHolderForAdapterPosition(0)).groupLayout1);
        Activity collection = startNext(search);
        assertEquals("pixel-cats", collection.getIntent().getStringExtra("slug"));
        assertTrue(runUntil(() -> texts(collection.getWindow().getDecorView()).contains("Pixel Cats"), 10000));
        screenshot(collection, "search-collection");

        tap(search.slidingTabStrip.getTabView(2));
        // Account rows take the tap on groupLayout2. The first row is Carol, whose shown name
        // travels in AddressInfo.address.
        tap(((SearchAccountFragment.AccountHolder) search.accountFragment.recyclerView.findViewHolderForAdapterPosition(0)).groupLayout2);
        Activity user = startNext(search);
        assertEquals("Carol", ((AddressInfo) user.getIntent().getSerializableExtra("user")).address);
        assertTrue(runUntil(() -> texts(user.getWindow().getDecorView()).contains("Carol"), 10000));
        screenshot(user, "search-user");
    }
}
