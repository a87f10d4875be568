/*
 * Connects DialogRain's view fields to its inflated layout when DialogRain calls ButterKnife.bind,
 * and nulls them on unbind. Each lookup checks both the id and the widget type.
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

public class DialogRain_ViewBinding implements Unbinder {
    public DialogRain target;

    @UiThread
    public DialogRain_ViewBinding(DialogRain target, View source) {
        this.target = target;

        // A missing id or wrong view type throws from findRequiredViewAsType with the quoted field
        // name in the message, so DialogRain's constructor fails before any listener is attached.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.llSure = Utils.findRequiredViewAsType(source, R.id.llSure, "field 'llSure'", LinearLayout.class);
        target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
        target.tvDouble = Utils.findRequiredViewAsType(source, R.id.tvDouble, "field 'tvDouble'", TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
        target.tvBean = Utils.findRequiredViewAsType(source, R.id.tvBean, "field 'tvBean'", TextView.class);
        target.llIngot = Utils.findRequiredViewAsType(source, R.id.llIngot, "field 'llIngot'", LinearLayout.class);
        target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tvIngot, "field 'tvIngot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogRain target = this.target;
        // Unbinding twice throws, since target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight fields become null, so DialogRain's view setup must not run after this.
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
