// Stand-in for Pangle's TTNativeExpressAd: render() posts onRenderSuccess with the placeholder view, onAdShow comes when that view is attached; an interstitial shows then dismisses.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import standin.Ads;

public class TTNativeExpressAd {

    private final Ads ads = new Ads();
    private final AdSlot slot;
    private final TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = Ads.view(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                if (listener != null) listener.onAdShow(view, 1);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The dislike dialog is ignored here.
     */
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    /**
     * Rendering always succeeds here, reporting the slot's express size; onRenderFail and
     * onAdClicked never fire.
     */
    public void render() {
        ads.post(() -> listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight));
    }

    /**
     * Nothing is displayed; onAdShow then onAdDismiss are posted, the latter only for an
     * AdInteractionListener.
     */
    public void showInteractionExpressAd(Activity activity) {
        ads.post(() -> listener.onAdShow(view, 1), () -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
