/*
 * Binds LanguageActivity's back icon, two rows and two check icons, and clears them on unbind. The
 * rows and icons are bound as plain View because the activity only sets their listeners and
 * visibility.
 */
package com.taldatec.mars24.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

/**
 * 用于将LanguageActivity与ButterKnife框架自动关联的辅助类
 *
 */
public class LanguageActivity_ViewBinding implements Unbinder {

    public LanguageActivity target;

    @UiThread
    public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
        this.target = target;

        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        // Unlike the back image lookup above, findRequiredView only checks that the id exists and
        // does not cast the view.
        target.cnCheckIcon = Utils.findRequiredView(source, R.id.cn_check_icon, "field 'cnCheckIcon'");
        target.cnItem = Utils.findRequiredView(source, R.id.cn_item, "field 'cnItem'");
        target.enCheckIcon = Utils.findRequiredView(source, R.id.en_check_icon, "field 'enCheckIcon'");
        target.enItem = Utils.findRequiredView(source, R.id.en_item, "field 'enItem'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageActivity target = this.target;
        // Throws on a second unbind, because target is cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backImage = null;
        target.cnCheckIcon = null;
        target.cnItem = null;
        target.enCheckIcon = null;
        target.enItem = null;
    }
}
