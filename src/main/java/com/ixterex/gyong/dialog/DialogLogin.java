/*
 * Holds public view fields for a login prompt; this class sets none of them and loads no layout.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

public class DialogLogin extends Dialog {

    public TextView tvLogin, tvOther, tvProtol, tvPrivate;
    public CheckBox cbLogin;

    protected DialogLogin() {
        super(null);
    }

}
