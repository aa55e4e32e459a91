/*
 * Switches one container among per-tab fragments. addTab maps each tab view to its fragment and
 * styles the tab as unselected. selectTab hides the current fragment, then shows or adds the
 * chosen one. It also moves the user-visible hints and restyles both tabs through the listener.
 * selectedView is the single piece of shared state that getSelectedFragment resolves through the
 * map.
 */
package app.network;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one fragment per tab in a container: the selected tab's fragment is shown and the others
 * are hidden, and the listener restyles the tabs.
 */
public class TabSwitcher {
    public FragmentManager fragmentManager;
    public int containerId;
    public OnTabChangeListener listener;
    public Map<View, Fragment> fragments = new HashMap<>();
    public View selectedView;

    public TabSwitcher(FragmentManager fragmentManager, int containerId, OnTabChangeListener listener) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;
    }

    /**
     * The tab's tag becomes its index; it starts unselected.
     */
    public void addTab(View tab, Fragment fragment, int index) {
        // The tag later names the added fragment, e.g. index 2 gives the fragment tag "tab2".
        tab.setTag(index);
        fragments.put(tab, fragment);
        fragment.setUserVisibleHint(false);
        listener.onTabUnselected(tab);
    }

    /**
     * Selecting the selected tab again changes nothing.
     */
    public void selectTab(View tab) {
        Fragment fragment = fragments.get(tab);
        // A view never passed to addTab is ignored.
        if (fragment == null || tab == selectedView) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment old = getSelectedFragment();
        if (old != null) {
            transaction.hide(old);
            old.setUserVisibleHint(false);
        }
        // Only the first selection adds the fragment. Later selections show the same instance
        // again.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, "tab" + tab.getTag());
        }
        // Allowing state loss lets a switch commit even after the activity saved its state.
        transaction.commitAllowingStateLoss();
        fragment.setUserVisibleHint(true);
        // The old tab is restyled as unselected before the new one is styled as selected.
        if (selectedView != null) {
            listener.onTabUnselected(selectedView);
        }
        selectedView = tab;
        listener.onTabSelected(tab);
    }

    public View getSelectedView() {
        return selectedView;
    }

    public Fragment getSelectedFragment() {
        return selectedView == null ? null : fragments.get(selectedView);
    }

    public interface OnTabChangeListener {
        void onTabSelected(View tabView);

        void onTabUnselected(View tabView);
    }
}
