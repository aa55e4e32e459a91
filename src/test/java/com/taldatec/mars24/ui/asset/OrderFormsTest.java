/*
 * Each order screen is built from an intent with the asset and a bid flag and is given time to
 * load; then the test sets fields, turns wheels and taps views to check the fees, balances,
 * minimums and error texts the screen derives from MarketServer's data. Dollar values follow 1,800
 * per Ether or Wrapped Ether, e.g. 2.5 gives $4,500. Login is set by assigning
 * UserSession.currentUser before a screen opens and cleared after each test; only the checkout
 * test also logs in through setCurrentUser, to see the screen reload.
 */
package com.taldatec.mars24.ui.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.asset.dialog.AssetCancelListingsDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.CoinListDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.OrderFirstListingDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.OrderLoadingDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.OrderLowerPriceDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.OrderRechargeDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.TimePickerDialogFragment;
import com.taldatec.mars24.ui.asset.holder.ListingBidHolder;
import com.taldatec.mars24.ui.asset.holder.ListingFixedPriceHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.market.model.CacheKey;
import app.market.model.TokenAsset;
import app.util2.UserSession;

/** The order forms, opened by intent as the host does, against the stand-in's config, rates and balances. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // MyImageView's loading image decodes as an animation only here
public class OrderFormsTest extends AppTestSupport {
    /**
     * Wallet addresses the fixtures give balances to; ALICE is logged in for the offer test, and
     * BOB first for checkout.
     */
    static final String ALICE = "0x5a1ce00000000000000000000000000000000a11";
    static final String BOB = "0xb0b0000000000000000000000000000000000b0b";
    static final String CATS = "0xc0110000000000000000000000000000000000c1";

    @After
    public void logOut() {
        // Cleared after every test because UserSession is static and outlives each test's
        // Robolectric app.
        UserSession.currentUser = null;
    }

    private static <T extends Activity> T open(Class<T> type, TokenAsset asset, boolean bid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("assetIdentity", asset).putExtra("bid", bid);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The asset name is the first sign that the screen loaded; the extra half second lets work
        // queued after it run before anything is asserted.
        assertTrue(runUntil(() -> text(activity, R.id.asset_name_text).length() > 0, 10000));
        run(500);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void logIn(String address) {
        // The field is assigned directly, so this must happen before open() for the screen to see
        // the user when it loads.
        UserSession.currentUser = new CacheKey(1, address, "", "");
    }

    /** Turns a wheel as a finger would, to the given value. */
    private static void turn(WheelView wheel, int value) {
        // Calls the wheel's value listener directly instead of scrolling it, so the picker reacts
        // as if the value had been chosen by hand.
        wheel.listener.onValueChanged(wheel, value);
    }

    @Test
    public void listingAtFixedPriceTakesFeesFromConfigAndChecksTimes() throws Exception {
        ListingActivity listing = open(ListingActivity.class, new TokenAsset(CATS, "2"), false);
        ListingFixedPriceHolder fixed = listing.fixedPriceHolder;
        // The fee texts are read only after configData has arrived.
        assertTrue(runUntil(() -> listing.configData != null, 10000));
        // service fee from the config (200), royalty from the collection (250)
        assertEquals("2%", listing.elementFeeText.getText().toString());
        assertEquals("2.5%", listing.authorRoyaltiesText.getText().toString());
        assertEquals("4.5%", listing.totalFeesText.getText().toString());
        // With no price the form can't be submitted; a price of 1 is enough.
        assertFalse(listing.canSubmit());
        fixed.priceEdit.setText("1");
        assertTrue(listing.canSubmit());

        tap(listing.findViewById(R.id.price_unit_layout));
        CoinListDialogFragment coins = shown(listing, CoinListDialogFragment.class);
        assertEquals("[Ether, Wrapped Ether]", texts(coins.contentLayout).toString());
        // Child 1 is the second coin; choosing it closes the dialog and sets the unit text.
        tap(coins.contentLayout.getChildAt(1));
        assertEquals(null, shown(listing, CoinListDialogFragment.class));
        assertEquals("Wrapped Ether", fixed.priceUnitText.getText().toString());

        // a closing time before the listing time is refused
        tap(fixed.listingTimeYesText);
        tap(fixed.endingPriceYesText);
        // An ending price of 0.5, below the starting 1, keeps the form valid.
        fixed.endingPriceEdit.setText("0.5");
        assertTrue(listing.canSubmit());
        tap(fixed.closingTimeText);
        TimePickerDialogFragment picker = shown(listing, TimePickerDialogFragment.class);
        // Year 1900 puts the closing time before the listing's start; the closing time text then
        // shows the start date, an error appears and the form can't be submitted.
        turn(picker.yearWheel, 1900);
        tap(picker.okText);
        assertEquals(ListingFixedPriceHolder.DATE_FORMAT.format(fixed.startDate.getTime()), fixed.closingTimeText.getText().toString());
        assertEquals(listing.getString(R.string.order_expireTimeGtStartTime), fixed.closingTimeErrorText.getText().toString());
        assertEquals(View.VISIBLE, fixed.closingTimeErrorText.getVisibility());
        assertFalse(listing.canSubmit());

        tap(listing.firstListingText);
        // isAdded shows that the first-listing dialog was attached, not merely created.
        assertTrue(shown(listing, OrderFirstListingDialogFragment.class).isAdded());
    }

    @Test
    public void listingByAuctionNeedsReserveAboveConfigMinimum() throws Exception {
        ListingActivity listing = open(ListingActivity.class, new TokenAsset(CATS, "2"), false);
        // Choosing the auction price type swaps the fixed-price layout for the bid layout; the
        // minimum reserve arrives later, so the test waits for it.
        tap(listing.bidPriceText);
        ListingBidHolder bid = listing.bidHolder;
        assertTrue(runUntil(() -> bid.getMinReservePrice() != null, 10000));
        assertEquals(View.VISIBLE, listing.bidLayout.getVisibility());
        assertEquals(View.GONE, listing.fixedPriceLayout.getVisibility());
        bid.startPriceEdit.setText("0.4");
        // 0.45 is above the start price of 0.4 but below the minimum reserve of 0.5, so the
        // minimum error shows.
        bid.reservePriceEdit.setText("0.45");
        // engReserveMinEth 0.5 in Ether at the stand-in's rate
        assertEquals(listing.getString(R.string.order_reserveGtEth, "0.5") + "(0.5 Ether)", bid.reservePriceErrorText.getText().toString());
        assertFalse(listing.canSubmit());
        // 0.3 is below both the start price and the minimum; 0.6 is above both.
        bid.reservePriceEdit.setText("0.3");
        assertFalse(listing.canSubmit());
        bid.reservePriceEdit.setText("0.6");
        assertTrue(listing.canSubmit());
        // Raising the start to 0.7, above the reserve of 0.6, switches the error to the
        // reserve-above-start text.
        bid.startPriceEdit.setText("0.7");
        assertEquals(listing.getString(R.string.order_reserveGtStart), bid.reservePriceErrorText.getText().toString());
        assertFalse(listing.canSubmit());
    }

    @Test
    public void offerChecksBalanceAndMinimumFromTheWalletAndConfig() throws Exception {
        logIn(ALICE);
        OfferActivity offer = open(OfferActivity.class, new TokenAsset(CATS, "1"), false);
        assertTrue(runUntil(() -> offer.getSelectedRate() != null && offer.config != null, 10000));
        // The wallet holds 1.5 WETH, which shows as 1.5 x 1,800 = $2,700.
        assertEquals("1.5 Wrapped Ether", offer.balanceText.getText().toString());
        assertEquals("~$2,700.00", offer.balanceUsdText.getText().toString());
        offer.priceEdit.setText("2");
        // A price of 2 exceeds the 1.5 balance, 0.001 is below the 0.005 minimum, and 1 passes
        // both checks, for a total of $1,800.
        assertEquals(offer.getString(R.string.order_balanceIsInsufficient), offer.priceErrorText.getText().toString());
        offer.priceEdit.setText("0.001");
        assertEquals(offer.getString(R.string.order_priceGt, "0.005") + "(0.005 Wrapped Ether)", offer.priceErrorText.getText().toString());
        offer.priceEdit.setText("1");
        assertEquals(View.GONE, offer.priceErrorText.getVisibility());
        assertEquals("~$1,800.00", offer.totalUsdText.getText().toString());
        // Both agreements must be checked before the form can submit.
        assertFalse(offer.canSubmit());
        tap(offer.agreementLayout1);
        tap(offer.agreementCheckIcon2);
        assertTrue(offer.canSubmit());

        tap(offer.expiredTimeClickLayout);
        TimePickerDialogFragment picker = shown(offer, TimePickerDialogFragment.class);
        // A year of 1900 is replaced with tomorrow as the expiry.
        turn(picker.yearWheel, 1900);
        tap(picker.okText);
        assertEquals(OfferActivity.expiryFormat.format(offer.tomorrow.getTime()), offer.expiredTimeText.getText().toString());

        tap(offer.convertBtn);
        // The top-up dialog names the selected coin and shows the logged-in wallet's address.
        OrderRechargeDialogFragment recharge = shown(offer, OrderRechargeDialogFragment.class);
        assertEquals(offer.getString(R.string.wallet_topup, "Wrapped Ether"), recharge.messageText.getText().toString());
        assertEquals(ALICE, recharge.addressText.getText().toString());

        // With the bid flag on the auction token, the screen becomes a bid form with no expiry
        // row.
        OfferActivity bid = open(OfferActivity.class, new TokenAsset(CATS, "2"), true);
        assertEquals(bid.getString(R.string.order_placeBid), bid.titleText.getText().toString());
        assertEquals(View.GONE, bid.expiredTimeLayout.getVisibility());

        // several units: at most the supply less what the viewer holds
        OfferActivity keys = open(OfferActivity.class, new TokenAsset("0xc0330000000000000000000000000000000000c3", "1", "bsc", "0x38"), false);
        assertEquals(View.VISIBLE, keys.numLayout.getVisibility());
        // The add icon raises the empty quantity to 1; appending a digit makes 11, above the
        // allowed 10, and 0 is refused as not above zero.
        tap(keys.addIcon);
        assertEquals("1", keys.numEdit.getText().toString());
        keys.numEdit.getText().append("1");
        assertEquals(View.VISIBLE, keys.numErrorText.getVisibility());
        assertEquals(keys.getString(R.string.m_form_max_quantity, "10"), keys.numErrorText.getText().toString());
        keys.numEdit.setText("0");
        assertEquals(View.VISIBLE, keys.numErrorText.getVisibility());
        assertEquals(keys.getString(R.string.m_tips_quantityGt0), keys.numErrorText.getText().toString());
    }

    @Test
    public void acceptingAnOfferShowsFeeRoyaltyAndRevenue() throws Exception {
        OrderSellActivity sell = open(OrderSellActivity.class, new TokenAsset(CATS, "1"), false);
        // the best bid, 1.8 WETH, less 2% service fee and 2.5% royalty
        assertEquals("1.8 Wrapped Ether", sell.priceText.getText().toString());
        // Worked: 1.8 x 2% = 0.036 fee, 1.8 x 2.5% = 0.045 royalty, and 1.8 - 0.036 - 0.045 =
        // 1.719 revenue.
        assertEquals("0.036 Wrapped Ether", sell.elementFeeText.getText().toString());
        assertEquals("0.045 Wrapped Ether", sell.authorRoyaltiesText.getText().toString());
        assertEquals("1.719 Wrapped Ether", sell.totalRevenueText.getText().toString());
        tap(sell.cancelBtn);
        assertTrue(sell.isFinishing());
    }

    @Test
    public void checkoutNeedsTheAgreementsAndEnoughBalance() throws Exception {
        logIn(BOB);
        // BOB's balance of 0.8 Ether is below the 2.5 price, so the form can't be submitted even
        // with both agreements checked.
        SettleOrderActivity settle = open(SettleOrderActivity.class, new TokenAsset(CATS, "1"), false);
        assertEquals("2.5 Ether", settle.priceText.getText().toString());
        assertEquals("~$4,500.00", settle.totalUsdText.getText().toString());
        assertTrue(runUntil(() -> settle.balance != null, 10000));
        assertEquals("0.8 Ether", settle.balanceText.getText().toString());
        tap(settle.agreementLayout1);
        tap(settle.agreementText2);
        assertFalse(settle.canSubmit());

        // a login reloads the form with the new wallet's balance
        UserSession.setCurrentUser(new CacheKey(1, ALICE, "", ""));
        // ALICE's 3.2 Ether covers the price and shows as 3.2 x 1,800 = $5,760; the agreements
        // tapped earlier still hold, so the form can now be submitted.
        assertTrue(runUntil(() -> "3.2 Ether".equals(settle.balanceText.getText().toString()), 10000));
        assertEquals("~$5,760.00", settle.balanceUsdText.getText().toString());
        assertTrue(settle.canSubmit());
    }

    @Test
    public void orderDialogsShowAsTheirCodeSays() throws Exception {
        OrderSellActivity host = open(OrderSellActivity.class, new TokenAsset(CATS, "1"), false);
        OrderLoadingDialogFragment loading = new OrderLoadingDialogFragment();
        // Mode 3 gives the offer title and the intro message checked below.
        loading.mode = 3;
        loading.showDialog(host);
        // The 300 ms run lets the dialog's fragment transaction commit and its views be created
        // before they are read.
        run(300);
        assertEquals(host.getString(R.string.order_offer), loading.titleText.getText().toString());
        assertEquals(host.getString(R.string.wallet_offerConfirmIntro), loading.messageText.getText().toString());
        tap(loading.closeBtn);
        assertFalse(loading.isAdded());

        OrderLowerPriceDialogFragment lower = new OrderLowerPriceDialogFragment();
        lower.showDialog(host);
        run(300);
        assertTrue(lower.inputEdit.isShown());
        tap(lower.closeBtn);

        AssetCancelListingsDialogFragment cancel = new AssetCancelListingsDialogFragment();
        // A one-element array lets the lambda store the result; it starts true, so the false check
        // passes only if the listener was called with false.
        boolean[] chosen = {true};
        cancel.listener = c -> chosen[0] = c;
        cancel.showDialog(host);
        run(300);
        tap(cancel.hideItem);
        // Tapping the hide item shows its check icon; OK then hands false to the listener and
        // closes the dialog.
        assertEquals(View.VISIBLE, cancel.hideCheckIcon.getVisibility());
        tap(cancel.okBtn);
        assertFalse(chosen[0]);
        assertFalse(cancel.isAdded());
    }
}
