/*
 * Fills the nine public view fields of a CollectionHolder from its row view and clears them again
 * on unbind. The constructor runs first, looking each id up below source, and unbind may then be
 * called once.
 */
package com.taldatec.mars24.ui.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;
import com.taldatec.mars24.view.MyShadowView;

public class CollectionHolder_ViewBinding implements Unbinder {
  public CollectionHolder target;

  /**
   * Each required lookup throws, naming the field, if the id is absent or the view is not of the
   * requested class. The two group layouts are kept as plain View, with no class check.
   */
  @UiThread
  public CollectionHolder_ViewBinding(CollectionHolder target, View source) {
    this.target = target;

    target.groupLayout1 = Utils.findRequiredView(source, R.id.group_layout1, "field 'groupLayout1'");
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", MyImageView.class);
    target.titleText1 = Utils.findRequiredViewAsType(source, R.id.title_text1, "field 'titleText1'", TextView.class);
    target.verifyIcon1 = Utils.findRequiredViewAsType(source, R.id.verify_icon1, "field 'verifyIcon1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_view2, "field 'imageView2'", MyImageView.class);
    target.titleText2 = Utils.findRequiredViewAsType(source, R.id.title_text2, "field 'titleText2'", TextView.class);
    target.verifyIcon2 = Utils.findRequiredViewAsType(source, R.id.verify_icon2, "field 'verifyIcon2'", ImageView.class);
    target.groupLayout2 = Utils.findRequiredView(source, R.id.group_layout2, "field 'groupLayout2'");
    target.shadowView2 = Utils.findRequiredViewAsType(source, R.id.shadow_view2, "field 'shadowView2'", MyShadowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a bind call on the holder would hit null fields, so the holder must not be bound
    // again.
    target.groupLayout1 = null;
    target.imageView1 = null;
    target.titleText1 = null;
    target.verifyIcon1 = null;
    target.imageView2 = null;
    target.titleText2 = null;
    target.verifyIcon2 = null;
    target.groupLayout2 = null;
    target.shadowView2 = null;
  }
}
