/*
 * Connects DialogRoundDraw's package-private view fields to the views in its inflated layout.
 * ButterKnife.bind(this, rootView) in DialogRoundDraw builds this class, whose constructor looks
 * each view up by id, and unbind later clears the same eight fields.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

public class DialogRoundDraw_ViewBinding implements Unbinder {
    private DialogRoundDraw target;

    @UiThread
    public DialogRoundDraw_ViewBinding(DialogRoundDraw target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error message.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
        target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
        target.tvDouble = Utils.findRequiredViewAsType(source, R.id.tv_double, "field 'tvDouble'", TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
        target.llIngot = Utils.findRequiredViewAsType(source, R.id.ll_ingot, "field 'llIngot'", LinearLayout.class);
        target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tv_ingot, "field 'tvIngot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogRoundDraw target = this.target;
        // A second unbind finds target null and throws, so bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first keeps the binder from holding the dialog after unbinding.
        this.target = null;

        target.ivClose = null;
        target.llSure = null;
        target.tvNormal = null;
        target.tvDouble = null;
        target.ivVideo = null;
        target.tvBean = null;
        target.llIngot = null;
        target.tvIngot = null;
    }
}
