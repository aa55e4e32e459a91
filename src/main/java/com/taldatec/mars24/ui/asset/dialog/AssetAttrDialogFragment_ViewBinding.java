/*
 * Connects AssetAttrDialogFragment's Butter Knife fields to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each id in source and writes the result into
 * the fragment's public fields. unbind clears those fields and the stored target, so the fragment
 * no longer holds the view tree. Each instance can be unbound only once.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class AssetAttrDialogFragment_ViewBinding implements Unbinder {
  public AssetAttrDialogFragment target;

  @UiThread
  public AssetAttrDialogFragment_ViewBinding(AssetAttrDialogFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw an exception naming the field when the id
    // is missing or has the wrong type, so the layout must contain all seven ids.
    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.attrText = Utils.findRequiredViewAsType(source, R.id.attr_text, "field 'attrText'", TextView.class);
    target.attrLayout = Utils.findRequiredViewAsType(source, R.id.attr_layout, "field 'attrLayout'", FrameLayout.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.level_text, "field 'levelText'", TextView.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'levelLayout'", FrameLayout.class);
    target.statisticsText = Utils.findRequiredViewAsType(source, R.id.statistics_text, "field 'statisticsText'", TextView.class);
    target.statisticsLayout = Utils.findRequiredViewAsType(source, R.id.statistics_layout, "field 'statisticsLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetAttrDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.attrText = null;
    target.attrLayout = null;
    target.levelText = null;
    target.levelLayout = null;
    target.statisticsText = null;
    target.statisticsLayout = null;
  }
}
