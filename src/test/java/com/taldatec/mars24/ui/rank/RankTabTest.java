/*
 * Tests the Rank tab of MainActivity: its category pages, paging and refresh, the time and chain
 * pickers shared by all pages, opening a collection from a row, and copying the share link.
 * openRankTab builds MainActivity, taps the third tab and waits until the All page shows rows.
 * page and names then read a RankFragment from rankFragments and the visible name_text views in
 * its rows. showPage taps a category tab and waits for the expected names.
 */
package com.taldatec.mars24.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.main.MainActivity;
import com.taldatec.mars24.ui.rank.dialog.RankChainDialogFragment;
import com.taldatec.mars24.ui.rank.dialog.RankTimeDialogFragment;
import com.taldatec.mars24.ui.share.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.text.ProgressTextView;
import app.wallet.amount.AmountRepository;
import standin.MarketServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the app decodes its animated placeholder
public class RankTabTest extends AppTestSupport {
    private MainActivity main;
    private MainRankFragment rank;

    /** Opens Main, taps the Rank tab and waits for the "All" page's first rows. */
    private void openRankTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabBar.getChildAt(2).performClick();
        rank = main.rankFragment;
        assertTrue(runUntil(() -> !names(0).isEmpty(), 10000));
    }

    private RankFragment page(int index) {
        return rank.rankFragments.get(index);
    }

    /** Collection names in the rows of the page, top to bottom. */
    private List<String> names(int index) {
        List<String> names = new ArrayList<>();
        // A page may not exist yet, or may have no list, before its tab is first shown. Returning
        // an empty list in that case keeps runUntil polling instead of throwing.
        if (rank.rankFragments.size() > index && page(index).recyclerView != null) {
            // Only attached child views are read, so rows scrolled out of view are not counted.
            // Rows without name_text, such as a footer, are skipped.
            for (int i = 0; i < page(index).recyclerView.getChildCount(); i++) {
                TextView name = page(index).recyclerView.getChildAt(i).findViewById(R.id.name_text);
                if (name != null) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }

    private void showPage(int index, List<String> expected) throws Exception {
        rank.pagerSlidingTabStrip.getTabView(index).performClick();
        assertTrue(runUntil(() -> names(index).equals(expected), 10000));
    }

    @Test
    public void allAndCategoryTabsListLoadMoreAndRefresh() throws Exception {
        MarketServer.pageLimit = 2;
        openRankTab();
        List<String> tabs = new ArrayList<>();
        // tabCount bounds the loop. Each tab view is a ProgressTextView whose text is the category
        // title.
        for (int i = 0; i < rank.pagerSlidingTabStrip.tabCount; i++) {
            tabs.add(((ProgressTextView) rank.pagerSlidingTabStrip.getTabView(i)).getText());
        }
        assertEquals(Arrays.asList("All", "Art", "Music", "Games", "Collectibles"), tabs);

        // two rows a page: the second page comes from load more; largest 24-hour turnover first
        List<String> all = Arrays.asList("Pixel Cats", "Dungeon Keys", "Space Tunes", "Block Stamps");
        assertTrue(runUntil(() -> names(0).equals(all), 10000));

        // tapping the selected Rank tab again refreshes the page from the first page on
        AmountRepository.AmountResult before = page(0).rankData;
        main.tabBar.getChildAt(2).performClick();
        assertTrue(runUntil(() -> page(0).rankData != before && !page(0).refreshLayout.isRefreshing()
                && names(0).equals(all), 10000));

        // Each category page lists only its own collections: Art shows Pixel Cats and Games shows
        // Dungeon Keys.
        showPage(1, Arrays.asList("Pixel Cats"));
        showPage(3, Arrays.asList("Dungeon Keys"));
        screenshot(main, "rank-games");
    }

    @Test
    public void timeAndChainPickersApplyToEveryTab() throws Exception {
        openRankTab();
        tap(page(0).sortByLayout);
        tap(shown(main, RankTimeDialogFragment.class).item7days);
        // Over 7 days the All order differs from the 24-hour order, with Block Stamps moving up to
        // second.
        assertTrue(runUntil(() -> names(0).equals(
                Arrays.asList("Pixel Cats", "Block Stamps", "Space Tunes", "Dungeon Keys")), 10000));
        assertEquals("7 days", page(0).sortByText.getText().toString());

        showPage(1, Arrays.asList("Pixel Cats"));
        assertEquals("7 days", page(1).sortByText.getText().toString());
        // Polygon gives Art no rows, so the test waits for the empty view.
        tap(page(1).chainLayout);
        tap(shown(main, RankChainDialogFragment.class).itemPolygon);
        assertTrue(runUntil(() -> page(1).emptyView.getVisibility() == View.VISIBLE, 10000));
        assertEquals("Polygon", page(1).chainNameText.getText().toString());

        // The chain chosen on Art also applies on Music and back on All, where only Space Tunes is
        // left. The 7 days choice carries over as well.
        showPage(2, Arrays.asList("Space Tunes"));
        assertEquals("Polygon", page(2).chainNameText.getText().toString());
        showPage(0, Arrays.asList("Space Tunes"));
        assertEquals("7 days", page(0).sortByText.getText().toString());
    }

    @Test
    public void aRowOpensItsCollection() throws Exception {
        openRankTab();
        // Child 1 is the second row, which is Dungeon Keys in the default 24-hour order.
        page(0).recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dungeon-keys", next.getStringExtra("slug"));
    }

    @Test
    public void shareCopiesTheRankingsLink() throws Exception {
        openRankTab();
        tap(rank.rootView.findViewById(R.id.share_btn));
        tap(shown(main, ShareDialogFragment.class).mItemCopyLink);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the rankings link into the first item of the primary clip.
        assertEquals("https://www.shop.example/rankinglist", clipboard.getPrimaryClip().getItemAt(0).getText());
    }
}
