/*
 * Shows a sell-order confirmation screen for one token asset. It takes the asset identity and an
 * optional order from the launching intent, requests the listing and a shared config, and fills
 * the price, quantity, fee, royalty and net revenue rows once both results are present.
 * initViews() only wires clicks and listeners; loading starts from onResume() through
 * loadIfNeeded(). Each load callback calls updateView() and showContent() only when the other
 * result is already there, so the order in which the results arrive does not matter. A missing
 * result shows the error view, and onRetry(), a reconnect or a login repeats only the loads that
 * are still missing.
 */
package com.taldatec.mars24.ui.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.base2.net.ResponseData;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.common.ConfigData;
import com.taldatec.mars24.view.MyImageView;

import app.client.base.api.config.ConfigApi;
import rx.bus.SubscriptionHolder;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.core.base.event.Event;
import market.query.CollectionRepository;
import app.market.model.Attribute;
import app.market.model.Listing;
import app.market.model.NumberFormats;
import app.market.model.Sale;
import app.market.model.TokenAsset;
import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.util2.UserSession;

@ItemLayout(R.layout.activity_order_sell)
public class OrderSellActivity extends BaseActivity2 {
  @BindView(R.id.close_btn) public ImageView closeBtn;
  @BindView(R.id.asset_image) public MyImageView assetImage;
  @BindView(R.id.asset_name_text) public TextView assetNameText;
  @BindView(R.id.collection_layout) public View collectionLayout;
  @BindView(R.id.collection_text) public TextView collectionText;
  @BindView(R.id.verified_icon) public View verifiedIcon;
  @BindView(R.id.ok_btn) public TextView okBtn;
  @BindView(R.id.cancel_btn) public TextView cancelBtn;
  @BindView(R.id.failed_view) public LinearLayout failedView;
  @BindView(R.id.loading_view) public LinearLayout loadingView;
  @BindView(R.id.price_title_text) public TextView priceTitleText;
  @BindView(R.id.price_unit_icon) public MyImageView priceUnitIcon;
  @BindView(R.id.price_text) public TextView priceText;
  @BindView(R.id.num_layout) public View numLayout;
  @BindView(R.id.num_text) public TextView numText;
  @BindView(R.id.total_unit_icon) public MyImageView totalUnitIcon;
  @BindView(R.id.total_text) public TextView totalText;
  @BindView(R.id.total_layout) public View totalLayout;
  @BindView(R.id.element_fee_title) public TextView elementFeeTitle;
  @BindView(R.id.element_fee_unit_icon) public MyImageView elementFeeUnitIcon;
  @BindView(R.id.element_fee_text) public TextView elementFeeText;
  @BindView(R.id.author_royalties_title) public TextView authorRoyaltiesTitle;
  @BindView(R.id.author_royalties_unit_icon) public MyImageView authorRoyaltiesUnitIcon;
  @BindView(R.id.author_royalties_text) public TextView authorRoyaltiesText;
  @BindView(R.id.total_revenue_unit_icon) public MyImageView totalRevenueUnitIcon;
  @BindView(R.id.total_revenue_text) public TextView totalRevenueText;

  /**
   * Read from the intent extra "assetIdentity"; it is only used to build orderLoader.
   */
  public TokenAsset assetIdentity;
  /**
   * Built in initViews() from helper and assetIdentity; loadIfNeeded() uses it to fetch the
   * listing.
   */
  public CollectionRepository orderLoader;
  /**
   * Set only by onConfigLoaded() when the response carries data; null means the config still has
   * to be loaded.
   */
  public ConfigData configData;
  /**
   * Listing for the asset. It stays null until onAssetLoaded() stores a result, and a login resets
   * it to null so the next load fetches it again.
   */
  public Listing assetInfo;
  /**
   * Optional order from the intent extra "order". When present, its unit, price and quantity take
   * precedence over the listing's best bid in getUnit(), getPrice() and getAmount().
   */
  public Sale order;

  private void onCloseClick(View v) {
    if (ClickFilter.isClickAllowed(v)) {
      finish();
    }
  }

  private void onCancelClick(View v) {
    if (ClickFilter.isClickAllowed(v)) {
      finish();
    }
  }

  private void onCollectionClick(View v) {
    if (ClickFilter.isClickAllowed(v)) {
      // The collection page opens only after the listing has loaded, because the slug comes from
      // assetInfo.collection.
      if (assetInfo != null) {
        CollectionActivity.start2(context, assetInfo.collection.slug);
      }
    }
  }

  private void onOkClick(View v) {
    ClickFilter.isClickAllowed(v);
  }

  private void onLoginEvent(Event theEvent) throws Exception {
    // Clearing assetInfo before onRetry() makes loadIfNeeded() fetch the listing again for the
    // logged-in user, while a config that has already loaded is kept. When the user is not logged
    // in, nothing happens.
    if (UserSession.isLoggedIn()) {
      assetInfo = null;
      onRetry();
    }
  }

  /**
   * Callback of orderLoader.loadCollection; updated and message are not used. A null listing shows
   * the error view at once. A non-null listing is drawn only if configData has already arrived;
   * otherwise onConfigLoaded() draws it later.
   */
  private void onAssetLoaded(Listing order, boolean updated, String message) {
    this.assetInfo = order;

    if (assetInfo != null) {
      if (configData != null) {
        updateView();
        showContent();
      }
    } else {
      showError();
    }
  }

  private void onConfigLoaded(ResponseData result) {
    // Ignores the result once the screen is no longer active, so a late response does not touch
    // its views.
    if (!isActive()) {
      return;
    }

    // A response without data keeps any config loaded earlier; the error view appears only when no
    // config has ever been loaded.
    if (result.data != null) {
      configData = (ConfigData) result.data;
    }

    if (configData != null) {
      if (assetInfo != null) {
        updateView();
        showContent();
      }
    } else {
      showError();
    }
  }

  @Override
  public void onRetry() {
    // Shows the loading view first; loadIfNeeded() then repeats only the loads whose result is
    // still null.
    showLoading();
    loadIfNeeded();
  }

  @Override
  public void playTransition(boolean enter) {
    // Entering uses the base transition. Leaving plays only the exit animation; 0 means the screen
    // underneath gets no enter animation.
    if (enter)
      super.playTransition(true);
    else
      overridePendingTransition(0, R.anim.bottom_dialog_exit);
  }

  /*
   *----------------------------------------------------------------------------*
   *------------------------------获取associated对象--------------------------------*
   *----------------------------------------------------------------------------*
   */
  public final Attribute getUnit() {
    // Returns the order's assetInfo if an order was passed, else the best bid's user attribute,
    // else a new default Attribute, so updateView() can read its fields without a null check.
    if (order != null) {
      return order.assetInfo;
    } else if (assetInfo != null && assetInfo.bestBid != null) {
      return assetInfo.bestBid.user;
    } else {
      return new Attribute();
    }
  }

  public final Double getPrice() {
    // 优先使用订单价格，其次使用最佳报价的价格
    if (order != null) {
      return order.price;
    } else if (assetInfo != null && assetInfo.bestBid != null) {
      return assetInfo.bestBid.price;
    } else {
      // With neither an order nor a best bid the price is 0.0, so every amount in updateView()
      // shows as zero.
      return 0.0;
    }
  }

  /**
   * Uses the same precedence as getPrice(). The fallback here is 1, so with no order and no bid
   * the total equals the unit price.
   */
  public final long getAmount() {
    if (order != null) {
      return order.quantity;
    } else if (assetInfo != null && assetInfo.bestBid != null) {
      return assetInfo.bestBid.quantity;
    } else {
      return 1;
    }
  }

  /*
   *----------------------------------------------------------------------------*
   *-------------------------------------绑定点击事件-----------------------------------*
   *----------------------------------------------------------------------------*
   */
  public final void bindClicks() {
    // Called from initViews(), so the bound views must already be set; each lambda forwards to its
    // private handler.
    closeBtn.setOnClickListener(v -> onCloseClick(v));
    cancelBtn.setOnClickListener(v -> onCancelClick(v));
    collectionLayout.setOnClickListener(v -> onCollectionClick(v));
    okBtn.setOnClickListener(v -> onOkClick(v));
  }

  public final void adjustWeights() {
    // 调整最后一个子视图的权重
    View view1 = failedView.getChildAt(failedView.getChildCount() - 1);
    if (view1 != null) {
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view1.getLayoutParams();
      // Only a child that already has a positive weight is changed, so a child sized without
      // weight keeps its layout. For an empty container, getChildAt(-1) returns null, which the
      // check above skips.
      if (lp.weight > 0) {
        lp.weight = 1.4f;
      }
    }
    // Applies the same adjustment to the last child of the loading view, with its own weight.
    view1 = loadingView.getChildAt(loadingView.getChildCount() - 1);
    if (view1 != null) {
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view1.getLayoutParams();
      if (lp.weight > 0) {
        lp.weight = 1.2f;
      }
    }
  }

  /*
   *----------------------------------------------------------------------------*
   *--------------------------------------注册监听------------------------------------*
   *----------------------------------------------------------------------------*
   */
  public final void registerListeners() {
    ConnectionManager.register(requestHolder = new ConnectionListener() {
      @Override
      public void onConnected() {
        // On reconnect this retries only if the screen is resumed and the listing or the config is
        // still missing, so a fully loaded screen is not reset to the loading view.
        if (isResumedState() && (assetInfo == null || configData == null)) {
          onRetry();
        }
      }

      @Override
      public void onDisconnected() {
        ConnectionHelper.onDisconnected(this);
      }
    });

    subscription = new SubscriptionHolder();
    subscription.subscribe("event_login", (Event theEvent) -> onLoginEvent(theEvent));
  }

  /*
   *----------------------------------------------------------------------------*
   *-------------------------------------更新视图数据-----------------------------------*
   *----------------------------------------------------------------------------*
   */
  public final void loadIfNeeded() {
    // Each load runs only while its result is null, so calls from both onResume() and onRetry() do
    // not fetch again data that has already arrived.
    if (assetInfo == null) {
      orderLoader.loadCollection((order, updated, message) -> {
        onAssetLoaded(order, updated, message);
      });
    }

    if (configData == null) {
      ConfigApi.loadConfig(result -> onConfigLoaded(result));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loading starts here rather than in initViews(), so it runs again whenever the screen returns
    // to the foreground with data still missing.
    loadIfNeeded();
  }

  public final void updateView() {
    // Every row below needs both the listing and the config.
    if (assetInfo == null || configData == null) {
      return;
    }

    assetImage.setImageURI(assetInfo.status);
    assetNameText.setText(assetInfo.title);
    // The collection row appears only when the collection has a non-empty slug, which is the same
    // slug onCollectionClick() opens; the verified mark follows collection.verified.
    if (EmptyUtils.isNotEmpty(assetInfo.collection.slug)) {
      collectionLayout.setVisibility(View.VISIBLE);
      collectionText.setText(assetInfo.collection.displayName);
      verifiedIcon.setVisibility(assetInfo.collection.verified? View.VISIBLE : View.GONE);
    } else {
      collectionLayout.setVisibility(View.GONE);
    }

    // One unit attribute supplies every unit icon and the unit suffix of every amount.
    final Attribute unit = getUnit();
    priceUnitIcon.setImageURI(unit.displayType);
    totalUnitIcon.setImageURI(unit.displayType);
    elementFeeUnitIcon.setImageURI(unit.displayType);
    authorRoyaltiesUnitIcon.setImageURI(unit.displayType);
    totalRevenueUnitIcon.setImageURI(unit.displayType);

    final double unitPrice = getPrice();
    // The total is quantity times unit price, for example 3 × 2.5 = 7.5. All fee rows below are
    // computed from this total, not from the unit price.
    final double totalPrice = getAmount() * unitPrice;

    // A listing with more than one item shows a unit-price title plus quantity and total rows. A
    // single item shows a plain price and hides both rows, but its fees are still based on
    // totalPrice.
    if (assetInfo.quantity > 1) {
      priceTitleText.setText(R.string.order_unitPrice);
      priceText.setText(NumberFormats.formatPriceWithFallback(unitPrice, unit.total, "0") + " " + unit.traitType);
      numLayout.setVisibility(View.VISIBLE);
      numText.setText("x " + getAmount());
      totalLayout.setVisibility(View.VISIBLE);
      totalText.setText(NumberFormats.formatPriceWithFallback(totalPrice, unit.total, "0") + " " + unit.traitType);
    } else {
      priceTitleText.setText(R.string.asset_price);
      priceText.setText(NumberFormats.formatPriceWithFallback(unitPrice, unit.total, "0") + " " + unit.traitType);
      numLayout.setVisibility(View.GONE);
      totalLayout.setVisibility(View.GONE);
    }

    final int relayerFee = configData.relayerFee;
    // relayerFee is in hundredths of a percent. The title divides it by 100 to get the percent
    // (250 gives 2.5), and the amount divides by 10000, for example 250 × 7.5 / 10000 = 0.1875.
    elementFeeTitle.setText(getString(R.string.order_serviceFee) + " " + NumberFormats.formatPrice(relayerFee / 100.0, 2) + "%");
    elementFeeText.setText(NumberFormats.formatPriceWithFallback(relayerFee * totalPrice / 10000, 5, "0") + " " + unit.traitType);

    // Royalties come from collection.itemCount and use the same hundredths-of-a-percent scale: 500
    // gives 5 in the title and 500 × 7.5 / 10000 = 0.375 as the amount.
    final int royalties = assetInfo.collection.itemCount;
    authorRoyaltiesTitle.setText(getString(R.string.order_authorRoyalties) + " " + NumberFormats.formatPrice(royalties / 100.0, 2) + "%");
    authorRoyaltiesText.setText(NumberFormats.formatPriceWithFallback(royalties * totalPrice / 10000, 5, "0") + " " + unit.traitType);

    // Net revenue is what remains after both deductions. With the numbers above, (10000 − 250 −
    // 500) × 7.5 / 10000 = 6.9375.
    totalRevenueText.setText(NumberFormats.formatPriceWithFallback((10000 - relayerFee - royalties) * totalPrice / 10000, 5, "0") + " " + unit.traitType);
  }

  @Override
  public void initViews() {
    assetIdentity = (TokenAsset) getIntent().getSerializableExtra("assetIdentity");
    // The order extra may be absent; a null order makes the price rows fall back to the listing's
    // best bid.
    order = (Sale) getIntent().getSerializableExtra("order");

    // Created before registerListeners(), because a login or reconnect can call onRetry() and then
    // loadIfNeeded(), which uses this loader.
    orderLoader = new CollectionRepository(helper, assetIdentity);

    // All three steps dereference bound views, so binding must have happened before initViews()
    // runs.
    adjustWeights();
    bindClicks();
    registerListeners();
  }

  @Override
  public void onRelease() {
  }
}
