/*
 * Connects the time dialog's seven view fields to the views of an inflated layout and clears them
 * on unbind. The constructor fills every field before it returns and fails if an id is missing.
 * unbind nulls target and every field, and throws if it is called a second time.
 */
package com.taldatec.mars24.ui.rank.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class RankTimeDialogFragment_ViewBinding implements Unbinder {
  public RankTimeDialogFragment target;

  @UiThread
  public RankTimeDialogFragment_ViewBinding(RankTimeDialogFragment target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    // findRequiredViewAsType casts the found view, so these ids must refer to TextViews in the
    // layout.
    target.time24hoursText = Utils.findRequiredViewAsType(source, R.id.time_24hours_text, "field 'time24hoursText'", TextView.class);
    target.time24hoursCheckIcon = Utils.findRequiredView(source, R.id.time_24hours_check_icon, "field 'time24hoursCheckIcon'");
    target.item24hours = Utils.findRequiredView(source, R.id.item_24hours, "field 'item24hours'");
    target.time7daysText = Utils.findRequiredViewAsType(source, R.id.time_7days_text, "field 'time7daysText'", TextView.class);
    target.time7daysCheckIcon = Utils.findRequiredView(source, R.id.time_7days_check_icon, "field 'time7daysCheckIcon'");
    target.item7days = Utils.findRequiredView(source, R.id.item_7days, "field 'item7days'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTimeDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.time24hoursText = null;
    target.time24hoursCheckIcon = null;
    target.item24hours = null;
    target.time7daysText = null;
    target.time7daysCheckIcon = null;
    target.item7days = null;
  }
}
