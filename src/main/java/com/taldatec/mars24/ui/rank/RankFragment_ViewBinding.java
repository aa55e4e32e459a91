/*
 * Connects each view field of RankFragment to its view by id in the fragment's root view, and
 * unbind sets them all back to null. The constructor fills the fields. unbind may run once, and
 * any later call throws.
 */
package com.taldatec.mars24.ui.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;
import com.taldatec.mars24.view.MyRecyclerView;
import com.taldatec.mars24.view.refresh.MySmartRefreshLayout;

public class RankFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks bindings already cleared.
     */
    public RankFragment fragment;

    @UiThread
    public RankFragment_ViewBinding(RankFragment frag, View view) {
        this.fragment = frag;
        // findRequiredViewAsType throws with the given field name when the id is missing or the
        // view has another type. Fields declared as plain View use findRequiredView, which checks
        // only that the view is present.
        frag.loadingIcon = Utils.findRequiredViewAsType(view, R.id.loading_icon,
                "field 'loadingIcon'", MyImageView.class);
        frag.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
                "field 'recyclerView'", MyRecyclerView.class);
        frag.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout,
                "field 'refreshLayout'", MySmartRefreshLayout.class);
        frag.failedView = Utils.findRequiredViewAsType(view, R.id.failed_view,
                "field 'failedView'", LinearLayout.class);
        frag.loadingView = Utils.findRequiredViewAsType(view, R.id.loading_view,
                "field 'loadingView'", LinearLayout.class);
        frag.emptyView = Utils.findRequiredViewAsType(view, R.id.empty_view,
                "field 'emptyView'", LinearLayout.class);
        frag.sortByText = Utils.findRequiredViewAsType(view, R.id.sort_by_text,
                "field 'sortByText'", TextView.class);
        frag.sortByDownIcon = Utils.findRequiredView(view, R.id.sort_by_down_icon,
                "field 'sortByDownIcon'");
        frag.sortByLayout = Utils.findRequiredView(view, R.id.sort_by_layout,
                "field 'sortByLayout'");
        frag.chainIcon = Utils.findRequiredView(view, R.id.chain_icon,
                "field 'chainIcon'");
        frag.chainNameText = Utils.findRequiredViewAsType(view, R.id.chain_name_text,
                "field 'chainNameText'", TextView.class);
        frag.chainDownIcon = Utils.findRequiredView(view, R.id.chain_down_icon,
                "field 'chainDownIcon'");
        frag.chainLayout = Utils.findRequiredView(view, R.id.chain_layout,
                "field 'chainLayout'");
        frag.selectLayout = Utils.findRequiredView(view, R.id.select_layout,
                "field 'selectLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RankFragment frag = this.fragment;
        if (frag == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind hits the check above and throws
        // instead of running again.
        this.fragment = null;

        // All fourteen view fields are nulled so that the fragment holds no views afterwards;
        // RankFragment code that reads them after this sees null.
        frag.loadingIcon = null;
        frag.recyclerView = null;
        frag.refreshLayout = null;
        frag.failedView = null;
        frag.loadingView = null;
        frag.emptyView = null;
        frag.sortByText = null;
        frag.sortByDownIcon = null;
        frag.sortByLayout = null;
        frag.chainIcon = null;
        frag.chainNameText = null;
        frag.chainDownIcon = null;
        frag.chainLayout = null;
        frag.selectLayout = null;
    }
}
