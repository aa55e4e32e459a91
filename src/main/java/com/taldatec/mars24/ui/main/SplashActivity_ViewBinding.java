/*
 * Binds the splash screen's four views into SplashActivity's fields and wires the ad image and the
 * skip layout to onAdClick and onJumpClick. The two clickable views are kept in fields, so unbind
 * can remove their listeners after nulling the target's fields.
 */
package com.taldatec.mars24.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View adImageView;

  public View jumpLayoutView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ad_image, "field 'adImage' and method 'onAdClick'");
    target.adImage = Utils.castView(view, R.id.ad_image, "field 'adImage'", ImageView.class);
    adImageView = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, on top of the
    // ClickFilter check inside the handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_layout, "field 'jumLayout' and method 'onJumpClick'");
    target.jumLayout = view;
    jumpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJumpClick(v);
      }
    });
    target.jumpText = Utils.findRequiredViewAsType(source, R.id.jump_text, "field 'jumpText'", TextView.class);
    target.logoImage = Utils.findRequiredView(source, R.id.logo_image, "field 'logoImage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImage = null;
    target.jumLayout = null;
    target.jumpText = null;
    target.logoImage = null;

    // Listeners are detached so the views no longer call back into the target.
    adImageView.setOnClickListener(null);
    adImageView = null;
    jumpLayoutView.setOnClickListener(null);
    jumpLayoutView = null;
  }
}
