/*
 * Connects DialogTurntable's view fields, including the wheel views and the auto-scrolling list,
 * to views in its inflated layout, and later releases them. The constructor looks up each id in
 * source and requires a view of the expected type. unbind clears each field and the target
 * reference. ButterKnife.bind(this, view) in the dialog's initView creates this binder, so these
 * fields must stay non-private and in this package.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;
import com.ixterex.gyong.utils.AutoPollRecyclerView;
import com.ixterex.gyong.view.LuckPanLayout;
import com.ixterex.gyong.view.RotatePan;

import butterknife.internal.Utils;

public class DialogTurntable_ViewBinding implements Unbinder {
  private DialogTurntable target;

  @UiThread
  public DialogTurntable_ViewBinding(DialogTurntable target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the message names the field.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'ivStart'", ImageView.class);
    target.luckPan = Utils.findRequiredViewAsType(source, R.id.luckPan, "field 'luckPan'", LuckPanLayout.class);
    target.rotatePan = Utils.findRequiredViewAsType(source, R.id.rotatePan, "field 'rotatePan'", RotatePan.class);
    target.autoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.autoPollRecyclerView, "field 'autoPollRecyclerView'", AutoPollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTurntable target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind hits the check above.
    this.target = null;

    target.ivClose = null;
    target.tvInfo = null;
    target.tvCoupon = null;
    target.ivStart = null;
    target.luckPan = null;
    target.rotatePan = null;
    target.autoPollRecyclerView = null;
  }
}
