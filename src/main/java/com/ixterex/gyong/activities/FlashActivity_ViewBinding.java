/*
 * Fills FlashActivity's splash-ad container from a root view by id and class, failing if the id is
 * absent or the view is not a FrameLayout, and clears the field on unbind.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class FlashActivity_ViewBinding implements Unbinder {
  public FlashActivity target;

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target, View source) {
    this.target = target;

    target.flFlashAd = Utils.findRequiredViewAsType(source, R.id.fl_flash_ad, "field 'flFlashAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFlashAd = null;
  }
}
