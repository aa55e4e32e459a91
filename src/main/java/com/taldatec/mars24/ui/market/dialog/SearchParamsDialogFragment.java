/*
 * Shows a bottom-sheet dialog for editing a market search filter (categories, listing status, sort
 * order, price currency and range, and chains) held in one mutable SearchParams object. The caller
 * supplies categories, the current SearchParams and a ResultListener through the chaining setters
 * before the views are set up. initViews builds the option lists, inflates one tappable TextView
 * per option into three flow layouts, attaches layout listeners and click handlers, then paints
 * the selection state. Each tap flips one value in searchParams and calls refreshSelections, which
 * repaints every option from searchParams. Apply checks the price text and passes the edited
 * object to the listener; Reset passes a fresh SearchParams.
 */
package com.taldatec.mars24.ui.market.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.BaseDialogFragment2;
import com.taldatec.mars24.view.flowlayout.FlowLayout;

import app.dorvevel.CategoriesQuery;
import app.asset.type.Currency;
import app.asset.type.ListingToggle;
import app.asset.type.SortField;
import app.util.EmptyUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.util.ClickFilter;
import app.market.model.AssetUtils;
import app.util2.LocaleUtils;
import app.util2.ToastUtils;
import market.search.filter.SearchParams;
import ui.dialog.ListenerDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchParamsDialogFragment extends BaseDialogFragment2
{
    @BindView(R.id.close_btn)
    public ImageView closeBtn;
    @BindView(R.id.reset_btn)
    public TextView resetBtn;
    @BindView(R.id.apply_btn)
    public TextView applyBtn;
    @BindView(R.id.categories_flow)
    public FlowLayout categoriesFlow;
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
    @BindView(R.id.eth_chain_text)
    public TextView ethChainText;
    @BindView(R.id.eth_chain_layout)
    public View ethChainLayout;
    @BindView(R.id.polygon_chain_text)
    public TextView polygonChainText;
    @BindView(R.id.polygon_chain_layout)
    public View polygonChainLayout;
    @BindView(R.id.bsc_chain_text)
    public TextView bscChainText;
    @BindView(R.id.bsc_chain_layout)
    public View bscChainLayout;
    @BindView(R.id.scroll_view)
    public View scrollView;
    @BindView(R.id.bottom_bar)
    public View bottomBar;

    /**
     * Supplied by the caller through setCategories; must be set before initViews, because
     * populateFlows and refreshSelections iterate it.
     */
    public List<CategoriesQuery.Category> categories;
    /**
     * Each pair links a listing toggle with the string resource used as its label; the list order
     * is the display order in statusFlow.
     */
    public List<Pair<ListingToggle, Integer>> statusOptions;
    public List<SortOption> sortOptions;
    /**
     * The filter being edited in place; every click handler changes this object directly, so the
     * caller's instance sees the changes even without Apply.
     */
    public SearchParams searchParams;
    public View.OnLayoutChangeListener layoutListener;
    public View.OnLayoutChangeListener parentLayoutListener;
    /**
     * The view with id software_parent under the root view; its first child's bottom edge decides
     * the bottom bar and the scroll padding.
     */
    public ViewGroup softwareParent;

    public ResultListener resultListener;

    public static SearchParamsDialogFragment newInstance()
    {
        return new SearchParamsDialogFragment();
    }

    public SearchParamsDialogFragment setCategories(List<CategoriesQuery.Category> categories)
    {
        this.categories = categories;
        return this;
    }

    public SearchParamsDialogFragment setResultListener(ResultListener resultListener)
    {
        this.resultListener = resultListener;
        return this;
    }

    public SearchParamsDialogFragment setSearchParams(SearchParams searchParams)
    {
        this.searchParams = searchParams;
        return this;
    }

    /**
     * Maps child i of each flow to element i of its list, which holds only because populateFlows
     * adds the views in list order into empty flows. Selected options get setSelected(true) and
     * the first colour, the rest get false and the second. The sort row matches on both the field
     * and the ascending flag, and the currency row lights up at most one of ETH and USD.
     */
    public final void refreshSelections()
    {
        for(int i = 0;i < this.categories.size(); i++)
        {
            TextView view = (TextView) categoriesFlow.getChildAt(i);
            CategoriesQuery.Category option = categories.get(i);
            if(searchParams.hasCategory(option.getCategoryId()))
            {
                view.setSelected(true);
                view.setTextColor(0xFF45B162);
            }
            else
            {
                view.setSelected(false);
                view.setTextColor(0xFF1C2030);
            }
        }

        for(int i = 0;i < this.statusOptions.size(); i++)
        {
            TextView view = (TextView) statusFlow.getChildAt(i);
            Pair<ListingToggle, Integer> option = statusOptions.get(i);
            if(searchParams.hasOption(option.first))
            {
                view.setSelected(true);
                view.setTextColor(0xFF45B162);
            }
            else
            {
                view.setSelected(false);
                view.setTextColor(0xFF1C2030);
            }
        }

        for(int i = 0;i < this.sortOptions.size(); i++)
        {
            TextView view = (TextView) sortByFlow.getChildAt(i);
            SortOption option = sortOptions.get(i);
            if((searchParams.sort == option.sortType) && (searchParams.sortAscending == option.ascending))
            {
                view.setSelected(true);
                view.setTextColor(0xFF45B162);
            }
            else
            {
                view.setSelected(false);
                view.setTextColor(0xFF1C2030);
            }
        }

        if(searchParams.range == Currency.ETH)
        {
            ethPriceLayout.setSelected(true);
            ethPriceText.setTextColor(0xFF45B162);
            usdPriceLayout.setSelected(false);
            usdPriceText.setTextColor(0xFF1C2030);
        }
        else
        if(searchParams.range == Currency.USD)
        {
            ethPriceLayout.setSelected(false);
            ethPriceText.setTextColor(0xFF1C2030);
            usdPriceLayout.setSelected(true);
            usdPriceText.setTextColor(0xFF45B162);
        }
        else
        {
            ethPriceLayout.setSelected(false);
            ethPriceText.setTextColor(0xFF1C2030);
            usdPriceLayout.setSelected(false);
            usdPriceText.setTextColor(0xFF1C2030);
        }

        // Chains are stored as plain string keys in attributeKeys, so these strings must match the
        // ones added by the chain click handlers.
        if(searchParams.hasAttribute("Ethereum"))
        {
            ethChainLayout.setSelected(true);
            ethChainText.setTextColor(0xFF45B162);
        }
        else
        {
            ethChainLayout.setSelected(false);
            ethChainText.setTextColor(0xFF1C2030);
        }

        if(searchParams.hasAttribute("Polygon"))
        {
            polygonChainLayout.setSelected(true);
            polygonChainText.setTextColor(0xFF45B162);
        }
        else
        {
            polygonChainLayout.setSelected(false);
            polygonChainText.setTextColor(0xFF1C2030);
        }

        if(searchParams.hasAttribute("BSC"))
        {
            bscChainLayout.setSelected(true);
            bscChainText.setTextColor(0xFF45B162);
        }
        else
        {
            bscChainLayout.setSelected(false);
            bscChainText.setTextColor(0xFF1C2030);
        }
    }

    private void onCloseClick(View view)
    {
        if(ClickFilter.isClickAllowed(view))
            dismissDialog();
    }

    private void onResetClick(View view)
    {
        if(ClickFilter.isClickAllowed(view))
        {
            // Replaces the object instead of clearing it, so the caller's earlier SearchParams is
            // left as it was and the listener gets the new empty one.
            searchParams = new SearchParams();
            refreshSelections();

            dismissDialog();
            // Runs after dismissDialog; resultListener must have been set, since it is called
            // without a null check.
            resultListener.onReset(searchParams);
        }
    }

    private void onApplyClick(View view)
    {
        if(ClickFilter.isClickAllowed(view))
        {
            CharSequence minText = minPriceEdit.getText();
            CharSequence maxText = maxPriceEdit.getText();

            // A price bound has no meaning without a unit: if no currency is chosen and either box
            // has text, a hint toast is shown and the dialog stays open.
            if(EmptyUtils.isEmpty(searchParams.range) && (EmptyUtils.isNotEmpty(minText) || EmptyUtils.isNotEmpty(maxText)))
            {
                ToastUtils.showToast(R.string.search_priceUnitHint);
                return;
            }
            // Range check only when both bounds are given: min "5" with max "5" or "3" is
            // rejected, while min "5" with an empty max passes.
            if(EmptyUtils.isNotEmpty(minText) && EmptyUtils.isNotEmpty(maxText))
            {
                double minValue = AssetUtils.toDouble(minText);
                if(AssetUtils.toDouble(maxText) <= minValue)
                {
                    ToastUtils.showToast(R.string.search_price_hint);
                    return;
                }
            }

            // The bounds are stored as the raw typed text; numeric parsing is left to whoever
            // reads searchParams.
            searchParams.minValue = (minText != null ? minText.toString() : null);
            searchParams.maxValue = (maxText != null ? maxText.toString() : null);

            dismissDialog();
            resultListener.onApply(searchParams);
        }
    }

    /**
     * Must run before populateFlows, which inflates one view per entry of these lists, and needs
     * searchParams set so the price boxes can be pre-filled.
     */
    public final void initOptions()
    {
        statusOptions = new ArrayList<>();
        statusOptions.add(new Pair<>(ListingToggle.BUY_NOW, R.string.asset_bugNow));
        statusOptions.add(new Pair<>(ListingToggle.ON_AUCTION, R.string.search_onAuction));
        statusOptions.add(new Pair<>(ListingToggle.IS_NEW, R.string.search_listing));
        statusOptions.add(new Pair<>(ListingToggle.HAS_OFFERS, R.string.search_bid));

        sortOptions = new ArrayList<>();
        // The boolean is the ascending flag and is part of each option's identity in onSortClick
        // and refreshSelections.
        sortOptions.add(new SortOption(SortField.RECENTLYLISTED, false, R.string.m_sort_recentListed));
        sortOptions.add(new SortOption(SortField.RECENTLYCREATED, false, R.string.m_sort_recentCreate));
        sortOptions.add(new SortOption(SortField.RECENTLYSOLD, false, R.string.m_sort_recentSell));
        sortOptions.add(new SortOption(SortField.ENDINGSOON, true, R.string.m_sort_endingSoon));
        sortOptions.add(new SortOption(SortField.PRICELOWTOHIGH, true, R.string.m_sort_priceLowToHigh));
        sortOptions.add(new SortOption(SortField.PRICEHIGHTOLOW, false, R.string.m_sort_priceHighToLow));
        sortOptions.add(new SortOption(SortField.HIGHESTLASTSALE, false, R.string.m_sort_sellHighest));
        sortOptions.add(new SortOption(SortField.OLDEST, true, R.string.m_sort_oldest));

        // Pre-fills the price boxes from an earlier search; empty values leave the boxes
        // unchanged.
        if(EmptyUtils.isNotEmpty(searchParams.minValue))
            minPriceEdit.setText(searchParams.minValue);
        if(EmptyUtils.isNotEmpty(searchParams.maxValue))
            maxPriceEdit.setText(searchParams.maxValue);
    }

    private void onEthPriceClick(View view)
    {
        // Tapping the chosen currency clears it; tapping the other one switches to it, so range is
        // ETH, USD or null.
        if(ClickFilter.isClickAllowed(view))
        {
            if(searchParams.range == Currency.ETH)
                searchParams.range = null;
            else
                searchParams.range = Currency.ETH;
            refreshSelections();
        }
    }

    private void onUsdPriceClick(View view)
    {
        if(ClickFilter.isClickAllowed(view))
        {
            if(searchParams.range == Currency.USD)
                searchParams.range = null;
            else
                searchParams.range = Currency.USD;
            refreshSelections();
        }
    }

    private void onEthChainClick(View view)
    {
        if(ClickFilter.isClickAllowed(view))
        {
            // Toggles the key: present is removed, absent is added, so repeated taps alternate.
            if(searchParams.hasAttribute("Ethereum"))
                searchParams.attributeKeys.remove("Ethereum");
            else
                searchParams.attributeKeys.add("Ethereum");
            refreshSelections();
        }
    }

    private void onPolygonChainClick(View view)
    {
        if(ClickFilter.isClickAllowed(view))
        {
            if(searchParams.hasAttribute("Polygon"))
                searchParams.attributeKeys.remove("Polygon");
            else
                searchParams.attributeKeys.add("Polygon");
            refreshSelections();
        }
    }

    private void onBscChainClick(View view)
    {
        if(ClickFilter.isClickAllowed(view))
        {
            if(searchParams.hasAttribute("BSC"))
                searchParams.attributeKeys.remove("BSC");
            else
                searchParams.attributeKeys.add("BSC");
            refreshSelections();
        }
    }

    /**
     * Reacts only to height changes: a width-only relayout keeps bottom minus top equal to its old
     * value and skips updateWindowLayout.
     */
    private void onWindowLayoutChanged(View v, int left, int top, int right, int bottom, int ol, int ot, int or, int ob)
    {
        if((bottom - top) != (ob - ot))
            updateWindowLayout();
    }

    /**
     * Example: a parent 2000 px tall with a child whose bottom is at 1400 gives 600, so the bar is
     * hidden and the scroll view gets 600 px of bottom padding. A child reaching 2000 or beyond
     * gives 0, restoring the bar and removing the padding.
     */
    private void onSoftwareParentLayoutChanged(View v, int left, int top, int right, int bottom, int ol, int ot, int or, int ob)
    {
        // Space left below the content: hide the bottom bar and pad the scroll view by that amount
        int height = softwareParent.getHeight() - bottom;
        // Clamps the case where the child extends past the parent, which would otherwise give a
        // negative padding.
        height = Math.max(0, height);
        bottomBar.setVisibility((height > 0 ? View.GONE : View.VISIBLE));
        ViewPaddingUtils.setPaddingBottom(scrollView, height, true);
    }

    @Override
    public void releaseResources()
    {
        if(layoutListener != null)
        {
            getRootView().removeOnLayoutChangeListener(layoutListener);
            this.layoutListener = null;
        }
        if((softwareParent != null) && (parentLayoutListener != null))
        {
            softwareParent.getChildAt(0).removeOnLayoutChangeListener(parentLayoutListener);
            this.parentLayoutListener = null;
        }
    }

    @Override
    public Dialog createDialog()
    {
        // A ListenerDialog with the bottom style, no title bar, and closing on a tap outside.
        Dialog dialog = new ListenerDialog(context, R.style.bottom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public int getDialogWidth()
    {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight()
    {
        View rootView = getRootView();
        int maxHeight = rootView != null ? rootView.getHeight() : ScreenUtils.getScreenMaxSide();
        return maxHeight - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(30.0F);
    }

    @Override
    public int getDialogGravity()
    {
        return Gravity.BOTTOM;
    }

    @Override
    public Drawable getTransparentBackground()
    {
        return getResources().getDrawable(R.color.transparent);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.dialog_serach_params;
    }

    @Override
    public void initViews()
    {
        initOptions();
        populateFlows();
        addLayoutListeners();
        bindClickListeners();
        refreshSelections();
    }

    /**
     * The close, reset, apply, currency and chain controls; flow items get their handlers in
     * populateFlows.
     */
    public final void bindClickListeners()
    {
        closeBtn.setOnClickListener(v -> onCloseClick(v));
        resetBtn.setOnClickListener(v -> onResetClick(v));
        applyBtn.setOnClickListener(v -> onApplyClick(v));
        ethPriceLayout.setOnClickListener(v -> onEthPriceClick(v));
        usdPriceLayout.setOnClickListener(v -> onUsdPriceClick(v));
        ethChainLayout.setOnClickListener(v -> onEthChainClick(v));
        polygonChainLayout.setOnClickListener(v -> onPolygonChainClick(v));
        bscChainLayout.setOnClickListener(v -> onBscChainClick(v));
    }

    public final void addLayoutListeners()
    {
        // Without a root view no listener is attached and softwareParent stays null, so
        // releaseResources skips both removals.
        if(getRootView() == null)
            return;

        this.layoutListener = (v, left, top, right, bottom, ol, ot, or, ob) -> onWindowLayoutChanged(v, left, top, right, bottom, ol, ot, or, ob);
        getRootView().addOnLayoutChangeListener(this.layoutListener);

        // Assumes the root holds a view with id software_parent that has at least one child,
        // because the listener goes on child 0.
        softwareParent = (ViewGroup) getRootView().findViewById(R.id.software_parent);
        parentLayoutListener = (v, left, top, right, bottom, ol, ot, or, ob) -> onSoftwareParentLayoutChanged(v, left, top, right, bottom, ol, ot, or, ob);
        softwareParent.getChildAt(0).addOnLayoutChangeListener(parentLayoutListener);
    }

    public final void populateFlows()
    {
        // The locale chooses both the option layout and whether category labels use the Chinese or
        // the default name.
        boolean isChinese = LocaleUtils.isChinese();
        int optionLayoutId = (isChinese ? R.layout.include_dialog_search_params_btn : R.layout.include_dialog_search_params_btn_en);

        LayoutInflater inflater = LayoutInflater.from(this.context);

        for(CategoriesQuery.Category category : this.categories)
        {
            // Inflated with the flow as parent but not attached, so the flow's layout params
            // apply, then added explicitly to keep list order.
            TextView item = (TextView) inflater.inflate(optionLayoutId, categoriesFlow, false);
            item.setText((isChinese ? category.getCategoryNameCn() : category.getCategoryName()));
            // Each lambda captures its own option, so a click knows which entry it toggles without
            // looking up the view index.
            item.setOnClickListener(v -> onCategoryClick(category, v));
            categoriesFlow.addView(item);
        }

        for(Pair<ListingToggle, Integer> statusOption : this.statusOptions)
        {
            TextView item = (TextView) inflater.inflate(optionLayoutId, statusFlow, false);
            item.setText(statusOption.second);
            item.setOnClickListener(v -> onStatusClick(statusOption, v));
            statusFlow.addView(item);
        }

        for(SortOption sortOption : this.sortOptions)
        {
            TextView item = (TextView) inflater.inflate(optionLayoutId, sortByFlow, false);
            item.setText(sortOption.labelResId);
            item.setOnClickListener(v -> onSortClick(sortOption, v));
            sortByFlow.addView(item);
        }
    }

    private void onCategoryClick(CategoriesQuery.Category category, View view)
    {
        if(ClickFilter.isClickAllowed(view))
        {
            // Category ids are toggled in categoryIds the same way as chain keys.
            if(searchParams.hasCategory(category.getCategoryId()))
                searchParams.categoryIds.remove(category.getCategoryId());
            else
                searchParams.categoryIds.add(category.getCategoryId());
            refreshSelections();
        }
    }

    private void onStatusClick(Pair<ListingToggle, Integer> option, View view)
    {
        if(ClickFilter.isClickAllowed(view))
        {
            if(searchParams.hasOption(option.first))
                searchParams.options.remove(option.first);
            else
                searchParams.options.add(option.first);
            refreshSelections();
        }
    }

    private void onSortClick(SortOption option, View view)
    {
        if(ClickFilter.isClickAllowed(view))
        {
            // Tapping the active sort clears it to null and false; any other tap picks that field
            // and direction. Example: tapping the price-low-to-high option sets it with ascending
            // true, and a second tap clears it.
            if((searchParams.sort == option.sortType) && (searchParams.sortAscending == option.ascending))
            {
                searchParams.sort = null;
                searchParams.sortAscending = false;
            }
            else
            {
                searchParams.sort = option.sortType;
                searchParams.sortAscending = option.ascending;
            }
            refreshSelections();
        }
    }

    /**
     * One sort choice: the field, its direction, and the string resource shown on its button;
     * field plus direction identify the option.
     */
    public static class SortOption
    {
        public SortField sortType;
        public boolean ascending;
        public int labelResId;

        public SortOption(SortField sortType, boolean ascending, int labelResId)
        {
            this.sortType = sortType;
            this.ascending = ascending;
            this.labelResId = labelResId;
        }
    }

    /**
     * Both callbacks run after the dialog is dismissed: onApply with the edited params including
     * the price text, onReset with a new empty SearchParams.
     */
    public interface ResultListener
    {
        void onApply(SearchParams searchParams);
        void onReset(SearchParams searchParams);
    }
}
