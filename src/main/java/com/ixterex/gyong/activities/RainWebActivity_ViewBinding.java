/*
 * Assigns the WebView with id webView to RainWebActivity.webView when constructed from the
 * activity's root view, and sets the field back to null on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class RainWebActivity_ViewBinding implements Unbinder {
  public RainWebActivity target;

  @UiThread
  public RainWebActivity_ViewBinding(RainWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RainWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
