// Stand-in for the Kuaishou content SDK's KsAdSDK: the load manager exists once the aggregator (MbAdSdk.MbInit) has started the SDK.
package com.kwad.sdk.api;

import standin.Ads;

public class KsAdSDK {

    private static final KsLoadManager MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return Ads.started ? MANAGER : null;
    }
}
