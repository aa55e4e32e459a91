/*
 * Connects TradeHistoryActivity's three view fields to views found by id in a given root, and
 * clears them again on unbind. The constructor must run before initViews uses the fields, and
 * unbind may run only once per binding.
 */
package com.taldatec.mars24.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyViewPager;
import com.taldatec.mars24.view.PagerSlidingTabStrip;

public class TradeHistoryActivity_ViewBinding implements Unbinder {
    public TradeHistoryActivity target;

    @UiThread
    public TradeHistoryActivity_ViewBinding(TradeHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type, so
        // a layout change fails here rather than as a later null.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'slidingTabStrip'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TradeHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.backImage = null;
        target.slidingTabStrip = null;
        target.viewPager = null;
    }
}
