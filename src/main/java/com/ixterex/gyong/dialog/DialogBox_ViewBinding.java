/*
 * Butter Knife binding for DialogBox: the constructor finds each of nine views in the inflated
 * layout and stores it in the matching public field of the dialog, and unbind sets them all back
 * to null. findRequiredViewAsType throws when an id is missing or the view has another type,
 * naming the field in its message. unbind works once; a second call throws IllegalStateException.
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

public class DialogBox_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public DialogBox target;

  @UiThread
  public DialogBox_ViewBinding(DialogBox target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.llSure, "field 'llSure'", LinearLayout.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvDouble = Utils.findRequiredViewAsType(source, R.id.tvDouble, "field 'tvDouble'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tvBean, "field 'tvBean'", TextView.class);
    target.llIngot = Utils.findRequiredViewAsType(source, R.id.llIngot, "field 'llIngot'", LinearLayout.class);
    target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tvIngot, "field 'tvIngot'", TextView.class);
    target.llRed = Utils.findRequiredViewAsType(source, R.id.llRed, "field 'llRed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind fails the check above.
    this.target = null;

    target.ivClose = null;
    target.llSure = null;
    target.tvNormal = null;
    target.tvDouble = null;
    target.ivVideo = null;
    target.tvBean = null;
    target.llIngot = null;
    target.tvIngot = null;
    target.llRed = null;
  }
}
