/*
 * Injects the dialog's four text views from the inflated layout into the fragment's fields by id,
 * and unbind nulls them again.
 */
package com.taldatec.mars24.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class AuthorizeDialogFragment_ViewBinding implements Unbinder {
  public AuthorizeDialogFragment target;

  @UiThread
  public AuthorizeDialogFragment_ViewBinding(AuthorizeDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or names a view of another
    // type.
    target.protocolText = Utils.findRequiredViewAsType(source, R.id.protocol_text, "field 'protocolText'", TextView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'cancelText'", TextView.class);
    target.okText = Utils.findRequiredViewAsType(source, R.id.ok_text, "field 'okText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizeDialogFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocolText = null;
    target.tipsText = null;
    target.cancelText = null;
    target.okText = null;
  }
}
