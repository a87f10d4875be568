/*
 * Binds LogoutActivity's WebView, checkbox, agreement link and cancel button from its layout
 * through ButterKnife, and unbind nulls them again.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class LogoutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  public LogoutActivity target;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target, View source) {
    this.target = target;

    // The WebView comes from id web_view. Each lookup fails when its id is missing under source or
    // its view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cbLogin, "field 'cbLogin'", CheckBox.class);
    target.tvLoginProtol = Utils.findRequiredViewAsType(source, R.id.tvLoginProtol, "field 'tvLoginProtol'", TextView.class);
    target.btLogout = Utils.findRequiredViewAsType(source, R.id.btLogout, "field 'btLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views afterwards.
    target.webView = null;
    target.cbLogin = null;
    target.tvLoginProtol = null;
    target.btLogout = null;
  }
}
