/*
 * Binds the three views ShoreActivity needs, looking up each id in source and casting it, and
 * nulls them again on unbind. findRequiredViewAsType throws when a view is missing or of another
 * type.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class ShoreActivity_ViewBinding implements Unbinder {
    public ShoreActivity target;

    @UiThread
    public ShoreActivity_ViewBinding(ShoreActivity target, View source) {
        this.target = target;

        target.vpFull = Utils.findRequiredViewAsType(source, R.id.vp_full, "field 'vpFull'", ViewPager2.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.flRecommend = Utils.findRequiredViewAsType(source, R.id.flRecommend, "field 'flRecommend'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoreActivity target = this.target;
        // Because the first call sets target to null, a second unbind throws instead of clearing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpFull = null;
        target.ivBack = null;
        target.flRecommend = null;
    }
}
