/*
 * Drives the auction-listing form: a start price, a reserve price, one coin unit shared by both
 * prices, and a closing time. Whenever these change, it re-validates them and notifies
 * listener.onComplete. setCoinList must run first. It sets coinList, sizes coinRates, requests the
 * rate for the selected coin and sets the closing-time bounds; before that, refreshViews and
 * validateReservePrice do nothing and the time picker will not open. setConfigData supplies the
 * ETH reserve minimum. Combined with the loaded coin rate, that minimum gives the reserve floor in
 * the chosen coin. isListingValid applies the same rules that the error views display.
 */
package com.taldatec.mars24.ui.asset.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.net.ResponseData;
import com.taldatec.mars24.ui.asset.dialog.CoinListDialogFragment;
import com.taldatec.mars24.ui.asset.dialog.TimePickerDialogFragment;
import com.taldatec.mars24.ui.common.CoinRate;
import com.taldatec.mars24.ui.common.ConfigData;
import com.taldatec.mars24.view.MyImageView;

import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.KeyboardUtils;
import app.listener.Callback;
import app.market.model.Attribute;
import app.market.model.AssetUtils;
import app.market.model.ItemDetail;
import app.market.model.NumberFormats;
import app.client.base.api.config.ConfigApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ListingBidHolder implements TextWatcher {

    /**
     * Formats closingTimeText to minute precision; it is a single static instance shared by every
     * holder.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public Context context;

    @BindView(R.id.start_price_edit)
    public EditText startPriceEdit;
    @BindView(R.id.start_price_unit_icon)
    public MyImageView startPriceUnitIcon;
    @BindView(R.id.start_price_unit_text)
    public TextView startPriceUnitText;

    @BindView(R.id.reserve_price_edit)
    public EditText reservePriceEdit;
    @BindView(R.id.reserve_price_unit_icon)
    public MyImageView reservePriceUnitIcon;
    @BindView(R.id.reserve_price_unit_text)
    public TextView reservePriceUnitText;
    @BindView(R.id.reserve_price_error_text)
    public TextView reservePriceErrorText;

    @BindView(R.id.closing_time_text)
    public TextView closingTimeText;
    @BindView(R.id.closing_time_error_text)
    public TextView closingTimeErrorText;

    /**
     * Receives onComplete at the end of every refreshViews, i.e. after each price edit, unit
     * change or setCoinList.
     */
    public Callback listener;
    public ConfigData configData;
    /**
     * The traits of this item serve as the list of coins a price can be given in;
     * selectedUnitIndex indexes into it.
     */
    public ItemDetail coinList;
    /**
     * Has one slot per coin in coinList.traits, filled as rates arrive. A null slot means the
     * reserve floor for that coin is still unknown.
     */
    public CoinRate[] coinRates;
    public int selectedUnitIndex;
    /**
     * The rate fetch currently held, kept so that a newer request or cancelRateRequest can dispose
     * it.
     */
    public io.reactivex.disposables.Disposable rateRequest;

    /**
     * All three are set by setCoinList. defaultClosingTime also holds the user's chosen time and
     * is what the listing is validated against.
     */
    public Calendar minClosingTime;
    public Calendar maxClosingTime;
    public Calendar defaultClosingTime;

    public ListingBidHolder(View itemView, Callback listener) {
        context = itemView.getContext();
        this.listener = listener;
        ButterKnife.bind(this, itemView);

        // Both price fields report to afterTextChanged, so each keystroke re-runs refreshViews.
        startPriceEdit.addTextChangedListener(this);
        reservePriceEdit.addTextChangedListener(this);
    }

    //用户选择时间时进行一些操作，比如判断时间是否合适
    private void setClosingTime(Date date) {
        // defaultClosingTime is changed in place, so the picker reopens with the user's last
        // choice selected.
        defaultClosingTime.setTime(date);
        closingTimeText.setText(dateFormat.format(date));
        validateClosingTime();
    }

    //单位发生变化的时候，重新请求比换操作，并刷新界面
    private void onUnitSelected(int unitIndex, Attribute coin) {
        // requestRate starts a fetch for the new coin. refreshViews then redraws and validates at
        // once, using any rate already cached in that coin's slot.
        selectedUnitIndex = unitIndex;
        requestRate();
        refreshViews();
    }

    //保存返回的币种汇率
    private void onRateLoaded(int unitIndex, ResponseData<CoinRate> data) {
        // The rate is stored under the unitIndex captured when the request was made. Validation
        // reruns only if that coin is still selected and configData is present.
        cancelRateRequest();
        if (data.data != null && coinRates != null && unitIndex < coinRates.length) {
            coinRates[unitIndex] = data.data;
            if (selectedUnitIndex == unitIndex) {
                if (configData != null) {
                    validateReservePrice();
                }
            }
        }
    }

    /**
     * rateRequest is always cleared; a request still pending is disposed.
     */
    public final void cancelRateRequest() {
        if (rateRequest != null) {
            if (!rateRequest.isDisposed()) {
                rateRequest.dispose();
            }
            rateRequest = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshViews();
    }

    public final Double getMinReservePrice() {
        // Converts the configured ETH minimum into the selected coin by dividing engReserveMinEth
        // by the coin's ethAmount. Example: 0.5 / 0.25 gives a floor of 2.0. Returns null when the
        // config, the rates or the current slot is missing, or when the conversion throws.
        if (configData != null && coinRates != null && selectedUnitIndex < coinRates.length) {
            CoinRate coinRate = coinRates[selectedUnitIndex];
            if (coinRate == null) {
                return null;
            }
            try {
                return configData.engReserveMinEth / AssetUtils.toDouble(coinRate.ethAmount);
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    public final Double getEngReserveMinEth() {
        // null until setConfigData has supplied a config; used only for the ETH figure in the hint
        // text.
        return configData != null ? configData.engReserveMinEth : null;
    }

    //业务相关逻辑，拍卖失败的保留金额一定要大于用户输入的初始拍卖金额，且结束时间至少在十分钟之后
    public boolean isListingValid() {
        // Checks run in this order: a coin list is loaded, the start price is non-zero, the
        // reserve floor is known, the reserve is non-zero and not below the floor, the start is
        // strictly below the reserve, and closing is at least 600000 ms from now. Example: start 1
        // with reserve 1 fails, because start >= reserve.
        if (coinList == null) {
            return false;
        }
        double startValue = AssetUtils.toDouble(startPriceEdit.getText());
        if (startValue == 0) {
            return false;
        }
        Double reserveMinValue = getMinReservePrice();
        if (reserveMinValue == null) {
            return false;
        }
        double reserveValue = AssetUtils.toDouble(reservePriceEdit.getText());
        if (reserveValue == 0 || reserveValue < reserveMinValue) {
            return false;
        }
        // The time check uses the current clock, so a form that was valid can turn invalid as time
        // passes.
        return !(startValue >= reserveValue) && defaultClosingTime.getTimeInMillis() - System.currentTimeMillis() >= 600000L;
    }

    //获取拍卖资产当前对应币种的汇率
    public final void requestRate() {
        // Returns without a request before setCoinList has run or when the index is out of range.
        if (coinList == null || selectedUnitIndex >= coinList.traits.size()) {
            return;
        }
        // The index is captured so the response is stored for the coin it was requested for, even
        // if the selection changes before it returns.
        int unitIndex = selectedUnitIndex;
        Attribute coin = coinList.traits.get(selectedUnitIndex);
        // The timestamp is in seconds and is sent together with the coin's link, description and
        // value and an amount of "1".
        long timestamp = System.currentTimeMillis() / 1000;
        // Any earlier fetch is disposed first, so rateRequest holds at most one request.
        cancelRateRequest();
        rateRequest = ConfigApi.fetchCoinRate(coin.link, coin.description, coin.value, "1", timestamp, (data) -> onRateLoaded(unitIndex, data));
    }

    //更新币种icon和币种名称
    public final void updateUnitViews() {
        if (coinList == null || selectedUnitIndex >= coinList.traits.size()) {
            return;
        }
        Attribute coin = coinList.traits.get(selectedUnitIndex);
        // Both price rows always show the same coin, because a single selectedUnitIndex serves
        // them.
        startPriceUnitIcon.setImageURI(coin.displayType);
        reservePriceUnitIcon.setImageURI(coin.displayType);
        startPriceUnitText.setText(coin.traitType);
        reservePriceUnitText.setText(coin.traitType);
    }

    //检测拍卖失败的保留金额是否合法
    public final void validateReservePrice() {
        if (coinList == null) {
            return;
        }
        String hint = "";
        Double reserveMinValue = getMinReservePrice();
        // With a known floor, the hint is always shown: the ETH minimum, then the converted floor
        // formatted with the coin's total (falling back to "0") and its traitType in parentheses.
        if (reserveMinValue != null) {
            hint = context.getString(R.string.order_reserveGtEth, String.valueOf(getEngReserveMinEth()));
            Attribute coin = coinList.traits.get(selectedUnitIndex);
            hint += "(" + NumberFormats.formatPriceWithFallback(reserveMinValue, coin.total, "0") + " " + coin.traitType + ")";
            reservePriceErrorText.setText(hint);
            // 0x661C2030 colours the plain hint; 0xFFE00909 below marks an error.
            reservePriceErrorText.setTextColor(0x661C2030);
            reservePriceErrorText.setVisibility(View.VISIBLE);
        } else {
            reservePriceErrorText.setVisibility(View.GONE);
        }

        // The background is reset to normal first, so only the checks below can switch it to the
        // error background.
        reservePriceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit);
        if (EmptyUtils.isNotEmpty(reservePriceEdit.getText())) {
            double reserveValue = AssetUtils.toDouble(reservePriceEdit.getText());
            // Below the floor, the same hint turns to the error colour. Otherwise a start price at
            // or above the reserve replaces the hint with order_reserveGtStart. An empty reserve
            // field shows no error.
            if (reserveMinValue != null && reserveValue < reserveMinValue) {
                reservePriceErrorText.setText(hint);
                reservePriceErrorText.setTextColor(0xFFE00909);
                reservePriceErrorText.setVisibility(View.VISIBLE);
                reservePriceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
            } else {
                if (EmptyUtils.isNotEmpty(startPriceEdit.getText())) {
                    double startValue = AssetUtils.toDouble(startPriceEdit.getText());
                    if (startValue >= reserveValue) {
                        reservePriceErrorText.setText(R.string.order_reserveGtStart);
                        reservePriceErrorText.setTextColor(0xFFE00909);
                        reservePriceErrorText.setVisibility(View.VISIBLE);
                        reservePriceEdit.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
                    }
                }
            }
        }
    }

    //检测拍卖结束时间是否至少在十分钟之后
    public final void validateClosingTime() {
        // Measured against the clock on each call, so a time that passed before can fail later
        // without any user input.
        if (defaultClosingTime.getTimeInMillis() - System.currentTimeMillis() < 600000L) {
            closingTimeErrorText.setText(R.string.order_expireTimeGtNowTime);
            closingTimeErrorText.setVisibility(View.VISIBLE);
            closingTimeText.setBackgroundResource(R.drawable.bg_offer_price_edit_error);
        } else {
            closingTimeErrorText.setVisibility(View.GONE);
            closingTimeText.setBackgroundResource(R.drawable.bg_offer_price_edit);
        }
    }

    //刷新整个界面
    public final void refreshViews() {
        // Before setCoinList, nothing is redrawn and the listener is not told.
        if (coinList != null) {
            updateUnitViews();
            validateReservePrice();
            validateClosingTime();
            // Called on every refresh, whether or not the form is valid.
            listener.onComplete();
        }
    }

    @OnClick(R.id.closing_time_text)
    public void onClosingTimeClick(View view) {
        // The keyboard is hidden even when ClickFilter blocks the click.
        KeyboardUtils.hideSoftInput(context);
        // defaultClosingTime is null until setCoinList, so the picker cannot open before then.
        if (ClickFilter.isClickAllowed(view) && defaultClosingTime != null) {
            //加载时间选择框
            TimePickerDialogFragment dialog = TimePickerDialogFragment.newInstance();
            // The picker is limited to the bounds from setCoinList; its result comes back through
            // setClosingTime.
            dialog.setStartDate(minClosingTime);
            dialog.setEndDate(maxClosingTime);
            dialog.setSelectedDate(defaultClosingTime);
            dialog.setListener((date) -> setClosingTime(date));
            dialog.showDialog(context);
        }
    }

    @OnClick({R.id.start_price_unit_layout, R.id.reserve_price_unit_layout})
    public void onUnitClick(View view) {
        KeyboardUtils.hideSoftInput(context);
        if (ClickFilter.isClickAllowed(view) && coinList != null) {
            //加载货币选择框
            CoinListDialogFragment dialog = CoinListDialogFragment.newInstance();
            // The dialog gets the current index to mark the selection; the chosen coin comes back
            // through onUnitSelected.
            dialog.setCoins(coinList.traits, selectedUnitIndex);
            dialog.setListener((unitIndex, coin) -> onUnitSelected(unitIndex, coin));
            dialog.showDialog(context);
        }
    }

    //设置默认信息
    public void setConfigData(ConfigData data) {
        configData = data;
        // Revalidates at once; this does nothing until setCoinList has set coinList.
        validateReservePrice();
    }

    //设置当前拍卖的交易币种类型以及相关资产详情
    public void setCoinList(ItemDetail item) {
        coinList = item;
        // A selection that does not fit the new list falls back to the first coin. coinRates is
        // then recreated, so rates cached for the old list are dropped.
        if (selectedUnitIndex >= coinList.traits.size()) {
            selectedUnitIndex = 0;
        }
        coinRates = new CoinRate[coinList.traits.size()];
        requestRate();

        //当前时间取整到分钟
        long now = System.currentTimeMillis() / 60000L * 60000L;
        minClosingTime = Calendar.getInstance();
        minClosingTime.setTimeInMillis(now + 600000L);
        maxClosingTime = Calendar.getInstance();
        maxClosingTime.setTimeInMillis(now);
        maxClosingTime.add(Calendar.YEAR, 1);
        defaultClosingTime = Calendar.getInstance();
        // 604800000 ms is seven days and 1200000 ms is twenty minutes.
        defaultClosingTime.setTimeInMillis(now + 604800000L + 1200000L);
        closingTimeText.setText(dateFormat.format(defaultClosingTime.getTime()));

        refreshViews();
    }

}
