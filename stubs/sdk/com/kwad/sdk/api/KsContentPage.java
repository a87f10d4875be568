// Stand-in for the Kuaishou content SDK's KsContentPage: a plain page fragment that reports enter/resume, pause and leave for the scene's item; no video plays.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import standin.Ads;

public class KsContentPage {

    private final Fragment fragment;
    private PageListener pageListener;

    KsContentPage(KsScene scene, String label) {
        ContentItem item = new ContentItem();
        item.id = String.valueOf(scene.posId);
        fragment = Ads.Page.of(label + " " + scene.posId, new Ads.Page.Hooks() {
            @Override
            public void shown(boolean first) {
                if (pageListener == null) return;
                if (first) pageListener.onPageEnter(item);
                pageListener.onPageResume(item);
            }

            @Override
            public void hidden() {
                if (pageListener != null) pageListener.onPagePause(item);
            }

            @Override
            public void left() {
                if (pageListener != null) pageListener.onPageLeave(item);
            }
        });
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    /**
     * The listener is dropped, so no video callbacks ever arrive, whereas the Kuaishou page
     * reports playback events through it.
     */
    public void setVideoListener(VideoListener listener) {
    }

    public void setVideoBtnClickListener(KsVideoBtnClickListener listener) {
    }

    public static class ContentItem {
        public String id;
        public long videoDuration;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface KsVideoBtnClickListener {
        void onClickLikeBtn(int position, boolean liked);

        void onAvatarClick(int position);

        void onCommentsClick(int position);
    }
}
