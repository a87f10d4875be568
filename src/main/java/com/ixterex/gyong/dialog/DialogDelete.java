/*
 * Wires a fixed confirm layout; OK does nothing until setOnConfirmListener attaches a handler, and
 * the dialog stays open after OK unless the listener closes it.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixterex.gyong.R;

/**
 * Asks to confirm a deletion: cancel closes the dialog, OK tells the listener.
 */
public class DialogDelete extends Dialog {

    public TextView btnCancel;
    public TextView btnOk;

    /**
     * Each call replaces the OK click handler; btnOk exists only after construction.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmClick();
            }
        });
    }

    public DialogDelete(Context context) {
        super(context, R.style.mydialog);
        // The layout must be set before findViewById, which searches it.
        setContentView(R.layout.dialog_delete);
        btnCancel = findViewById(R.id.btn_cancel);
        btnOk = findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirmClick();
    }
}
