/*
 * Binds three views of IngotFragment's layout into its public fields and clears them again on
 * unbind.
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

public class IngotFragment_ViewBinding implements Unbinder {
  public IngotFragment target;

  @UiThread
  public IngotFragment_ViewBinding(IngotFragment target, View source) {
    this.target = target;

    // Each lookup requires a view of the given class at this id in source, or it throws; the
    // quoted field name only labels that error.
    target.recyclerWithdraw = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw, "field 'recyclerWithdraw'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IngotFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null, so any later use of them fails.
    target.recyclerWithdraw = null;
    target.smartRefreshLayout = null;
    target.llNoData = null;
  }
}
