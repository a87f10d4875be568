/*
 * Lets the user edit a name prefilled from the constructor argument and hands the trimmed text to
 * a NickConfirmListener. Cancel dismisses, but OK never does, so the caller must close the dialog
 * after handling the name.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;

public class DialogNick extends Dialog {

    public EditText etNick;
    public TextView btnCancel;
    public TextView btnOk;
    public NickConfirmListener confirmListener;
    public final Context context;
    public final String nick;

    public DialogNick(Context context, String nick) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.nick = nick;
        initView();
    }

    public interface NickConfirmListener {
        void onConfirm(String name);
    }

    public void setOnConfirmListener(NickConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public final void initView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_nick, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        etNick = view.findViewById(R.id.et_nick);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        // Outside touches do not close the dialog, so a half-typed name stays.
        setCanceledOnTouchOutside(false);
        etNick.setText(nick);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty and is ignored without
                // a message; " abc " is passed on as "abc".
                String name = etNick.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                // With no listener set, OK does nothing and the dialog stays open.
                if (confirmListener != null) {
                    confirmListener.onConfirm(name);
                }
            }
        });
    }
}
