/*
 * Butter Knife binding for DialogExplain: the constructor finds four views by id and assigns them
 * to the dialog's fields, and unbind clears them and the target. A missing or wrongly typed view
 * makes the lookup throw, and a second unbind throws IllegalStateException.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class DialogExplain_ViewBinding implements Unbinder {
  public DialogExplain target;

  @UiThread
  public DialogExplain_ViewBinding(DialogExplain target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.btSure, "field 'btSure'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogExplain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled right after the check, which makes a repeat call fail.
    this.target = null;

    target.ivClose = null;
    target.btSure = null;
    target.webView = null;
    target.tvTitle = null;
  }
}
