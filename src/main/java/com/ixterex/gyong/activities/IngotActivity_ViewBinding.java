/*
 * Binds IngotActivity's views by id into its public fields and clears them again on unbind. Each
 * lookup is required, so if the layout lacks one of these ids or holds a different view type, the
 * constructor throws instead of leaving a field null.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class IngotActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the binding as cleared.
   */
  public IngotActivity target;

  @UiThread
  public IngotActivity_ViewBinding(IngotActivity target, View source) {
    this.target = target;

    target.llBaseTop = Utils.findRequiredViewAsType(source, R.id.ll_base_top, "field 'llBaseTop'", LinearLayout.class);
    target.recyclerWithdraw = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw, "field 'recyclerWithdraw'", RecyclerView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", TextView.class);
    // These two channel rows are also the click targets that IngotActivity.initData registers.
    target.rlWithdrawWx = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_wx, "field 'rlWithdrawWx'", RelativeLayout.class);
    target.rlWithdrawZfb = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_zfb, "field 'rlWithdrawZfb'", RelativeLayout.class);
    target.ivWithdrawWx = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_wx, "field 'ivWithdrawWx'", ImageView.class);
    target.ivWithdrawZfb = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_zfb, "field 'ivWithdrawZfb'", ImageView.class);
    target.btWithdraw = Utils.findRequiredViewAsType(source, R.id.bt_withdraw, "field 'btWithdraw'", AppCompatButton.class);
    target.tvIngotRate = Utils.findRequiredViewAsType(source, R.id.tv_ingot_rate, "field 'tvIngotRate'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IngotActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to the bound views.
    target.llBaseTop = null;
    target.recyclerWithdraw = null;
    target.tvWithdrawMoney = null;
    target.tvWithdrawTip = null;
    target.rlWithdrawWx = null;
    target.rlWithdrawZfb = null;
    target.ivWithdrawWx = null;
    target.ivWithdrawZfb = null;
    target.btWithdraw = null;
    target.tvIngotRate = null;
    target.tvWithdraw = null;
    target.llSure = null;
  }
}
