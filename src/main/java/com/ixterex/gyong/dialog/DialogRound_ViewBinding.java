/*
 * Fills DialogRound's package-private view fields from the dialog_round layout when DialogRound
 * calls ButterKnife.bind, and clears all five again in unbind.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ixterex.gyong.R;
import com.ixterex.gyong.view.CircularProgressView;

import butterknife.internal.Utils;

public class DialogRound_ViewBinding implements Unbinder {
    private DialogRound target;

    @UiThread
    public DialogRound_ViewBinding(DialogRound target, View source) {
        this.target = target;

        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circularProgressView, "field 'circularProgressView'", CircularProgressView.class);
        target.laRound = Utils.findRequiredViewAsType(source, R.id.la_round, "field 'laRound'", LottieAnimationView.class);
        target.laRedbag = Utils.findRequiredViewAsType(source, R.id.la_redbag, "field 'laRedbag'", LottieAnimationView.class);
        target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogRound target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, any later use of these fields in DialogRound fails with a null reference.
        target.rlProgress = null;
        target.circularProgressView = null;
        target.laRound = null;
        target.laRedbag = null;
        target.ivRound = null;
    }
}
