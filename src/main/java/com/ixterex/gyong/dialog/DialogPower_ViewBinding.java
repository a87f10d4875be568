/*
 * Connects DialogPower's view fields to the inflated dialog layout when ButterKnife.bind runs, and
 * clears them again on unbind. Each field is looked up by id and checked against its expected
 * widget type.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class DialogPower_ViewBinding implements Unbinder {
    public DialogPower target;

    @UiThread
    public DialogPower_ViewBinding(DialogPower target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is what appears in that error.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.llCamera = Utils.findRequiredViewAsType(source, R.id.llCamera, "field 'llCamera'", LinearLayout.class);
        target.llAudio = Utils.findRequiredViewAsType(source, R.id.llAudio, "field 'llAudio'", LinearLayout.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
        target.btPower = Utils.findRequiredViewAsType(source, R.id.btPower, "field 'btPower'", Button.class);
        target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tvCamera, "field 'tvCamera'", TextView.class);
        target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'tvAudio'", TextView.class);
        target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tvPhoto, "field 'tvPhoto'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPower target = this.target;
        // A second unbind throws, because the target reference is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight view fields become null, so DialogPower's view setup and checkPermissions must
        // not run after this.
        target.ivClose = null;
        target.llCamera = null;
        target.llAudio = null;
        target.llPhoto = null;
        target.btPower = null;
        target.tvCamera = null;
        target.tvAudio = null;
        target.tvPhoto = null;
    }
}
