/*
 * Assigns AssetChainDialogFragment's five view fields from an inflated layout and releases them
 * again in unbind. Each lookup throws an exception naming the field if the layout lacks the id or
 * the view has another type. After unbind the fragment's fields are null, so bindChainInfo must
 * not run afterwards.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class AssetChainDialogFragment_ViewBinding implements Unbinder {
  public AssetChainDialogFragment target;

  @UiThread
  public AssetChainDialogFragment_ViewBinding(AssetChainDialogFragment target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.contractAddressText = Utils.findRequiredViewAsType(source, R.id.contract_address_text, "field 'contractAddressText'", TextView.class);
    target.tokenIdText = Utils.findRequiredViewAsType(source, R.id.token_id_text, "field 'tokenIdText'", TextView.class);
    target.blockChainText = Utils.findRequiredViewAsType(source, R.id.block_chain_text, "field 'blockChainText'", TextView.class);
    target.metadataText = Utils.findRequiredViewAsType(source, R.id.metadata_text, "field 'metadataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetChainDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks the binding as spent, so a repeat call
    // throws at the check above.
    this.target = null;

    target.closeBtn = null;
    target.contractAddressText = null;
    target.tokenIdText = null;
    target.blockChainText = null;
    target.metadataText = null;
  }
}
