/*
 * Hosts one KsAdSDK page as a child fragment, chosen in initView from the advType and codeNo
 * arguments. createPage picks a feed, horizontal-feed or content page by type, keeps it in the
 * list for its kind and binds listeners to it. Those listeners relay page and video events on the
 * default EventBus and report play Begin and End through ApiCalls.reportVideoStatus. All of them
 * share one playing flag, so the reports alternate between Begin and End. The content page also
 * sends its like-button clicks to sendInteraction, which asks for a login when no token is stored.
 */
package com.ixterex.gyong.fragment;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsContentPage.ContentItem;
import com.kwad.sdk.api.KsContentPage.VideoListener;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCalls;
import unnamed.AdStyle;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.PlayState;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;

/**
 * 快手广告
 */
public class KSFragment extends BaseFragment {
    public FrameLayout framelayout;
    /**
     * One list per page kind; createPage adds every page it makes to the list for its kind.
     */
    public final List<KsFeedPage> feedPages = new ArrayList<>();
    public final List<KsContentPage> contentPages = new ArrayList<>();
    public final List<KsHorizontalFeedPage> horizontalPages = new ArrayList<>();
    /**
     * Read from the arguments in initView and turned into the scene's id with Long.parseLong.
     */
    public String codeNo;
    /**
     * The AdStyle type value that createPage matches in groups to choose the page kind.
     */
    public int advType;
    /**
     * Shared by the listeners of every page: true between a reported Begin and the next reported
     * End, so repeated start or pause callbacks report only once.
     */
    public boolean playing = false;
    /**
     * The last item whose video started; the like-button handler uses it instead of the clicked
     * position.
     */
    public ContentItem currentItem;


    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ks;
    }

    @Override
    public void initView() {
        // getArguments() must not be null here, as both values are read from it without a check.
        codeNo = getArguments().getString("codeNo", "");
        advType = getArguments().getInt("advType", 0);
        // Long.parseLong throws NumberFormatException for the default empty codeNo or any
        // non-numeric value, so this argument is required.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeNo)).build();
        Fragment fragment;
        // The child fragment is placed only when createPage returns one; with no load manager
        // available the frame stays empty.
        if (scene != null && (fragment = createPage(advType, scene)) != null) {
            // commitAllowingStateLoss does not throw if state is already saved, but the change may
            // then not survive a restore.
            getChildFragmentManager().beginTransaction().replace(R.id.framelayout,
                    fragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void initData() {

    }

    @Nullable
    public final Fragment createPage(int type, KsScene scene) {
        // The five feed styles give a KsFeedPage, the three horizontal styles a
        // KsHorizontalFeedPage, and any other type value a KsContentPage.
        if (type == AdStyle.BigMangFeed.getType() ||
                type == AdStyle.DoubleFeed.getType() || type == AdStyle.SmallManyFeed.getType() ||
                type == AdStyle.SingleFeed.getType() || type == AdStyle.SmallDoubleFeed.getType()) {
//            信息流样式
            if (KsAdSDK.getLoadManager() != null) {
                // Each branch returns null when the SDK load manager is null.
                KsFeedPage feedPage = KsAdSDK.getLoadManager().loadFeedPage(scene);
                // The page is stored and its listeners are set before its fragment is returned, so
                // they are in place before initView shows it.
                feedPages.add(feedPage);
                bindFeedPage(feedPage);
                return feedPage.getFragment();
            }
        } else if (type == AdStyle.BigHorizontal.getType() ||
                type == AdStyle.HorizontalImage.getType() || type == AdStyle.HorizontalVideo.getType()) {
//            横滑样式
            if (KsAdSDK.getLoadManager() != null) {
                KsHorizontalFeedPage horizontalPage = KsAdSDK.getLoadManager().loadHorizontalFeedPage(scene);
                horizontalPages.add(horizontalPage);
                bindHorizontalPage(horizontalPage);
                return horizontalPage.getFragment();
            }
        } else {
//            内容页样式
            if (KsAdSDK.getLoadManager() != null) {
                KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
                contentPages.add(contentPage);
                bindContentPage(contentPage);
                return contentPage.getFragment();
            }

        }
        return null;
    }

    /**
     * 设置信息流页监听
     */
    public final void bindFeedPage(final KsFeedPage feedPage) {
        // Feed pages report End on leave but not on pause, and their resume reports no Begin.
        feedPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(ContentItem contentItem) {
                //进入页面
                framelayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 100 ms after onPageEnter, posted on the frame layout, so
                        // framelayout must already be bound when a page is entered.
                        EventBus.getDefault().post(EventKeys.PAGE_ENTER);
                    }
                }, 100);
            }

            @Override
            public void onPageLeave(ContentItem contentItem) {
                //离开页面
                if (playing) {
                    // Leaving the page ends a play still in progress, so a reported Begin gets its
                    // End.
                    playing = false;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.End.getType(), String.valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                EventBus.getDefault().post(EventKeys.PAGE_LEAVE);
            }

            @Override
            public void onPageResume(ContentItem contentItem) {
            }

            @Override
            public void onPagePause(ContentItem contentItem) {
                // Pausing the feed page posts the same two events as leaving it, but reports no
                // End.
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                EventBus.getDefault().post(EventKeys.PAGE_LEAVE);
            }
        });
        feedPage.setVideoListener(new VideoListener() {
            @Override
            public void onVideoPlayStart(ContentItem contentItem) {
                //开始播放
                currentItem = contentItem;
                // Begin is reported only on the first start after an End; start, start, pause
                // reports Begin once and End once.
                if (!playing) {
                    playing = true;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.Begin.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                // VIDEO_START is posted on every start, whatever the playing flag was.
                EventBus.getDefault().post(EventKeys.VIDEO_START);
            }

            @Override
            public void onVideoPlayError(ContentItem contentItem, int i, int i1) {
                //播放错误 不处理
            }

            @Override
            public void onVideoPlayCompleted(ContentItem contentItem) {
                //播放完成
                if (playing) {
                    playing = false;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.End.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
            }

            // A resume here posts VIDEO_START only; after a pause, playing stays false and no
            // Begin is reported until the next start callback.
            @Override
            public void onVideoPlayResume(ContentItem contentItem) {
                //播放重新开始
                EventBus.getDefault().post(EventKeys.VIDEO_START);
            }

            // A pause reports End just as completion does, so a paused play counts as ended.
            @Override
            public void onVideoPlayPaused(ContentItem contentItem) {
                //播放暂停
                if (playing) {
                    playing = false;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.End.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);

            }
        });


    }

    /**
     * 设置横滑页监听
     */
    public final void bindHorizontalPage(final KsHorizontalFeedPage horizontalPage) {
        // Horizontal pages post events on enter, leave and pause, but their page listener reports
        // nothing.
        horizontalPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(ContentItem contentItem) {
                //进入页面
                framelayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(EventKeys.PAGE_ENTER);
                    }
                }, 100);
            }

            // Unlike the feed page, leaving reports no End; a play in progress keeps playing true
            // until a pause or completion callback arrives.
            @Override
            public void onPageLeave(ContentItem contentItem) {
                //离开页面
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                EventBus.getDefault().post(EventKeys.PAGE_LEAVE);

            }

            @Override
            public void onPageResume(ContentItem contentItem) {

            }

            // Pausing a horizontal page posts only VIDEO_STOP, without PAGE_LEAVE.
            @Override
            public void onPagePause(ContentItem contentItem) {
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);

            }
        });

        horizontalPage.setVideoListener(new VideoListener() {
            @Override
            public void onVideoPlayStart(ContentItem contentItem) {
                //开始播放
                currentItem = contentItem;
                // The same Begin and End pairing as on feed pages, sharing the one playing flag.
                if (!playing) {
                    playing = true;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.Begin.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_START);

            }

            @Override
            public void onVideoPlayError(ContentItem contentItem, int i, int i1) {
                //播放错误 不处理
            }

            @Override
            public void onVideoPlayCompleted(ContentItem contentItem) {
                //播放完成
                if (playing) {
                    playing = false;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.End.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
            }

            // As on feed pages, resume posts VIDEO_START without reporting Begin.
            @Override
            public void onVideoPlayResume(ContentItem contentItem) {
                //播放重新开始
                EventBus.getDefault().post(EventKeys.VIDEO_START);

            }

            @Override
            public void onVideoPlayPaused(ContentItem contentItem) {
                //播放暂停
                if (playing) {
                    playing = false;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.End.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
            }

        });

    }

    /**
     * 设置内容页监听
     */
    public final void bindContentPage(final KsContentPage contentPage) {
//        页面监听事件
        final KsContentPage.PageListener pageEvents = new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(ContentItem contentItem) {
                framelayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(EventKeys.PAGE_ENTER);
                    }
                }, 100);
            }

            @Override
            public void onPageLeave(ContentItem contentItem) {
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                EventBus.getDefault().post(EventKeys.PAGE_LEAVE);

            }

            @Override
            public void onPageResume(ContentItem contentItem) {
            }

            @Override
            public void onPagePause(ContentItem contentItem) {
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                EventBus.getDefault().post(EventKeys.PAGE_LEAVE);
            }
        };
        // pageEvents only posts EventBus messages; after this registration is replaced, it still
        // runs through the wrapper set further down.
        contentPage.setPageListener(pageEvents);

        contentPage.setVideoListener(new VideoListener() {
            @Override
            public void onVideoPlayStart(ContentItem contentItem) {
                //开始播放
                currentItem = contentItem;
                if (!playing) {
                    playing = true;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.Begin.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_START);
            }

            @Override
            public void onVideoPlayError(ContentItem contentItem, int i, int i1) {
                //播放错误 不处理
            }

            @Override
            public void onVideoPlayCompleted(ContentItem contentItem) {
                //播放完成
                if (playing) {
                    playing = false;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.End.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
            }

            // Content pages report Begin again on resume, so each pause and resume pair gives one
            // End and one Begin.
            @Override
            public void onVideoPlayResume(ContentItem contentItem) {
                if (!playing) {
                    playing = true;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.Begin.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_START);
            }

            @Override
            public void onVideoPlayPaused(ContentItem contentItem) {
                //播放暂停
                if (playing) {
                    playing = false;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.End.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
            }

        });
        // This listener replaces the one above, which a page keeps only one of, so it hands each
        // page event on to it. Its onPageLeave is where End is reported for a play still in
        // progress.
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageLeave(ContentItem contentItem) {
                if (playing) {
                    playing = false;
                    ApiCalls.reportVideoStatus(contentItem.id, PlayState.End.getType(), String
                            .valueOf(contentItem.videoDuration));
                }
                // The End report comes before pageEvents posts VIDEO_STOP and PAGE_LEAVE.
                pageEvents.onPageLeave(contentItem);
            }

            @Override
            public void onPageEnter(ContentItem contentItem) {
                pageEvents.onPageEnter(contentItem);
            }
            @Override
            public void onPageResume(ContentItem contentItem) {
                pageEvents.onPageResume(contentItem);
            }

            @Override
            public void onPagePause(ContentItem contentItem) {
                pageEvents.onPagePause(contentItem);
            }
        });
        // Only the like button does anything; avatar and comment clicks are ignored.
        contentPage.setVideoBtnClickListener(new KsContentPage.KsVideoBtnClickListener() {
            @Override
            public void onClickLikeBtn(int position, boolean isLiked) {
                // Needs a started video with a non-empty id; before any video has started,
                // currentItem is null and the click does nothing.
                if (currentItem != null && !TextUtils.isEmpty(currentItem.id)) {
                    List<String> pics = new ArrayList<>();
                    // The arguments are the item id, the type "video" and the duration, with an
                    // empty author name and title and an empty picture list.
                    sendInteraction(currentItem.id, "video", String.valueOf(currentItem.videoDuration), "", "", pics);

                }
            }

            @Override
            public void onAvatarClick(int position) {

            }

            @Override
            public void onCommentsClick(int position) {

            }

        });

    }

    /**
     * Sends an interaction for one item, but only for a logged-in user.
     */
    public final void sendInteraction(String id, String type, String duration, String authorName, String title, List<String> coverList) {
        // An empty or missing token counts as logged out; the host activity must then be a
        // BaseActivity, since it is cast to open login, and no request is sent.
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        if (TextUtils.isEmpty(token)) {
            ((BaseActivity) getActivity()).jumpLogin(EventKeys.LOGIN);
            return;
        }
        // Passes the arguments straight to ApiCalls.updateVideo; the result is handled in the
        // callback below.
        ApiCalls.updateVideo(id, type, duration, authorName, title, coverList, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String message) {
                // The server's message is shown as a toast on success; a failure shows nothing.
                ToastUtils.show(message);

            }

            @Override
            public void failed(String error, String message) {

            }
        });
    }


}
