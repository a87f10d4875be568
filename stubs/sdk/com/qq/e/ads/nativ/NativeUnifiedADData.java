// Stand-in for GDT's NativeUnifiedADData: a self-rendered native ad (its events come only once bound to a view, which nothing does).
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {

    public void setNativeAdEventListener(NativeADEventListener listener) {
    }
}
