/*
 * Connects FullChildFragment's pager, refresh layout and recommend overlay to the inflated layout
 * by id in the constructor, and unbind nulls those three fields. findRequiredViewAsType throws
 * when an id is missing or has the wrong view type, naming the quoted field in the error.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.ixterex.gyong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class FullChildFragment_ViewBinding implements Unbinder {
    public FullChildFragment target;

    @UiThread
    public FullChildFragment_ViewBinding(FullChildFragment target, View source) {
        this.target = target;

        target.vpFull = Utils.findRequiredViewAsType(source, R.id.vp_full, "field 'vpFull'", ViewPager2.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.flRecommend = Utils.findRequiredViewAsType(source, R.id.fl_recommend, "field 'flRecommend'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullChildFragment target = this.target;
        // Clearing target first makes a second unbind throw here rather than null the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpFull = null;
        target.smartRefreshLayout = null;
        target.flRecommend = null;
    }
}
