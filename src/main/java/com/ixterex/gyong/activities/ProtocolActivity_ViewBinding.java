/*
 * Binds the WebView with id web_protocol to ProtocolActivity.webProtocol and sets it back to null
 * on unbind. Calling unbind a second time throws IllegalStateException because target is already
 * null.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class ProtocolActivity_ViewBinding implements Unbinder {
  public ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    target.webProtocol = Utils.findRequiredViewAsType(source, R.id.web_protocol, "field 'webProtocol'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webProtocol = null;
  }
}
