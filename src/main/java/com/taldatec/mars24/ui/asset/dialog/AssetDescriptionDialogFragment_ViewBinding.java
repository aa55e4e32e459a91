/*
 * Connects AssetDescriptionDialogFragment's close button, creator text and description text to the
 * inflated layout, requiring each id to exist with the expected type. unbind nulls these fields
 * together with target, so the binding can be released only once.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class AssetDescriptionDialogFragment_ViewBinding implements Unbinder {
  public AssetDescriptionDialogFragment target;

  @UiThread
  public AssetDescriptionDialogFragment_ViewBinding(AssetDescriptionDialogFragment target,
      View source) {
    this.target = target;

    // closeBtn only receives a click listener, so it is looked up as a plain View without a type
    // check.
    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.creatorText = Utils.findRequiredViewAsType(source, R.id.creator_text, "field 'creatorText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetDescriptionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.creatorText = null;
    target.descriptionText = null;
  }
}
