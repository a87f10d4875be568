/*
 * Connects BeanFragment's view fields to the inflated layout: the constructor looks up the
 * RecyclerView, the SmartRefreshLayout and the no-data LinearLayout by id and writes them into the
 * target, and unbind clears those same three fields. findRequiredViewAsType throws when an id is
 * missing or the view has another type, and the quoted field name is what that error reports.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixterex.gyong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class BeanFragment_ViewBinding implements Unbinder {
    public BeanFragment target;

    @UiThread
    public BeanFragment_ViewBinding(BeanFragment target, View source) {
        this.target = target;

        target.recyclerWithdraw = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw, "field 'recyclerWithdraw'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeanFragment target = this.target;
        // The target is dropped before its fields are nulled, so a second unbind throws here
        // instead of clearing them twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerWithdraw = null;
        target.smartRefreshLayout = null;
        target.llNoData = null;
    }
}
