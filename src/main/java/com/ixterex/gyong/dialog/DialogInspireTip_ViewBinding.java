/*
 * Butter Knife binding that finds the tip image for DialogInspireTip and clears it on unbind; a
 * repeated unbind throws IllegalStateException.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class DialogInspireTip_ViewBinding implements Unbinder {
  public DialogInspireTip target;

  @UiThread
  public DialogInspireTip_ViewBinding(DialogInspireTip target, View source) {
    this.target = target;

    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogInspireTip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTip = null;
  }
}
