/*
 * Binds views for PersonalizedPushActivity in the ButterKnife style. The constructor looks up four
 * views in the given source view and assigns them to the activity's public fields. unbind clears
 * those fields and the target, so a second unbind throws IllegalStateException.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class PersonalizedPushActivity_ViewBinding implements Unbinder {
  public PersonalizedPushActivity target;

  @UiThread
  public PersonalizedPushActivity_ViewBinding(PersonalizedPushActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the call fail instead
    // of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.swPush = Utils.findRequiredViewAsType(source, R.id.sw_push, "field 'swPush'", Switch.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalizedPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.swPush = null;
    target.tvName = null;
  }
}
