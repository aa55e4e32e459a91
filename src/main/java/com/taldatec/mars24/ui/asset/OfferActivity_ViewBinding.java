/*
 * Connects OfferActivity's public view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each required view by resource id under the given
 * root and writes it straight into the activity's field, so the activity can use those fields only
 * after this object is built. unbind() first clears the back-reference and then nulls every field
 * the constructor set; a second call throws instead of running again.
 */
package com.taldatec.mars24.ui.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

/**
 * Implements Unbinder so whoever created this object can release all of the activity's view
 * references with one unbind() call.
 */
public class OfferActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind(); a null value marks the bindings as
   * already cleared.
   */
  public OfferActivity target;

  /**
   * Must run on the UI thread because it touches views. Each lookup throws at once if its id is
   * missing under source, and the quoted field name goes into that error, so a layout that lacks
   * any of these ids cannot be bound.
   */
  @UiThread
  public OfferActivity_ViewBinding(OfferActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, so a layout that uses a
    // different widget type for this id fails here rather than at first use.
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", MyImageView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Fields bound with plain findRequiredView receive an untyped View, so the activity can use
    // only View methods on them, such as visibility or click listeners, without a cast.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.assetNameText = Utils.findRequiredViewAsType(source, R.id.asset_name_text, "field 'assetNameText'", TextView.class);
    target.collectionLayout = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout'");
    target.collectionText = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'collectionText'", TextView.class);
    target.verifiedIcon = Utils.findRequiredView(source, R.id.verified_icon, "field 'verifiedIcon'");
    target.creatorText = Utils.findRequiredViewAsType(source, R.id.creator_text, "field 'creatorText'", TextView.class);
    target.expiredTimeLayout = Utils.findRequiredView(source, R.id.expired_time_layout, "field 'expiredTimeLayout'");
    target.expiredTimeText = Utils.findRequiredViewAsType(source, R.id.expired_time_text, "field 'expiredTimeText'", TextView.class);
    // The id and the field name differ here: expired_time_view is stored in
    // expiredTimeClickLayout, so searching by field name will not find this id.
    target.expiredTimeClickLayout = Utils.findRequiredView(source, R.id.expired_time_view, "field 'expiredTimeClickLayout'");
    target.priceTitleText = Utils.findRequiredViewAsType(source, R.id.price_title_text, "field 'priceTitleText'", TextView.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", EditText.class);
    target.priceErrorText = Utils.findRequiredViewAsType(source, R.id.price_error_text, "field 'priceErrorText'", TextView.class);
    target.priceUnitIcon = Utils.findRequiredViewAsType(source, R.id.price_unit_icon, "field 'priceUnitIcon'", MyImageView.class);
    target.priceUnitText = Utils.findRequiredViewAsType(source, R.id.price_unit_text, "field 'priceUnitText'", TextView.class);
    target.priceUnitPullIcon = Utils.findRequiredViewAsType(source, R.id.price_unit_pull_icon, "field 'priceUnitPullIcon'", ImageView.class);
    target.priceUnitLayout = Utils.findRequiredView(source, R.id.price_unit_layout, "field 'priceUnitLayout'");
    target.numLayout = Utils.findRequiredView(source, R.id.num_layout, "field 'numLayout'");
    // The same mismatch applies here: num_input_layout is stored in numEditLayout.
    target.numEditLayout = Utils.findRequiredView(source, R.id.num_input_layout, "field 'numEditLayout'");
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'numEdit'", EditText.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
    target.subIcon = Utils.findRequiredViewAsType(source, R.id.sub_icon, "field 'subIcon'", ImageView.class);
    target.numErrorText = Utils.findRequiredViewAsType(source, R.id.num_error_text, "field 'numErrorText'", TextView.class);
    target.totalUnitIcon = Utils.findRequiredViewAsType(source, R.id.total_unit_icon, "field 'totalUnitIcon'", MyImageView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'totalText'", TextView.class);
    target.totalUsdText = Utils.findRequiredViewAsType(source, R.id.total_usd_text, "field 'totalUsdText'", TextView.class);
    target.balanceUnitIcon = Utils.findRequiredViewAsType(source, R.id.balance_unit_icon, "field 'balanceUnitIcon'", MyImageView.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
    target.balanceUsdText = Utils.findRequiredViewAsType(source, R.id.balance_usd_text, "field 'balanceUsdText'", TextView.class);
    target.agreementLayout1 = Utils.findRequiredView(source, R.id.agreement_layout1, "field 'agreementLayout1'");
    target.agreementCheckIcon1 = Utils.findRequiredViewAsType(source, R.id.agreement_check_icon1, "field 'agreementCheckIcon1'", ImageView.class);
    target.agreementCheckIcon2 = Utils.findRequiredViewAsType(source, R.id.agreement_check_icon2, "field 'agreementCheckIcon2'", ImageView.class);
    target.agreementText2 = Utils.findRequiredViewAsType(source, R.id.agreement_text2, "field 'agreementText2'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
    target.convertBtn = Utils.findRequiredViewAsType(source, R.id.convert_btn, "field 'convertBtn'", TextView.class);
    // failedView and loadingView are cast to LinearLayout, so the layout must use LinearLayout or
    // a subclass for these two ids.
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
  }

  /**
   * Releases the view references so the activity no longer holds the views after this call;
   * afterwards its fields read null and must not be dereferenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    OfferActivity target = this.target;
    // A second call to unbind() reaches this throw, because the first call has already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This object drops its reference to the activity before the fields are reset; the local copy
    // carries the rest of the method.
    this.target = null;

    // Every field set in the constructor is reset here. A field added to the constructor must also
    // be added to this list, or its view stays referenced after unbind().
    target.assetImage = null;
    target.closeBtn = null;
    target.titleText = null;
    target.contentLayout = null;
    target.assetNameText = null;
    target.collectionLayout = null;
    target.collectionText = null;
    target.verifiedIcon = null;
    target.creatorText = null;
    target.expiredTimeLayout = null;
    target.expiredTimeText = null;
    target.expiredTimeClickLayout = null;
    target.priceTitleText = null;
    target.priceEdit = null;
    target.priceErrorText = null;
    target.priceUnitIcon = null;
    target.priceUnitText = null;
    target.priceUnitPullIcon = null;
    target.priceUnitLayout = null;
    target.numLayout = null;
    target.numEditLayout = null;
    target.numEdit = null;
    target.addIcon = null;
    target.subIcon = null;
    target.numErrorText = null;
    target.totalUnitIcon = null;
    target.totalText = null;
    target.totalUsdText = null;
    target.balanceUnitIcon = null;
    target.balanceText = null;
    target.balanceUsdText = null;
    target.agreementLayout1 = null;
    target.agreementCheckIcon1 = null;
    target.agreementCheckIcon2 = null;
    target.agreementText2 = null;
    target.okBtn = null;
    target.convertBtn = null;
    target.failedView = null;
    target.loadingView = null;
  }
}
