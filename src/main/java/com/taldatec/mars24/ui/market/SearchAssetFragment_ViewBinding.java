/*
 * Connects SearchAssetFragment's seven view fields and sends taps on the filter icon to
 * onParamsClick, then undoes both in unbind. The icon view is also kept in paramIconView, so
 * unbind can detach its listener after the target's fields are nulled. All lookups use the
 * required-view helpers, which throw during binding when an id is absent or the view is the wrong
 * type.
 */
package com.taldatec.mars24.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyRecyclerView;

public class SearchAssetFragment_ViewBinding implements Unbinder {
  public SearchAssetFragment target;

  /**
   * Holds the icon view separately from target.paramIcon so unbind can still reach it to remove
   * the click listener.
   */
  public View paramIconView;

  @UiThread
  public SearchAssetFragment_ViewBinding(final SearchAssetFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // One lookup serves both the field and the click binding; the description string names both
    // for the error message.
    View view = Utils.findRequiredView(source, R.id.param_icon, "field 'paramIcon' and method 'onParamsClick'");
    target.paramIcon = Utils.castView(view, R.id.param_icon, "field 'paramIcon'", ImageView.class);
    paramIconView = view;
    // The click goes through Butter Knife's debouncing listener, and onParamsClick applies its own
    // ClickFilter check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParamsClick(p0);
      }
    });
    target.paramCountText = Utils.findRequiredViewAsType(source, R.id.param_count_text, "field 'paramCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAssetFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.failedView = null;
    target.loadingView = null;
    target.loadingText = null;
    target.emptyView = null;
    target.paramIcon = null;
    target.paramCountText = null;

    // The listener is removed through the stored view, since target.paramIcon was nulled just
    // above.
    paramIconView.setOnClickListener(null);
    paramIconView = null;
  }
}
