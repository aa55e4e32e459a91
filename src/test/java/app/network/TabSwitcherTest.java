/*
 * Puts a TabSwitcher over a fresh activity's fragment manager with two tabs and records each
 * select and unselect by the tab view's tag. It then checks the fragments' hidden and visible-hint
 * states after selecting home, then user twice.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabSwitcherTest {

    @Test
    public void selectingATabShowsItsFragmentAndHidesTheLastOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id, since the switcher gets that id as the place for its
        // fragments.
        container.setId(0x7f0f0001);
        activity.setContentView(container);
        final List<String> events = new ArrayList<>();
        TabSwitcher switcher = new TabSwitcher(activity.getSupportFragmentManager(), container.getId(),
                new TabSwitcher.OnTabChangeListener() {
                    @Override
                    public void onTabSelected(View tabView) {
                        events.add("+" + tabView.getTag());
                    }

                    @Override
                    public void onTabUnselected(View tabView) {
                        events.add("-" + tabView.getTag());
                    }
                });
        View home = new View(activity);
        View user = new View(activity);
        Fragment homeFragment = new Fragment();
        Fragment userFragment = new Fragment();
        switcher.addTab(home, homeFragment, 0);
        switcher.addTab(user, userFragment, 1);
        // addTab stores the index as the tab view's tag, which the listener prints.
        assertEquals(1, (int) user.getTag());

        switcher.selectTab(home);
        switcher.selectTab(user);
        // Selecting the current tab again adds no events.
        switcher.selectTab(user);
        // Fragment transactions may still be pending; this runs them before the states are read.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertSame(userFragment, switcher.getSelectedFragment());
        assertTrue(homeFragment.isHidden());
        assertFalse(homeFragment.getUserVisibleHint());
        assertTrue(userFragment.isAdded() && !userFragment.isHidden() && userFragment.getUserVisibleHint());
        // Each tab is unselected once before the first select; home is then selected and
        // unselected, and user is selected.
        assertEquals("[-0, -1, +0, -0, +1]", events.toString());
    }
}
