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

import butterknife.internal.Utils;

/**
 * Attaches the IngotActivity views by id when it is constructed and releases them in unbind().
 */
public class IngotActivity_ViewBinding implements Unbinder {
  public IngotActivity target;

  @UiThread
  public IngotActivity_ViewBinding(IngotActivity target, View source) {
    this.target = target;

    // Ids in onClick match these bindings, for example 2131298214 → rlWithdrawWx and 2131296703 →
    // btWithdraw.
    target.llBaseTop = Utils.findRequiredViewAsType(source, 2131298012, "field 'llBaseTop'", LinearLayout.class);
    target.recyclerWithdraw = Utils.findRequiredViewAsType(source, 2131298167, "field 'recyclerWithdraw'", RecyclerView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, 2131299038, "field 'tvWithdrawMoney'", TextView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, 2131299039, "field 'tvWithdrawTip'", TextView.class);
    target.rlWithdrawWx = Utils.findRequiredViewAsType(source, 2131298214, "field 'rlWithdrawWx'", RelativeLayout.class);
    target.rlWithdrawZfb = Utils.findRequiredViewAsType(source, 2131298215, "field 'rlWithdrawZfb'", RelativeLayout.class);
    target.ivWithdrawWx = Utils.findRequiredViewAsType(source, 2131296905, "field 'ivWithdrawWx'", ImageView.class);
    target.ivWithdrawZfb = Utils.findRequiredViewAsType(source, 2131296906, "field 'ivWithdrawZfb'", ImageView.class);
    target.btWithdraw = Utils.findRequiredViewAsType(source, 2131296703, "field 'btWithdraw'", AppCompatButton.class);
    target.tvIngotRate = Utils.findRequiredViewAsType(source, 2131298953, "field 'tvIngotRate'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, 2131299036, "field 'tvWithdraw'", TextView.class);
    target.llSure = Utils.findRequiredViewAsType(source, 2131298040, "field 'llSure'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IngotActivity target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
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
