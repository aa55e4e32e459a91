/*
 * Shows the detail page for one token asset passed in through the launching intent, loading its
 * trade data through a TradeRepository and binding it into the header, price, listings and offers
 * sections. initViews runs the setup in order: read the extra and build the repository, register
 * the connectivity listener and login subscription, prepare order holders and the collapsing app
 * bar, attach click handlers, then start the first load. onRetry shows loading and requests data,
 * and loadDataDelayed holds the result until at least 300 ms after the request began before
 * onDataLoaded binds it or shows the error. tradeBundle is the shared state: it stays null until a
 * load succeeds, is cleared on login, and most handlers do nothing while it is null. App bar
 * scrolling and header image loads both feed updateTitleAlpha, which fades the icons, title and
 * title bar and switches the status bar mode.
 */
package com.taldatec.mars24.ui.asset;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.ui.asset.dialog.AssetAttrDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.AssetChainDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.AssetDescriptionDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.AssetMsgBoxDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.AssetOrdersDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.AssetOwnersDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.AssetTradeHistoryDialogFragment;
import com.taldatec.mars24.ui.asset.holder.AssetOrderHolder;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.share.ShareDialogFragment;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.utils.BitmapUtils;
import com.taldatec.mars24.view.MyAppBarLayoutBehavior;
import com.taldatec.mars24.view.MyImageView;

import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.NavigationUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.LocaleUtils;
import app.util2.ToastUtils;
import app.glide.ImageUtils;
import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.core.base.event.Event;
import rx.bus.SubscriptionHolder;
import market.query.TradeRepository;
import app.market.model.ItemDetail;
import app.market.model.NumberFormats;
import app.market.model.TokenAsset;
import app.share.model.ShareItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * NFT 详情页
 */

@ItemLayout(R.layout.activity_asset)
public class AssetActivity extends BaseActivity2 implements MyImageView.OnImageLoadedListener {

    @BindView(R.id.ok_btn)
    public TextView okBtn;
    @BindView(R.id.cancel_btn)
    public TextView cancelBtn;
    @BindView(R.id.share_btn)
    public ImageView shareBtn;
    @BindView(R.id.back_btn)
    public ImageView backBtn;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.title_bar)
    public View titleBar;
    @BindView(R.id.title_line)
    public View titleLine;
    @BindView(R.id.header_layout)
    public View headerLayout;
    @BindView(R.id.status_bar_line)
    public View statusBarLine;
    /**
     * Shown on load failure; initLayout adjusts the weight of its last child when it is a
     * LinearLayout.
     */
    @BindView(R.id.failed_view)
    public View failedView;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.image_layout)
    public View imageLayout;
    /**
     * Header image; this activity is its load listener, and onImageReady samples its pixels to
     * pick the status bar mode.
     */
    @BindView(R.id.image_view)
    public MyImageView imageView;
    @BindView(R.id.collection_layout)
    public View collectionLayout;
    @BindView(R.id.collection_logo)
    public ImageView collectionLogo;
    @BindView(R.id.collection_text)
    public TextView collectionText;
    @BindView(R.id.verified_icon)
    public View verifiedIcon;
    @BindView(R.id.owner_layout)
    public View ownerLayout;
    @BindView(R.id.owner_profile_image1)
    public ImageView ownerProfileImage1;
    @BindView(R.id.owner_profile_image2)
    public ImageView ownerProfileImage2;
    @BindView(R.id.owner_profile_image3)
    public ImageView ownerProfileImage3;
    @BindView(R.id.owner_text)
    public TextView ownerText;
    @BindView(R.id.name_text)
    public TextView nameText;
    @BindView(R.id.supply_text)
    public TextView supplyText;
    @BindView(R.id.sub_price_text)
    public TextView subPriceText;
    @BindView(R.id.sub_price_icon)
    public MyImageView subPriceIcon;
    @BindView(R.id.price_tips_text)
    public TextView priceTipsText;
    /**
     * Tapping it shows the reserve price hint message; its listener is attached only in the
     * non-owner reserve price branch of bindPrice.
     */
    @BindView(R.id.price_tips_icon)
    public ImageView priceTipsIcon;
    @BindView(R.id.time_text)
    public TextView timeText;
    @BindView(R.id.best_ask_quantity_text)
    public TextView bestAskQuantityText;
    @BindView(R.id.in_time_text)
    public TextView inTimeText;
    @BindView(R.id.supply_layout)
    public View supplyLayout;
    @BindView(R.id.price_layout)
    public View priceLayout;
    @BindView(R.id.price_type_text)
    public TextView priceTypeText;
    @BindView(R.id.price_icon)
    public MyImageView priceIcon;
    @BindView(R.id.price_text)
    public TextView priceText;
    @BindView(R.id.price_usd_text)
    public TextView priceUsdText;
    @BindView(R.id.time_layout)
    public View timeLayout;
    @BindView(R.id.supply_line)
    public View supplyLine;
    @BindView(R.id.price_body_layout)
    public View priceBodyLayout;
    @BindView(R.id.owned_quantity_title_text)
    public TextView ownedQuantityTitleText;
    @BindView(R.id.owned_quantity_text)
    public TextView ownedQuantityText;
    @BindView(R.id.listing_btn)
    public TextView listingBtn;
    @BindView(R.id.listings_content_layout)
    public View listingsContentLayout;
    @BindView(R.id.listings_empty_layout)
    public View listingsEmptyLayout;
    /**
     * Each listing and offer row view is wrapped by an AssetOrderHolder in initLayout, and the
     * bind methods fill at most these two rows per section.
     */
    @BindView(R.id.listings_item1)
    public View listingsItem1;
    @BindView(R.id.listings_item2)
    public View listingsItem2;
    @BindView(R.id.listings_more_btn)
    public TextView listingsMoreBtn;
    @BindView(R.id.make_offer_btn)
    public TextView makeOfferBtn;
    @BindView(R.id.offers_content_layout)
    public View offersContentLayout;
    @BindView(R.id.offers_empty_layout)
    public View offersEmptyLayout;
    @BindView(R.id.offers_item1)
    public View offersItem1;
    @BindView(R.id.offers_item2)
    public View offersItem2;
    @BindView(R.id.offers_more_btn)
    public TextView offersMoreBtn;
    @BindView(R.id.trade_history_layout)
    public View tradeHistoryLayout;
    @BindView(R.id.description_layout)
    public View descriptionLayout;
    @BindView(R.id.attr_parent)
    public View attrParent;
    @BindView(R.id.attr_layout)
    public View attrLayout;
    @BindView(R.id.chain_layout)
    public View chainLayout;

    /**
     * Read from the "assetIdentity" extra in initData; supplies the URL for sharing and for the
     * bottom button, and seeds the repository and owners dialog.
     */
    public TokenAsset tokenAsset;
    /**
     * Created in initData; the only source of loadTradeData, and also handed to the trade history
     * and orders dialogs so they can query further.
     */
    public TradeRepository tradeRepository;
    /**
     * Null until onDataLoaded receives a non-null bundle, and set back to null by a login event.
     * The click handlers, the scroll handler and the reconnect listener all test it, so a null
     * value means no data on screen or a reload in progress.
     */
    public TradeRepository.TradeBundle tradeBundle;
    /**
     * Installed on the app bar in initLayout and kept so onImageReady can read the current offset
     * without waiting for a scroll callback.
     */
    public MyAppBarLayoutBehavior appBarLayoutBehavior;
    public AssetOrderHolder listingHolder1;
    public AssetOrderHolder listingHolder2;
    public AssetOrderHolder offerHolder1;
    public AssetOrderHolder offerHolder2;
    /**
     * Created once in initData and reused by every owner tap that finds more than one owner, with
     * the owner list replaced each time.
     */
    public AssetOwnersDialogFragment ownersFragment;

    /**
     * Does nothing for a null identity. The identity travels as a serializable extra under
     * "assetIdentity", the same key initData reads, so both must change together.
     */
    public static void start(Context context, TokenAsset identity) {
        if (identity != null) {
            Intent intent = new Intent(context, AssetActivity.class);
            intent.putExtra("assetIdentity", identity);
            NavigationUtils.startSlideActivityFromContext(context, intent);
        }
    }

    /**
     * Static accessor used by the anonymous ConnectionListener in registerEvents to read the
     * current bundle.
     */
    public static TradeRepository.TradeBundle getTradeBundle(AssetActivity activity) {
        return activity.tradeBundle;
    }

    /**
     * Finishes only when ClickFilter.isClickAllowed accepts the tap; the other click handlers use
     * the same gate.
     */
    private void onBackClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            finish();
        }
    }

    /**
     * Builds a ShareItem from the token asset URL, the asset title, the description (falling back
     * to the title when the description is null or empty) and asset.name as the image URL. With
     * description "" and title "Cat #1", both the title and the description passed on are "Cat
     * #1". Does nothing before data has loaded.
     */
    private void onShareClicked(View view) {
        if (ClickFilter.isClickAllowed(view) && tradeBundle != null) {
            final String url = tokenAsset.getAssetUrl();
            final String title = tradeBundle.asset.title;
            final String description = TextUtils.isEmpty(tradeBundle.asset.description) ? tradeBundle.asset.title
                : tradeBundle.asset.description;
            final String imageUrl = tradeBundle.asset.name;
            final ShareItem item = new ShareItem(url, title, description, imageUrl);
            ShareDialogFragment fragment = ShareDialogFragment.newInstance();
            fragment.setShareInfo(item);
            fragment.showDialog(context);
        }
    }

    private void onCollectionClicked(View view) {
        if (ClickFilter.isClickAllowed(view) && tradeBundle != null) {
            // Opens the collection page by the slug of the asset's collection.
            CollectionActivity.start2(context, tradeBundle.asset.collection.slug);
        }
    }

    private void onTradeHistoryClicked(View view) {
        if (ClickFilter.isClickAllowed(view) && tradeBundle != null) {
            // The history dialog receives both the repository, for further queries, and the
            // current bundle.
            AssetTradeHistoryDialogFragment fragment = AssetTradeHistoryDialogFragment.newInstance();
            fragment.setAsset(tradeRepository);
            fragment.setHistory(tradeBundle);
            fragment.showDialog(context);
        }
    }

    private void onDescriptionClicked(View view) {
        if (ClickFilter.isClickAllowed(view) && tradeBundle != null) {
            // The description, attribute and chain handlers share one pattern: each opens its own
            // dialog fed with the current bundle, and only after data has loaded.
            AssetDescriptionDialogFragment fragment = AssetDescriptionDialogFragment.newInstance();
            fragment.setAssetData(tradeBundle);
            fragment.showDialog(context);
        }
    }

    private void onAttrClicked(View view) {
        if (ClickFilter.isClickAllowed(view) && tradeBundle != null) {
            AssetAttrDialogFragment fragment = AssetAttrDialogFragment.newInstance();
            fragment.setAssetData(tradeBundle);
            fragment.showDialog(context);
        }
    }

    private void onChainClicked(View view) {
        if (ClickFilter.isClickAllowed(view) && tradeBundle != null) {
            AssetChainDialogFragment fragment = AssetChainDialogFragment.newInstance();
            fragment.setAssetData(tradeBundle);
            fragment.showDialog(context);
        }
    }

    /**
     * Clearing the bundle before onRetry disables the click and scroll handlers until fresh data
     * arrives, and lets the reconnect listener retry again if this load fails.
     */
    private void onLoginEvent(Event event) throws Exception {
        tradeBundle = null;
        onRetry();
    }

    /*
     * 滑动时
     */
    private void onAppBarOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // verticalOffset is zero with the app bar fully expanded and negative as it collapses, so
        // the negated value is the scrolled distance in pixels. Skipped before data is bound.
        if (tradeBundle != null) {
            updateTitleAlpha(-verticalOffset);
        }
    }

    /*
     * onRetry 后, 数据加载完毕
     */
    private void onDataLoaded(TradeRepository.TradeBundle bundle, String message) {
        // A null bundle means the load failed; the screen switches to the error view and the
        // repository's message is shown as a toast. The bundle is stored before bindViews because
        // every bind step reads the field rather than a parameter.
        if (bundle != null) {
            tradeBundle = bundle;
            bindViews();
            showContent();
        }
        else {
            showError();
            ToastUtils.showToastText(message);
        }
    }

    private void onImageReady() {
        // Samples the loaded header image, then recomputes the title state at the current app bar
        // offset, negated as in onAppBarOffsetChanged, so the status bar matches the new image
        // without waiting for a scroll.
        imageLightBackground = BitmapUtils.isLightBackground(imageView);
        updateTitleAlpha(-appBarLayoutBehavior.getTopAndBottomOffset());
    }

    /*
     * 请求开始后至少 300ms 再显示结果.
     */
    private void loadDataDelayed(long startTime, TradeRepository.TradeBundle bundle, boolean isLoaded, String message) {
        // Enforces a minimum of 300 ms between the request start and showing the result. Example:
        // a request started at t=1000 that returns at 1120 waits 180 ms; one returning at 1450
        // gives max(-150, 0) = 0 and is posted at once. Posting on the handler also moves
        // onDataLoaded onto the handler's thread.
        long runTime = startTime + 300L;
        long now = System.currentTimeMillis();
        long waitTime = Math.max(runTime - now, 0L);
        getHandler().postDelayed(() -> onDataLoaded(bundle, message), waitTime);
    }

    private void onViewOnElementClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            // Opens the token asset's URL through NavigationUtils.openUri.
            NavigationUtils.openUri(tokenAsset.getAssetUrl());
        }
    }

    private void onListingsMoreClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            // newInstance(true) opens the dialog for listings and newInstance(false), in
            // onOffersMoreClicked, opens it for offers; both receive the repository and the
            // current bundle. These handlers are attached only when a section has more than two
            // orders.
            AssetOrdersDialogFragment fragment = AssetOrdersDialogFragment.newInstance(true);
            fragment.setAssetInfo(tradeRepository);
            fragment.setAssetData(tradeBundle);
            fragment.showDialog(context);
        }
    }

    private void onOffersMoreClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            AssetOrdersDialogFragment fragment = AssetOrdersDialogFragment.newInstance(false);
            fragment.setAssetInfo(tradeRepository);
            fragment.setAssetData(tradeBundle);
            fragment.showDialog(context);
        }
    }

    private void onReservePriceHintClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            AssetMsgBoxDialogFragment fragment = AssetMsgBoxDialogFragment.newInstance();
            // Shows a fixed message explaining the reserve price.
            fragment.setMessageResId(R.string.order_reservePriceHintApp);
            fragment.showDialog(context);
        }
    }

    private void onOwnerClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            // The listener is attached only when the owners list is non-empty, so one owner opens
            // that account's user page directly and two or more open the reused owners dialog with
            // the full list.
            if (tradeBundle.asset.offers.size() == 1) {
                UserActivity.start(context, tradeBundle.asset.offers.get(0).account);
            }
            else {
                AssetOwnersDialogFragment ownersFragment = this.ownersFragment;
                ownersFragment.setOwners(tradeBundle.asset.offers);
                ownersFragment.showDialog(context);
            }
        }
    }

    /*
     * 设置底部按钮.
     */
    public final void setupOkButton() {
        // The bottom bar keeps a single button that opens the asset URL; the cancel button is
        // always hidden.
        cancelBtn.setVisibility(View.GONE);
        okBtn.setBackgroundResource(R.drawable.bg_asset_bottom_btn_ok);
        okBtn.setText(R.string.p_asset_viewOnElement);
        okBtn.setOnClickListener((view) -> onViewOnElementClicked(view));
    }

    /*
     * 绑定 - 结束区域
     */
    public final void bindSaleEnd(long expiryTime) {
        // expiryTime is in seconds, hence the multiplication by 1000 for Date; zero means no end
        // time and hides the whole time row. The absolute date in parentheses appears only when
        // LocaleUtils.isChinese() is true, while the countdown always shows.
        if (expiryTime == 0L) {
            timeLayout.setVisibility(View.GONE);
        }
        else {
            if (!LocaleUtils.isChinese()) {
                timeText.setVisibility(View.GONE);
            }
            else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String date = format.format(new Date(expiryTime * 1000L));
                timeText.setText("(" + date + ")");
                timeText.setVisibility(View.VISIBLE);
            }
            timeLayout.setVisibility(View.VISIBLE);
            long nowSeconds = System.currentTimeMillis() / 1000L;
            // Only a strictly future expiry gets a countdown; an expiry equal to or before now
            // shows the expired label.
            if (nowSeconds < expiryTime) {
                long dateDiff = expiryTime - nowSeconds;

                // Example: dateDiff = 93784 s gives 1 day, (93784 % 86400) / 3600 = 2 hours and
                // (93784 % 3600) / 60 = 3 minutes, so the days string is used with 1, 2 and 3.
                long days = dateDiff / 86400L;
                long hours = (dateDiff % 86400L) / 3600L;
                long mins = (dateDiff % 3600L) / 60L;

                if (days > 0L) {
                    inTimeText.setText(getString(R.string.order_saleEndsInDays, String.valueOf(days),
                        String.valueOf(hours), String.valueOf(mins)));
                }
                else if (hours > 0L) {
                    inTimeText.setText(
                        getString(R.string.order_saleEndsInHours, String.valueOf(hours), String.valueOf(mins)));
                }
                else {
                    // With under a minute left, mins is 0, and it is raised to 1 so the text never
                    // reads zero minutes.
                    mins = Math.max(mins, 1L);
                    inTimeText.setText(getString(R.string.order_saleEndsInMins, String.valueOf(mins)));
                }
            }
            else {
                inTimeText.setText(R.string.g_expired);
            }
        }
    }

    @Override
    public void onRetry() {
        // The start time is taken before the request so loadDataDelayed can measure the 300 ms
        // minimum from here. Called on first show, after login, on reconnect while no bundle is
        // held, and wherever the base class calls its retry hook.
        long startTime = System.currentTimeMillis();
        showLoading();
        tradeRepository.loadTradeData((bundle, completely, message) -> loadDataDelayed(startTime, bundle, completely, message));
    }

    public final void bindListings() {
        // The listing action button is always hidden here.
        listingBtn.setVisibility(View.GONE);
        // Listings come from buyOrders, while bindOffers reads sellOrders. With zero items only
        // the empty view shows; otherwise up to two rows are bound. A row's divider shows only
        // when another row follows it, and the more button appears only above two items. Example:
        // 3 items bind both rows, keep row 2's divider and show the more button.
        int listingSize = tradeBundle.buyOrders.items.size();
        if (listingSize == 0) {
            listingsContentLayout.setVisibility(View.GONE);
            listingsEmptyLayout.setVisibility(View.VISIBLE);
        }
        else {
            listingsEmptyLayout.setVisibility(View.GONE);
            listingsContentLayout.setVisibility(View.VISIBLE);
            listingHolder1.bind(tradeBundle.asset, tradeBundle.buyOrders.items.get(0), null);
            if (listingSize == 1) {
                listingHolder1.line.setVisibility(View.GONE);
                listingsItem2.setVisibility(View.GONE);
                listingsMoreBtn.setVisibility(View.GONE);
            }
            else {
                listingHolder1.line.setVisibility(View.VISIBLE);
                listingsItem2.setVisibility(View.VISIBLE);
                listingHolder2.bind(tradeBundle.asset, tradeBundle.buyOrders.items.get(1), null);
                if (listingSize == 2) {
                    listingHolder2.line.setVisibility(View.GONE);
                    listingsMoreBtn.setVisibility(View.GONE);
                }
                else {
                    listingHolder2.line.setVisibility(View.VISIBLE);
                    listingsMoreBtn.setVisibility(View.VISIBLE);
                    listingsMoreBtn.setOnClickListener((view) -> onListingsMoreClicked(view));
                }
            }
        }
    }

    public final void bindOffers() {
        // Mirrors bindListings for the offers section, with the offer action button always hidden.
        makeOfferBtn.setVisibility(View.GONE);
        int sellSize = tradeBundle.sellOrders.items.size();
        if (sellSize == 0) {
            offersContentLayout.setVisibility(View.GONE);
            offersEmptyLayout.setVisibility(View.VISIBLE);
        }
        else {
            offersEmptyLayout.setVisibility(View.GONE);
            offersContentLayout.setVisibility(View.VISIBLE);
            offerHolder1.bind(tradeBundle.asset, tradeBundle.sellOrders.items.get(0), null);
            if (sellSize == 1) {
                offerHolder1.line.setVisibility(View.GONE);
                offersItem2.setVisibility(View.GONE);
                offersMoreBtn.setVisibility(View.GONE);
            }
            else {
                offerHolder1.line.setVisibility(View.VISIBLE);
                offersItem2.setVisibility(View.VISIBLE);
                offerHolder2.bind(tradeBundle.asset, tradeBundle.sellOrders.items.get(1), null);
                if (sellSize == 2) {
                    offerHolder2.line.setVisibility(View.GONE);
                    offersMoreBtn.setVisibility(View.GONE);
                }
                else {
                    offerHolder2.line.setVisibility(View.VISIBLE);
                    offersMoreBtn.setVisibility(View.VISIBLE);
                    offersMoreBtn.setOnClickListener((view) -> onOffersMoreClicked(view));
                }
            }
        }
    }

    public final void bindPrice() {
        ItemDetail asset = tradeBundle.asset;
        // The price section appears only when the asset is on sale (saleType not 0) or has a
        // supply above 1; an asset with saleType 0 and quantity 1 hides it entirely.
        if (asset.saleType != 0 || asset.quantity > 1) {
            priceLayout.setVisibility(View.VISIBLE);

            // Quantity
            if (asset.quantity > 1) {
                // The owned count shown is asset.blockTime, the same field isOwned tests.
                if (isOwned()) {
                    ownedQuantityTitleText.setVisibility(View.VISIBLE);
                    ownedQuantityText.setVisibility(View.VISIBLE);
                    ownedQuantityText.setText(NumberFormats.formatCompact(asset.blockTime));
                }
                else {
                    ownedQuantityTitleText.setVisibility(View.GONE);
                    ownedQuantityText.setVisibility(View.GONE);
                }

                supplyText.setText(NumberFormats.formatCompact(asset.quantity));
                supplyLayout.setVisibility(View.VISIBLE);
            }
            else {
                supplyLayout.setVisibility(View.GONE);
            }

            // Price
            if (asset.saleType == 0) {
                // Not for sale but with supply above 1: only the supply row remains, with its
                // divider hidden and margins reset. The early return skips the margin adjustment
                // at the end of the method.
                priceBodyLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);

                supplyLine.setVisibility(View.GONE);
                ViewPaddingUtils.setTopMargin(supplyLayout, 0, true);
                ViewPaddingUtils.setBottomMargin(supplyLayout, 0, true);
                return;
            }
            else {
                priceBodyLayout.setVisibility(View.VISIBLE);
                priceTypeText.setText(asset.getSaleTypeLabel());

                priceIcon.setImageURI(asset.currencySymbol);
                priceText.setText(asset.priceText);

                // The approximate dollar value appears only when asset.price is non-null,
                // formatted by NumberFormats.formatUsd after a "~$" prefix.
                if (asset.price != null) {
                    priceUsdText.setVisibility(View.VISIBLE);
                    String price = "~$" + NumberFormats.formatUsd(asset.price);
                    priceUsdText.setText(price);
                }
                else {
                    priceUsdText.setVisibility(View.GONE);
                }

                // For saleType 1 there are no reserve price tips or sub-price; a best-ask count
                // above 1 shows as "x" plus the compact number.
                if (asset.saleType == 1) {
                    priceTipsText.setVisibility(View.GONE);
                    priceTipsIcon.setVisibility(View.GONE);
                    subPriceText.setVisibility(View.GONE);
                    subPriceIcon.setVisibility(View.GONE);

                    if (asset.auction.quantity > 1L) {
                        bestAskQuantityText.setVisibility(View.VISIBLE);
                        bestAskQuantityText.setText("x" + NumberFormats.formatCompact(asset.auction.quantity));
                    }
                    else {
                        bestAskQuantityText.setVisibility(View.GONE);
                    }

                    long nowSeconds = System.currentTimeMillis() / 1000L;
                    // A non-zero timestamp that is now or still ahead means the sale has not
                    // started, so the start countdown is shown; otherwise the end countdown is
                    // shown.
                    if (asset.timestamp != 0 && nowSeconds <= asset.timestamp) {
                        bindSaleStart(asset.timestamp);
                    }
                    else {
                        bindSaleEnd(asset.expiry);
                    }
                }
                else {
                    // Other sale types with an auction: the owner sees the reserve price itself
                    // with its currency icon, while others see whether the best bid has reached
                    // it. Example: bestBid.price 2.0 against a reserve of 1.5 shows the reached
                    // text. Without both a reserve price and a best bid the tips stay hidden.
                    if (asset.auction != null) {
                        if (isOwned()) {
                            priceTipsText.setVisibility(View.VISIBLE);
                            priceTipsIcon.setVisibility(View.GONE);
                            subPriceText.setVisibility(View.VISIBLE);
                            subPriceIcon.setVisibility(View.VISIBLE);

                            priceTipsText.setText(R.string.order_reservePrice);
                            subPriceIcon.setImageURI(asset.auction.user.displayType);
                            subPriceText.setText(asset.getFormattedReservePrice());
                        }
                        else {
                            subPriceText.setVisibility(View.GONE);
                            subPriceIcon.setVisibility(View.GONE);
                            Double reservePrice = asset.getReservePrice();
                            if (reservePrice != null && asset.bestBid != null) {
                                boolean reached = asset.bestBid.price >= reservePrice.doubleValue();
                                priceTipsText.setVisibility(View.VISIBLE);
                                priceTipsText.setText(reached ? R.string.order_recivedReserveprice
                                    : R.string.order_notReciveReserveprice);
                                priceTipsIcon.setVisibility(View.VISIBLE);
                                priceTipsIcon.setOnClickListener((view) -> onReservePriceHintClicked(view));
                            }
                            else {
                                priceTipsText.setVisibility(View.GONE);
                                priceTipsIcon.setVisibility(View.GONE);
                            }
                        }

                        bindSaleEnd(asset.expiry);
                    }
                    else {
                        priceTipsText.setVisibility(View.GONE);
                        priceTipsIcon.setVisibility(View.GONE);
                        subPriceText.setVisibility(View.GONE);
                        subPriceIcon.setVisibility(View.GONE);

                        timeLayout.setVisibility(View.GONE);
                    }

                    bestAskQuantityText.setVisibility(View.GONE);
                }
            }

            // Runs after the time row's visibility is settled by the branches above. When the
            // supply row sits next to a visible time row, its divider is hidden and it is pulled
            // up by 18dp with 2dp below; otherwise the divider shows and both margins return to
            // zero.
            if (supplyLayout.getVisibility() == View.VISIBLE) {
                if (timeLayout.getVisibility() == View.VISIBLE) {
                    supplyLine.setVisibility(View.GONE);
                    ViewPaddingUtils.setTopMargin(supplyLayout, ScreenUtils.dpToPx(-18.0F), true);
                    ViewPaddingUtils.setBottomMargin(supplyLayout, ScreenUtils.dpToPx(2.0F), true);
                }
                else {
                    supplyLine.setVisibility(View.VISIBLE);
                    ViewPaddingUtils.setTopMargin(supplyLayout, 0, true);
                    ViewPaddingUtils.setBottomMargin(supplyLayout, 0, true);
                }
            }
        }
        else {
            priceLayout.setVisibility(View.GONE);
        }
    }

    /*
     * 预售, 还未开始
     */
    public final void bindSaleStart(long startTime) {
        // Same layout as bindSaleEnd but counting toward the start, with no expired branch;
        // bindPrice calls it only while now is at or before startTime, so diff is not negative.
        // Example: diff = 3000 s gives 0 days, 0 hours and 50 minutes; diff = 0 shows 1 minute
        // after the clamp.
        if (startTime == 0L) {
            timeLayout.setVisibility(View.GONE);
        }
        else {
            if (!LocaleUtils.isChinese()) {
                timeText.setVisibility(View.GONE);
            }
            else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String date = format.format(new Date(startTime * 1000L));
                timeText.setText("(" + date + ")");
                timeText.setVisibility(View.VISIBLE);
            }
            timeLayout.setVisibility(View.VISIBLE);
            long now = System.currentTimeMillis() / 1000L;
            long diff = startTime - now;
            long days = diff / 86400L;
            long hours = (diff % 86400L) / 3600L;
            long mins = (diff % 3600L) / 60L;
            if (days > 0L) {
                inTimeText.setText(getString(R.string.order_saleStartsInDays, String.valueOf(days),
                    String.valueOf(hours), String.valueOf(mins)));
            }
            else if (hours > 0L) {
                inTimeText.setText(
                    getString(R.string.order_saleStartsInHours, String.valueOf(hours), String.valueOf(mins)));
            }
            else {
                mins = Math.max(mins, 1L);
                inTimeText.setText(getString(R.string.order_saleStartsInMins, String.valueOf(mins)));
            }
        }
    }

    /**
     * Last mode passed to StatusBarUtils, starting at true, so a first request for true makes no
     * call. setLightStatusBar calls the utility only on a change, which keeps the frequent scroll
     * callbacks from repeating it.
     */
    public boolean statusBarLight = true;
    /**
     * Set by onImageReady from the header image and applied to the status bar while the image is
     * still under the title bar.
     */
    public boolean imageLightBackground = true;

    public final void setLightStatusBar(boolean light) {
        if (statusBarLight != light) {
            statusBarLight = light;
            StatusBarUtils.setStatusBarDarkMode(this, light);
        }
    }

    /*
     * 绑定内容
     */
    public final void bindViews() {
        // Icons start in their dark-background variants, as for an unscrolled header.
        backBtn.setImageResource(R.mipmap.ic_back_bgblack);
        shareBtn.setImageResource(R.mipmap.ic_share_bgblack);
        if (tradeBundle.asset.creator.hasValidSize()) {
            // The header height is 375dp scaled by the creator's aspect ratio, clamped to between
            // 225dp and 450dp. Example: ratio 1.0 gives 375dp, 0.5 gives 187.5dp raised to 225dp,
            // and 1.5 gives 562.5dp lowered to 450dp. Without a valid size the layout keeps its
            // current height.
            float screenWidth = ScreenUtils.dpToPxFloat(375.0F);
            float scale = (float) tradeBundle.asset.creator.getAspectRatio();
            int height = (int)(screenWidth * scale);
            int realHeight = Math.max(height, ScreenUtils.dpToPx(225.0F));
            realHeight = Math.min(realHeight, ScreenUtils.dpToPx(450.0F));

            ViewPaddingUtils.setHeight(imageLayout, realHeight);
        }

        // The image is requested at a 375dp width with this activity as listener. onImageLoaded is
        // then called once directly so brightness and title state are computed even before any
        // image callback.
        imageView.setResizedImageUri(tradeBundle.asset.status, ScreenUtils.dpToPx(375.0F));
        imageView.setControllerListener(this);
        onImageLoaded(); // 调用一次

        titleText.setText(tradeBundle.asset.title);
        nameText.setText(tradeBundle.asset.title);
        verifiedIcon.setVisibility(tradeBundle.asset.collection.verified ? View.VISIBLE : View.GONE);
        collectionText.setText(tradeBundle.asset.collection.getDisplayName());

        ImageUtils.loadPlaceholder(collectionLogo, tradeBundle.asset.collection.thumbnailUrl);

        // Owner
        if (EmptyUtils.isNotEmpty(tradeBundle.asset.offers)) {
            if (tradeBundle.asset.offers.size() == 1) {
                ownerText.setVisibility(View.VISIBLE);
                ownerText.setText(tradeBundle.asset.getOffer(0).account.address);
                ownerProfileImage1.setVisibility(View.GONE);
                ownerProfileImage2.setVisibility(View.GONE);
                ownerProfileImage3.setVisibility(View.GONE);
            }
            else {
                ownerText.setVisibility(View.GONE);
                ownerProfileImage1.setVisibility(View.VISIBLE);
                ownerProfileImage2.setVisibility(View.VISIBLE);

                ImageUtils.loadPlaceholder(ownerProfileImage1, tradeBundle.asset.getOffer(0).account.tokenSymbol);
                ImageUtils.loadPlaceholder(ownerProfileImage2, tradeBundle.asset.getOffer(1).account.tokenSymbol);
                if (tradeBundle.asset.getOffer(2) != null) {
                    ownerProfileImage3.setVisibility(View.VISIBLE);
                    ImageUtils.loadPlaceholder(ownerProfileImage3, tradeBundle.asset.getOffer(2).account.tokenSymbol);
                }
                else {
                    ownerProfileImage3.setVisibility(View.GONE);
                }
            }

            ownerLayout.setVisibility(View.VISIBLE);
            ownerLayout.setOnClickListener((view) -> onOwnerClicked(view));
        }
        else {
            ownerLayout.setVisibility(View.INVISIBLE);
            ownerLayout.setOnClickListener(null);
        }

        // Each section method reads tradeBundle itself, so all of them require a loaded bundle.
        bindPrice();
        setupOkButton();
        bindListings();
        bindOffers();

        // The attributes area shows when any of transfers, bids or offers2 is non-empty.
        attrParent.setVisibility(EmptyUtils.isNotEmpty(tradeBundle.asset.transfers)
            || EmptyUtils.isNotEmpty(tradeBundle.asset.bids) || EmptyUtils.isNotEmpty(tradeBundle.asset.offers2)
                ? View.VISIBLE : View.GONE);
    }

    /*
     * initData.
     */
    public final void initData() {
        // helper comes from the base class. The repository must exist before registerEvents and
        // onRetry, both of which can start a load.
        tokenAsset = (TokenAsset)getIntent().getSerializableExtra("assetIdentity");
        tradeRepository = new TradeRepository(helper, tokenAsset);

        ownersFragment = AssetOwnersDialogFragment.newInstance();
        ownersFragment.setAsset(tokenAsset);
    }

    @Override
    public void onImageLoaded() {
        // Posting with zero delay runs onImageReady on a later handler turn instead of inside the
        // image callback or bindViews.
        getHandler().postDelayed(() -> onImageReady(), 0L);
    }

    @Override
    public void onRelease() {

    }

    /*
     * bindEvents.
     */
    public final void bindClickListeners() {
        // Every handler except back checks tradeBundle, so taps before data loads do nothing.
        backBtn.setOnClickListener((view) -> onBackClicked(view));
        shareBtn.setOnClickListener((view) -> onShareClicked(view));
        collectionLayout.setOnClickListener((view) -> onCollectionClicked(view));
        tradeHistoryLayout.setOnClickListener((view) -> onTradeHistoryClicked(view));
        descriptionLayout.setOnClickListener((view) -> onDescriptionClicked(view));
        attrLayout.setOnClickListener((view) -> onAttrClicked(view));
        chainLayout.setOnClickListener((view) -> onChainClicked(view));
    }

    /*
     * RegisterEvents.
     */
    public final void registerEvents() {
        requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                // A reconnect reloads only when no bundle is held, so a page already showing data
                // is left as it is.
                TradeRepository.TradeBundle bundle = getTradeBundle(AssetActivity.this);
                if (bundle == null) {
                    onRetry();
                }
            }

            @Override
            public void onDisconnected() {
                ConnectionHelper.onDisconnected(this);
            }
        };
        ConnectionManager.register(requestHolder);

        subscription = new SubscriptionHolder();
        // The "event_login" subscription clears the data and reloads the page.
        subscription.subscribe("event_login", (Event event) -> onLoginEvent(event));
    }

    /*
     * initLayout.
     */
    public final void initLayout() {
        // The holders must exist before any bind method runs; the first bind happens at least 300
        // ms after onRetry, which initViews calls after this method.
        listingHolder1 = new AssetOrderHolder(listingsItem1);
        listingHolder2 = new AssetOrderHolder(listingsItem2);
        offerHolder1 = new AssetOrderHolder(offersItem1);
        offerHolder2 = new AssetOrderHolder(offersItem2);

        // When the failure view is a LinearLayout, its last child's weight becomes 1.2 only if it
        // was already weighted; a child with zero weight is left alone.
        if (failedView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout)failedView;
            View view = layout.getChildAt(layout.getChildCount() - 1);
            if (view != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)view.getLayoutParams();
                if (lp.weight > 0) {
                    lp.weight = 1.2F;
                }
            }
        }

        // Status Bar
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // The title bar covers the status bar plus 44dp. Example: a 72 px status bar at density 3
        // gives 72 + 132 = 204 px. Using it as the header's minimum height leaves the title bar
        // area visible when the app bar is fully collapsed.
        int titleBarHeight = statusBarHeight + ScreenUtils.dpToPx(44.0F);
        ViewPaddingUtils.setHeight(statusBarLine, statusBarHeight);
        headerLayout.setMinimumHeight(titleBarHeight);

        // The custom behavior is installed on the app bar and kept in a field so its offset can be
        // read later; the offset listener drives the title fading.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
        appBarLayoutBehavior = new MyAppBarLayoutBehavior();
        lp.setBehavior(appBarLayoutBehavior);
        appBarLayout.addOnOffsetChangedListener(
            (AppBarLayout.OnOffsetChangedListener)(layout, verticalOffset) -> onAppBarOffsetChanged(layout, verticalOffset));
    }

    public final boolean isOwned() {
        // Ownership is inferred from asset.blockTime being positive; requires a non-null
        // tradeBundle.
        return tradeBundle.asset.blockTime > 0;
    }

    @Override
    public void initViews() {
        // Order matters: initData creates the repository that the reconnect listener and onRetry
        // use, and initLayout creates the holders that binding later fills.
        initData();
        registerEvents();
        initLayout();
        bindClickListeners();

        onRetry();
    }

    public final void updateTitleAlpha(float height) {
        // height is the scrolled distance in pixels. Fading starts once the scroll passes the
        // image height minus the title bar height plus 30dp; before that the title bar is
        // transparent, the dark-background icons are fully opaque, the title is hidden and the
        // status bar follows the image brightness.
        float startShowHeight = imageLayout.getHeight() - titleBar.getHeight() + ScreenUtils.dpToPx(30.0F);
        float showDistance = ScreenUtils.dpToPx(16.0F);
        if (height < startShowHeight) {
            backBtn.setImageResource(R.mipmap.ic_back_bgblack);
            shareBtn.setImageResource(R.mipmap.ic_share_bgblack);
            backBtn.setAlpha(1.0F);
            shareBtn.setAlpha(1.0F);
            titleBar.setBackgroundColor(Color.TRANSPARENT);
            titleText.setAlpha(0F);
            titleLine.setAlpha(0F);
            setLightStatusBar(imageLightBackground);
        }
        else {
            // d is the distance past the fade start. In the first half of showDistance (16dp) the
            // dark-background icons fade from 1 to 0; after it the light-background icons fade in
            // from 0 to 1. Example at density 2: showDistance is 32 px, so d = 8 gives alpha 0.5
            // on dark icons, d = 24 gives 0.5 on light icons, and d = 40 gives 1.5, clamped to 1.
            float d = height - startShowHeight;
            if (d < 0.5 * showDistance) {
                float alpha = 1.0F - d / (0.5F * showDistance);
                backBtn.setImageResource(R.mipmap.ic_back_bgblack);
                shareBtn.setImageResource(R.mipmap.ic_share_bgblack);
                backBtn.setAlpha(alpha);
                shareBtn.setAlpha(alpha);
                setLightStatusBar(imageLightBackground);
            }
            else {
                float alpha = d / (0.5F * showDistance) - 1.0F;
                alpha = Math.min(alpha, 1.0F);
                backBtn.setImageResource(R.mipmap.ic_back_bgwhite);
                shareBtn.setImageResource(R.mipmap.ic_share_bgwhite);
                backBtn.setAlpha(alpha);
                shareBtn.setAlpha(alpha);
                setLightStatusBar(true);
            }

            // The title text starts fading in once d passes the name text's bottom minus 36dp,
            // reaching full opacity 15dp later.
            float showDistance2 = ScreenUtils.dpToPxFloat(15.0F);
            float startShowHeight2 = nameText.getBottom() - ScreenUtils.dpToPxFloat(36.0F);
            if (d > startShowHeight2) {
                float alpha = d - startShowHeight2;
                float alpha2 = alpha / showDistance2;
                float alpha3 = Math.min(alpha2, 1.0F);
                titleText.setAlpha(alpha3);
            }
            else {
                titleText.setAlpha(0F);
            }

            // The title bar turns white with alpha min(1, d / showDistance) × 255; halfway
            // through, 0.5 × 255 = 127.5 rounds to 128. The divider line appears only once scale
            // passes 0.99, so in practice only at the fully opaque bar.
            float scale = Math.min(1.0F, d / showDistance);
            int alpha2 = Math.round((float)255.0F * scale);
            titleBar.setBackgroundColor(Color.argb(alpha2, 255, 255, 255));
            titleLine.setAlpha(scale > 0.99F ? scale : 0.0F);
        }
    }
}
