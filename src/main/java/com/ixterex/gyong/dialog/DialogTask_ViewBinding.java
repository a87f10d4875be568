/*
 * Fills DialogTask's eight view fields from the given root and nulls them on unbind. Unlike
 * DialogRedBag its ids are snake_case, such as tv_bean. findRequiredViewAsType throws, naming the
 * field, when an id is missing or the view has another class, so the layout and these fields must
 * change together.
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

/**
 * Assigns the @BindView fields of DialogTask.
 */
public class DialogTask_ViewBinding implements Unbinder {
  private DialogTask target;

  @UiThread
  public DialogTask_ViewBinding(DialogTask target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tv_ingot, "field 'tvIngot'", TextView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvDouble = Utils.findRequiredViewAsType(source, R.id.tv_double, "field 'tvDouble'", TextView.class);
    target.llIngot = Utils.findRequiredViewAsType(source, R.id.ll_ingot, "field 'llIngot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTask target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds and a later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the dialog is gone.
    target.ivClose = null;
    target.tvBean = null;
    target.tvIngot = null;
    target.llSure = null;
    target.tvNormal = null;
    target.ivVideo = null;
    target.tvDouble = null;
    target.llIngot = null;
  }
}
