// Stand-in for the Kuaishou content SDK's KsFeedPage: a content page in feed style.
package com.kwad.sdk.api;

public class KsFeedPage extends KsContentPage {

    KsFeedPage(KsScene scene) {
        super(scene, "Kuaishou feed");
    }
}
