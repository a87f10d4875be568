/*
 * Looks up WithDrawActivity's ten view fields under a root view and assigns them, and clears them
 * again in unbind. Construction requires every id to be present with the expected type. unbind may
 * run only once and leaves every field null, so any later use of them sees null.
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

public class WithDrawActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    public WithDrawActivity target;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
        this.target = target;

        target.llBaseTop = Utils.findRequiredViewAsType(source, R.id.ll_base_top, "field 'llBaseTop'", LinearLayout.class);
        target.recyclerWithdraw = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw, "field 'recyclerWithdraw'", RecyclerView.class);
        target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
        target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", TextView.class);
        // These two rows are the views whose selected state updatePayTypeView switches.
        target.rlWithdrawWx = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_wx, "field 'rlWithdrawWx'", RelativeLayout.class);
        target.rlWithdrawZfb = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_zfb, "field 'rlWithdrawZfb'", RelativeLayout.class);
        target.ivWithdrawWx = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_wx, "field 'ivWithdrawWx'", ImageView.class);
        target.ivWithdrawZfb = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_zfb, "field 'ivWithdrawZfb'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.btWithdraw = Utils.findRequiredViewAsType(source, R.id.bt_withdraw, "field 'btWithdraw'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawActivity target = this.target;
        // A repeated unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases the activity's references to its views.
        target.llBaseTop = null;
        target.recyclerWithdraw = null;
        target.tvWithdrawMoney = null;
        target.tvWithdrawTip = null;
        target.rlWithdrawWx = null;
        target.rlWithdrawZfb = null;
        target.ivWithdrawWx = null;
        target.ivWithdrawZfb = null;
        target.tvMoney = null;
        target.btWithdraw = null;
    }
}
