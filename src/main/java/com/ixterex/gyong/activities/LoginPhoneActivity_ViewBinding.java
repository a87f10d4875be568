/*
 * Wires LoginPhoneActivity's view fields to the views in its layout through ButterKnife. The
 * constructor looks up each id under the given root and assigns the typed view, and unbind sets
 * the fields back to null.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as cleared.
   */
  public LoginPhoneActivity target;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent under source or its view has another type;
    // the quoted text names the field in that error.
    target.tvLoginProtol = Utils.findRequiredViewAsType(source, R.id.tvLoginProtol, "field 'tvLoginProtol'", TextView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'btLogin'", Button.class);
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cbLogin, "field 'cbLogin'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // The layout id is tv_login_private while the field is tvLoginPrivate, so a rename must change
    // both.
    target.tvLoginPrivate = Utils.findRequiredViewAsType(source, R.id.tv_login_private, "field 'tvLoginPrivate'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // A second unbind finds target null and throws, because the line below drops the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.tvLoginProtol = null;
    target.btLogin = null;
    target.cbLogin = null;
    target.etPhone = null;
    target.tvLoginPrivate = null;
    target.etCode = null;
    target.tvCode = null;
  }
}
