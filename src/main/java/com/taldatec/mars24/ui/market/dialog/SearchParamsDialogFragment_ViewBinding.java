/*
 * Binds the fragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each field by its id in the source view and assigns it to the target
 * fragment; unbind sets every one of those fields back to null and drops the target, so a binding
 * instance works for one bind-unbind cycle.
 */
package com.taldatec.mars24.ui.market.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.flowlayout.FlowLayout;

public class SearchParamsDialogFragment_ViewBinding implements Unbinder
{
    /**
     * Holds the fragment until unbind; null afterwards marks the binding as cleared.
     */
    public SearchParamsDialogFragment target;

    @UiThread
    public SearchParamsDialogFragment_ViewBinding(SearchParamsDialogFragment target, View source)
    {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the id is missing
        // from the layout; the typed variant also casts to the given class.
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        target.resetBtn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'resetBtn'", TextView.class);
        target.applyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyBtn'", TextView.class);
        target.categoriesFlow = Utils.findRequiredViewAsType(source, R.id.categories_flow, "field 'categoriesFlow'", FlowLayout.class);
        target.statusFlow = Utils.findRequiredViewAsType(source, R.id.status_flow, "field 'statusFlow'", FlowLayout.class);
        target.sortByFlow = Utils.findRequiredViewAsType(source, R.id.sort_by_flow, "field 'sortByFlow'", FlowLayout.class);
        target.ethPriceText = Utils.findRequiredViewAsType(source, R.id.eth_price_text, "field 'ethPriceText'", TextView.class);
        // Fields declared as plain View use the untyped lookup, so any view class in the layout is
        // accepted.
        target.ethPriceLayout = Utils.findRequiredView(source, R.id.eth_price_layout, "field 'ethPriceLayout'");
        target.usdPriceText = Utils.findRequiredViewAsType(source, R.id.usd_price_text, "field 'usdPriceText'", TextView.class);
        target.usdPriceLayout = Utils.findRequiredView(source, R.id.usd_price_layout, "field 'usdPriceLayout'");
        target.minPriceEdit = Utils.findRequiredViewAsType(source, R.id.min_price_edit, "field 'minPriceEdit'", EditText.class);
        target.maxPriceEdit = Utils.findRequiredViewAsType(source, R.id.max_price_edit, "field 'maxPriceEdit'", EditText.class);
        target.ethChainText = Utils.findRequiredViewAsType(source, R.id.eth_chain_text, "field 'ethChainText'", TextView.class);
        target.ethChainLayout = Utils.findRequiredView(source, R.id.eth_chain_layout, "field 'ethChainLayout'");
        target.polygonChainText = Utils.findRequiredViewAsType(source, R.id.polygon_chain_text, "field 'polygonChainText'", TextView.class);
        target.polygonChainLayout = Utils.findRequiredView(source, R.id.polygon_chain_layout, "field 'polygonChainLayout'");
        target.bscChainText = Utils.findRequiredViewAsType(source, R.id.bsc_chain_text, "field 'bscChainText'", TextView.class);
        target.bscChainLayout = Utils.findRequiredView(source, R.id.bsc_chain_layout, "field 'bscChainLayout'");
        target.scrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    }

    @CallSuper
    @Override
    public void unbind()
    {
        // Copies the target to a local and nulls the field before clearing, so a second unbind
        // call throws instead of running again.
        SearchParamsDialogFragment target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor so the fragment holds no references into
        // the released layout.
        target.closeBtn = null;
        target.resetBtn = null;
        target.applyBtn = null;
        target.categoriesFlow = null;
        target.statusFlow = null;
        target.sortByFlow = null;
        target.ethPriceText = null;
        target.ethPriceLayout = null;
        target.usdPriceText = null;
        target.usdPriceLayout = null;
        target.minPriceEdit = null;
        target.maxPriceEdit = null;
        target.ethChainText = null;
        target.ethChainLayout = null;
        target.polygonChainText = null;
        target.polygonChainLayout = null;
        target.bscChainText = null;
        target.bscChainLayout = null;
        target.scrollView = null;
        target.bottomBar = null;
    }
}
