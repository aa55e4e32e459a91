/*
 * Fills a collection row holder's logo, name, verified icon and asset count fields from the row
 * view, and nulls the same four fields on unbind.
 */
package com.taldatec.mars24.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class SearchAssociationAdapter$CollectionHolder_ViewBinding implements Unbinder {
  public SearchAssociationAdapter.CollectionHolder target;

  @UiThread
  public SearchAssociationAdapter$CollectionHolder_ViewBinding(
      SearchAssociationAdapter.CollectionHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong type, so the row
    // layout must contain all four ids.
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", MyImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.verifyIcon = Utils.findRequiredViewAsType(source, R.id.verify_icon, "field 'verifyIcon'", ImageView.class);
    target.assetsCountText = Utils.findRequiredViewAsType(source, R.id.assets_count_text, "field 'assetsCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAssociationAdapter.CollectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated unbind hits the
    // check above and does not run on a stale holder.
    this.target = null;

    target.logoImage = null;
    target.nameText = null;
    target.verifyIcon = null;
    target.assetsCountText = null;
  }
}
