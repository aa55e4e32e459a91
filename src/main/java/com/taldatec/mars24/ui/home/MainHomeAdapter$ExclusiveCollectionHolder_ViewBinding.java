/*
 * Looks up the recycler and the "more" label of an ExclusiveCollectionHolder in its row view,
 * assigns them to the holder's fields, and clears both again on unbind.
 */
package com.taldatec.mars24.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class MainHomeAdapter$ExclusiveCollectionHolder_ViewBinding implements Unbinder {
  public MainHomeAdapter.ExclusiveCollectionHolder target;

  @UiThread
  public MainHomeAdapter$ExclusiveCollectionHolder_ViewBinding(
      MainHomeAdapter.ExclusiveCollectionHolder target, View source) {
    this.target = target;

    // Both lookups are required. If the layout lacks recycler_view or more_text, or holds a view
    // of another type there, construction fails instead of leaving a field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeAdapter.ExclusiveCollectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moreText = null;
  }
}
