/*
 * Binds FullFragment's list and pull-to-refresh layout from its inflated view, and clears them
 * again on unbind.
 */
package com.ixterex.gyong.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixterex.gyong.R;

public class FullFragment_ViewBinding implements Unbinder {
  private FullFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the message names
   * the quoted field.
   */
  public FullFragment_ViewBinding(FullFragment target, View source) {
    this.target = target;

    target.recyclerFull = Utils.findRequiredViewAsType(source, R.id.recycler_full, "field 'recyclerFull'", RecyclerView.class);
    target.refreshFull = Utils.findRequiredViewAsType(source, R.id.refresh_full, "field 'refreshFull'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFull = null;
    target.refreshFull = null;
  }
}
