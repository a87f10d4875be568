package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.widget.TextView;

/**
 * Holds only the two button fields, and nothing here assigns them.
 */
public class DialogDelete extends Dialog {

    public TextView btnCancel;
    public TextView btnOk;

    public void setOnConfirmListener(DeleteConfirmListener listener) {

    }

    protected DialogDelete() {
        super(null);
    }

    public interface DeleteConfirmListener {

    }
}
