/*
 * Connects DialogTurntableResult's view fields to views in its inflated layout and later releases
 * them. The constructor looks up each id in source and requires a view of the expected type.
 * unbind clears every field and the target reference. ButterKnife.bind(this, view) in the dialog's
 * initView creates this binder, so the fields it writes must stay non-private and in this package.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class DialogTurntableResult_ViewBinding implements Unbinder {
  private DialogTurntableResult target;

  @UiThread
  public DialogTurntableResult_ViewBinding(DialogTurntableResult target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the message names the field.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.llSure, "field 'llSure'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tvBean, "field 'tvBean'", TextView.class);
    target.llIngot = Utils.findRequiredViewAsType(source, R.id.llIngot, "field 'llIngot'", LinearLayout.class);
    target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tvIngot, "field 'tvIngot'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvBeanTitle = Utils.findRequiredViewAsType(source, R.id.tvBeanTitle, "field 'tvBeanTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTurntableResult target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind hits the check above.
    this.target = null;

    target.ivClose = null;
    target.llSure = null;
    target.ivVideo = null;
    target.tvBean = null;
    target.llIngot = null;
    target.tvIngot = null;
    target.ivIcon = null;
    target.tvBeanTitle = null;
  }
}
