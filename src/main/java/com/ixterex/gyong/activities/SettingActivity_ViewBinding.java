/*
 * Butter Knife binding for SettingActivity. The constructor finds eight views by id, two TextViews
 * and six RelativeLayout rows, and stores them in the activity's public fields; unbind sets the
 * same fields and its own target to null. findRequiredViewAsType throws if a view is absent or of
 * the wrong class, with the quoted field name in the message. The click wiring in the activity's
 * initData needs these fields to be set first, or it would dereference null.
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

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The id tv_setttingVersion and the field name both keep the triple "t", so they match each
    // other.
    target.tvSetttingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setttingVersion, "field 'tvSetttingVersion'", TextView.class);
    target.tvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_settingCache, "field 'tvSettingCache'", TextView.class);
    target.rlSettingCache = Utils.findRequiredViewAsType(source, R.id.rl_settingCache, "field 'rlSettingCache'", RelativeLayout.class);
    target.rlSettingVersion = Utils.findRequiredViewAsType(source, R.id.rl_settingVersion, "field 'rlSettingVersion'", RelativeLayout.class);
    target.rlSettingAbout = Utils.findRequiredViewAsType(source, R.id.rl_settingAbout, "field 'rlSettingAbout'", RelativeLayout.class);
    target.rlSettingFeedback = Utils.findRequiredViewAsType(source, R.id.rl_settingFeedback, "field 'rlSettingFeedback'", RelativeLayout.class);
    target.rlSettingAd = Utils.findRequiredViewAsType(source, R.id.rl_settingAd, "field 'rlSettingAd'", RelativeLayout.class);
    target.rlSettingPush = Utils.findRequiredViewAsType(source, R.id.rl_settingPush, "field 'rlSettingPush'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; calling unbind a
    // second time throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetttingVersion = null;
    target.tvSettingCache = null;
    target.rlSettingCache = null;
    target.rlSettingVersion = null;
    target.rlSettingAbout = null;
    target.rlSettingFeedback = null;
    target.rlSettingAd = null;
    target.rlSettingPush = null;
  }
}
