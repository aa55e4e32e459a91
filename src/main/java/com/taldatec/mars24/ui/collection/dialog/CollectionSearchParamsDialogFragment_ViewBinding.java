/*
 * Binds the thirteen view fields of the search-params dialog from an inflated layout, and nulls
 * them again on unbind. The constructor looks each view up by id inside source, casting it when
 * the field is narrower than View. The two price layouts, scrollView and bottomBar are plain View
 * fields, so they use findRequiredView without a type. unbind clears target before the fields, so
 * a second call throws IllegalStateException.
 */
package com.taldatec.mars24.ui.collection.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.flowlayout.FlowLayout;

public class CollectionSearchParamsDialogFragment_ViewBinding implements Unbinder {
  public CollectionSearchParamsDialogFragment target;

  @UiThread
  public CollectionSearchParamsDialogFragment_ViewBinding(
      CollectionSearchParamsDialogFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing from
    // source or the view has another type.
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.resetBtn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'resetBtn'", TextView.class);
    target.applyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyBtn'", TextView.class);
    target.statusFlow = Utils.findRequiredViewAsType(source, R.id.status_flow, "field 'statusFlow'", FlowLayout.class);
    target.sortByFlow = Utils.findRequiredViewAsType(source, R.id.sort_by_flow, "field 'sortByFlow'", FlowLayout.class);
    target.ethPriceText = Utils.findRequiredViewAsType(source, R.id.eth_price_text, "field 'ethPriceText'", TextView.class);
    target.ethPriceLayout = Utils.findRequiredView(source, R.id.eth_price_layout, "field 'ethPriceLayout'");
    target.usdPriceText = Utils.findRequiredViewAsType(source, R.id.usd_price_text, "field 'usdPriceText'", TextView.class);
    target.usdPriceLayout = Utils.findRequiredView(source, R.id.usd_price_layout, "field 'usdPriceLayout'");
    target.minPriceEdit = Utils.findRequiredViewAsType(source, R.id.min_price_edit, "field 'minPriceEdit'", EditText.class);
    target.maxPriceEdit = Utils.findRequiredViewAsType(source, R.id.max_price_edit, "field 'maxPriceEdit'", EditText.class);
    target.scrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the binding's own reference can be dropped before the fragment's views
    // are nulled.
    CollectionSearchParamsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The fragment's listener, searchParams and option lists
    // keep their values.
    target.closeBtn = null;
    target.resetBtn = null;
    target.applyBtn = null;
    target.statusFlow = null;
    target.sortByFlow = null;
    target.ethPriceText = null;
    target.ethPriceLayout = null;
    target.usdPriceText = null;
    target.usdPriceLayout = null;
    target.minPriceEdit = null;
    target.maxPriceEdit = null;
    target.scrollView = null;
    target.bottomBar = null;
  }
}
