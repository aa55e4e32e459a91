/*
 * Binds the description dialog's two view fields from an inflated layout, and clears them again on
 * unbind. The constructor looks each view up by id inside source. unbind nulls the fragment's
 * fields and throws IllegalStateException if it is called a second time.
 */
package com.taldatec.mars24.ui.collection.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class CollectionDescriptionDialogFragment_ViewBinding implements Unbinder {
  public CollectionDescriptionDialogFragment target;

  @UiThread
  public CollectionDescriptionDialogFragment_ViewBinding(
      CollectionDescriptionDialogFragment target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    // descriptionText is cast to TextView, while closeBtn only needs to be a View.
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDescriptionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails the check above.
    this.target = null;

    target.closeBtn = null;
    target.descriptionText = null;
  }
}
