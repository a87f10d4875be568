/*
 * Binds the ten views of DialogTurntableR by id into its package-visible fields and clears them
 * again on unbind. The one-argument constructor searches the dialog's window decor view, so the
 * content must be set first; the two-argument form searches the given view, as
 * ButterKnife.bind(this, view) in initalize supplies.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixterex.gyong.R;

public class DialogTurntableR_ViewBinding implements Unbinder {
  private DialogTurntableR target;

  public DialogTurntableR_ViewBinding(DialogTurntableR target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogTurntableR_ViewBinding(DialogTurntableR target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing from the layout or
    // holds another view type, so a layout change shows up when the dialog is built.
    target.ivTurntable = Utils.findRequiredViewAsType(source, R.id.iv_turntable, "field 'ivTurntable'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivBt = Utils.findRequiredViewAsType(source, R.id.iv_bt, "field 'ivBt'", ImageView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    target.tvTaskCancel = Utils.findRequiredViewAsType(source, R.id.tv_task_cancel, "field 'tvTaskCancel'", TextView.class);
    target.flTaskAd = Utils.findRequiredViewAsType(source, R.id.fl_task_ad, "field 'flTaskAd'", FrameLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.flTurntableAd = Utils.findRequiredViewAsType(source, R.id.fl_turntable_ad, "field 'flTurntableAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DialogTurntableR target = this.target;
    // A second unbind throws, as the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast; nulling each field drops the
    // dialog's references to its views.
    this.target = null;

    target.ivTurntable = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivBt = null;
    target.tvBt = null;
    target.llSure = null;
    target.tvTaskCancel = null;
    target.flTaskAd = null;
    target.tvSure = null;
    target.flTurntableAd = null;
  }
}
