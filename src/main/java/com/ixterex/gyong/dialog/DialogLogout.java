/*
 * Asks the user to confirm logging out: cancel closes the dialog, while OK calls the
 * LogoutConfirmListener if one is set and leaves closing to it. The constructor runs initView,
 * which inflates the layout and looks up both buttons.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;

public class DialogLogout extends Dialog {
    public final Context context;
    /**
     * Optional; OK does nothing while it is null.
     */
    public LogoutConfirmListener confirmListener;

    public TextView btnCancel, btnOk;

    public DialogLogout(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        initView();
    }

    public void setOnConfirmListener(LogoutConfirmListener listener) {
        this.confirmListener = listener;
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_logout, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        // Both buttons are looked up by id in the view just set as content.
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        // Outside taps do not close it; the cancel button does.
        this.setCanceledOnTouchOutside(false);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    public interface LogoutConfirmListener {
        void onConfirm();
    }
}
