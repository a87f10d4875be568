/*
 * Assigns DialogSecondary's eleven package-private view fields from its inflated layout when
 * ButterKnife.bind runs in initView, and sets them back to null in unbind.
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

public class DialogSecondary_ViewBinding implements Unbinder {
    private DialogSecondary target;

    @UiThread
    public DialogSecondary_ViewBinding(DialogSecondary target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is of another
        // class, and the quoted text names the field in that error.
        target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tv_ingot, "field 'tvIngot'", TextView.class);
        target.llIngot = Utils.findRequiredViewAsType(source, R.id.ll_ingot, "field 'llIngot'", LinearLayout.class);
        target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
        target.llBean = Utils.findRequiredViewAsType(source, R.id.ll_bean, "field 'llBean'", LinearLayout.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvDouble = Utils.findRequiredViewAsType(source, R.id.tv_double, "field 'tvDouble'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogSecondary target = this.target;
        // Calling unbind twice throws IllegalStateException, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in DialogSecondary that touches these fields gets null references, so
        // unbind only fits once the dialog is finished.
        target.tvIngot = null;
        target.llIngot = null;
        target.tvBean = null;
        target.llBean = null;
        target.llMoney = null;
        target.tvMoney = null;
        target.ivClose = null;
        target.llSure = null;
        target.llCoupon = null;
        target.tvCoupon = null;
        target.tvDouble = null;
    }
}
