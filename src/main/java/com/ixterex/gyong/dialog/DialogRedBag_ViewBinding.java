/*
 * Fills DialogRedBag's eight view fields from the given root in one pass and nulls them again on
 * unbind. findRequiredViewAsType throws, naming the field, when an id such as R.id.tvIngot is
 * missing from the layout or points to a view of a different class. The layout and these fields
 * must therefore change together.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

/**
 * Assigns the @BindView fields of DialogRedBag.
 */
public class DialogRedBag_ViewBinding implements Unbinder {
  private DialogRedBag target;

  @UiThread
  public DialogRedBag_ViewBinding(DialogRedBag target, View source) {
    this.target = target;

    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.llSure, "field 'llSure'", LinearLayout.class);
    target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tvIngot, "field 'tvIngot'", TextView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tvBean, "field 'tvBean'", TextView.class);
    target.llIngot = Utils.findRequiredViewAsType(source, R.id.llIngot, "field 'llIngot'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvDouble = Utils.findRequiredViewAsType(source, R.id.tvDouble, "field 'tvDouble'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRedBag target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds and any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the dialog is gone.
    target.flAd = null;
    target.llSure = null;
    target.tvIngot = null;
    target.tvBean = null;
    target.llIngot = null;
    target.ivVideo = null;
    target.tvNormal = null;
    target.tvDouble = null;
  }
}
