/*
 * Copies the About screen's four views from a root view into AboutActivity's public fields, and
 * clears them again on unbind. Each lookup checks both id and class, so the constructor fails at
 * the first one whose id is absent from the layout or whose view has another class, and the fields
 * after it stay unset.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.rlAboutService = Utils.findRequiredViewAsType(source, R.id.rl_about_service, "field 'rlAboutService'", RelativeLayout.class);
    target.rlAboutPrivate = Utils.findRequiredViewAsType(source, R.id.rl_about_private, "field 'rlAboutPrivate'", RelativeLayout.class);
    target.rlAboutVersion = Utils.findRequiredViewAsType(source, R.id.rl_about_version, "field 'rlAboutVersion'", RelativeLayout.class);
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAboutService = null;
    target.rlAboutPrivate = null;
    target.rlAboutVersion = null;
    target.tvAboutVersion = null;
  }
}
