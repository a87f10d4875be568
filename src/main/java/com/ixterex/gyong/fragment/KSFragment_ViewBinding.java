/*
 * Binds KSFragment's frame layout into its framelayout field and clears it on unbind, throwing if
 * unbind runs twice.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class KSFragment_ViewBinding implements Unbinder {
  public KSFragment target;

  @UiThread
  public KSFragment_ViewBinding(KSFragment target, View source) {
    this.target = target;

    // The layout must hold a FrameLayout at this id, or binding throws; KSFragment posts its
    // delayed PAGE_ENTER events on this view.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
  }
}
