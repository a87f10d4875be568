/*
 * Binds DialogCoupon's annotated view fields: each is looked up by id in a source view, cast to
 * its declared type and assigned. unbind clears the fields and the target.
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

public class DialogCoupon_ViewBinding implements Unbinder {
  private DialogCoupon target;

  /**
   * Without an explicit source, the dialog's decor view is used as the lookup root.
   */
  public DialogCoupon_ViewBinding(DialogCoupon target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * DialogCoupon's ButterKnife.bind(this, view) reaches this constructor with the inflated layout
   * as source.
   */
  public DialogCoupon_ViewBinding(DialogCoupon target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    target.tvTaskCancel = Utils.findRequiredViewAsType(source, R.id.tv_task_cancel, "field 'tvTaskCancel'", TextView.class);
    target.flTaskAd = Utils.findRequiredViewAsType(source, R.id.fl_task_ad, "field 'flTaskAd'", FrameLayout.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.flTurntableAd = Utils.findRequiredViewAsType(source, R.id.fl_turntable_ad, "field 'flTurntableAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DialogCoupon target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponNumber = null;
    target.llSure = null;
    target.tvTaskCancel = null;
    target.flTaskAd = null;
    target.ivCoupon = null;
    target.tvCoupon = null;
    target.flTurntableAd = null;
  }
}
