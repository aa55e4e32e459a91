/*
 * Fills an AssetActivity's view fields from its inflated layout by resource id and releases them
 * again in unbind. The constructor assigns every field in one top-to-bottom pass and throws at the
 * first id that is missing or has the wrong view class. Unbind nulls the same fields and works
 * only once. Because this class writes the activity's fields directly, renaming or removing a
 * field there, or an id in the layout, means changing the matching line in both the constructor
 * and unbind.
 */
package com.taldatec.mars24.ui.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class AssetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; it is null afterwards, and that null is what rejects a
   * second unbind.
   */
  public AssetActivity target;

  @UiThread
  public AssetActivity_ViewBinding(AssetActivity target, View source) {
    this.target = target;

    // There is no rollback. If, say, price_text were missing, every field from failedView through
    // priceIcon would already be set on the target when the IllegalStateException is thrown, and
    // the later fields would stay untouched.
    target.failedView = Utils.findRequiredView(source, R.id.failed_view, "field 'failedView'");
    target.statusBarLine = Utils.findRequiredView(source, R.id.status_bar_line, "field 'statusBarLine'");
    // The back and share buttons must be ImageView or a subclass, and titleText must be a
    // TextView. titleBar and titleLine are kept as plain View, so any view class is accepted under
    // those ids.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    // imageView requires MyImageView and appBarLayout requires AppBarLayout. The cast check at
    // bind time rejects a layout that puts another class under image_view or app_bar_layout.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", MyImageView.class);
    target.imageLayout = Utils.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.collectionLayout = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout'");
    target.collectionLogo = Utils.findRequiredViewAsType(source, R.id.collection_logo, "field 'collectionLogo'", ImageView.class);
    target.collectionText = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'collectionText'", TextView.class);
    target.verifiedIcon = Utils.findRequiredView(source, R.id.verified_icon, "field 'verifiedIcon'");
    // The three owner profile images are looked up in the order 3, 2, 1. Each lookup is
    // independent, so the order changes no result, but a missing owner_profile_image3 throws
    // before the other two are tried.
    target.ownerProfileImage3 = Utils.findRequiredViewAsType(source, R.id.owner_profile_image3, "field 'ownerProfileImage3'", ImageView.class);
    target.ownerProfileImage2 = Utils.findRequiredViewAsType(source, R.id.owner_profile_image2, "field 'ownerProfileImage2'", ImageView.class);
    target.ownerProfileImage1 = Utils.findRequiredViewAsType(source, R.id.owner_profile_image1, "field 'ownerProfileImage1'", ImageView.class);
    target.ownerText = Utils.findRequiredViewAsType(source, R.id.owner_text, "field 'ownerText'", TextView.class);
    target.ownerLayout = Utils.findRequiredView(source, R.id.owner_layout, "field 'ownerLayout'");
    // These section containers are bound as plain View, so the activity can only call View methods
    // on them, such as setVisibility, without casting.
    target.tradeHistoryLayout = Utils.findRequiredView(source, R.id.trade_history_layout, "field 'tradeHistoryLayout'");
    target.descriptionLayout = Utils.findRequiredView(source, R.id.description_layout, "field 'descriptionLayout'");
    target.attrParent = Utils.findRequiredView(source, R.id.attr_parent, "field 'attrParent'");
    target.attrLayout = Utils.findRequiredView(source, R.id.attr_layout, "field 'attrLayout'");
    target.chainLayout = Utils.findRequiredView(source, R.id.chain_layout, "field 'chainLayout'");
    target.priceLayout = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout'");
    target.priceBodyLayout = Utils.findRequiredView(source, R.id.price_body_layout, "field 'priceBodyLayout'");
    target.priceTypeText = Utils.findRequiredViewAsType(source, R.id.price_type_text, "field 'priceTypeText'", TextView.class);
    target.priceTipsText = Utils.findRequiredViewAsType(source, R.id.price_tips_text, "field 'priceTipsText'", TextView.class);
    target.priceTipsIcon = Utils.findRequiredViewAsType(source, R.id.price_tips_icon, "field 'priceTipsIcon'", ImageView.class);
    // In the price block, both price icons require MyImageView and every text requires TextView.
    // An ImageView under sub_price_icon or price_icon fails the type check even though it would
    // display an image.
    target.subPriceIcon = Utils.findRequiredViewAsType(source, R.id.sub_price_icon, "field 'subPriceIcon'", MyImageView.class);
    target.subPriceText = Utils.findRequiredViewAsType(source, R.id.sub_price_text, "field 'subPriceText'", TextView.class);
    target.priceIcon = Utils.findRequiredViewAsType(source, R.id.price_icon, "field 'priceIcon'", MyImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.priceUsdText = Utils.findRequiredViewAsType(source, R.id.price_usd_text, "field 'priceUsdText'", TextView.class);
    target.bestAskQuantityText = Utils.findRequiredViewAsType(source, R.id.best_ask_quantity_text, "field 'bestAskQuantityText'", TextView.class);
    // The supply and owned-quantity views are grouped under supplyLayout in name only; each id is
    // looked up directly in source, so nesting in the layout does not matter.
    target.supplyLine = Utils.findRequiredView(source, R.id.supply_line, "field 'supplyLine'");
    target.supplyText = Utils.findRequiredViewAsType(source, R.id.supply_text, "field 'supplyText'", TextView.class);
    target.ownedQuantityTitleText = Utils.findRequiredViewAsType(source, R.id.owned_quantity_title_text, "field 'ownedQuantityTitleText'", TextView.class);
    target.ownedQuantityText = Utils.findRequiredViewAsType(source, R.id.owned_quantity_text, "field 'ownedQuantityText'", TextView.class);
    target.supplyLayout = Utils.findRequiredView(source, R.id.supply_layout, "field 'supplyLayout'");
    target.inTimeText = Utils.findRequiredViewAsType(source, R.id.in_time_text, "field 'inTimeText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.timeLayout = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
    // The action buttons are bound as TextView rather than Button, so any TextView subclass in the
    // layout satisfies the cast.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
    target.listingBtn = Utils.findRequiredViewAsType(source, R.id.listing_btn, "field 'listingBtn'", TextView.class);
    // The listings and offers sections each bind a more button, a content container, an
    // empty-state container and exactly two item views. A layout with a third item id gets no
    // field here unless a line is added both in the constructor and in unbind.
    target.listingsMoreBtn = Utils.findRequiredViewAsType(source, R.id.listings_more_btn, "field 'listingsMoreBtn'", TextView.class);
    target.listingsContentLayout = Utils.findRequiredView(source, R.id.listings_content_layout, "field 'listingsContentLayout'");
    target.listingsEmptyLayout = Utils.findRequiredView(source, R.id.listings_empty_layout, "field 'listingsEmptyLayout'");
    target.listingsItem1 = Utils.findRequiredView(source, R.id.listings_item1, "field 'listingsItem1'");
    target.listingsItem2 = Utils.findRequiredView(source, R.id.listings_item2, "field 'listingsItem2'");
    target.makeOfferBtn = Utils.findRequiredViewAsType(source, R.id.make_offer_btn, "field 'makeOfferBtn'", TextView.class);
    target.offersMoreBtn = Utils.findRequiredViewAsType(source, R.id.offers_more_btn, "field 'offersMoreBtn'", TextView.class);
    target.offersContentLayout = Utils.findRequiredView(source, R.id.offers_content_layout, "field 'offersContentLayout'");
    target.offersEmptyLayout = Utils.findRequiredView(source, R.id.offers_empty_layout, "field 'offersEmptyLayout'");
    target.offersItem1 = Utils.findRequiredView(source, R.id.offers_item1, "field 'offersItem1'");
    target.offersItem2 = Utils.findRequiredView(source, R.id.offers_item2, "field 'offersItem2'");
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the fields
   * below would keep their view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssetActivity target = this.target;
    // The check comes before anything is cleared, so a repeated call throws without modifying the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means this object stops keeping the activity
    // reachable even while the field clearing below runs.
    this.target = null;

    // Nulls the same fields the constructor assigned. A field assigned there but left out here
    // would keep referencing its view after unbind.
    target.failedView = null;
    target.statusBarLine = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.titleBar = null;
    target.titleText = null;
    target.titleLine = null;
    target.imageView = null;
    target.imageLayout = null;
    target.appBarLayout = null;
    target.headerLayout = null;
    target.nameText = null;
    target.collectionLayout = null;
    target.collectionLogo = null;
    target.collectionText = null;
    target.verifiedIcon = null;
    target.ownerProfileImage3 = null;
    target.ownerProfileImage2 = null;
    target.ownerProfileImage1 = null;
    target.ownerText = null;
    target.ownerLayout = null;
    target.tradeHistoryLayout = null;
    target.descriptionLayout = null;
    target.attrParent = null;
    target.attrLayout = null;
    target.chainLayout = null;
    target.priceLayout = null;
    target.priceBodyLayout = null;
    target.priceTypeText = null;
    target.priceTipsText = null;
    target.priceTipsIcon = null;
    target.subPriceIcon = null;
    target.subPriceText = null;
    target.priceIcon = null;
    target.priceText = null;
    target.priceUsdText = null;
    target.bestAskQuantityText = null;
    target.supplyLine = null;
    target.supplyText = null;
    target.ownedQuantityTitleText = null;
    target.ownedQuantityText = null;
    target.supplyLayout = null;
    target.inTimeText = null;
    target.timeText = null;
    target.timeLayout = null;
    target.cancelBtn = null;
    target.okBtn = null;
    target.listingBtn = null;
    target.listingsMoreBtn = null;
    target.listingsContentLayout = null;
    target.listingsEmptyLayout = null;
    target.listingsItem1 = null;
    target.listingsItem2 = null;
    target.makeOfferBtn = null;
    target.offersMoreBtn = null;
    target.offersContentLayout = null;
    target.offersEmptyLayout = null;
    target.offersItem1 = null;
    target.offersItem2 = null;
  }
}
