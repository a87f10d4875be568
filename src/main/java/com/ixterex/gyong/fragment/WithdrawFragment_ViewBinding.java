/*
 * Fills WithdrawFragment's three view fields from its inflated layout by id and clears them again
 * on unbind; BaseFragment's ButterKnife.bind call creates it.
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

public class WithdrawFragment_ViewBinding implements Unbinder {
    public WithdrawFragment target;

    @UiThread
    public WithdrawFragment_ViewBinding(WithdrawFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a renamed id fails here at bind time.
        target.recyclerWithdraw = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw, "field 'recyclerWithdraw'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawFragment target = this.target;
        // A second unbind throws; target is cleared first, so the fields below are nulled exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerWithdraw = null;
        target.smartRefreshLayout = null;
        target.llNoData = null;
    }
}
