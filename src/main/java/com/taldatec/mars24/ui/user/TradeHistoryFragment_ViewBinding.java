/*
 * Connects TradeHistoryFragment's list and its three state views (failed, loading, empty) to views
 * found by id in a given root, and nulls them on unbind. The fragment's initData and
 * adjustLayoutWeights use these fields, so binding must come first.
 */
package com.taldatec.mars24.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyRecyclerView;

public class TradeHistoryFragment_ViewBinding implements Unbinder {
    public TradeHistoryFragment target;

    @UiThread
    public TradeHistoryFragment_ViewBinding(TradeHistoryFragment target, View source) {
        this.target = target;

        // A missing id or wrong view type throws here, with the field named in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
        target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TradeHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind throw instead of passing silently.
        this.target = null;

        target.recyclerView = null;
        target.failedView = null;
        target.loadingView = null;
        target.emptyView = null;
    }
}
