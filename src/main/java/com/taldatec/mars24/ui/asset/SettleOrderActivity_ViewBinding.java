/*
 * Connects each @BindView field of the checkout activity to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor does all lookups at once. unbind may run
 * only once per binding instance, because it drops its target reference before nulling the fields.
 */
package com.taldatec.mars24.ui.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class SettleOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; a null value marks the binding as already
     * cleared.
     */
    public SettleOrderActivity target;

    @UiThread
    public SettleOrderActivity_ViewBinding(SettleOrderActivity target, View source) {
        this.target = target;

        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);

        target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", MyImageView.class);
        target.assetNameText = Utils.findRequiredViewAsType(source, R.id.asset_name_text, "field 'assetNameText'", TextView.class);
        target.collectionText = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'collectionText'", TextView.class);
        // Fields declared as plain View use findRequiredView, which performs no class check.
        target.verifiedIcon = Utils.findRequiredView(source, R.id.verified_icon, "field 'verifiedIcon'");
        target.collectionLayout = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout'");
        target.creatorText = Utils.findRequiredViewAsType(source, R.id.creator_text, "field 'creatorText'", TextView.class);

        target.priceTitleText = Utils.findRequiredViewAsType(source, R.id.price_title_text, "field 'priceTitleText'", TextView.class);
        target.priceUnitIcon = Utils.findRequiredViewAsType(source, R.id.price_unit_icon, "field 'priceUnitIcon'", MyImageView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
        target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
        target.numLayout = Utils.findRequiredView(source, R.id.num_layout, "field 'numLayout'");
        target.totalUnitIcon = Utils.findRequiredViewAsType(source, R.id.total_unit_icon, "field 'totalUnitIcon'", MyImageView.class);
        target.totalText = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'totalText'", TextView.class);
        target.totalUsdText = Utils.findRequiredViewAsType(source, R.id.total_usd_text, "field 'totalUsdText'", TextView.class);

        target.balanceUnitIcon = Utils.findRequiredViewAsType(source, R.id.balance_unit_icon, "field 'balanceUnitIcon'", MyImageView.class);
        target.balanceText = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
        target.balanceUsdText = Utils.findRequiredViewAsType(source, R.id.balance_usd_text, "field 'balanceUsdText'", TextView.class);

        target.agreementCheckIcon1 = Utils.findRequiredViewAsType(source, R.id.agreement_check_icon1, "field 'agreementCheckIcon1'", ImageView.class);
        target.agreementLayout1 = Utils.findRequiredView(source, R.id.agreement_layout1, "field 'agreementLayout1'");
        target.agreementCheckIcon2 = Utils.findRequiredViewAsType(source, R.id.agreement_check_icon2, "field 'agreementCheckIcon2'", ImageView.class);
        target.agreementText2 = Utils.findRequiredViewAsType(source, R.id.agreement_text2, "field 'agreementText2'", TextView.class);
        target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);

        target.convertBtn = Utils.findRequiredViewAsType(source, R.id.convert_btn, "field 'convertBtn'", TextView.class);

        target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettleOrderActivity target = this.target;
        // A second unbind call fails at this point instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the guard above already sees null if unbind
        // is entered again.
        this.target = null;

        // Every bound field is set to null so the activity stops referencing its views; any code
        // that reads these fields after unbind will get null.
        target.closeBtn = null;

        target.assetImage = null;
        target.assetNameText = null;
        target.collectionText = null;
        target.verifiedIcon = null;
        target.collectionLayout = null;
        target.creatorText = null;

        target.priceTitleText = null;
        target.priceUnitIcon = null;
        target.priceText = null;
        target.numText = null;
        target.numLayout = null;
        target.totalUnitIcon = null;
        target.totalText = null;
        target.totalUsdText = null;

        target.balanceUnitIcon = null;
        target.balanceText = null;
        target.balanceUsdText = null;

        target.agreementCheckIcon1 = null;
        target.agreementLayout1 = null;
        target.agreementCheckIcon2 = null;
        target.agreementText2 = null;
        target.okBtn = null;

        target.convertBtn = null;

        target.failedView = null;
        target.loadingView = null;
    }
}
