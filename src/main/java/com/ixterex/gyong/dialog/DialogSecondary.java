/*
 * Shows a summary of granted amounts, one row each for ingot, bean, money and coupon, hiding any
 * row whose value is zero or, for money, empty. The main button is shown only when sureVisible is
 * true. It posts a login event when no token is stored or opens IngotActivity otherwise, and it
 * closes the dialog either way.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.IngotActivity;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToolUtils;

import unnamed.AppConstants;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.PrefKeys;

public class DialogSecondary extends Dialog {

    TextView tvIngot;
    LinearLayout llIngot;
    TextView tvBean;
    LinearLayout llBean;
    LinearLayout llMoney;
    TextView tvMoney;

    private final Activity activity;
    private final int bean, ingot, coupon;
    private final String money;
    private final boolean sureVisible;

    /**
     * All values are fixed at construction and rendered once by initView; there is no setter to
     * update them.
     */
    public DialogSecondary(Activity activity, int bean, int ingot,
                           String money, int coupon, boolean sureVisible) {
        super(activity, R.style.BaseDialog);

        this.activity = activity;
        this.bean = bean;
        this.ingot = ingot;
        this.money = money;
        this.sureVisible = sureVisible;
        this.coupon = coupon;
        initView();
    }

    ImageView ivClose;
    LinearLayout llSure;
    LinearLayout llCoupon;
    TextView tvCoupon;
    TextView tvDouble;

    private void initView() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_secondary, null);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // Unlike the round dialogs, a touch outside closes this one.
        this.setCanceledOnTouchOutside(true);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or missing token means logged out, so the login event is posted instead
                // of opening IngotActivity.
                if (TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey, ""))) {
                    EventBus.getDefault().post(EventKeys.LOGIN);
                } else {
                    activity.startActivity(new Intent(activity, IngotActivity.class));
                }
                // Runs on both branches, so the summary closes whichever way the tap goes.
                dismiss();
            }
        });

        // Zero hides the row; any other value, such as 5, shows as +5.
        if (ingot == 0) {
            llIngot.setVisibility(View.GONE);
        } else {
            tvIngot.setText("+" + ingot);
            llIngot.setVisibility(View.VISIBLE);
        }
        if (bean == 0) {
            llBean.setVisibility(View.GONE);
        } else {
            tvBean.setText("+" + bean);
            llBean.setVisibility(View.VISIBLE);
        }
        // money is text, so null or empty hides the row rather than zero; "0.50" would show as
        // +0.50.
        if (TextUtils.isEmpty(money)) {
            llMoney.setVisibility(View.GONE);
        } else {
            tvMoney.setText("+" + money);
            llMoney.setVisibility(View.VISIBLE);
        }
        if (coupon == 0) {
            llCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setText("+" + coupon);
            llCoupon.setVisibility(View.VISIBLE);
        }

        // A hidden main button leaves only the close icon and an outside touch to dismiss.
        llSure.setVisibility(sureVisible ? View.VISIBLE : View.GONE);
    }

}
