/*
 * Shows a listing form for one asset. The asset and a config object load independently; the user
 * picks either a fixed-price form or a bid form, and the OK button's background tracks whether the
 * active form can be submitted. initViews creates the two form holders, hooks up clicks, registers
 * for connectivity and login events and starts the asset load. The config load starts in onResume
 * and again on retry. The shared state is asset, configData and bidMode: the asset fills the
 * header and fee rows, while configData gates submission and feeds the bid holder and fee
 * percentages.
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
import com.taldatec.mars24.ui.asset.dialog.OrderFirstListingDialogFragment;
import com.taldatec.mars24.ui.asset.holder.ListingBidHolder;
import com.taldatec.mars24.ui.asset.holder.ListingFixedPriceHolder;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.common.ConfigData;
import com.taldatec.mars24.view.DrawableTextView;
import com.taldatec.mars24.view.MyImageView;

import app.client.base.api.config.ConfigApi;
import rx.bus.SubscriptionHolder;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.KeyboardUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.core.base.event.Event;
import app.market.model.ItemDetail;
import app.market.model.NumberFormats;
import app.market.model.TokenAsset;
import market.query.CollectionRepository;
import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.util2.UserSession;

/**
 * Every BindView id below must exist in the layout named here, since ButterKnife's required
 * lookups throw when one is missing.
 */
@ItemLayout(R.layout.activity_listing)
public class ListingActivity extends BaseActivity2 {

    @BindView(R.id.loading_view)
    public LinearLayout loadingView;
    @BindView(R.id.failed_view)
    public LinearLayout failedView;
    @BindView(R.id.close_btn)
    public ImageView closeBtn;

    @BindView(R.id.content_layout)
    public View contentLayout;
    @BindView(R.id.asset_image)
    public MyImageView assetImage;
    @BindView(R.id.verified_icon)
    public View verifiedIcon;
    @BindView(R.id.collection_layout)
    public View collectionLayout;
    @BindView(R.id.collection_text)
    public TextView collectionText;
    @BindView(R.id.asset_name_text)
    public TextView assetNameText;

    @BindView(R.id.fixed_price_text)
    public DrawableTextView fixedPriceText;
    @BindView(R.id.bid_price_text)
    public DrawableTextView bidPriceText;

    @BindView(R.id.way_hint_text)
    public TextView sellWayHintText;
    @BindView(R.id.fixed_price_layout)
    public View fixedPriceLayout;
    @BindView(R.id.bid_layout)
    public View bidLayout;
    @BindView(R.id.first_listing_text)
    public TextView firstListingText;

    @BindView(R.id.element_fee_title)
    public TextView elementFeeTitle;
    @BindView(R.id.element_fee_text)
    public TextView elementFeeText;
    @BindView(R.id.author_royalties_text)
    public TextView authorRoyaltiesText;
    @BindView(R.id.total_fees_text)
    public TextView totalFeesText;
    @BindView(R.id.ok_btn)
    public TextView okBtn;

    /**
     * Created in initViews from the inherited helper and assetIdentity, then reused for every
     * asset load and reload.
     */
    public CollectionRepository assetLoader;
    /**
     * Taken from the launching intent's "assetIdentity" extra. getSerializableExtra returns null
     * when the caller did not set that extra.
     */
    public TokenAsset assetIdentity;
    /**
     * Null until a load returns an item, and reset to null after a login event. The connectivity
     * handler treats null as "reload everything", and the fee and collection code skip asset data
     * while it is null.
     */
    public ItemDetail asset;
    /**
     * Null until a config response carries data. While it is null, canSubmit returns false and
     * every loadConfig call issues a new request.
     */
    public ConfigData configData;
    public ListingFixedPriceHolder fixedPriceHolder;
    public ListingBidHolder bidHolder;
    /**
     * False selects the fixed-price form and true selects the bid form. bindAssetInfo resets it to
     * false each time asset data arrives.
     */
    public boolean bidMode;

    @Override
    public void playTransition(boolean fade) {
        // With fade the base class handles the transition. Otherwise the incoming screen gets no
        // animation (0) and this screen leaves with bottom_dialog_exit.
        if (fade) {
            super.playTransition(true);
        } else {
            overridePendingTransition(0, R.anim.bottom_dialog_exit);
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void initViews() {
        // assetIdentity must be read before the loader is built on the next line, because the
        // loader keeps it for every load.
        assetIdentity = (TokenAsset) getIntent().getSerializableExtra("assetIdentity");
        assetLoader = new CollectionRepository(helper, assetIdentity);
        ListingActivity that = this;
        // Each holder gets a callback into updateOkButton, so it can make the activity recheck
        // canSubmit and repaint the button.
        fixedPriceHolder = new ListingFixedPriceHolder(fixedPriceLayout, () -> that.updateOkButton());
        bidHolder = new ListingBidHolder(bidLayout, () -> that.updateOkButton());

        // Builds the fee title by prefixing "Element" to the localized service-fee string.
        elementFeeTitle.setText("Element" + getString(R.string.order_serviceFee));
        // Fixed-price is the starting mode (bidMode false), so its price field gets the initial
        // focus.
        fixedPriceHolder.priceEdit.requestFocus();
        bindClickListeners();
        registerListeners();
        loadAsset();
        // Runs after the asset load has started; it only changes layout weights, so the order does
        // not affect the load.
        adjustButtonWeights();
    }

    /**
     * Takes the last child of each container. With no children, getChildAt(-1) returns null and
     * that container is skipped. A weight is changed only when it is already positive: a last
     * child with weight 1 becomes 1.4 in failedView and 1.2 in loadingView, while a weight of 0
     * stays 0. The cast holds because both containers are LinearLayouts.
     */
    public final void adjustButtonWeights() {
        View view = null;
        LinearLayout.LayoutParams layoutParams = null;

        view = failedView.getChildAt(failedView.getChildCount() - 1);
        if (view != null) {
            layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams.weight > 0)
                layoutParams.weight = 1.4f;
        }

        view = loadingView.getChildAt(loadingView.getChildCount() - 1);
        if (view != null) {
            layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams.weight > 0)
                layoutParams.weight = 1.2f;
        }
    }

    @Override
    public void onRetry() {
        // A full reload shows the loading view and then reloads the asset and the config; the
        // config step does nothing if configData is already set.
        showLoading();
        loadAsset();
        loadConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests config on every resume until one response has filled configData; after that,
        // loadConfig returns without a request.
        loadConfig();
    }

    public final void registerListeners() {

        // The listener is kept in the inherited requestHolder field. On reconnect, a missing asset
        // triggers a full retry, and the config is then requested through loadConfigFor.
        ConnectionManager.register(requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                // The static getAsset helper reads the activity's field from inside the anonymous
                // listener.
                if (getAsset(ListingActivity.this) == null)
                    ListingActivity.this.onRetry();
                loadConfigFor(ListingActivity.this);
            }

            @Override
            public void onDisconnected() {
                ConnectionHelper.onDisconnected(this);
            }
        });

        // A fresh SubscriptionHolder replaces any previous one before the login subscription is
        // added.
        subscription = new SubscriptionHolder();
        subscription.subscribe("event_login", (Event event) -> {
            onLoginEvent(event);
        });
    }

    public final void bindClickListeners() {
        getRootView().setOnClickListener(view -> onRootClicked(view));
        contentLayout.setOnClickListener(view -> onContentClicked(view));
        closeBtn.setOnClickListener(view -> onCloseClicked(view));
        collectionLayout.setOnClickListener(view -> onCollectionClicked(view));
        fixedPriceText.setOnClickListener(view -> onFixedPriceClicked(view));
        bidPriceText.setOnClickListener(view -> onBidPriceClicked(view));
        firstListingText.setOnClickListener(view -> onFirstListingClicked(view));
        okBtn.setOnClickListener(view -> onOkClicked(view));
    }

    private void onLoginEvent(Event event) throws Exception {
        // Only a logged-in state triggers a reload. Clearing asset first means a reconnect during
        // that reload also sees no asset and retries.
        if (UserSession.isLoggedIn()) {
            asset = null;
            ListingActivity.this.onRetry();
        }
    }

    public final void loadAsset() {
        // The result comes back through onAssetLoaded, which alone decides between the content
        // view and the error view.
        assetLoader.loadCollection((item, fromCache, message) -> onAssetLoaded(item, fromCache, message));
    }

    private void onAssetLoaded(ItemDetail item, boolean fromCache, String message) {
        asset = item;
        // A null item shows the error view and binds nothing. A non-null item is bound, then fees
        // are recomputed, then the content view is shown.
        if (asset != null) {
            bindAssetInfo();
            updateFees();
            showContent();
        } else {
            showError();
        }
    }

    public final void loadConfig() {
        // This guard stops a refetch once config has arrived, so onResume and reconnects do not
        // repeat the request.
        if (null == configData)
            //noinspection Java8MethodRef
            ConfigApi.loadConfig(data -> onConfigLoaded(data));
    }

    private void onConfigLoaded(ResponseData data) {
        // Responses that arrive after the activity is no longer active are dropped, so no views
        // are touched.
        if(isActive()) {
            Object o = data.data;
            // A response with null data leaves configData null, so submission stays blocked and
            // the next loadConfig tries again.
            if (null != o) {
                configData = (ConfigData) o;
                // The bid holder gets the config before the fees are redrawn with the new relayer
                // fee.
                bidHolder.setConfigData(configData);
                updateFees();
            }
        }
    }

    public final void bindAssetInfo() {
        assetImage.setImageURI(asset.status);
        assetNameText.setText(asset.title);
        // The collection row appears only when the collection has a non-empty slug, and the
        // verified icon is toggled inside that row.
        if (EmptyUtils.isNotEmpty(asset.collection.slug)) {
            collectionLayout.setVisibility(View.VISIBLE);
            collectionText.setText(asset.collection.displayName);
            verifiedIcon.setVisibility(asset.collection.verified ? View.VISIBLE : View.GONE);
        } else {
            collectionLayout.setVisibility(View.GONE);
        }

        // Each bind starts in fixed-price mode. With quantity 3 the bid option is hidden and only
        // fixed price remains; with quantity 1 the bid option is shown and the bid holder is given
        // the asset.
        bidMode = false;
        if (asset.quantity > 1)
            bidPriceText.setVisibility(View.GONE);
        else {
            bidPriceText.setVisibility(View.VISIBLE);
            bidHolder.setCoinList(asset);
        }
        fixedPriceHolder.bind(asset);
        updateSellWayView();
        updateOkButton();
    }

    /**
     * Only the background changes; the OK button's click listener stays active in both states.
     */
    public final void updateOkButton() {
        if (canSubmit())
            okBtn.setBackgroundResource(R.drawable.bg_asset_bottom_btn_ok);
        else
            okBtn.setBackgroundResource(R.drawable.bg_asset_bottom_btn_grey);
    }

    public final void updateFees() {
        // Fees are stored in hundredths of a percent. With relayerFee 250 and itemCount 100, the
        // values 2.5, 1.0 and 3.5 go to formatPrice with 2 as its second argument, and "%" is
        // appended. A config or asset not yet loaded counts as 0, so the rows can be drawn before
        // both loads finish.
        int relayerFee = 0;
        if (configData != null) {
            relayerFee = configData.relayerFee;
        }
        int royaltyFee = 0;
        if (asset != null) {
            royaltyFee = asset.collection.itemCount;
        }

        int totalFee = relayerFee + royaltyFee;

        elementFeeText.setText(NumberFormats.formatPrice(relayerFee / 100.0, 2) + "%");
        authorRoyaltiesText.setText(NumberFormats.formatPrice(royaltyFee / 100.0, 2) + "%");
        totalFeesText.setText(NumberFormats.formatPrice(totalFee / 100.0, 2) + "%");
    }

    public final void updateSellWayView() {
        // Switches which form is visible, which option shows the check icon, and which hint text
        // appears.
        if (bidMode) {
            bidLayout.setVisibility(View.VISIBLE);
            fixedPriceLayout.setVisibility(View.GONE);
            bidPriceText.setLeftDrawable(R.mipmap.ic_listing_check);
            fixedPriceText.setLeftDrawable(R.mipmap.ic_listing_uncheck);
            sellWayHintText.setText(R.string.asset_sell_auctionTips);
        } else {
            bidLayout.setVisibility(View.GONE);
            fixedPriceLayout.setVisibility(View.VISIBLE);
            bidPriceText.setLeftDrawable(R.mipmap.ic_listing_uncheck);
            fixedPriceText.setLeftDrawable(R.mipmap.ic_listing_check);
            sellWayHintText.setText(R.string.asset_sell_fixedPriceTips);
        }
    }
    public final boolean canSubmit() {
        // Without config nothing can be submitted, whatever the forms contain. With config, the
        // active form's own validity check decides.
        if (configData != null) {
            if (bidMode)
                return bidHolder.isListingValid();
            else
                return fixedPriceHolder.isValid();
        }
        return false;
    }

    /*------------------------------------------- Click Handlers -------------------------------------------------*/

    private void onRootClicked(View view) {
        // Every click handler starts by hiding the soft keyboard, so tapping outside the price
        // fields dismisses it.
        KeyboardUtils.hideSoftInput(context);
    }

    private void onContentClicked(View view) {
        KeyboardUtils.hideSoftInput(context);
    }

    private void onCloseClicked(View view) {
        KeyboardUtils.hideSoftInput(context);
        // Closing happens only when ClickFilter.isClickAllowed accepts the view.
        if (ClickFilter.isClickAllowed(view))
            finish();
    }

    private void onCollectionClicked(View view) {
        KeyboardUtils.hideSoftInput(context);
        if (ClickFilter.isClickAllowed(view)) {
            // Before an asset has loaded there is no slug to open, so the click does nothing.
            if (asset != null)
                CollectionActivity.start2(context, asset.collection.slug);
        }
    }

    private void onFixedPriceClicked(View view) {
        KeyboardUtils.hideSoftInput(context);
        // Acts only when switching modes; tapping the already active fixed-price option just hides
        // the keyboard.
        if (bidMode) {
            bidMode = false;
            updateSellWayView();
            updateOkButton();
            fixedPriceHolder.priceEdit.requestFocus();
        }
    }

    private void onBidPriceClicked(View view) {
        KeyboardUtils.hideSoftInput(context);
        // Mirrors the fixed-price handler: it switches only from fixed-price mode and then focuses
        // the bid form's start price field.
        if (!bidMode) {
            bidMode = true;
            updateSellWayView();
            updateOkButton();
            bidHolder.startPriceEdit.requestFocus();
        }
    }

    private void onFirstListingClicked(View view) {
        KeyboardUtils.hideSoftInput(context);
        // Opens a new first-listing dialog, but only when ClickFilter.isClickAllowed accepts the
        // view.
        if (ClickFilter.isClickAllowed(view))
            OrderFirstListingDialogFragment.newInstance().showDialog(context);
    }

    private void onOkClicked(View view) {
        KeyboardUtils.hideSoftInput(context);
        if (ClickFilter.isClickAllowed(view)) {
            canSubmit();
        }
    }

    /**
     * This static accessor and loadConfigFor below let the anonymous ConnectionListener reach the
     * activity's state through an explicit reference.
     */
    public static ItemDetail getAsset(ListingActivity that) {
        return that.asset;
    }

    public static void loadConfigFor(ListingActivity that) {
        that.loadConfig();
    }

}
