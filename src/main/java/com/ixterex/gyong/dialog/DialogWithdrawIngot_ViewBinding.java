/*
 * ButterKnife binding that looks up the close icon and the confirm area in the inflated view and
 * stores them on the dialog; unbind clears them.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class DialogWithdrawIngot_ViewBinding implements Unbinder {
  public DialogWithdrawIngot target;

  @UiThread
  public DialogWithdrawIngot_ViewBinding(DialogWithdrawIngot target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout, and names the field in
    // its message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWithdrawIngot target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llSure = null;
  }
}
