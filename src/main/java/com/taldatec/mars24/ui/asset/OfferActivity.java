/*
 * Runs the screen for making an offer or placing a bid on one asset: loadOffers fetches the item
 * detail, strips coins named "eth" from its trait list and binds the asset, while a config fetch
 * runs alongside it. Each remaining payment coin gets a CoinState slot that two async calls fill
 * independently: a rate from ConfigApi.fetchCoinRate and a raw balance from H5Manager. When both
 * have arrived for the selected coin, or when the price or quantity text changes, refreshAll
 * re-runs validation and redraws the totals, the balance and the OK button. A login event or a
 * restored connection reloads the data.
 */
package com.taldatec.mars24.ui.asset;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.base2.net.ResponseData;
import com.taldatec.mars24.ui.asset.dialog.CoinListDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.OrderRechargeDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.TimePickerDialogFragment;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.common.CoinRate;
import com.taldatec.mars24.ui.common.ConfigData;
import com.taldatec.mars24.ui.h5.H5Manager;
import com.taldatec.mars24.ui.main.WebActivity;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.view.MyImageView;

import app.client.base.api.config.ConfigApi;
import rx.bus.SubscriptionHolder;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.KeyboardUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.core.base.event.Event;
import app.util2.LocaleUtils;
import app.util2.UserSession;
import app.text.link.ClickLinkMovement;
import app.text.link.WeakClickSpan;
import app.market.model.AssetUtils;
import app.market.model.Attribute;
import app.market.model.ItemDetail;
import app.market.model.NumberFormats;
import app.market.model.TokenAsset;
import market.query.CollectionRepository;
import app.lib.core.net.connection.ConnectionHelper;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import lib.core.app.stack.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The TextWatcher interface is implemented here so that the price and quantity fields share one
 * afterTextChanged handler.
 */
@ItemLayout(R.layout.activity_offer)
public class OfferActivity extends BaseActivity2 implements TextWatcher {
    @BindView(R.id.content_layout)
    public View contentLayout;
    @BindView(R.id.close_btn)
    public ImageView closeBtn;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.collection_layout)
    public View collectionLayout;
    @BindView(R.id.asset_image)
    public MyImageView assetImage;
    @BindView(R.id.verified_icon)
    public View verifiedIcon;
    @BindView(R.id.asset_name_text)
    public TextView assetNameText;
    @BindView(R.id.collection_text)
    public TextView collectionText;
    @BindView(R.id.creator_text)
    public TextView creatorText;
    @BindView(R.id.expired_time_layout)
    public View expiredTimeLayout;
    @BindView(R.id.expired_time_view)
    public View expiredTimeClickLayout;
    @BindView(R.id.expired_time_text)
    public TextView expiredTimeText;
    @BindView(R.id.price_unit_layout)
    public View priceUnitLayout;
    @BindView(R.id.price_unit_text)
    public TextView priceUnitText;
    @BindView(R.id.price_unit_icon)
    public MyImageView priceUnitIcon;
    @BindView(R.id.price_unit_pull_icon)
    public ImageView priceUnitPullIcon;
    @BindView(R.id.price_title_text)
    public TextView priceTitleText;
    @BindView(R.id.price_edit)
    public EditText priceEdit;
    @BindView(R.id.price_error_text)
    public TextView priceErrorText;
    @BindView(R.id.num_layout)
    public View numLayout;
    @BindView(R.id.sub_icon)
    public ImageView subIcon;
    @BindView(R.id.num_input_layout)
    public View numEditLayout;
    @BindView(R.id.num_edit)
    public EditText numEdit;
    @BindView(R.id.add_icon)
    public ImageView addIcon;
    @BindView(R.id.num_error_text)
    public TextView numErrorText;
    @BindView(R.id.balance_unit_icon)
    public MyImageView balanceUnitIcon;
    @BindView(R.id.balance_text)
    public TextView balanceText;
    @BindView(R.id.convert_btn)
    public TextView convertBtn;
    @BindView(R.id.balance_usd_text)
    public TextView balanceUsdText;
    @BindView(R.id.total_unit_icon)
    public MyImageView totalUnitIcon;
    @BindView(R.id.total_text)
    public TextView totalText;
    @BindView(R.id.total_usd_text)
    public TextView totalUsdText;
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
    @BindView(R.id.loading_view)
    public LinearLayout loadingView;
    @BindView(R.id.failed_view)
    public LinearLayout failedView;

    /**
     * A single formatter with minute precision, shared by every instance of the activity, that
     * formats the expiry label.
     */
    public static final SimpleDateFormat expiryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * canSubmit requires both agreement flags to be true; each one is flipped by its own toggle
     * handler.
     */
    public boolean agreement1Checked;
    public boolean agreement2Checked;

    /**
     * Read from the "assetIdentity" intent extra and passed to CollectionRepository to pick which
     * item to load.
     */
    public TokenAsset assetIdentity;
    public CollectionRepository offerLoader;

    /**
     * Stays null until onAssetLoaded runs. Most click handlers and refreshAll do nothing while it
     * is null, and a reconnect retries the load only in that state.
     */
    public ItemDetail assetDetail;
    /**
     * Null until onConfigLoaded stores it. Without it the minimum-price check is skipped and
     * canSubmit stays false.
     */
    public ConfigData config;

    /**
     * Comes from the "bid" extra. In bid mode the expiry and quantity rows are hidden and
     * bindAsset skips the quantity setup.
     */
    public boolean isBid;

    /**
     * Clears the loaded asset and all per-coin state and goes back to the first coin, so onRetry
     * rebuilds everything for the newly signed-in session.
     */
    private void onLoginEvent(Event event) throws Exception {
        if (UserSession.isLoggedIn()) {
            assetDetail = null;
            coinStates = null;
            selectedIndex = 0;
            onRetry();
        }
    }

    /**
     * Indexes both assetDetail.traits and coinStates. The two line up because coinStates is sized
     * from traits after the "eth" entries are removed.
     */
    public int selectedIndex;
    /**
     * Holds one slot per payment coin. Each slot is created lazily by whichever callback, rate or
     * balance, arrives first. The array is null until an asset loads.
     */
    public CoinState[] coinStates;

    /**
     * Holds only the rate request in flight. loadRate cancels it before starting another, so when
     * coins are switched quickly only the latest rate request survives.
     */
    public io.reactivex.disposables.Disposable requestDisposable;

    /**
     * Pairs a coin's rate with its raw on-chain balance. getSelectedRate exposes a slot only when
     * both are set.
     */
    public class CoinState {
        public CoinRate rate;
        public Double amount;

        // unit is eth
        public double toEthAmount(double ethAmount) {
            // Divides by the coin's ETH price to turn an ETH amount into tokens; e.g. 0.01 ETH
            // with rate.ethAmount "0.5" gives 0.02 tokens. Any exception while parsing returns 0,
            // which validatePrice reads as "no minimum to check".
            try {
                double amount = Double.valueOf(rate.ethAmount);
                return ethAmount / amount;
            } catch (Throwable e) {
                return 0;
            }
        }

        // unit is token
        public double getBalance() {
            // Scales the raw integer amount down by the coin's decimals; e.g. amount 1500000 with
            // decimal 6 gives 1.5. A null amount or rate throws during unboxing or field access
            // and so returns 0.
            try {
                return amount / Math.pow(10, rate.decimal);
            } catch (Throwable e) {
                return 0;
            }
        }

        // unit is usd
        public double getUsdValue() {
            // Multiplies the token balance by the USD price; e.g. a balance of 1.5 at usdAmount
            // "2.0" gives 3.0. A price that cannot be parsed returns 0.
            try {
                return getBalance() * Double.valueOf(rate.usdAmount);
            } catch (Throwable e) {
                return 0;
            }
        }
    }

    /**
     * initTimes sets all three calendars. tomorrow and maxTime bound the picker, and expireTime
     * holds the chosen expiry.
     */
    public Calendar maxTime;
    public Calendar tomorrow;
    public Calendar expireTime;

    /**
     * Keeps the calendar and the label in step; both the picker and the default value go through
     * here or set the same pair.
     */
    private void setExpiredTime(Date date) {
        expireTime.setTime(date);
        expiredTimeText.setText(expiryFormat.format(date));
    }

    private void showExpireTimePicker(View v) {
        if (!isClickAllowed(v) || assetDetail == null) {
            return;
        }

        // The picker is limited to the range from tomorrow to maxTime and opens on the current
        // expiry.
        TimePickerDialogFragment dialog = TimePickerDialogFragment.newInstance();
        dialog.setStartDate(tomorrow);
        dialog.setEndDate(maxTime);
        dialog.setSelectedDate(expireTime);
        dialog.setListener(date -> {
            setExpiredTime(date);
        });
        dialog.showDialog(context);
    }

    /**
     * Refreshes first so the new coin's unit shows at once (the balance reads 0 until its state is
     * complete), then fetches the balance and the rate for the new index.
     */
    private void onCoinSelected(int position, Attribute attribute) {
        selectedIndex = position;
        refreshAll();
        loadSelectedRate();
        loadRate();
    }

    private void showCoinPicker(View v) {
        if (!isClickAllowed(v) || assetDetail == null) {
            return;
        }

        CoinListDialogFragment dialog = CoinListDialogFragment.newInstance();
        // The list offered here has already had its "eth" entries removed, so the positions chosen
        // match selectedIndex and coinStates.
        dialog.setCoins(assetDetail.traits, selectedIndex);
        dialog.setListener((position, attribute) -> {
            onCoinSelected(position, attribute);
        });
        dialog.showDialog(context);
    }

    /**
     * Parses the current text and adds one, so an empty field becomes "1". setText fires
     * afterTextChanged, which re-runs validation, and setSelection puts the cursor back at the
     * end.
     */
    private void increaseNum(View view) {
        if (!isClickAllowed(view)) {
            return;
        }

        long num = AssetUtils.toLong(numEdit.getText());
        num += 1;
        String inputStr = String.valueOf(num);
        numEdit.setText(inputStr);
        numEdit.setSelection(inputStr.length());
    }

    private void decreaseNum(View view) {
        if (!isClickAllowed(view)) {
            return;
        }

        // Lowers the quantity only while it is above 1, so buttons never take it below 1; an empty
        // field stays empty.
        if (EmptyUtils.isNotEmpty(numEdit.getText())) {
            long num = AssetUtils.toLong(numEdit.getText());
            if (num > 1) {
                num -= 1;
                String inputStr = String.valueOf(num);
                numEdit.setText(inputStr);
                numEdit.setSelection(inputStr.length());
            }
        }
    }

    private void toggleAgreement1(View view) {
        agreement1Checked = !agreement1Checked;
        agreementCheckIcon1.setImageResource(agreement1Checked ? R.mipmap.ic_order_agreement_check : R.mipmap.ic_order_agreement_uncheck);
        // updateOkButton is posted to the handler rather than called directly, so it runs on a
        // later pass of the message loop after the click has been handled.
        getHandler().post(() -> updateOkButton());
    }

    private void toggleAgreement2(View view) {
        agreement2Checked = !agreement2Checked;
        agreementCheckIcon2.setImageResource(agreement2Checked ? R.mipmap.ic_order_agreement_check : R.mipmap.ic_order_agreement_uncheck);
        getHandler().post(() -> updateOkButton());
    }

    private void openTerms(View v) {
        // Opens the terms page only if no WebActivity is already on the stack, so repeated taps
        // don't stack copies.
        if (!ActivityStack.getInstance().contains(WebActivity.class)) {
            WebActivity.open(context, "https://tradehub.example/tos", "");
        }
    }

    /**
     * Does nothing until the asset has loaded with a non-null collection2, which is the same
     * object bindAsset shows as the creator.
     */
    private void openCreator(View v) {
        if (!isClickAllowed(v) || assetDetail == null || assetDetail.collection2 == null) {
            return;
        }
        
        UserActivity.start(context, assetDetail.collection2);
    }

    /**
     * Bound to the second check icon; it flips the same flag and icon that toggleAgreement2 flips
     * for taps on the text.
     */
    private void refreshAgreement2(View view) {
        agreement2Checked = !agreement2Checked;
        agreementCheckIcon2.setImageResource(agreement2Checked ? R.mipmap.ic_order_agreement_check : R.mipmap.ic_order_agreement_uncheck);
        getHandler().post(() -> updateOkButton());
    }

    /**
     * Returns early on filtered taps and whenever canSubmit fails, including before the asset
     * loads.
     */
    private void onSubmitClicked(View v) {
        if (!isClickAllowed(v) || !canSubmit()) {
            return;
        }

    }

    private void showRecharge(View v) {
        if (!isClickAllowed(v)) {
            return;
        }

        // When no asset is loaded this gets an empty Attribute, so the traitType check below stops
        // the dialog from opening.
        Attribute coin = getSelectedCoin();
        if (EmptyUtils.isNotEmpty(coin.traitType)) {
            OrderRechargeDialogFragment dialog = OrderRechargeDialogFragment.newInstance();
            dialog.setAmount(coin.traitType);
            dialog.showDialog(context);
        }
    }

    /**
     * A tap on the root or on the content area only hides the keyboard, which lets the user
     * dismiss it by tapping outside the fields.
     */
    private void openAgreementHelp(View v) {
        KeyboardUtils.hideSoftInput(context);

    }

    private void openPrivacyHelp(View v) {
        KeyboardUtils.hideSoftInput(context);

    }

    /**
     * Closes through finish, so the exit transition in playTransition applies.
     */
    private void onCloseClicked(View v) {
        if (!isClickAllowed(v)) {
            return;
        }
        finish();
    }

    /**
     * The collection row is visible only when the slug is non-empty (see bindAsset), so this is
     * reached only with a usable slug.
     */
    private void openCollection(View v) {
        if (!isClickAllowed(v) || assetDetail == null) {
            return;
        }
        CollectionActivity.start2(context, assetDetail.collection.slug);
    }

    /**
     * Entry point for every reload: it is called from initViews, from onConnected when no asset
     * has loaded, and from a login event.
     */
    @Override
    public void onRetry() {
        showLoading();
        loadOffers();
    }

    /**
     * The enter transition is left to the base class. On exit the screen slides out with
     * bottom_dialog_exit and the screen beneath gets no animation.
     */
    @Override
    public void playTransition(boolean isIn) {
        if (isIn) {
            super.playTransition(true);
        } else {
            overridePendingTransition(0, R.anim.bottom_dialog_exit);
        }
    }

    /**
     * The keyboard is hidden on every call, even when ClickFilter then rejects the tap.
     */
    public final boolean isClickAllowed(View view) {
        KeyboardUtils.hideSoftInput(context);

        return ClickFilter.isClickAllowed(view);
    }

    /**
     * The field is cleared after disposal so later calls skip the check. It is called before each
     * new rate request, when a rate arrives and on release.
     */
    public final void disposeRequest() {
        if (requestDisposable != null) {
            if (!requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            requestDisposable = null;
        }
    }

    /**
     * Returns null unless the selected slot exists and holds both a rate and a balance. Callers
     * treat null as an unknown balance: 0 is shown and submit stays blocked.
     */
    public final CoinState getSelectedRate() {
        if (coinStates == null || selectedIndex >= coinStates.length) {
            return null;
        }

        CoinState coinState = coinStates[selectedIndex];
        if (coinState == null) {
            return null;
        }

        if (coinState.rate == null || coinState.amount == null) {
            return null;
        }

        return coinState;
    }

    /**
     * Fetches the wallet balance for the selected coin. The index is captured so that a reply
     * arriving after the user switches coins still fills its own slot.
     */
    public final void loadSelectedRate() {
        if (assetDetail == null || selectedIndex >= assetDetail.traits.size()) {
            return;
        }

        int index = selectedIndex;
        Attribute coin = assetDetail.traits.get(selectedIndex);
        // track holds the callback while the fetch is pending, and untrack drops it on the first
        // delivery before the amount is stored.
        H5Manager.BalanceCallback callback = new H5Manager.BalanceCallback() {
            @Override
            public void onBalance(Double amount) {
                untrack(this);
                onPriceLoaded(index, amount);
            }
        };
        track(callback);
        H5Manager.INSTANCE.fetchBalance(coin, callback);
    }

    /**
     * Returns a new empty Attribute instead of null, so callers can read its fields without
     * checking; the label text and image then come from its default fields.
     */
    public final Attribute getSelectedCoin() {
        if (assetDetail == null || selectedIndex >= assetDetail.traits.size()) {
            return new Attribute();
        }
        return assetDetail.traits.get(selectedIndex);
    }

    public final void setupAgreementText() {
        String uiAgreement1 = getString(R.string.order_agreeTerms);
        String uiAgreement2 = getString(R.string.m_about_service);

        String sourceAgreement2;
        // In non-Chinese locales a space goes between the two phrases; Chinese text is joined
        // directly.
        if (!LocaleUtils.isChinese()) {
            sourceAgreement2 = " " + uiAgreement2;
        } else {
            sourceAgreement2 = uiAgreement2;
        }

        String sourceText = uiAgreement1 + sourceAgreement2;
        SpannableString spannableString = new SpannableString(sourceText);
        // The span starts after the first phrase and runs to the end, so any leading space is
        // included. For example, with phrases of 10 and 7 characters and the space, the span
        // covers [10, 18).
        int start = uiAgreement1.length();
        int end = sourceText.length();

        // The listener is passed to track as well as wrapped in the span that opens the terms
        // page.
        View.OnClickListener termsListener = v -> openTerms(v);
        track(termsListener);
        spannableString.setSpan(new WeakClickSpan(termsListener),
                start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText2.setText(spannableString);
        agreementText2.setMovementMethod(ClickLinkMovement.linkMovement);
    }

    /**
     * Requests the selected coin's rate with the current time in whole seconds. Any earlier rate
     * request is cancelled first, and the index is captured for onRateLoaded.
     */
    public final void loadRate() {
        if (assetDetail == null || selectedIndex >= assetDetail.traits.size()) {
            return;
        }

        int index = selectedIndex;
        Attribute coin = assetDetail.traits.get(selectedIndex);
        long time = System.currentTimeMillis() / 1000;

        disposeRequest();
        requestDisposable = ConfigApi.fetchCoinRate(coin.link, coin.description,
                coin.value, "1", time, data -> onRateLoaded(index, data));
    }

    /**
     * disposeRequest runs first, so the finished request no longer counts as in flight. Replies
     * that arrive after the screen becomes inactive, or after coinStates was reset or resized, are
     * dropped.
     */
    private void onRateLoaded(int coinIndex, ResponseData responseData) {
        disposeRequest();

        if (!isActive()) {
            return;
        }

        if (responseData.data == null) {
            return;
        }

        if (coinStates == null || coinIndex >= coinStates.length) {
            return;
        }

        if (coinStates[coinIndex] == null) {
            coinStates[coinIndex] = new CoinState();
        }
        coinStates[coinIndex].rate = (CoinRate) responseData.data;
        // Redraws only when this coin is the selected one and its balance is already in, because
        // getSelectedRate stays null until both parts exist.
        if (selectedIndex == coinIndex && coinStates[coinIndex].amount != null) {
            refreshAll();
        }
    }

    /**
     * A null balance is ignored and the slot stays incomplete, so the coin shows 0 and submit
     * stays blocked.
     */
    private void onPriceLoaded(int coinIndex, Double totalAmount) {
        if (totalAmount == null) {
            return;
        }

        if (coinStates == null || coinIndex >= coinStates.length) {
            return;
        }

        if (coinStates[coinIndex] == null) {
            coinStates[coinIndex] = new CoinState();
        }
        coinStates[coinIndex].amount = totalAmount;
        // Mirrors onRateLoaded: whichever of the two values arrives second for the selected coin
        // triggers the refresh.
        if (selectedIndex == coinIndex && coinStates[coinIndex].rate != null) {
            refreshAll();
        }
    }

    /**
     * The root and the content area both get click handlers; a tap on the content area goes to its
     * own handler rather than the root's.
     */
    public final void bindListeners() {
        getRootView().setOnClickListener(v -> openAgreementHelp(v));
        contentLayout.setOnClickListener(v -> openPrivacyHelp(v));
        closeBtn.setOnClickListener(v -> onCloseClicked(v));
        collectionLayout.setOnClickListener(v -> openCollection(v));
        creatorText.setOnClickListener(v -> openCreator(v));
        expiredTimeClickLayout.setOnClickListener(v -> showExpireTimePicker(v));
        priceUnitLayout.setOnClickListener(v -> showCoinPicker(v));
        addIcon.setOnClickListener(v -> increaseNum(v));
        subIcon.setOnClickListener(v -> decreaseNum(v));
        agreementLayout1.setOnClickListener(v -> toggleAgreement1(v));
        agreementText2.setOnClickListener(v -> toggleAgreement2(v));
        agreementCheckIcon2.setOnClickListener(v -> refreshAgreement2(v));
        okBtn.setOnClickListener(v -> onSubmitClicked(v));
        convertBtn.setOnClickListener(v -> showRecharge(v));

        // Both fields register this activity as watcher, so an edit to either one runs
        // afterTextChanged.
        priceEdit.addTextChangedListener(this);
        numEdit.addTextChangedListener(this);
    }

    /**
     * Runs from loadOffers and from onResume, so a config load that failed is tried again the next
     * time the screen resumes.
     */
    public final void loadConfigIfMissing() {
        if (config != null) {
            return;
        }

        ConfigApi.loadConfig(data -> onConfigLoaded(data));
    }

    /**
     * The config is stored even if the screen is inactive; the UI is redrawn only while it is
     * active.
     */
    private void onConfigLoaded(ResponseData data) {
        if (data.data != null) {
            config = (ConfigData) data.data;
            if (isActive()) {
                refreshAll();
            }
        }
    }

    public final void adjustLinearWeights() {
        // getChildAt returns null for index -1, so an empty container is skipped. The weight is
        // changed only on a last child that already has a positive weight.
        View lastErrorChild = failedView.getChildAt(failedView.getChildCount() - 1);
        if (lastErrorChild != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastErrorChild.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 1.4f;
            }
        }

        View lastLoadingChild = loadingView.getChildAt(loadingView.getChildCount() - 1);
        if (lastLoadingChild != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastLoadingChild.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 1.2f;
            }
        }
    }

    public final void registerListeners() {
        // A restored connection reloads only if no asset has loaded yet, so reconnecting does not
        // wipe a screen that is already filled.
        requestHolder = new ConnectionListener() {
            @Override
            public void onConnected() {
                if (assetDetail == null) {
                    onRetry();
                }
            }

            @Override
            public void onDisconnected() {
                ConnectionHelper.onDisconnected(this);
            }
        };
        ConnectionManager.register(requestHolder);

        // Subscribes to "event_login" so that a sign-in triggers onLoginEvent and a full reload.
        subscription = new SubscriptionHolder();
        subscription.subscribe("event_login", (Event event) -> onLoginEvent(event));
    }

    /**
     * Shows 0 and ~$0 until the selected coin has both a rate and a balance. For example, a
     * balance of 1.5 tokens at $2 shows "1.5 " plus the unit and "~$3" (exact digits depend on
     * NumberFormats).
     */
    public final void updateBalance() {
        CoinState coinState = getSelectedRate();
        double balance = 0;
        double usdBalance = 0;
        if (coinState != null) {
            balance = coinState.getBalance();
            usdBalance = coinState.getUsdValue();
        }
        String balanceText2 = NumberFormats.formatPrice(balance, 5);
        String usdText = NumberFormats.formatUsd(usdBalance);

        Attribute coin = getSelectedCoin();
        balanceText.setText(balanceText2 + " " + coin.traitType);
        balanceUnitIcon.setImageURI(coin.displayType);
        balanceUsdText.setText("~$" + usdText);
    }

    /**
     * Reads the visibility of the error texts that validatePrice and validateQuantity set, so
     * those must run first, as they do in refreshAll. A quantity error counts only when the
     * quantity row is shown.
     */
    public final boolean canSubmit() {
        if (assetDetail == null) {
            return false;
        }

        if (!agreement1Checked || !agreement2Checked) {
            return false;
        }

        if (getSelectedRate() == null || config == null) {
            return false;
        }

        if (EmptyUtils.isEmpty(priceEdit.getText())) {
            return false;
        }

        // An empty price is rejected by the check above, because validatePrice shows no error for
        // an empty field.
        if (priceErrorText.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (numLayout.getVisibility() == View.VISIBLE
                && numErrorText.getVisibility() == View.VISIBLE) {
            return false;
        }

        return true;
    }

    /**
     * Only the button background changes; onSubmitClicked checks canSubmit again itself.
     */
    public final void updateOkButton() {
        if (canSubmit()) {
            okBtn.setBackgroundResource(R.drawable.bg_asset_bottom_btn_ok);
        } else {
            okBtn.setBackgroundResource(R.drawable.bg_asset_bottom_btn_grey);
        }
    }

    public final void initTimes() {
        // Rounds down to the whole minute, e.g. 12:34:56.789 becomes 12:34:00.000, so the dates
        // match the minute-precision label.
        long now = System.currentTimeMillis() / 60000 * 60000;
        long oneDay = 24 * 60 * 60 * 1000;
        tomorrow = Calendar.getInstance();
        // tomorrow is exactly 24 hours ahead. maxTime adds one calendar year, and the default
        // expiry adds one calendar month (Calendar clamps the day, so Jan 31 becomes the last day
        // of February).
        tomorrow.setTimeInMillis(now + oneDay);
        maxTime = Calendar.getInstance();
        maxTime.setTimeInMillis(now);
        maxTime.add(Calendar.YEAR, 1);
        expireTime = Calendar.getInstance();
        expireTime.setTimeInMillis(now);
        expireTime.add(Calendar.MONTH, 1);
        expiredTimeText.setText(expiryFormat.format(expireTime.getTime()));
    }

    /**
     * Assumes assetDetail is non-null; its only caller, refreshAll, checks this.
     */
    public final void validateQuantity() {
        if (numLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        long quantity = assetDetail.quantity;
        // Available means quantity minus blockTime, e.g. 10 − 3 = 7. That figure becomes the hint
        // and the upper limit.
        long availableQuantity = quantity - assetDetail.blockTime;
        numEdit.setHint(String.valueOf(availableQuantity));

        // An empty field parses to 0, so it gets the same tip as a typed 0.
        long num = AssetUtils.toLong(numEdit.getText());
        if (num <= 0) {
            numErrorText.setVisibility(View.VISIBLE);
            numErrorText.setText(R.string.m_tips_quantityGt0);
            numEditLayout.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
            return;
        }

        // With 7 available, entering 8 shows the maximum-quantity error with "7" filled into the
        // message.
        if (num > availableQuantity) {
            numErrorText.setVisibility(View.VISIBLE);
            numErrorText.setText(getString(R.string.m_form_max_quantity, String.valueOf(availableQuantity)));
            numEditLayout.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
            return;
        }

        numErrorText.setVisibility(View.GONE);
        numEditLayout.setBackgroundResource(R.drawable.bg_offer_price_edit);
    }

    /**
     * The unit icon and label are updated before any early return, so they always follow the
     * selected coin.
     */
    public final void validatePrice() {
        Attribute coin = getSelectedCoin();
        priceUnitIcon.setImageURI(coin.displayType);
        priceUnitText.setText(coin.traitType);

        // An empty price clears the error here, but canSubmit still rejects it separately.
        if (TextUtils.isEmpty(priceEdit.getText())) {
            priceErrorText.setVisibility(View.GONE);
            priceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit);
            return;
        }

        String priceStr = priceEdit.getText().toString();
        double price = AssetUtils.toDouble(priceStr);
        // A parsed value of 0 is flagged as invalid before any balance or minimum check.
        if (price == 0) {
            priceErrorText.setText(R.string.order_invalidprice);
            priceErrorText.setVisibility(View.VISIBLE);
            priceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
            return;
        }

        // The block runs once; each break skips the remaining checks and falls through to clear
        // the error. Insufficient balance is checked before the minimum, so it takes priority when
        // both fail.
        do {
            // check balance
            CoinState coinState = getSelectedRate();
            if (coinState == null) {
                break;
            }
            long num;
            // The quantity is taken from the field only when the quantity row is shown, otherwise
            // it is 1. An empty field gives 0, so the balance check passes.
            if (numLayout.getVisibility() == View.VISIBLE) {
                num = AssetUtils.toLong(numEdit.getText());
            } else {
                num = 1;
            }
            double amount = num * price;
            // e.g. quantity 3 at price 0.5 needs 1.5 tokens; a balance of 1.2 fails here.
            if (amount > coinState.getBalance()) {
                priceErrorText.setText(R.string.order_balanceIsInsufficient);
                priceErrorText.setVisibility(View.VISIBLE);
                priceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
                return;
            }

            if (config == null) {
                break;
            }

            // check min eth
            double targetToken = coinState.toEthAmount(config.offerMinEth);
            // A 0 result means the rate could not be parsed, and the minimum check is skipped.
            if (targetToken == 0) {
                break;
            }

            // e.g. offerMinEth 0.005 with rate.ethAmount "0.0025" gives a minimum of 2 tokens, so
            // a price of 1.5 shows the minimum message followed by "(2 …)" in the coin's unit.
            if (price < targetToken) {
                String tempText = getString(R.string.order_priceGt, String.valueOf(config.offerMinEth));
                String detailText = "(" + NumberFormats.formatPrice(targetToken, 5) + " " + coin.traitType + ")";
                priceErrorText.setText(tempText + detailText);
                priceErrorText.setVisibility(View.VISIBLE);
                priceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
                return;
            }
        } while (false);

        priceErrorText.setVisibility(View.GONE);
        priceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit);
    }

    /**
     * The total is quantity times price, using the same rule as validatePrice: the field value
     * when the row is shown, otherwise 1. For example, 3 × 0.5 = 1.5.
     */
    public final void updateTotal() {
        String priceStr = priceEdit.getText().toString();
        double price = AssetUtils.toDouble(priceStr);
        long num;
        if (numLayout.getVisibility() == View.VISIBLE) {
            num = AssetUtils.toLong(numEdit.getText());
        } else {
            num = 1;
        }
        double amount = num * price;
        String totalText2 = NumberFormats.formatPrice(amount, 5);

        Attribute coin = getSelectedCoin();
        totalUnitIcon.setImageURI(coin.displayType);
        totalText.setText(totalText2 + " " + coin.traitType);

        double usd = 0;
        // The USD total needs only the rate, not the balance; e.g. 1.5 tokens at usdAmount "2"
        // shows ~$3.
        if (coinStates != null && selectedIndex < coinStates.length && coinStates[selectedIndex] != null
                && coinStates[selectedIndex].rate != null) {
            usd = AssetUtils.toDouble(coinStates[selectedIndex].rate.usdAmount) * amount;
        }
        totalUsdText.setText("~$" + NumberFormats.formatUsd(usd));
    }

    /**
     * The validators must run before updateOkButton, because canSubmit reads the error
     * visibilities they set.
     */
    public final void refreshAll() {
        if (assetDetail != null) {
            validatePrice();
            validateQuantity();
            updateTotal();
            updateBalance();
            updateOkButton();
        }
    }

    public final void bindAsset() {
        assetImage.setImageURI(assetDetail.status);
        assetNameText.setText(assetDetail.title);
        // The collection row is shown only when a slug exists, which keeps openCollection from
        // being reached without one.
        if (EmptyUtils.isNotEmpty(assetDetail.collection.slug)) {
            collectionLayout.setVisibility(View.VISIBLE);
            collectionText.setText(assetDetail.collection.displayName);
            verifiedIcon.setVisibility(assetDetail.collection.verified ? View.VISIBLE : View.GONE);
        } else {
            collectionLayout.setVisibility(View.GONE);
        }

        if (assetDetail.collection2 != null) {
            creatorText.setText(assetDetail.collection2.address);
        } else {
            creatorText.setText("--");
        }

        // In bid mode initViews already hid the quantity row and set the title, so this block is
        // skipped.
        if (!isBid) {
            if (assetDetail.quantity > 1) {
                priceTitleText.setText(R.string.order_unitPrice);
                numLayout.setVisibility(View.VISIBLE);

                long quantity = assetDetail.quantity;
                long availableQuantity = quantity - assetDetail.blockTime;
                // The filter rejects any insertion once the current text is already at or above
                // the available count. With 7 available, "5" still accepts another digit (giving
                // "50", which validateQuantity then flags), but "7" rejects it. Deletions have an
                // empty source, so they still go through.
                numEdit.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        long num = AssetUtils.toLong(dest);
                        if (num >= availableQuantity) {
                            return "";
                        }
                        return null;
                    }
                }});
            } else {
                priceTitleText.setText(R.string.asset_price);
                numLayout.setVisibility(View.GONE);
            }
        }

        // The default expiry is reset each time an asset is bound, before the first full refresh.
        initTimes();
        refreshAll();
    }

    /**
     * The asset and the config load in parallel; onAssetLoaded does not wait for the config.
     */
    public final void loadOffers() {
        offerLoader.loadCollection((detail, isEmpty, message) -> onAssetLoaded(detail, isEmpty, message));
        loadConfigIfMissing();
    }

    private void onAssetLoaded(ItemDetail detail, boolean isEmpty, String message) {
        assetDetail = detail;

        if (assetDetail != null) {
            // remove eth
            for (int i = 0; i < assetDetail.traits.size(); i++) {
                // Removal matches the name "eth" ignoring case. i-- re-checks the slot that just
                // moved down; e.g. [eth, ETH, usdc] becomes [usdc].
                if ("eth".equalsIgnoreCase(assetDetail.traits.get(i).name)) {
                    assetDetail.traits.remove(i--);
                }
            }

            // coinStates is sized after the removal so its indices match traits. A new array drops
            // any states loaded earlier.
            coinStates = new CoinState[assetDetail.traits.size()];
            // The rate and balance fetches start before binding. Their callbacks refresh the UI
            // only once both values for the selected coin are in.
            loadRate();
            loadSelectedRate();
            bindAsset();
            showContent();
        } else {
            // A null detail shows the error view; the isEmpty and message values are not read
            // here.
            showError();
        }
    }

    /**
     * Cancels any rate request still in flight when the screen is released.
     */
    @Override
    public void onRelease() {
        disposeRequest();
    }

    @Override
    public void onResume() {
        super.onResume();

        loadConfigIfMissing();
    }

    /**
     * The mode and asset come from the intent first, because both the repository and the
     * visibility of the rows depend on them. onRetry runs last, after listeners and text are in
     * place.
     */
    @Override
    public void initViews() {
        assetIdentity = (TokenAsset) getIntent().getSerializableExtra("assetIdentity");
        isBid = getIntent().getBooleanExtra("bid", false);

        offerLoader = new CollectionRepository(helper, assetIdentity);

        if (isBid) {
            expiredTimeLayout.setVisibility(View.GONE);
            numLayout.setVisibility(View.GONE);

            priceTitleText.setText(R.string.asset_price);
            titleText.setText(R.string.order_placeBid);
        } else {
            expiredTimeLayout.setVisibility(View.VISIBLE);
            titleText.setText(R.string.event_makeOffer);
        }

        // The price field takes focus as soon as the screen opens.
        priceEdit.requestFocus();

        setupAgreementText();
        bindListeners();
        registerListeners();
        adjustLinearWeights();
        onRetry();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any edit to either field re-runs the full refresh; the guard ignores edits made before an
     * asset has loaded.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (assetDetail != null) {
            refreshAll();
        }
    }
}
