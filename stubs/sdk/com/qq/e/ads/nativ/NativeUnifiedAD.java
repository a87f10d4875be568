// Stand-in for GDT's NativeUnifiedAD: loadData(n) posts onADLoaded with n ads.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.Ads;

/**
 * Always yields count ads; the real SDK may call onNoAD.
 */
public class NativeUnifiedAD {

    private final Ads ads = new Ads();
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(new NativeUnifiedADData());
        ads.post(() -> listener.onADLoaded(list));
    }
}
