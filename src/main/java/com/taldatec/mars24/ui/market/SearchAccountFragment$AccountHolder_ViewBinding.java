/*
 * Fills the eight view fields of a SearchAccountFragment.AccountHolder row from its item view: the
 * image, name text and group layout of each of the two account slots, plus a shadow view for each.
 * Every lookup is required and typed, so a missing id or a view of the wrong class throws during
 * construction. unbind nulls all eight fields once; calling it again throws because target is
 * already null.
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
import com.taldatec.mars24.view.MyShadowView;

public class SearchAccountFragment$AccountHolder_ViewBinding implements Unbinder {
  public SearchAccountFragment.AccountHolder target;

  @UiThread
  public SearchAccountFragment$AccountHolder_ViewBinding(SearchAccountFragment.AccountHolder target,
      View source) {
    this.target = target;

    target.profileImage1 = Utils.findRequiredViewAsType(source, R.id.profile_image1, "field 'profileImage1'", ImageView.class);
    target.nameText1 = Utils.findRequiredViewAsType(source, R.id.name_text1, "field 'nameText1'", TextView.class);
    // Group layouts are bound as plain View because the holder only compares clicked views against
    // them and toggles their visibility.
    target.groupLayout1 = Utils.findRequiredView(source, R.id.group_layout1, "field 'groupLayout1'");
    target.profileImage2 = Utils.findRequiredViewAsType(source, R.id.profile_image2, "field 'profileImage2'", ImageView.class);
    target.nameText2 = Utils.findRequiredViewAsType(source, R.id.name_text2, "field 'nameText2'", TextView.class);
    target.groupLayout2 = Utils.findRequiredView(source, R.id.group_layout2, "field 'groupLayout2'");
    target.shadowView1 = Utils.findRequiredViewAsType(source, R.id.shadow_view1, "field 'shadowView1'", MyShadowView.class);
    target.shadowView2 = Utils.findRequiredViewAsType(source, R.id.shadow_view2, "field 'shadowView2'", MyShadowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAccountFragment.AccountHolder target = this.target;
    // A null target shows the bindings were already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage1 = null;
    target.nameText1 = null;
    target.groupLayout1 = null;
    target.profileImage2 = null;
    target.nameText2 = null;
    target.groupLayout2 = null;
    target.shadowView1 = null;
    target.shadowView2 = null;
  }
}
