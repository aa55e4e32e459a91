/*
 * Binds MoreCollectionsActivity's back image, title text and recycler view from source, which
 * initViews then uses, and nulls them on unbind. Each lookup throws IllegalStateException when
 * source lacks the id or the view is of another class.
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

public class MoreCollectionsActivity_ViewBinding implements Unbinder {
  public MoreCollectionsActivity target;

  @UiThread
  public MoreCollectionsActivity_ViewBinding(MoreCollectionsActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreCollectionsActivity target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.titleText = null;
    target.recyclerView = null;
  }
}
