/*
 * Bottom-sheet dialog for editing a SearchParams object: listing-status toggles, a single sort
 * choice, a price currency and a min/max price range. initViews builds the option lists, inflates
 * one button per option into the two flow layouts, wires up the clicks and then paints the
 * selected state from searchParams. Each option click changes searchParams in place and calls
 * refreshSelection, which matches flow children to options by index. Apply checks the price
 * inputs, copies them into searchParams and passes the object to the listener, while Reset
 * replaces it with a new SearchParams. setSearchParams must be called before initViews, and
 * setListener before Apply or Reset is clicked.
 */
package com.taldatec.mars24.ui.collection.dialog;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;
import com.taldatec.mars24.view.flowlayout.FlowLayout;

import app.asset.type.Currency;
import app.asset.type.ListingToggle;
import app.asset.type.SortField;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.market.model.AssetUtils;
import market.search.filter.SearchParams;
import app.util2.LocaleUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionSearchParamsDialogFragment extends DefaultBottomDialogFragment {
    @BindView(R.id.close_btn)
    public ImageView closeBtn;
    @BindView(R.id.reset_btn)
    public TextView resetBtn;
    @BindView(R.id.apply_btn)
    public TextView applyBtn;

    @BindView(R.id.status_flow)
    public FlowLayout statusFlow;
    @BindView(R.id.sort_by_flow)
    public FlowLayout sortByFlow;

    @BindView(R.id.eth_price_text)
    public TextView ethPriceText;
    @BindView(R.id.eth_price_layout)
    public View ethPriceLayout;
    @BindView(R.id.usd_price_text)
    public TextView usdPriceText;
    @BindView(R.id.usd_price_layout)
    public View usdPriceLayout;
    @BindView(R.id.min_price_edit)
    public EditText minPriceEdit;
    @BindView(R.id.max_price_edit)
    public EditText maxPriceEdit;

    @BindView(R.id.scroll_view)
    public View scrollView;
    @BindView(R.id.bottom_bar)
    public View bottomBar;

    /**
     * Receives the result on apply or reset; it is called without a null check.
     */
    public SearchListener listener;
    /**
     * The object given to setSearchParams is edited in place by every click, except Reset, which
     * swaps in a new instance.
     */
    public SearchParams searchParams;
    /**
     * Each entry pairs a toggle with its label string resource. The list order fixes the button
     * order in statusFlow, and refreshSelection relies on that order.
     */
    public List<Pair<ListingToggle, Integer>> statusOptions;
    /**
     * The list order fixes the button order in sortByFlow, and refreshSelection looks buttons up
     * by the same index.
     */
    public List<SortOption> sortOptions;

    public static CollectionSearchParamsDialogFragment newInstance() {
        return new CollectionSearchParamsDialogFragment();
    }

    public CollectionSearchParamsDialogFragment setListener(SearchListener listener) {
        this.listener = listener;
        return this;
    }

    public CollectionSearchParamsDialogFragment setSearchParams(SearchParams searchParams) {
        this.searchParams = searchParams;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_collection_serach_params;
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }

    @Override
    public void initViews() {
        // Must run first, because addOptionViews and refreshSelection iterate the lists it fills.
        // refreshSelection comes last so the buttons it paints already exist.
        populateOptions();
        addOptionViews();
        bindClickListeners();
        refreshSelection();
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    public final void bindClickListeners() {
        closeBtn.setOnClickListener(this::onCloseClick);
        resetBtn.setOnClickListener(this::onResetClick);
        applyBtn.setOnClickListener(this::onApplyClick);

        ethPriceLayout.setOnClickListener(this::onEthPriceClick);
        usdPriceLayout.setOnClickListener(this::onUsdPriceClick);
    }

    private void onCloseClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            dismissDialog();
        }
    }

    private void onResetClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            // Reset ignores the price fields, and the listener gets a new default SearchParams
            // instead of the object passed in.
            searchParams = new SearchParams();
            refreshSelection();
            dismissDialog();
            listener.onReset(searchParams);
        }
    }

    private void onApplyClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {

            CharSequence minPrice = minPriceEdit.getText();
            CharSequence maxPrice = maxPriceEdit.getText();

            // A price typed without choosing ETH or USD is rejected. For example, min "1" with
            // range null shows search_priceUnitHint and the dialog stays open.
            if (EmptyUtils.isEmpty(searchParams.range)
                    && (EmptyUtils.isNotEmpty(minPrice) || EmptyUtils.isNotEmpty(maxPrice))) {
                ToastUtils.showToast(R.string.search_priceUnitHint);
                return;
            }

            // The order check runs only when both bounds are filled, and max must be strictly
            // greater: min 2 and max 2 is rejected, min 2 and max 3 passes. A single bound skips
            // the check.
            if (EmptyUtils.isNotEmpty(minPrice) && EmptyUtils.isNotEmpty(maxPrice)) {
                double val1 = AssetUtils.toDouble(minPrice);
                double val2 = AssetUtils.toDouble(maxPrice);
                if (val2 <= val1) {
                    ToastUtils.showToast(R.string.search_price_hint);
                    return;
                }
            }

            // The raw field text is stored as a string, so an empty field gives an empty string
            // rather than null.
            searchParams.minValue = minPrice != null ? minPrice.toString() : null;
            searchParams.maxValue = maxPrice != null ? maxPrice.toString() : null;

            dismissDialog();
            listener.onApply(searchParams);
        }
    }

    private void onEthPriceClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            // Tapping the active currency clears it, and tapping the other one switches to it, so
            // at most one currency is selected.
            if (searchParams.range == Currency.ETH) {
                searchParams.range = null;
            } else {
                searchParams.range = Currency.ETH;
            }
            refreshSelection();
        }
    }

    private void onUsdPriceClick(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            if (searchParams.range == Currency.USD) {
                searchParams.range = null;
            } else {
                searchParams.range = Currency.USD;
            }
            refreshSelection();
        }
    }

    public final void populateOptions() {

        // status
        statusOptions = new ArrayList<>();
        statusOptions.add(new Pair<>(ListingToggle.BUY_NOW, R.string.asset_bugNow));
        statusOptions.add(new Pair<>(ListingToggle.ON_AUCTION, R.string.search_onAuction));
        statusOptions.add(new Pair<>(ListingToggle.IS_NEW, R.string.search_listing));
        statusOptions.add(new Pair<>(ListingToggle.HAS_OFFERS, R.string.search_bid));

        // sort
        sortOptions = new ArrayList<>();
        // The direction flag is part of each option's identity. A button matches only when both
        // the field and the ascending flag equal the params'; ENDINGSOON, PRICELOWTOHIGH and
        // OLDEST are the ascending ones.
        sortOptions.add(new SortOption(SortField.RECENTLYLISTED, false, R.string.m_sort_recentListed));
        sortOptions.add(new SortOption(SortField.RECENTLYCREATED, false, R.string.m_sort_recentCreate));
        sortOptions.add(new SortOption(SortField.RECENTLYSOLD, false, R.string.m_sort_recentSell));
        sortOptions.add(new SortOption(SortField.ENDINGSOON, true, R.string.m_sort_endingSoon));
        sortOptions.add(new SortOption(SortField.PRICELOWTOHIGH, true, R.string.m_sort_priceLowToHigh));
        sortOptions.add(new SortOption(SortField.PRICEHIGHTOLOW, false, R.string.m_sort_priceHighToLow));
        sortOptions.add(new SortOption(SortField.HIGHESTLASTSALE, false, R.string.m_sort_sellHighest));
        sortOptions.add(new SortOption(SortField.OLDEST, true, R.string.m_sort_oldest));

        // The price fields are pre-filled only from saved values that are non-empty.
        if (EmptyUtils.isNotEmpty(searchParams.minValue)) {
            minPriceEdit.setText(searchParams.minValue);
        }

        if (EmptyUtils.isNotEmpty(searchParams.maxValue)) {
            maxPriceEdit.setText(searchParams.maxValue);
        }
    }

    public final void addOptionViews() {
        // The Chinese locale uses a different button layout. All buttons in both flows come from
        // the chosen resource.
        int resId = LocaleUtils.isChinese() ? R.layout.include_dialog_search_params_btn
                : R.layout.include_dialog_search_params_btn_en;

        LayoutInflater inflater = LayoutInflater.from(context);
        for (Pair<ListingToggle, Integer> pair : statusOptions) {
            // Inflated with attachToRoot false, so the flow supplies the layout params and the
            // view is added explicitly just below.
            TextView tv = (TextView) inflater.inflate(resId, statusFlow, false);
            tv.setText(pair.second);
            // The lambda captures this pair, so each button toggles its own status.
            tv.setOnClickListener(v -> onStatusClick(pair, v));
            statusFlow.addView(tv);
        }

        for (SortOption sortOption : sortOptions) {
            TextView tv = (TextView) inflater.inflate(resId, sortByFlow, false);
            tv.setText(sortOption.labelRes);
            tv.setOnClickListener(v -> onSortClick(sortOption, v));
            sortByFlow.addView(tv);
        }
    }

    private void onStatusClick(Pair<ListingToggle, Integer> pair, View v) {
        if (ClickFilter.isClickAllowed(v)) {
            // Status toggles are independent: each click adds or removes one ListingToggle in
            // searchParams.options, so several can be on at once.
            if (searchParams.hasOption(pair.first)) {
                searchParams.options.remove(pair.first);
            } else {
                searchParams.options.add(pair.first);
            }
            refreshSelection();
        }
    }

    private void onSortClick(SortOption sortOption, View v) {
        if (ClickFilter.isClickAllowed(v)) {
            // Sort is a single choice. Tapping the selected option clears sort and resets the
            // direction to false, and tapping any other option replaces both fields.
            if (searchParams.sort == sortOption.sortType
                    && searchParams.sortAscending == sortOption.ascending) {
                searchParams.sort = null;
                searchParams.sortAscending = false;
            } else {
                searchParams.sort = sortOption.sortType;
                searchParams.sortAscending = sortOption.ascending;
            }
            refreshSelection();
        }
    }

    public final void refreshSelection() {
        int selectedColor = 0xFF45B162;
        int normalColor = 0xFF1C2030;

        // status toggles
        for (int i = 0; i < statusOptions.size(); i++) {
            // Child i is taken as the button for option i. This holds because addOptionViews adds
            // the buttons in list order, and this class adds nothing else to these flows.
            TextView tv = (TextView) statusFlow.getChildAt(i);
            ListingToggle toggle = statusOptions.get(i).first;
            if (searchParams.hasOption(toggle)) {
                tv.setSelected(true);
                tv.setTextColor(selectedColor);
            } else {
                tv.setSelected(false);
                tv.setTextColor(normalColor);
            }
        }

        // sort options
        for (int i = 0; i < sortOptions.size(); i++) {
            TextView tv = (TextView) sortByFlow.getChildAt(i);
            SortOption option = sortOptions.get(i);
            if (searchParams.sort == option.sortType
                    && searchParams.sortAscending == option.ascending) {
                tv.setSelected(true);
                tv.setTextColor(selectedColor);
            } else {
                tv.setSelected(false);
                tv.setTextColor(normalColor);
            }
        }

        // currency
        Currency range = searchParams.range;
        // Every branch sets both currency views, so switching from ETH to USD also clears the old
        // highlight.
        if (range == Currency.ETH) {
            ethPriceLayout.setSelected(true);
            ethPriceText.setTextColor(selectedColor);
            usdPriceLayout.setSelected(false);
            usdPriceText.setTextColor(normalColor);
        } else if (range == Currency.USD) {
            ethPriceLayout.setSelected(false);
            ethPriceText.setTextColor(normalColor);
            usdPriceLayout.setSelected(true);
            usdPriceText.setTextColor(selectedColor);
        } else {
            ethPriceLayout.setSelected(false);
            ethPriceText.setTextColor(normalColor);
            usdPriceLayout.setSelected(false);
            usdPriceText.setTextColor(normalColor);
        }
    }

    /**
     * Describes one sort button: the field, its direction and the label string resource id.
     */
    public static class SortOption {
        public SortField sortType;
        public boolean ascending;
        public int labelRes;

        public SortOption(SortField sortType, boolean ascending, int labelRes) {
            this.sortType = sortType;
            this.ascending = ascending;
            this.labelRes = labelRes;
        }
    }

    /**
     * Both callbacks run after the dialog is dismissed, and each receives the params object
     * current at that moment.
     */
    public interface SearchListener {
        void onApply(SearchParams params);

        void onReset(SearchParams params);
    }
}
