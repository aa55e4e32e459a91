/*
 * Connects the views of an inflated layout to the fields of a ListingFixedPriceHolder and sends
 * clicks to the holder's handler methods. The constructor looks up each view by resource id in
 * source and stores it on the holder. Views that take clicks are also kept in this binder's own
 * fields, so unbind can detach their listeners later. There are four handlers: onListingCheckClick
 * is shared by six yes/no toggles, onUnitClick by two unit layouts, and onListingTimeClick and
 * onClosingTimeClick each have one view. After construction, unbind may run once; it clears the
 * holder's view fields and every listener set here.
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
import com.taldatec.mars24.view.DrawableTextView;
import com.taldatec.mars24.view.MyImageView;

/**
 * Butter Knife Unbinder for one holder instance; it owns the listeners it attaches and is the only
 * object that removes them.
 */
public class ListingFixedPriceHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; unbind uses that null as its
   * guard against running twice.
   */
  public ListingFixedPriceHolder target;

  /**
   * Each clickable view is kept here as well as on the holder, because unbind nulls the holder's
   * fields before it removes the listeners.
   */
  public View listingTimeNoTextView;
  public View listingTimeYesTextView;
  public View listingTimeClickView;
  public View endingPriceNoTextView;
  public View endingPriceYesTextView;
  public View closingTimeTextView;
  public View privacyNoTextView;
  public View privacyYesTextView;
  /**
   * The two unit layouts have no holder field at all, so these references are the only way unbind
   * can reach them.
   */
  public View endingPriceUnitLayout;
  public View priceUnitLayout;

  @UiThread
  public ListingFixedPriceHolder_ViewBinding(final ListingFixedPriceHolder target, View source) {
    this.target = target;

    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'priceTitle'", TextView.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", EditText.class);
    target.priceUnitIcon = Utils.findRequiredViewAsType(source, R.id.price_unit_icon, "field 'priceUnitIcon'", MyImageView.class);
    target.priceUnitText = Utils.findRequiredViewAsType(source, R.id.price_unit_text, "field 'priceUnitText'", TextView.class);
    target.numLayout = Utils.findRequiredView(source, R.id.num_layout, "field 'numLayout'");
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'numEdit'", EditText.class);
    target.numErrorText = Utils.findRequiredViewAsType(source, R.id.num_error_text, "field 'numErrorText'", TextView.class);
    target.totalUnitIcon = Utils.findRequiredViewAsType(source, R.id.total_unit_icon, "field 'totalUnitIcon'", MyImageView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'totalText'", TextView.class);
    target.totalUnitText = Utils.findRequiredViewAsType(source, R.id.total_unit_text, "field 'totalUnitText'", TextView.class);
    // One local is reused for each clickable view; it is copied into a binder field before the
    // next lookup overwrites it.
    View view;
    // Looking the view up once and then casting it means the typed holder field and the listener
    // host are the same object; the description string names both the field and the method, so the
    // error message covers either use.
    view = Utils.findRequiredView(source, R.id.listing_time_no_text, "field 'listingTimeNoText' and method 'onListingCheckClick'");
    target.listingTimeNoText = Utils.castView(view, R.id.listing_time_no_text, "field 'listingTimeNoText'", DrawableTextView.class);
    listingTimeNoTextView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, which lets one shared handler tell which of the six
        // yes/no toggles fired.
        target.onListingCheckClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listing_time_yes_text, "field 'listingTimeYesText' and method 'onListingCheckClick'");
    target.listingTimeYesText = Utils.castView(view, R.id.listing_time_yes_text, "field 'listingTimeYesText'", DrawableTextView.class);
    listingTimeYesTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListingCheckClick(p0);
      }
    });
    // listingTimeView is stored as a plain View, so any view type in the layout will bind here
    // without a cast.
    view = Utils.findRequiredView(source, R.id.listing_time_view, "field 'listingTimeView' and method 'onListingTimeClick'");
    target.listingTimeView = view;
    listingTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListingTimeClick(p0);
      }
    });
    // listingTimeText gets no listener; only listingTimeView above takes the listing-time click.
    target.listingTimeText = Utils.findRequiredViewAsType(source, R.id.listing_time_text, "field 'listingTimeText'", TextView.class);
    target.endingPriceTitle = Utils.findRequiredViewAsType(source, R.id.ending_price_title, "field 'endingPriceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ending_price_no_text, "field 'endingPriceNoText' and method 'onListingCheckClick'");
    target.endingPriceNoText = Utils.castView(view, R.id.ending_price_no_text, "field 'endingPriceNoText'", DrawableTextView.class);
    endingPriceNoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListingCheckClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ending_price_yes_text, "field 'endingPriceYesText' and method 'onListingCheckClick'");
    target.endingPriceYesText = Utils.castView(view, R.id.ending_price_yes_text, "field 'endingPriceYesText'", DrawableTextView.class);
    endingPriceYesTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListingCheckClick(p0);
      }
    });
    // These ending-price views are bound only for display or input; none of them gets a click
    // listener.
    target.endingPriceView = Utils.findRequiredView(source, R.id.ending_price_view, "field 'endingPriceView'");
    target.endingPriceEdit = Utils.findRequiredViewAsType(source, R.id.ending_price_edit, "field 'endingPriceEdit'", EditText.class);
    target.endingPriceErrorText = Utils.findRequiredViewAsType(source, R.id.ending_price_error_text, "field 'endingPriceErrorText'", TextView.class);
    target.endingPriceUnitIcon = Utils.findRequiredViewAsType(source, R.id.ending_price_unit_icon, "field 'endingPriceUnitIcon'", MyImageView.class);
    target.endingPriceUnitText = Utils.findRequiredViewAsType(source, R.id.ending_price_unit_text, "field 'endingPriceUnitText'", TextView.class);
    target.closingTimeLayout = Utils.findRequiredView(source, R.id.closing_time_layout, "field 'closingTimeLayout'");
    // closingTimeText is both a typed holder field and the host of onClosingTimeClick, so tapping
    // the shown text is what triggers the handler.
    view = Utils.findRequiredView(source, R.id.closing_time_text, "field 'closingTimeText' and method 'onClosingTimeClick'");
    target.closingTimeText = Utils.castView(view, R.id.closing_time_text, "field 'closingTimeText'", TextView.class);
    closingTimeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosingTimeClick(p0);
      }
    });
    target.closingTimeErrorText = Utils.findRequiredViewAsType(source, R.id.closing_time_error_text, "field 'closingTimeErrorText'", TextView.class);
    target.privacyView = Utils.findRequiredView(source, R.id.privacy_view, "field 'privacyView'");
    // The privacy toggles use the same onListingCheckClick handler as the listing-time and
    // ending-price toggles, so that handler must tell them apart by the view argument.
    view = Utils.findRequiredView(source, R.id.privacy_no_text, "field 'privacyNoText' and method 'onListingCheckClick'");
    target.privacyNoText = Utils.castView(view, R.id.privacy_no_text, "field 'privacyNoText'", DrawableTextView.class);
    privacyNoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListingCheckClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_yes_text, "field 'privacyYesText' and method 'onListingCheckClick'");
    target.privacyYesText = Utils.castView(view, R.id.privacy_yes_text, "field 'privacyYesText'", DrawableTextView.class);
    privacyYesTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListingCheckClick(p0);
      }
    });
    target.privacyEdit = Utils.findRequiredViewAsType(source, R.id.privacy_edit, "field 'privacyEdit'", EditText.class);
    target.privacyErrorText = Utils.findRequiredViewAsType(source, R.id.privacy_error_text, "field 'privacyErrorText'", TextView.class);
    // This layout is bound only for its click, so the description names just the method, and no
    // holder field is set.
    view = Utils.findRequiredView(source, R.id.ending_price_unit_layout, "method 'onUnitClick'");
    endingPriceUnitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnitClick(p0);
      }
    });
    // Both unit layouts share onUnitClick, which receives the tapped layout to tell the price unit
    // from the ending-price unit.
    view = Utils.findRequiredView(source, R.id.price_unit_layout, "method 'onUnitClick'");
    priceUnitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled, so a second call sees null and fails at once
    // instead of clearing views twice.
    ListingFixedPriceHolder target = this.target;
    // A repeated unbind throws IllegalStateException, so callers must pair exactly one unbind with
    // each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field on the holder is null, so holder code that runs after unbind
    // must not dereference them.
    target.priceTitle = null;
    target.priceEdit = null;
    target.priceUnitIcon = null;
    target.priceUnitText = null;
    target.numLayout = null;
    target.numEdit = null;
    target.numErrorText = null;
    target.totalUnitIcon = null;
    target.totalText = null;
    target.totalUnitText = null;
    target.listingTimeNoText = null;
    target.listingTimeYesText = null;
    target.listingTimeView = null;
    target.listingTimeText = null;
    target.endingPriceTitle = null;
    target.endingPriceNoText = null;
    target.endingPriceYesText = null;
    target.endingPriceView = null;
    target.endingPriceEdit = null;
    target.endingPriceErrorText = null;
    target.endingPriceUnitIcon = null;
    target.endingPriceUnitText = null;
    target.closingTimeLayout = null;
    target.closingTimeText = null;
    target.closingTimeErrorText = null;
    target.privacyView = null;
    target.privacyNoText = null;
    target.privacyYesText = null;
    target.privacyEdit = null;
    target.privacyErrorText = null;

    // Each anonymous listener holds the holder through the captured target parameter; removing the
    // listener breaks the link from the view back to the holder, and nulling the field drops the
    // binder's own reference.
    listingTimeNoTextView.setOnClickListener(null);
    listingTimeNoTextView = null;
    listingTimeYesTextView.setOnClickListener(null);
    listingTimeYesTextView = null;
    listingTimeClickView.setOnClickListener(null);
    listingTimeClickView = null;
    endingPriceNoTextView.setOnClickListener(null);
    endingPriceNoTextView = null;
    endingPriceYesTextView.setOnClickListener(null);
    endingPriceYesTextView = null;
    closingTimeTextView.setOnClickListener(null);
    closingTimeTextView = null;
    privacyNoTextView.setOnClickListener(null);
    privacyNoTextView = null;
    privacyYesTextView.setOnClickListener(null);
    privacyYesTextView = null;
    // The unit layouts are cleared last, the same way, since this binder holds the only references
    // to them.
    endingPriceUnitLayout.setOnClickListener(null);
    endingPriceUnitLayout = null;
    priceUnitLayout.setOnClickListener(null);
    priceUnitLayout = null;
  }
}
