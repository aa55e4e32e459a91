/*
 * Drives a checkout screen for buying one listed asset: it reads the asset and an optional sale
 * from the launching intent, loads the item detail through a repository, and asks the wallet
 * bridge for the buyer's balance. When present, the sale supplies the coin, price and count;
 * otherwise they come from the detail's auction. Each async result (detail, balance, login event,
 * reconnect) rewrites the shared fields and then refreshes the price rows, the balance rows and
 * the confirm button's look. The confirm button is only styled as active when the detail and
 * balance are loaded, both agreement boxes are ticked and the price does not exceed the balance.
 */
package com.taldatec.mars24.ui.asset;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.ui.asset.dialog.OrderRechargeDialogFragment;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.h5.H5Manager;
import com.taldatec.mars24.ui.main.WebActivity;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.view.MyImageView;

import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.LocaleUtils;
import app.util2.UserSession;
import app.text.link.ClickLinkMovement;
import app.text.link.WeakClickSpan;
import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.core.base.event.Event;
import lib.core.app.stack.ActivityStack;
import rx.bus.SubscriptionHolder;
import market.query.CollectionRepository;
import app.market.model.Attribute;
import app.market.model.AssetUtils;
import app.market.model.ItemDetail;
import app.market.model.NumberFormats;
import app.market.model.Sale;
import app.market.model.TokenAsset;

/**
 * 结算页面
 */
@ItemLayout(value = R.layout.activity_settle_order)
public class SettleOrderActivity extends BaseActivity2 {

    @BindView(R.id.close_btn)
    public ImageView closeBtn;

    @BindView(R.id.asset_image)
    public MyImageView assetImage;
    @BindView(R.id.asset_name_text)
    public TextView assetNameText;
    @BindView(R.id.collection_text)
    public TextView collectionText;
    @BindView(R.id.verified_icon)
    public View verifiedIcon;
    @BindView(R.id.collection_layout)
    public View collectionLayout;
    @BindView(R.id.creator_text)
    public TextView creatorText;

    @BindView(R.id.price_title_text)
    public TextView priceTitleText;
    @BindView(R.id.price_unit_icon)
    public MyImageView priceUnitIcon;
    @BindView(R.id.price_text)
    public TextView priceText;
    @BindView(R.id.num_text)
    public TextView numText;
    @BindView(R.id.num_layout)
    public View numLayout;
    @BindView(R.id.total_unit_icon)
    public MyImageView totalUnitIcon;
    @BindView(R.id.total_text)
    public TextView totalText;
    @BindView(R.id.total_usd_text)
    public TextView totalUsdText;

    @BindView(R.id.balance_unit_icon)
    public MyImageView balanceUnitIcon;
    @BindView(R.id.balance_text)
    public TextView balanceText;
    @BindView(R.id.balance_usd_text)
    public TextView balanceUsdText;

    @BindView(R.id.agreement_check_icon1)
    public ImageView agreementCheckIcon1;
    @BindView(R.id.agreement_layout1)
    public View agreementLayout1;
    @BindView(R.id.agreement_check_icon2)
    public ImageView agreementCheckIcon2;
    @BindView(R.id.agreement_text2)
    public TextView agreementText2;
    @BindView(R.id.ok_btn)
    public TextView okBtn;

    @BindView(R.id.convert_btn)
    public TextView convertBtn;

    @BindView(R.id.failed_view)
    public LinearLayout failedView;
    @BindView(R.id.loading_view)
    public LinearLayout loadingView;

    /**
     * Built in initViews from the asset read out of the intent, so it exists only after initViews
     * has run.
     */
    public CollectionRepository loader;
    public TokenAsset assetIdentity;
    /**
     * Sale passed in by the caller; may be null, in which case the coin, price and count fall back
     * to the detail's auction.
     */
    public Sale order;

    /**
     * Null until the repository answers, and reset to null on login so that loadDetailIfNeeded
     * fetches again.
     */
    public ItemDetail detail;
    public boolean agreement1Checked;
    public boolean agreement2Checked;

    /**
     * Balance in whole coin units, already scaled by initBalance; null until the wallet answers,
     * which keeps canSubmit false.
     */
    public Double balance;

    @Override
    public void playTransition(boolean isOpen) {
        if (isOpen) {
            super.playTransition(true);
        } else {
            // Closing passes 0 for the enter animation, so only the bottom-sheet exit animation
            // plays.
            overridePendingTransition(0, R.anim.bottom_dialog_exit);
        }
    }

    public final void setupAgreementText() {
        String text1 = getString(R.string.order_agreeTerms);
        String serviceString = getString(R.string.m_about_service);
        String text;
        if (LocaleUtils.isChinese()) {
            text = text1 + serviceString;
        } else {
            text = text1 + " " + serviceString;
        }
        SpannableString ss = new SpannableString(text);
        // The span runs from the end of the agree text to the end of the string, so it covers the
        // service wording plus, outside Chinese, the separating space; with a 10-character agree
        // text the span starts at index 10.
        int start = text1.length();
        int end = text.length();
        View.OnClickListener listener = v -> openTerms(v);
        track(listener);
        WeakClickSpan span = new WeakClickSpan(listener);
        ss.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText2.setText(ss);
        agreementText2.setMovementMethod(ClickLinkMovement.linkMovement);
    }

    public final void bindClickListeners() {
        closeBtn.setOnClickListener(v -> onCloseClick(v));
        collectionLayout.setOnClickListener(v -> openCollection(v));
        creatorText.setOnClickListener(v -> openCreator(v));
        agreementLayout1.setOnClickListener(v -> toggleAgreement1(v));
        agreementText2.setOnClickListener(v -> toggleAgreement2(v));
        agreementCheckIcon2.setOnClickListener(v -> toggleAgreement2Icon(v));
        okBtn.setOnClickListener(v -> onOkClick(v));
        convertBtn.setOnClickListener(v -> openRecharge(v));
    }

    private void openTerms(View v) {
        ActivityStack stack = ActivityStack.getInstance();
        // The terms page is opened only when no WebActivity is already on the stack, so repeated
        // taps on the link do not stack copies.
        if (!stack.contains(WebActivity.class)) {
            WebActivity.open(context, "https://tradehub.example/tos", "");
        }
    }

    private void onCloseClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            finish();
        }
    }

    private void openCollection(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (detail != null) {
                // Reads detail.collection.slug without a null check on collection.
                CollectionActivity.start2(context, detail.collection.slug);
            }
        }
    }

    private void openCreator(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (detail != null && detail.collection2 != null) {
                UserActivity.start(context, detail.collection2);
            }
        }
    }

    private void toggleAgreement1(View v) {
        agreement1Checked = !agreement1Checked;
        agreementCheckIcon1.setImageResource(agreement1Checked ? R.mipmap.ic_order_agreement_check : R.mipmap.ic_order_agreement_uncheck);

        // The button refresh is posted to the handler, so it runs after this click handler returns
        // rather than inside it.
        getHandler().post(() -> updateOkButton());
    }

    private void toggleAgreement2(View v) {
        agreement2Checked = !agreement2Checked;
        agreementCheckIcon2.setImageResource(agreement2Checked ? R.mipmap.ic_order_agreement_check : R.mipmap.ic_order_agreement_uncheck);

        // The text and the icon both flip the same agreement2Checked flag, so a tap on either one
        // toggles the second box.
        getHandler().post(() -> updateOkButton());
    }

    private void toggleAgreement2Icon(View v) {
        agreement2Checked = !agreement2Checked;
        agreementCheckIcon2.setImageResource(agreement2Checked ? R.mipmap.ic_order_agreement_check : R.mipmap.ic_order_agreement_uncheck);

        getHandler().post(() -> updateOkButton());
    }

    private void onOkClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            canSubmit();
        }
    }

    private void openRecharge(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            Attribute coin = getCoin();
            if (coin != null) {
                // The recharge dialog opens only when the coin has a non-empty traitType; that
                // value is what the dialog receives.
                if (EmptyUtils.isNotEmpty(coin.traitType)) {
                    OrderRechargeDialogFragment dialogFragment = OrderRechargeDialogFragment.newInstance();
                    dialogFragment.setAmount(coin.traitType);
                    dialogFragment.showDialog(context);
                }
            }
        }
    }

    private void onLoginEvent(Event event) throws Exception {
        if (UserSession.isLoggedIn()) {
            // Clearing detail and balance before onRetry makes loadDetailIfNeeded refetch and the
            // balance rows refresh for the newly logged-in account.
            detail = null;
            balance = null;
            onRetry();
        }
    }

    private void onDetailLoaded(ItemDetail detail, boolean e,  String t) {
        this.detail = detail;

        if (detail != null) {
            // With a sale, the coin is known before the detail arrives, so loadData's initBalance
            // already asked for it; without one the coin comes from the auction, so the balance
            // can only be fetched now.
            if (order == null) {
                initBalance();
            }

            updateAssetViews();
            showContent();
        } else {
            showError();
        }
    }

    @Override
    public void onRetry() {
        showLoading();
        loadData();
    }

    /**
     * Coin, price and count share one rule: the sale wins, then the detail's auction. The coin and
     * the price are null when neither is present, while the count falls back to 1.
     */
    public final Attribute getCoin() {
        if (order != null) {
            return order.assetInfo;
        } else if (detail != null && detail.auction != null) {
            return detail.auction.user;
        }
        return null;
    }

    public final Double getPrice() {
        if (order != null) {
            return order.price;
        } else if (detail != null && detail.auction != null) {
            return detail.auction.price;
        }
        return null;
    }

    public final long getCount() {
        if (order != null) {
            return order.quantity;
        } else if (detail != null && detail.auction != null) {
            return detail.auction.quantity;
        }
        return 1;
    }

    public final void adjustLoadingWeights() {
        // adjust weights
        View failedChild = failedView.getChildAt(failedView.getChildCount() - 1);
        if (failedChild != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) failedChild.getLayoutParams();
            if (lp.weight > 0) {
                lp.weight = 1.4f;
            }
        }
        View loadingChild = loadingView.getChildAt(loadingView.getChildCount() - 1);
        if (loadingChild != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) loadingChild.getLayoutParams();
            if (lp.weight > 0) {
                lp.weight = 1.2f;
            }
        }
    }

    public final void registerListeners() {
        requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                // Reloads on reconnect only while the screen is resumed and the detail is still
                // missing, so a loaded screen is not refetched.
                if (isResumedState() && detail == null) {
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
        subscription.subscribe("event_login", (Event event) -> onLoginEvent(event));
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume refreshes the balance, while the detail is fetched again only if it is
        // still null.
        loadData();
    }

    public final void loadData() {
        loadDetailIfNeeded();

        initBalance();
    }

    public final void loadDetailIfNeeded() {
        if (detail == null) {
            loader.loadCollection((detail, e, t) -> onDetailLoaded(detail, e, t));
        }
    }

    @Override
    public void initViews() {
        // The extras must be read before the repository is built, because the repository is
        // created from assetIdentity.
        assetIdentity = (TokenAsset) getIntent().getSerializableExtra("assetIdentity");
        order = (Sale) getIntent().getSerializableExtra("order");

        loader = new CollectionRepository(helper, assetIdentity);

        setupAgreementText();

        adjustLoadingWeights();

        bindClickListeners();

        registerListeners();
    }

    /**
     * Does nothing while getCoin is null, that is, when there is no sale and no loaded auction.
     */
    public final void initBalance() {
        Attribute coin = getCoin();
        if (coin != null) {
            // The wallet answers the raw amount in the coin's smallest unit.
            H5Manager.INSTANCE.fetchBalance(coin, track(amount -> {
                // Divides the raw amount by 10 to the power of coin.count; for example, 2500000
                // with a count of 6 gives 2.5, and a null count leaves the amount unchanged. A
                // null amount keeps balance null.
                this.balance = amount == null ? null : amount / Math.pow(10, coin.count == null ? 0 : coin.count);

                updateBalanceText();

                updateOkButton();
            }));
        }
    }

    public final void updateBalanceText() {
        Attribute coin = getCoin();
        if (coin != null) {
            // Formats with coin.total as the second argument and "0" as the fallback value; the
            // text is followed by the coin's traitType.
            String balanceString = NumberFormats.formatPriceWithFallback(balance, coin.total, "0");
            balanceText.setText(balanceString + " " + coin.traitType);

            // The USD estimate is the balance times the coin's tooltip value, e.g. 1.5 × 2000 =
            // 3000.
            Double usd = AssetUtils.toDouble(balance) * AssetUtils.toDouble(coin.tooltip);
            balanceUsdText.setText("~$" + NumberFormats.formatUsd(usd));
        }
    }

    public final void updateOkButton() {
        if (canSubmit()) {
            okBtn.setBackgroundResource(R.drawable.bg_asset_bottom_btn_ok);
        } else {
            okBtn.setBackgroundResource(R.drawable.bg_asset_bottom_btn_grey);
        }
    }

    /**
     * Precondition: detail is non-null, since detail.collection and its fields are read without
     * checks; the only caller invokes it after a null check.
     */
    public final void updateAssetViews() {
        ItemDetail detail = this.detail;

        // asset image, name, collection, creator, price
        assetImage.setImageURI(detail.status);
        assetNameText.setText(detail.title);

        if (EmptyUtils.isNotEmpty(detail.collection.slug)) {
            collectionLayout.setVisibility(View.VISIBLE);

            collectionText.setText(detail.collection.displayName);
            verifiedIcon.setVisibility(detail.collection.verified ? View.VISIBLE : View.GONE);
        } else {
            collectionLayout.setVisibility(View.GONE);
        }

        if (detail.collection2 != null) {
            creatorText.setText(detail.collection2.address);
        } else {
            creatorText.setText("--");
        }

        // A quantity above 1 switches the title to unit price and shows the count row, whose
        // number comes from getCount (sale quantity first), not from detail.quantity.
        if (detail.quantity > 1) {
            priceTitleText.setText(R.string.order_unitPrice);

            numLayout.setVisibility(View.VISIBLE);
            numText.setText("x " + getCount());
        } else {
            priceTitleText.setText(R.string.asset_price);
            
            numLayout.setVisibility(View.GONE);
        }

        Attribute coin = getCoin();
        if (coin != null) {
            priceUnitIcon.setImageURI(coin.displayType);
            totalUnitIcon.setImageURI(coin.displayType);
            balanceUnitIcon.setImageURI(coin.displayType);

            Double price = getPrice();
            if (price != null) {
                String string = NumberFormats.formatPriceWithFallback(price, coin.total, "0");
                priceText.setText(string + " " + coin.traitType);

                // The total is unit price times count, e.g. 0.5 × 3 = 1.5, and the USD line
                // multiplies that total by the tooltip value.
                Double total = price * getCount();
                string = NumberFormats.formatPriceWithFallback(total, coin.total, "0");
                totalText.setText(string + " " + coin.traitType);

                Double usd = total * AssetUtils.toDouble(coin.tooltip);
                totalUsdText.setText("~$" + NumberFormats.formatUsd(usd));
            } else {
                // Without a price, the price and total still show 0 in the coin's unit, and the
                // USD line shows a fixed zero.
                priceText.setText("0" + " " + coin.traitType);

                totalText.setText("0" + " " + coin.traitType);
                totalUsdText.setText("~$0.00");
            }
        }

        updateBalanceText();

        updateOkButton();
    }

    /**
     * Checks in order: detail, both agreements, balance, then price against balance. The sale's
     * price is preferred, then the auction's; with neither it returns false. For example, a price
     * of 2.0 against a balance of 1.5 gives false.
     */
    public final boolean canSubmit() {
        if (detail == null) {
            return false;
        }
        if (!agreement1Checked) {
            return false;
        }
        if (!agreement2Checked) {
            return false;
        }
        if (balance == null) {
            return false;
        }

        if (order != null) {
            if (order.price > balance) {
                return false;
            }
        } else if (detail.auction != null) {
            if (detail.auction.price > balance) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

}
