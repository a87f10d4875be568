/*
 * Fills DialogRank2's three view fields from the inflated layout by id, and unbind sets them back
 * to null. The target reference is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixterex.gyong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class DialogRank2_ViewBinding implements Unbinder {
  public DialogRank2 target;

  @UiThread
  public DialogRank2_ViewBinding(DialogRank2 target, View source) {
    this.target = target;

    // The quoted name identifies the field in the error thrown when the id is missing or the view
    // has another type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerRank = Utils.findRequiredViewAsType(source, R.id.recyclerRank, "field 'recyclerRank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRank2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.refreshLayout = null;
    target.recyclerRank = null;
  }
}
