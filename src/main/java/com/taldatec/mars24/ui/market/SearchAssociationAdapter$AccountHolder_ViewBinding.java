/*
 * Binds an account row holder to its Butter Knife views: the constructor looks up the profile
 * image and name views inside the row's view and stores them on the holder, and unbind clears them
 * again.
 */
package com.taldatec.mars24.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class SearchAssociationAdapter$AccountHolder_ViewBinding implements Unbinder {
  public SearchAssociationAdapter.AccountHolder target;

  @UiThread
  public SearchAssociationAdapter$AccountHolder_ViewBinding(
      SearchAssociationAdapter.AccountHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view is not a
    // MyImageView, so layout and holder must stay in step.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", MyImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAssociationAdapter.AccountHolder target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.nameText = null;
  }
}
