// Stand-in for the Kuaishou content SDK's KsHorizontalFeedPage: a content page in horizontal-feed style.
package com.kwad.sdk.api;

public class KsHorizontalFeedPage extends KsContentPage {

    KsHorizontalFeedPage(KsScene scene) {
        super(scene, "Kuaishou horizontal feed");
    }
}
