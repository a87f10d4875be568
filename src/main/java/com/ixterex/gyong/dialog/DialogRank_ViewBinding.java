/*
 * Fills DialogRank's seven view fields from the inflated layout by id, so the dialog can set text,
 * visibility and click listeners on them. unbind sets them back to null.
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

public class DialogRank_ViewBinding implements Unbinder {
  public DialogRank target;

  @UiThread
  public DialogRank_ViewBinding(DialogRank target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // name tells which field failed.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.llSure, "field 'llSure'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tvIngot, "field 'tvIngot'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvDouble = Utils.findRequiredViewAsType(source, R.id.tvDouble, "field 'tvDouble'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRank target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llSure = null;
    target.ivVideo = null;
    target.tvIngot = null;
    target.tvTitle = null;
    target.tvNormal = null;
    target.tvDouble = null;
  }
}
