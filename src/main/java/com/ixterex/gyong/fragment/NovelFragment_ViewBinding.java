/*
 * Holds the fragment's FrameLayout reference for the view with id content. The constructor sets it
 * and unbind clears it; a second unbind throws.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class NovelFragment_ViewBinding implements Unbinder {
  public NovelFragment target;

  @UiThread
  public NovelFragment_ViewBinding(NovelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with id content, or if that view is not a
    // FrameLayout, so the fragment's layout must provide one.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
