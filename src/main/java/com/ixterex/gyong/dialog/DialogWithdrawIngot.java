/*
 * Shows a fixed-width confirmation dialog whose views ButterKnife fills through
 * DialogWithdrawIngot_ViewBinding. The close icon only dismisses. The confirm area reports to the
 * registered OnConfirmListener and then dismisses.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.utils.ToolUtils;

import unnamed.AppConstants;

public class DialogWithdrawIngot extends Dialog {

    public DialogWithdrawIngot(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        initView();
    }


    public final Context context;

    public ImageView ivClose;

    public LinearLayout llSure;

    /**
     * Set through setOnConfirmListener. It must be set before the confirm area is tapped, because
     * the click handler calls it without a null check.
     */
    public OnConfirmListener confirmListener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public final void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_ingot, null);
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(view);

        // ButterKnife fills ivClose and llSure here, so the listeners below can only be attached
        // after this call.
        ButterKnife.bind(this, view);

        this.setCanceledOnTouchOutside(true);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                confirmListener.onConfirm();
                dismiss();
            }
        });

    }



    /**
     * Callback for the confirm tap; a close tap or an outside tap does not call it.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

}
