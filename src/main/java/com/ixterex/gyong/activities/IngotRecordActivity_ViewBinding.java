/*
 * Binds IngotRecordActivity's tab bar and pager by id, throwing in the constructor if either view
 * is missing. unbind nulls both fields.
 */
package com.ixterex.gyong.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class IngotRecordActivity_ViewBinding implements Unbinder {
  public IngotRecordActivity target;

  @UiThread
  public IngotRecordActivity_ViewBinding(IngotRecordActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IngotRecordActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;
  }
}
