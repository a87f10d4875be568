/*
 * Binds the fragment's list and refresh layout from its inflated view and clears both on unbind.
 * The constructor must run before unbind, and unbind runs once.
 */
package com.ixterex.gyong.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;
import com.ixterex.gyong.R;

public class HomeChildFragment_ViewBinding implements Unbinder {
  private HomeChildFragment fragment;

  @UiThread
  public HomeChildFragment_ViewBinding(HomeChildFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that message.
    fragment.recyclerHome = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerHome'", RecyclerView.class);
    fragment.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChildFragment fragment = this.fragment;
    // The fragment reference is cleared on the first unbind, so a second one throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.recyclerHome = null;
    fragment.smartRefreshLayout = null;
  }
}
