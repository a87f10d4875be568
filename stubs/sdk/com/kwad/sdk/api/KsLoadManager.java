// Stand-in for the Kuaishou content SDK's KsLoadManager: each page is a plain page fragment for the scene.
package com.kwad.sdk.api;

public class KsLoadManager {

    public KsFeedPage loadFeedPage(KsScene scene) {
        return new KsFeedPage(scene);
    }

    public KsHorizontalFeedPage loadHorizontalFeedPage(KsScene scene) {
        return new KsHorizontalFeedPage(scene);
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene, "Kuaishou content");
    }
}
