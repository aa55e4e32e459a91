/*
 * Connects UserAssetsFragment's list and empty view to views found by id in a given root, and
 * nulls them on unbind; initData needs both bound.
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

public class UserAssetsFragment_ViewBinding implements Unbinder {
    public UserAssetsFragment target;

    @UiThread
    public UserAssetsFragment_ViewBinding(UserAssetsFragment target, View source) {
        this.target = target;

        // Throws if either id is missing or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserAssetsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw.
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
    }
}
