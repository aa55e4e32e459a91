/*
 * Drives a fixed-price listing form whose views ButterKnife binds: a price field, a quantity field
 * for items with a quantity above one, and three yes/no toggles that reveal a listing time, an
 * ending price with a closing time, and a privacy address. Every text edit, toggle click, unit
 * pick and full refresh ends in refresh, which restyles the form, recomputes the total and calls
 * the callback so the owner can query isValid again. refresh does nothing until bind has set
 * itemDetail, and bind also seeds the four calendars that the time checks and pickers read.
 */
package com.taldatec.mars24.ui.asset.holder;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.asset.dialog.CoinListDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.TimePickerDialogFragment;
import com.taldatec.mars24.view.DrawableTextView;
import com.taldatec.mars24.view.MyImageView;

import app.listener.Callback;
import app.market.model.AssetUtils;
import app.market.model.Attribute;
import app.market.model.ItemDetail;
import app.market.model.NumberFormats;
import app.util.ClickFilter;
import app.util.KeyboardUtils;
import app.util.EmptyUtils;
import app.util2.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ListingFixedPriceHolder implements TextWatcher {

    /**
     * One shared formatter with minute precision that uses the default locale and time zone. It
     * formats both the listing-time label and the closing-time label.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Called at the end of every refresh that gets past the itemDetail guard.
     */
    public Callback callback;

    public Context context;

    @BindView(R.id.price_title)
    public TextView priceTitle;
    @BindView(R.id.price_edit)
    public EditText priceEdit;
    @BindView(R.id.price_unit_icon)
    public MyImageView priceUnitIcon;
    @BindView(R.id.price_unit_text)
    public TextView priceUnitText;

    @BindView(R.id.listing_time_yes_text)
    public DrawableTextView listingTimeYesText;
    @BindView(R.id.listing_time_no_text)
    public DrawableTextView listingTimeNoText;
    @BindView(R.id.listing_time_view)
    public View listingTimeView;
    @BindView(R.id.listing_time_text)
    public TextView listingTimeText;
    @BindView(R.id.closing_time_layout)
    public View closingTimeLayout;

    @BindView(R.id.ending_price_title)
    public TextView endingPriceTitle;

    @BindView(R.id.num_layout)
    public View numLayout;
    @BindView(R.id.num_edit)
    public EditText numEdit;
    @BindView(R.id.num_error_text)
    public TextView numErrorText;

    @BindView(R.id.ending_price_yes_text)
    public DrawableTextView endingPriceYesText;
    @BindView(R.id.ending_price_no_text)
    public DrawableTextView endingPriceNoText;
    @BindView(R.id.ending_price_view)
    public View endingPriceView;
    @BindView(R.id.ending_price_edit)
    public EditText endingPriceEdit;
    @BindView(R.id.ending_price_unit_icon)
    public MyImageView endingPriceUnitIcon;
    @BindView(R.id.ending_price_unit_text)
    public TextView endingPriceUnitText;
    @BindView(R.id.ending_price_error_text)
    public TextView endingPriceErrorText;
    @BindView(R.id.closing_time_text)
    public TextView closingTimeText;
    @BindView(R.id.closing_time_error_text)
    public TextView closingTimeErrorText;

    @BindView(R.id.privacy_yes_text)
    public DrawableTextView privacyYesText;
    @BindView(R.id.privacy_no_text)
    public DrawableTextView privacyNoText;
    @BindView(R.id.privacy_view)
    public View privacyView;
    @BindView(R.id.privacy_edit)
    public EditText privacyEdit;
    @BindView(R.id.privacy_error_text)
    public TextView privacyErrorText;

    @BindView(R.id.total_unit_icon)
    public MyImageView totalUnitIcon;
    @BindView(R.id.total_unit_text)
    public TextView totalUnitText;
    @BindView(R.id.total_text)
    public TextView totalText;

    public ItemDetail itemDetail;
    /**
     * Index into itemDetail.traits that chooses the unit shown next to the prices. It carries over
     * between binds and goes back to 0 only when it is out of range for the new item.
     */
    public int selectedIndex;

    /**
     * Both pickers receive these as their start and end bounds. initDefaultTimes sets them.
     */
    public Calendar startDate, endDate;

    /**
     * These hold the current picks. The change handlers update them in place with setTime, so the
     * next picker opens on the last chosen date.
     */
    public Calendar listingTime;
    public Calendar closingTime;

    /**
     * All three flags start false, and only onListingCheckClick changes them. They decide what is
     * visible and which rules isValid applies.
     */
    public boolean isListingTimeEnabled;
    public boolean isEndingPriceEnabled;
    public boolean isPrivacyEnabled;

    /**
     * Views are bound before the listeners attach because the fields are null until then. One
     * watcher covers all four fields, so an edit in any of them triggers refresh.
     */
    public ListingFixedPriceHolder(View root, Callback callback) {
        context = root.getContext();
        this.callback = callback;
        ButterKnife.bind(this, root);
        priceEdit.addTextChangedListener(this);
        numEdit.addTextChangedListener(this);
        endingPriceEdit.addTextChangedListener(this);
        privacyEdit.addTextChangedListener(this);

    }

    /**
     * Runs only the closing-time check, not a full refresh, so the callback is not notified of a
     * date change.
     */
    private void onClosingTimeChanged(Date date) {
        closingTime.setTime(date);
        closingTimeText.setText(DATE_FORMAT.format(date));
        updateClosingTimeState();
    }

    /**
     * Changing the listing time also reruns the closing-time check, because that rule measures
     * closing time from listing time when listing time is enabled.
     */
    private void onListingTimeChanged(Date date) {
        listingTime.setTime(date);
        listingTimeText.setText(DATE_FORMAT.format(date));
        updateClosingTimeState();
    }

    /**
     * The picked Attribute is not used. The index is stored, and refresh repaints the unit views
     * from itemDetail.traits.
     */
    private void onUnitSelected(int index, Attribute data) {
        selectedIndex = index;
        refresh();

    }

    public final void initDefaultTimes() {
        // Integer division and then multiplication drop the seconds. For example, 125,430 ms
        // becomes 2 × 60,000 = 120,000 ms, so every default lands on a whole minute.
        long now = System.currentTimeMillis() / 60000 * 60000;

        // The earliest date the pickers offer is 600,000 ms (10 minutes) after the truncated now.
        startDate = Calendar.getInstance();
        startDate.setTimeInMillis(now + 600000);

        // The latest date the pickers offer is one calendar year after the truncated now.
        endDate = Calendar.getInstance();
        endDate.setTimeInMillis(now);
        endDate.add(Calendar.YEAR, 1);

        listingTime = Calendar.getInstance();
        // The default listing time is 172,800,000 ms after now, which is 48 hours or 2 days.
        listingTime.setTimeInMillis(now + 172800000);

        closingTime = Calendar.getInstance();
        // The default closing time is 432,000,000 ms (5 days) plus 20 minutes after now. With now
        // at 12:00, listing is 2 days later at 12:00 and closing is 5 days later at 12:20. The gap
        // of 3 days 20 minutes passes the 10-minute rule whichever toggle is on.
        closingTime.setTimeInMillis(now + 432000000 + 20 * 60000);

        listingTimeText.setText(DATE_FORMAT.format(listingTime.getTime()));
        closingTimeText.setText(DATE_FORMAT.format(closingTime.getTime()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * This is the only watcher hook that does any work. Programmatic setText calls reach it too,
     * which bind relies on.
     */
    @Override
    public void afterTextChanged(Editable s) {
        refresh();
    }

    public boolean isValid() {
        if (itemDetail == null) {
            return false;
        }
        double price = AssetUtils.toDouble(priceEdit.getText());
        if (price == 0) {
            return false;
        }

        // For multi-quantity items the quantity must lie in 1..blockTime inclusive. With blockTime
        // 5, a quantity of 0 fails, 5 passes and 6 fails.
        if (itemDetail.quantity > 1) {
            long quantity = AssetUtils.toLong(numEdit.getText());
            if (quantity == 0 || quantity > itemDetail.blockTime) {
                return false;
            }
        }

        if (isEndingPriceEnabled) {
            double endingPrice = AssetUtils.toDouble(endingPriceEdit.getText());
            // The ending price must be nonzero and strictly below the price. With price 2, an
            // ending price of 1.5 passes and an ending price of 2 fails.
            if (endingPrice == 0 || endingPrice >= price) {
                return false;
            }

            // 结束价存在时，结束时间必须比开始时间或当前时间至少晚10分钟
            long closingTimeMillis = closingTime.getTimeInMillis();
            if (isListingTimeEnabled) {
                // Listing time启用，那么结束时间必须比开始时间至少晚10分钟
                if ((closingTimeMillis - listingTime.getTimeInMillis()) < 600000) {
                    return false;
                }
            } else {
                // 否则，必须比当前时间至少晚10分钟
                if ((closingTimeMillis - System.currentTimeMillis()) < 600000) {
                    return false;
                }
            }
        }

        // The privacy address is checked only when that toggle is on. Whether an empty field
        // passes is up to AssetUtils.isAddress.
        if (isPrivacyEnabled && !AssetUtils.isAddress(privacyEdit.getText())) {
            return false;
        }

        return true;
    }

    /**
     * Each yes/no pair behaves like a radio pair: the chosen side shows the check icon and the
     * other side shows the uncheck icon. The ending-price toggle shows or hides the closing-time
     * layout together with the ending-price view.
     */
    public final void updateToggleViews() {
        if (isListingTimeEnabled) {
            listingTimeView.setVisibility(View.VISIBLE);
            listingTimeYesText.setLeftDrawable(R.mipmap.ic_listing_check);
            listingTimeNoText.setLeftDrawable(R.mipmap.ic_listing_uncheck);
        } else {
            listingTimeView.setVisibility(View.GONE);
            listingTimeYesText.setLeftDrawable(R.mipmap.ic_listing_uncheck);
            listingTimeNoText.setLeftDrawable(R.mipmap.ic_listing_check);
        }

        if (isEndingPriceEnabled) {
            closingTimeLayout.setVisibility(View.VISIBLE);
            endingPriceView.setVisibility(View.VISIBLE);
            endingPriceYesText.setLeftDrawable(R.mipmap.ic_listing_check);
            endingPriceNoText.setLeftDrawable(R.mipmap.ic_listing_uncheck);
        } else {
            endingPriceView.setVisibility(View.GONE);
            closingTimeLayout.setVisibility(View.GONE);
            endingPriceYesText.setLeftDrawable(R.mipmap.ic_listing_uncheck);
            endingPriceNoText.setLeftDrawable(R.mipmap.ic_listing_check);
        }

        if (isPrivacyEnabled) {
            privacyView.setVisibility(View.VISIBLE);
            privacyYesText.setLeftDrawable(R.mipmap.ic_listing_check);
            privacyNoText.setLeftDrawable(R.mipmap.ic_listing_uncheck);
        } else {
            privacyView.setVisibility(View.GONE);
            privacyYesText.setLeftDrawable(R.mipmap.ic_listing_uncheck);
            privacyNoText.setLeftDrawable(R.mipmap.ic_listing_check);
        }
    }

    public final void updateUnitViews() {
        // The bounds check keeps an empty or shorter traits list from throwing. In that case the
        // unit views keep whatever they showed before.
        if (itemDetail != null && selectedIndex < itemDetail.traits.size()) {
            Attribute data = itemDetail.traits.get(selectedIndex);
            priceUnitIcon.setImageURI(data.displayType);
            totalUnitIcon.setImageURI(data.displayType);
            endingPriceUnitIcon.setImageURI(data.displayType);

            priceUnitText.setText(data.traitType);
            // The leading space separates the unit from the total amount shown beside it.
            totalUnitText.setText(" " + data.traitType);
            endingPriceUnitText.setText(data.traitType);
        }
    }

    public final void updateEndingPriceState() {
        // Marks an error only when both fields are filled in and the ending price is strictly
        // greater than the price. Equal values keep the normal style here, but isValid still
        // rejects them.
        if (EmptyUtils.isNotEmpty(priceEdit.getText())
                && EmptyUtils.isNotEmpty(endingPriceEdit.getText())
                && AssetUtils.toDouble(priceEdit.getText()) < AssetUtils.toDouble(endingPriceEdit.getText())) {
            endingPriceErrorText.setTextColor(0xffe00909);
            endingPriceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
        } else {
            // This color and the plain background restore the neutral look that the other update
            // methods also use.
            endingPriceErrorText.setTextColor(0x661c2030);
            endingPriceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit);
        }
    }

    /**
     * Shows one of three states for multi-quantity items: an empty field shows the
     * greater-than-zero prompt, a value over blockTime shows the maximum message, and anything
     * else shows a counter. For example, quantity 3 with blockTime 10 shows the sell-quantity
     * label followed by "3/10".
     */
    public final void updateQuantityState() {
        if (itemDetail == null || itemDetail.quantity <= 1) {
            return;
        }
        if (TextUtils.isEmpty(numEdit.getText())) {
            numErrorText.setText(R.string.m_tips_quantityGt0);
            numErrorText.setTextColor(0xffe00909);
            numEdit.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
        } else {
            long quantity = AssetUtils.toLong(numEdit.getText());
            if (quantity > itemDetail.blockTime) {
                numErrorText.setTextColor(0xffe00909);
                numErrorText.setText(context.getString(R.string.m_form_max_quantity,
                        String.valueOf(itemDetail.blockTime)));
                numEdit.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
            } else {
                numErrorText.setTextColor(0x661c2030);
                String startString = context.getString(R.string.order_sellQuantity);
                String endString = quantity + "/" + itemDetail.blockTime;
                // In Chinese the label and the counter are joined with no space; in other locales
                // a space separates them.
                if (LocaleUtils.isChinese()) {
                    numErrorText.setText(startString + endString);
                } else {
                    numErrorText.setText(startString + " " + endString);
                }

                numEdit.setBackgroundResource(R.drawable.bg_offer_price_edit);
            }
        }

    }

    public final void updatePrivacyState() {
        // An empty field never shows the error here, so the message appears only after the user
        // has typed something.
        if (EmptyUtils.isNotEmpty(privacyEdit.getText()) && !AssetUtils.isAddress(privacyEdit.getText())) {
            privacyErrorText.setVisibility(View.VISIBLE);
            privacyEdit.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
        } else {
            privacyErrorText.setVisibility(View.GONE);
            privacyEdit.setBackgroundResource(R.drawable.bg_offer_price_edit);
        }
    }

    /**
     * Applies the same timing rule as isValid but also shows a message. The early returns skip the
     * reset at the end, and when ending price is off the error is always cleared.
     */
    public final void updateClosingTimeState() {
        if (isEndingPriceEnabled) {
            long closingTimeMillis = closingTime.getTimeInMillis();
            if (isListingTimeEnabled) {
                // Listing time启用，那么结束时间必须比开始时间至少晚10分钟
                if ((closingTimeMillis - listingTime.getTimeInMillis()) < 600000) {
                    closingTimeErrorText.setText(R.string.order_expireTimeGtStartTime);
                    closingTimeErrorText.setVisibility(View.VISIBLE);
                    closingTimeText.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
                    return;
                }
            } else {
                // 否则，必须比当前时间至少晚10分钟
                if ((closingTimeMillis - System.currentTimeMillis()) < 600000) {
                    closingTimeErrorText.setText(R.string.order_expireTimeGtNowTime);
                    closingTimeErrorText.setVisibility(View.VISIBLE);
                    closingTimeText.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
                    return;
                }
            }
        }
        closingTimeErrorText.setVisibility(View.GONE);
        closingTimeText.setBackgroundResource(R.drawable.bg_offer_price_edit);
    }

    @OnClick({R.id.listing_time_yes_text, R.id.listing_time_no_text, R.id.ending_price_yes_text,
            R.id.ending_price_no_text, R.id.privacy_yes_text, R.id.privacy_no_text})
    public void onListingCheckClick(View textView) {
        // The keyboard is hidden first so that revealed or hidden sections are not covered by it.
        KeyboardUtils.hideSoftInput(context);
        switch (textView.getId()) {
            case R.id.listing_time_yes_text:
                isListingTimeEnabled = true;
                break;
            case R.id.listing_time_no_text:
                isListingTimeEnabled = false;
                break;
            case R.id.ending_price_yes_text:
                isEndingPriceEnabled = true;
                break;
            case R.id.ending_price_no_text:
                isEndingPriceEnabled = false;
                break;
            case R.id.privacy_yes_text:
                isPrivacyEnabled = true;
                break;
            case R.id.privacy_no_text:
                isPrivacyEnabled = false;
                break;
        }
        // refresh applies the new flag to visibility and validation styles and then notifies the
        // callback.
        refresh();
    }

    @OnClick({2131230931, 2131231202})
    public void onUnitClick(View view) {
        KeyboardUtils.hideSoftInput(context);
        // The dialog opens only if ClickFilter allows the click and an item is bound. The item's
        // traits list is needed to fill the coin list.
        if (ClickFilter.isClickAllowed(view) && itemDetail != null) {
            CoinListDialogFragment dialog = CoinListDialogFragment.newInstance();
            dialog.setCoins(itemDetail.traits, selectedIndex);
            // The picked index comes back through onUnitSelected, which stores it and refreshes.
            dialog.setListener((index, data) -> onUnitSelected(index, data));
            dialog.showDialog(context);
        }
    }

    @OnClick(2131231073)
    public void onListingTimeClick(View view) {
        KeyboardUtils.hideSoftInput(context);
        if (ClickFilter.isClickAllowed(view)) {
            TimePickerDialogFragment dialog = TimePickerDialogFragment.newInstance();
            // The picker is limited to the startDate..endDate window and opens on the current
            // listing time.
            dialog.setStartDate(startDate);
            dialog.setEndDate(endDate);
            dialog.setSelectedDate(listingTime);
            dialog.setListener(date -> {
                onListingTimeChanged(date);
            });
            dialog.showDialog(context);
        }

    }

    @OnClick(2131230856)
    public void onClosingTimeClick(View view) {
        KeyboardUtils.hideSoftInput(context);
        if (ClickFilter.isClickAllowed(view)) {
            // Uses the same window as the listing-time picker. The closing time is not required to
            // follow the listing time here; that check happens after the pick.
            TimePickerDialogFragment dialog = TimePickerDialogFragment.newInstance();
            dialog.setStartDate(startDate);
            dialog.setEndDate(endDate);
            dialog.setSelectedDate(closingTime);
            dialog.setListener(date -> onClosingTimeChanged(date));
            dialog.showDialog(context);
        }

    }

    /**
     * Runs only for multi-quantity items. Total is the ending price times quantity when ending
     * price is enabled and filled in, and the price times quantity otherwise. For example, price
     * 2.5 and quantity 4 give 10, and with an ending price of 1.5 they give 6.
     */
    public final void updateTotal() {
        if (itemDetail == null || itemDetail.quantity <= 1) {
            return;
        }
        double price = AssetUtils.toDouble(priceEdit.getText());
        long quantity = AssetUtils.toLong(numEdit.getText());
        double total;
        if (isEndingPriceEnabled && EmptyUtils.isNotEmpty(endingPriceEdit.getText())) {
            total = AssetUtils.toDouble(endingPriceEdit.getText()) * quantity;
        } else {
            total = price * quantity;
        }
        // The total is formatted by NumberFormats.formatPrice with 5 as its second argument.
        totalText.setText(NumberFormats.formatPrice(total, 5));
    }

    /**
     * Does nothing before bind. Visibility is updated first and the callback runs last, so the
     * owner sees the finished state when it is notified.
     */
    public final void refresh() {
        if (itemDetail == null) {
            return;
        }
        updateToggleViews();
        updateClosingTimeState();
        updateUnitViews();
        updateQuantityState();
        updateTotal();
        updateEndingPriceState();
        updatePrivacyState();
        callback.onComplete();
    }

    public void bind(ItemDetail itemDetail) {
        // Every bind resets both times to fresh defaults, discarding earlier picks. They must
        // exist before setText below triggers refresh.
        initDefaultTimes();
        // itemDetail is assigned before the numEdit.setText below, so the refresh that setText
        // triggers gets past its null guard.
        this.itemDetail = itemDetail;
        // fall back to the first coin when the selection is out of range
        if (selectedIndex >= itemDetail.traits.size()) {
            selectedIndex = 0;
        }
        if (itemDetail.quantity > 1) {
            numLayout.setVisibility(View.VISIBLE);
            priceTitle.setText(R.string.order_unitPrice);
            // setText fires afterTextChanged and so runs refresh. initDefaultTimes has already run
            // at the start of bind, so updateClosingTimeState can read closingTime here.
            numEdit.setText(String.valueOf(1));
            numEdit.setHint(String.valueOf(itemDetail.blockTime));
            endingPriceTitle.setText(R.string.order_setMinUnitPrice);
            // Copied into a final local so the filter lambda can capture it.
            final long totalQuantity = itemDetail.blockTime;
            // block further input once the current quantity reaches the owned amount
            numEdit.setFilters(new InputFilter[]{
                    (source, start, end, dest, dstart, dend) -> {
                        // dest is the field's text before the edit. Returning "" drops the
                        // inserted characters and returning null keeps them. With totalQuantity 10
                        // and the field at "10", any typed digit is discarded.
                        long curValue = AssetUtils.toLong(dest);
                        if (curValue >= totalQuantity) {
                            return "";
                        }
                        return null;
                    }
            });
        } else {
            // Single-quantity items hide the quantity row and use the plain price and end-price
            // titles.
            numLayout.setVisibility(View.GONE);
            priceTitle.setText(R.string.asset_price);
            endingPriceTitle.setText(R.string.order_setEndPrice);
        }

        // The single-quantity branch never calls setText, so this explicit refresh is what
        // repaints the form in that case.
        refresh();
    }
}
