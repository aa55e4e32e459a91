/*
 * Binds MoreAssetsActivity's back image, title text and recycler view from source and clears them
 * on unbind; initViews relies on all three being set. Each lookup throws IllegalStateException if
 * source lacks the id or the view has another class.
 */
package com.taldatec.mars24.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class MoreAssetsActivity_ViewBinding implements Unbinder {
  public MoreAssetsActivity target;

  @UiThread
  public MoreAssetsActivity_ViewBinding(MoreAssetsActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreAssetsActivity target = this.target;
    // A second unbind throws because target is already null, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.titleText = null;
    target.recyclerView = null;
  }
}
