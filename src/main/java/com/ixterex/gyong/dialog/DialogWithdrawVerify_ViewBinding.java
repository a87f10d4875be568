/*
 * ButterKnife binding that puts the close icon and confirm button of the inflated layout into
 * DialogWithdrawVerify's fields, and clears them again in unbind.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class DialogWithdrawVerify_ViewBinding implements Unbinder {
  public DialogWithdrawVerify target;

  @UiThread
  public DialogWithdrawVerify_ViewBinding(DialogWithdrawVerify target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this throw while the dialog is being built.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'btSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWithdrawVerify target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.btSure = null;
  }
}
