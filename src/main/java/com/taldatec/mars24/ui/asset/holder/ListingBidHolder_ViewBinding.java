/*
 * Wires a ListingBidHolder to its form view. The constructor looks up nine views into the holder's
 * fields. It also attaches click handlers to three views, the closing-time text and the two unit
 * layouts, which call onClosingTimeClick and onUnitClick. Those three views are kept in fields so
 * unbind can remove their listeners. unbind also nulls the holder's fields, and only one unbind is
 * allowed.
 */
package com.taldatec.mars24.ui.asset.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class ListingBidHolder_ViewBinding implements Unbinder {
  public ListingBidHolder target;

  /**
   * Kept only so unbind can detach the click listeners. The unit layouts have no field in the
   * holder, so these are their only references here.
   */
  public View closingTimeView;

  public View startPriceUnitView;

  public View reservePriceUnitView;

  @UiThread
  public ListingBidHolder_ViewBinding(final ListingBidHolder target, View source) {
    this.target = target;

    // One local is reused for the three views that need both a lookup and a click listener.
    View view;
    target.startPriceEdit = Utils.findRequiredViewAsType(source, R.id.start_price_edit, "field 'startPriceEdit'", EditText.class);
    target.startPriceUnitIcon = Utils.findRequiredViewAsType(source, R.id.start_price_unit_icon, "field 'startPriceUnitIcon'", MyImageView.class);
    target.startPriceUnitText = Utils.findRequiredViewAsType(source, R.id.start_price_unit_text, "field 'startPriceUnitText'", TextView.class);
    target.reservePriceEdit = Utils.findRequiredViewAsType(source, R.id.reserve_price_edit, "field 'reservePriceEdit'", EditText.class);
    target.reservePriceUnitIcon = Utils.findRequiredViewAsType(source, R.id.reserve_price_unit_icon, "field 'reservePriceUnitIcon'", MyImageView.class);
    target.reservePriceUnitText = Utils.findRequiredViewAsType(source, R.id.reserve_price_unit_text, "field 'reservePriceUnitText'", TextView.class);
    target.reservePriceErrorText = Utils.findRequiredViewAsType(source, R.id.reserve_price_error_text, "field 'reservePriceErrorText'", TextView.class);
    // The error message names both the field and the method, since a missing view would break
    // both.
    view = Utils.findRequiredView(source, R.id.closing_time_text, "field 'closingTimeText' and method 'onClosingTimeClick'");
    // castView checks that the view already found is a TextView before storing it in the field.
    target.closingTimeText = Utils.castView(view, R.id.closing_time_text, "field 'closingTimeText'", TextView.class);
    closingTimeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // one is handled, so a double tap reaches the handler once. The holder also filters clicks
    // with ClickFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClosingTimeClick(v);
      }
    });
    target.closingTimeErrorText = Utils.findRequiredViewAsType(source, R.id.closing_time_error_text, "field 'closingTimeErrorText'", TextView.class);
    // Both unit layouts call the same onUnitClick, so either one opens the same coin picker.
    view = Utils.findRequiredView(source, R.id.start_price_unit_layout, "method 'onUnitClick'");
    startPriceUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve_price_unit_layout, "method 'onUnitClick'");
    reservePriceUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnitClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingBidHolder target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startPriceEdit = null;
    target.startPriceUnitIcon = null;
    target.startPriceUnitText = null;
    target.reservePriceEdit = null;
    target.reservePriceUnitIcon = null;
    target.reservePriceUnitText = null;
    target.reservePriceErrorText = null;
    target.closingTimeText = null;
    target.closingTimeErrorText = null;

    // Each listener is detached before its view reference is dropped, so the views stop calling
    // into the holder.
    closingTimeView.setOnClickListener(null);
    closingTimeView = null;
    startPriceUnitView.setOnClickListener(null);
    startPriceUnitView = null;
    reservePriceUnitView.setOnClickListener(null);
    reservePriceUnitView = null;
  }
}
