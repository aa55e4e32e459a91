/*
 * Fills a title row holder's single text field from its view on construction and sets it back to
 * null on unbind.
 */
package com.taldatec.mars24.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class SearchAssociationAdapter$TitleHolder_ViewBinding implements Unbinder {
  public SearchAssociationAdapter.TitleHolder target;

  @UiThread
  public SearchAssociationAdapter$TitleHolder_ViewBinding(
      SearchAssociationAdapter.TitleHolder target, View source) {
    this.target = target;

    // Fails at once if the title layout has no title_text TextView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAssociationAdapter.TitleHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
  }
}
