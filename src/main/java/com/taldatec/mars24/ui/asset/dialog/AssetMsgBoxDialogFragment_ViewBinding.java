/*
 * Binds AssetMsgBoxDialogFragment's message text and OK button from the inflated layout, checking
 * both as TextView. unbind clears them and the target, and throws if it is called a second time.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class AssetMsgBoxDialogFragment_ViewBinding implements Unbinder {
  public AssetMsgBoxDialogFragment target;

  @UiThread
  public AssetMsgBoxDialogFragment_ViewBinding(AssetMsgBoxDialogFragment target, View source) {
    this.target = target;

    // A layout without message_text or ok_btn makes this constructor throw, naming the missing
    // field.
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetMsgBoxDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;
    target.okBtn = null;
  }
}
