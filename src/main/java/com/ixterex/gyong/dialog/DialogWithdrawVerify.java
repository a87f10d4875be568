/*
 * Shows a fixed-width notice dialog with no outcome to report: the close icon, the confirm button
 * and a tap outside all just dismiss it. ButterKnife fills its two views through
 * DialogWithdrawVerify_ViewBinding.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.utils.ToolUtils;

import unnamed.AppConstants;

public class DialogWithdrawVerify extends Dialog {

    public DialogWithdrawVerify(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        initView();
    }


    public final Context context;

    public ImageView ivClose;


    public Button btSure;


    public final void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_verify, null);
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距

        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is a shared dp constant converted to pixels; height follows the content.
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(view);

        // The click listeners below rely on this call having filled ivClose and btSure.
        ButterKnife.bind(this, view);

        this.setCanceledOnTouchOutside(true);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
