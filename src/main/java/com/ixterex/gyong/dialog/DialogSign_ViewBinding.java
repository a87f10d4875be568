/*
 * Binds and releases DialogSign's views for ButterKnife. ButterKnife.bind(this, view) in
 * DialogSign finds this class by name, and its constructor looks up each bound id in the inflated
 * view and writes it into the dialog's package-private fields. unbind reverses this by setting
 * each field to null, and it may run only once.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class DialogSign_ViewBinding implements Unbinder {
    private DialogSign target;

    /**
     * Each lookup throws if the id is missing from the layout or the view has another type, and
     * the quoted field name appears in that error. A layout change that drops any of these ids
     * therefore fails when the dialog is built.
     */
    @UiThread
    public DialogSign_ViewBinding(DialogSign target, View view) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rey, "field 'recyclerView'", RecyclerView.class);

        target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.llIngot = Utils.findRequiredViewAsType(view, R.id.ll_ingot, "field 'llIngot'", LinearLayout.class);
        target.llCoupon = Utils.findRequiredViewAsType(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.tvIngot = Utils.findRequiredViewAsType(view, R.id.tv_ingot, "field 'tvIngot'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvBean = Utils.findRequiredViewAsType(view, R.id.tv_bean, "field 'tvBean'", TextView.class);
        target.llSure = Utils.findRequiredViewAsType(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
        target.ivTask = Utils.findRequiredViewAsType(view, R.id.iv_task, "field 'ivTask'", ImageView.class);

        target.tvDouble = Utils.findRequiredViewAsType(view, R.id.tv_double, "field 'tvDouble'", TextView.class);

        target.tvDayTitle = Utils.findRequiredViewAsType(view, R.id.tv_day_title, "field 'tvDayTitle'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target and then setting it to null makes a second unbind throw
        // IllegalStateException instead of clearing the dialog twice.
        DialogSign target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // This list must match the fields set in the constructor, or views stay referenced by the
        // dialog after unbind.
        target.recyclerView = null;
        target.ivClose = null;
        target.llIngot = null;
        target.llCoupon = null;
        target.tvIngot = null;
        target.tvCoupon = null;
        target.tvBean = null;
        target.llSure = null;
        target.ivTask = null;

        target.tvDouble = null;
        target.tvDayTitle = null;
    }
}
