/*
 * Binds LoginWxActivity's five view fields from its layout through ButterKnife, and unbind nulls
 * them again.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class LoginWxActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  public LoginWxActivity target;

  @UiThread
  public LoginWxActivity_ViewBinding(LoginWxActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing under source or its view is of another type. The
    // privacy link uses id tv_login_private and the SMS link uses tv_login_sms.
    target.tvLoginProtol = Utils.findRequiredViewAsType(source, R.id.tvLoginProtol, "field 'tvLoginProtol'", TextView.class);
    target.tvLoginPrivate = Utils.findRequiredViewAsType(source, R.id.tv_login_private, "field 'tvLoginPrivate'", TextView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'btLogin'", Button.class);
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cbLogin, "field 'cbLogin'", CheckBox.class);
    target.tvLoginSms = Utils.findRequiredViewAsType(source, R.id.tv_login_sms, "field 'tvLoginSms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWxActivity target = this.target;
    // unbind works once; a second call throws because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.tvLoginProtol = null;
    target.tvLoginPrivate = null;
    target.btLogin = null;
    target.cbLogin = null;
    target.tvLoginSms = null;
  }
}
