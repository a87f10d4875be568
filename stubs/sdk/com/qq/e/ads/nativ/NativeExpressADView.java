// Stand-in for GDT's NativeExpressADView: render() draws the placeholder and posts onRenderSuccess then onADExposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Ads;

public class NativeExpressADView extends FrameLayout {

    private final Ads ads = new Ads();
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public void render() {
        ads.post(() -> {
            removeAllViews();
            addView(Ads.view(getContext()));
            listener.onRenderSuccess(this);
        }, () -> listener.onADExposure(this));
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    /**
     * The title is the slot id and the description is empty, whereas GDT gives the loaded ad's own
     * text.
     */
    public AdData getBoundData() {
        return new AdData(posId);
    }

    public static class AdData {
        private final String posId;

        AdData(String posId) {
            this.posId = posId;
        }

        public String getTitle() {
            return posId;
        }

        public String getDesc() {
            return "";
        }
    }
}
