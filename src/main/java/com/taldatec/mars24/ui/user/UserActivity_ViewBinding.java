/*
 * Connects UserActivity's five header views to views found by id in a given root, and nulls them
 * on unbind. statusBar is bound as a plain View with no type check, since only its padding and
 * background are set; the other four are checked as ImageView or TextView.
 */
package com.taldatec.mars24.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class UserActivity_ViewBinding implements Unbinder {
    public UserActivity target;

    @UiThread
    public UserActivity_ViewBinding(UserActivity target, View source) {
        this.target = target;

        // Throws if status_bar is missing from source.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
        target.historyIcon = Utils.findRequiredViewAsType(source, R.id.history_icon, "field 'historyIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind throw.
        this.target = null;

        target.statusBar = null;
        target.backImage = null;
        target.profileImage = null;
        target.userNameText = null;
        target.historyIcon = null;
    }
}
