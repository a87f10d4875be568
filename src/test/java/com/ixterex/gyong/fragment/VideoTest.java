package com.ixterex.gyong.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.Session;
import com.ixterex.gyong.Wait;
import com.ixterex.gyong.activities.HomeDetailActivity;
import com.ixterex.gyong.activities.MainActivity;
import com.ixterex.gyong.activities.ShoreActivity;
import com.ixterex.gyong.activities.ShortDetailActivity;
import com.ixterex.gyong.adapter.HomeAdapter;
import com.ixterex.gyong.dialog.DialogFeedback;
import com.ixterex.gyong.dialog.DialogRound;
import com.ixterex.gyong.utils.SecurePreferences;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.Backend;
import standin.NewsDetailActivity;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** Jobs 35-41: the video and content feeds, the video screens; every video "plays" through the host's media player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    Backend backend;
    Backend.User user;
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        user = Session.logIn(backend, "13800000000");
        user.giftTaken = true;
        MyApplication.getInstance().initSdks();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.destroy();
        backend.stop();
    }

    /** The main screen's tab at this position (0 index, 1 ks_video, 2 novel, 3 shore_video), as a user opens it. */
    @SuppressWarnings("unchecked")
    <F extends Fragment> F tab(int position) throws Exception {
        if (controller == null) controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Wait.until(() -> main.tabMain.getTabCount() == 6);
        main.tabMain.getTabAt(position).select();
        Wait.until(main.fragments.get(position)::isResumed);
        return (F) main.fragments.get(position);
    }

    /** The page of this type shown within a tab (a tab's pages live in the main screen's fragment manager). */
    static <T> T page(Fragment tab, Class<T> type) {
        for (Fragment f : tab.requireActivity().getSupportFragmentManager().getFragments()) {
            for (View v = f.getView(); type.isInstance(f) && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == tab.getView()) return type.cast(f);
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    String loginTarget(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    // job 35: the long-video feed loads from the video API, plays the item in view (begin and end reach the
    // server), and a like toggles; a logged-out user is sent to log in instead
    @Test
    public void longVideoFeed() throws Exception {
        HomeFragment home = tab(0);
        Wait.until(() -> page(home, HomeChildFragment.class) != null);
        HomeChildFragment feed = page(home, HomeChildFragment.class);
        Wait.until(() -> feed.recyclerHome.getAdapter() instanceof HomeAdapter && row(feed.recyclerHome, 0, R.id.tv_title) != null);
        assertEquals(3, feed.recyclerHome.getAdapter().getItemCount());
        assertEquals("山间清晨", ((TextView) row(feed.recyclerHome, 0, R.id.tv_title)).getText().toString());

        View player = row(feed.recyclerHome, 0, R.id.player_container);
        row(feed.recyclerHome, 0, R.id.prepare_view).performClick(); // the first tap plays (and asks for the next page)
        Wait.until(() -> feed.videoView.isPlaying() && backend.views("101") > 0);
        assertEquals(1, backend.views("101"));
        controller.pause();
        Wait.until(() -> user.progress.getOrDefault("looklong", 0) == 200);

        TextView praise = (TextView) row(feed.recyclerHome, 0, R.id.tv_user_praise);
        assertEquals("赞", praise.getText().toString());
        praise.performClick();
        Wait.until(() -> praise.isSelected());
        assertEquals("1", praise.getText().toString());
        assertTrue(user.likes.contains("101"));
        assertEquals(player, row(feed.recyclerHome, 0, R.id.player_container)); // the next page kept the rows the player is in

        SecurePreferences.getInstance().edit().remove(PrefKeys.tokenKey).commit();
        praise.performClick();
        assertEquals(".activities.LoginWxActivity", loginTarget(controller.get()));
        assertTrue(user.likes.contains("101"));

        backend.stop(); // offline: a pull-to-refresh fails and its spinner ends
        feed.smartRefreshLayout.autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until(() -> feed.smartRefreshLayout.getState() == RefreshState.None);
    }

    // job 36: the detail page shows the video, plays it and lists the other videos, long ones first; each opens its own page
    @Test
    public void longVideoDetail() throws Exception {
        ActivityController<HomeDetailActivity> detail = Robolectric.buildActivity(HomeDetailActivity.class,
                new Intent().putExtra("videoId", "101")).setup();
        HomeDetailActivity page = detail.get();
        Wait.until(() -> page.adapter.getItemCount() == 13 && page.videoView.isPlaying() && backend.views("101") > 0);
        assertEquals("山间清晨", page.tvDetailTitle.getText().toString());
        assertEquals("旅行者", page.tvDetailName.getText().toString());
        assertEquals(1, backend.views("101"));

        Wait.until(() -> page.recyclerDetail.findViewHolderForAdapterPosition(2) != null);
        page.recyclerDetail.findViewHolderForAdapterPosition(2).itemView.performClick(); // a short video: job 37
        Intent shortVideo = shadowOf(page).getNextStartedActivity();
        page.recyclerDetail.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("videoId"));
        assertTrue(page.isFinishing());

        // job 37: the short video plays and is liked; one the server no longer has ends its wait without like or share
        ShortDetailActivity gone = Robolectric.buildActivity(ShortDetailActivity.class, new Intent(shortVideo).putExtra("videoId", "299")).setup().get();
        ShortDetailActivity video = Robolectric.buildActivity(ShortDetailActivity.class, shortVideo).setup().get();
        Wait.until(() -> video.videoView.isPlaying() && !gone.loadingDialog.isShowing());
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, gone.tvVideoZa.getVisibility());
        assertEquals("萌宠日常", video.tvVideoTitle.getText().toString());
        video.tvVideoZa.performClick();
        Wait.until(() -> video.tvVideoZa.isSelected());
        assertEquals("1", video.tvVideoZa.getText().toString());
        assertTrue(user.likes.contains("201"));
    }

    // job 38: each content feed's page shows in its tab: the DP news feed (an opened item shows the main screen's
    // red-packet badge, job 4), the Kuaishou feed
    @Test
    public void contentFeedsInTheirTabs() throws Exception {
        HomeFragment home = tab(0);
        Wait.until(() -> home.tabHome.getTabCount() == 2);
        home.tabHome.getTabAt(1).select();
        Wait.until(() -> page(home, PangFragment.class) != null && page(home, PangFragment.class).childFragment != null);
        Wait.until(() -> page(home, PangFragment.class).childFragment.getView() != null);
        ((ViewGroup) page(home, PangFragment.class).childFragment.getView()).getChildAt(1).performClick();
        Intent item = shadowOf(controller.get()).getNextStartedActivity(); // the SDK's news detail, an activity of its own
        ActivityController<NewsDetailActivity> news = Robolectric.buildActivity(NewsDetailActivity.class, item).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1300));
        Dialog badge = ShadowDialog.getLatestDialog();
        assertTrue(badge instanceof DialogRound && badge.isShowing());
        assertEquals(news.get(), ((ContextWrapper) badge.getContext()).getBaseContext());
        badge.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); // back over the badge leaves the detail only
        assertTrue(news.get().isFinishing());
        assertFalse(controller.get().isFinishing());
        news.pause().stop().destroy();
        Wait.until(() -> backend.ends(((Map<?, ?>) item.getSerializableExtra("item")).get("group_id").toString()) == 1);

        HomeFragment shore = tab(1);
        Wait.until(() -> shore.tabHome.getTabCount() == 2);
        shore.tabHome.getTabAt(1).select();
        Wait.until(() -> page(shore, KSFragment.class) != null);
        KSFragment kuaishou = page(shore, KSFragment.class);
        Wait.until(() -> kuaishou.getChildFragmentManager().findFragmentById(R.id.framelayout) != null);
        assertTrue(kuaishou.getChildFragmentManager().findFragmentById(R.id.framelayout).isAdded());

        // the swipe tab shows Kuaishou's slide page while the Kuaishou SDK is up and ads are not switched off
        FullFragment full = tab(3);
        KSFragment slide = (KSFragment) full.currentChild;
        Wait.until(() -> slide.getChildFragmentManager().findFragmentById(R.id.framelayout) != null);
        assertEquals(1, slide.contentPages.size());
        MainActivity main = controller.get();
        Wait.until(() -> main.roundResponse != null);
        EventBus.getDefault().post(EventKeys.VIDEO_START); // a Kuaishou video plays (the SDK's own callback): the ring fills
        assertNotNull(main.progressTimer);
        tab(2); // leaving the tab pauses the Kuaishou page, which stops the ring
        assertNull(main.progressTimer);
    }

    // job 39: the swipe feed: plays the page in view, loads the next page near the end, likes, "not interested"
    // drops the video, report opens the feedback dialog, and the recommendations overlay loads more and opens the vertical feed
    @Test
    public void swipeFeed() throws Exception {
        SecurePreferences.getInstance().edit().putBoolean(PrefKeys.adCloseKey, true).commit();
        FullFragment full = tab(3);
        FullChildFragment feed = (FullChildFragment) full.currentChild;
        Wait.until(() -> feed.videoView != null && feed.videoView.isPlaying() && backend.views("201") > 0);
        assertEquals(10, feed.videoAdapter.getItemCount());
        assertEquals(1, backend.views("201"));

        feed.vpFull.setCurrentItem(7, false); // near the end: the next page is asked for
        feed.vpFull.setCurrentItem(8, false); // a quick swipe on and back before it arrives asks for no other
        feed.vpFull.setCurrentItem(7, false);
        assertEquals(2, feed.requestedPage);
        Wait.until(() -> feed.videoAdapter.getItemCount() == 11 && feed.currentIndex == 7);
        assertEquals(user.progress.get("lookvideo"), Integer.valueOf(30));

        TextView like = (TextView) feed.videoAdapter.getViewByPosition(7, R.id.tv_video_za);
        like.performClick();
        Wait.until(() -> like.isSelected());
        assertTrue(user.likes.contains("208"));

        feed.videoAdapter.getViewByPosition(7, R.id.tv_video_share).performClick();
        feed.moreDialog.getContentView().findViewWithTag("NO_LIKE").performClick();
        assertEquals(10, feed.videoAdapter.getItemCount());
        assertEquals("将减少此类内容推荐", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> "209".equals(feed.currentVideo.getId()));

        feed.videoAdapter.getViewByPosition(7, R.id.tv_video_recommend).performClick();
        assertEquals(View.VISIBLE, feed.flRecommend.getVisibility());
        Wait.until(() -> feed.getChildFragmentManager().findFragmentById(R.id.fl_recommend) != null);
        RecommendFragment recommend = (RecommendFragment) feed.getChildFragmentManager().findFragmentById(R.id.fl_recommend);
        Wait.until(() -> recommend.adapter != null && recommend.adapter.getItemCount() == 2
                && recommend.recyclerView.findViewHolderForAdapterPosition(0) != null);
        recommend.refreshLayout.autoLoadMore();
        Wait.until(() -> recommend.adapter.getItemCount() == 3);
        assertEquals("103", recommend.videoList.get(2).getVideo().getId());
        recommend.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ShoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("videoId"));
        recommend.ivClose.performClick();
        assertEquals(View.GONE, feed.flRecommend.getVisibility());

        feed.videoAdapter.getViewByPosition(7, R.id.tv_video_share).performClick();
        feed.moreDialog.getContentView().findViewWithTag("Report").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogFeedback);
        ShadowDialog.getLatestDialog().dismiss();

        backend.stop(); // offline: a pull-to-refresh fails, its spinner ends, and paging goes on from the pages shown
        feed.smartRefreshLayout.autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until(() -> feed.smartRefreshLayout.getState() == RefreshState.None);
        assertTrue(feed.page > 1);
        assertEquals(feed.page, feed.requestedPage);
        feed.videoAdapter.getViewByPosition(7, R.id.tv_video_recommend).performClick(); // recommendations that fail end their loading
        Wait.until(() -> feed.getChildFragmentManager().findFragmentById(R.id.fl_recommend) != recommend);
        RecommendFragment offline = (RecommendFragment) feed.getChildFragmentManager().findFragmentById(R.id.fl_recommend);
        Wait.until(() -> offline.loadingDialog != null && !offline.loadingDialog.isShowing());

        controller.pause().stop().destroy(); // leaving the app releases the feed's player
        controller = null;
        assertEquals(VideoView.STATE_IDLE, feed.videoView.getCurrentPlayState());
    }

    // job 40: the vertical feed opened from a recommended video plays short videos, more near its end (one request at a
    // time), and likes (the liked video, also when swiped past before the answer); the page on screen keeps the player
    // past a load; leaving a page or the feed ends its play; without a connection its wait ends
    @Test
    public void verticalFeedFromRecommendation() throws Exception {
        ActivityController<ShoreActivity> shore = Robolectric.buildActivity(ShoreActivity.class,
                new Intent().putExtra("videoId", "101")).setup();
        ShoreActivity page = shore.get();
        Wait.until(() -> page.videoView.isPlaying() && page.adapter.getItemCount() == 4); // two at a time: the first page is near its end
        assertEquals("201", page.currentVideo.getId());
        TextView like = (TextView) page.adapter.getViewByPosition(page.currentIndex, R.id.tv_video_za);
        synchronized (backend) { // the server answers once the swipes below are done
            like.performClick(); // a logged-in user's like
            page.vpFull.setCurrentItem(1, false);
            page.vpFull.setCurrentItem(2, false); // two pages near the end before the next group arrives ask once
            Wait.until(() -> page.currentIndex == 2);
        }
        Wait.until(() -> like.isSelected() && page.adapter.getItemCount() == 6 && backend.ends("201") == 1); // leaving a page ends its play
        assertTrue(user.likes.contains("201"));
        assertEquals("201", page.videoList.get(0).getVideo().getId());
        assertTrue(page.videoList.get(0).getVideo().getVideoInfo().isIsApprove());
        assertFalse(page.videoList.get(2).getVideo().getVideoInfo().isIsApprove());
        Wait.until(() -> backend.views("203") == 1);
        assertEquals(6, page.adapter.getItemCount());
        assertEquals("206", page.videoList.get(5).getVideo().getId());
        page.vpFull.setCurrentItem(4, false); // a page of the second group, which asks for a third
        Wait.until(() -> page.adapter.getItemCount() == 8);
        String onScreen = page.videoList.get(4).getVideo().getId();
        Wait.until(() -> backend.views(onScreen) == 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(page.adapter.getViewByPosition(4, R.id.video_container), page.videoView.getParent());
        assertTrue(page.videoView.isPlaying());
        shore.pause().stop().destroy();
        Wait.until(() -> backend.ends(onScreen) == 1);

        backend.stop(); // no connection: the feed's wait ends
        ShoreActivity offline = Robolectric.buildActivity(ShoreActivity.class, new Intent().putExtra("videoId", "101")).setup().get();
        Wait.until(() -> !offline.loadingDialog.isShowing());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    // job 41: the novel tab is an empty page that waits for the SDK flag and loads nothing
    @Test
    public void novelTab() throws Exception {
        MyApplication.pendingFlag = false;
        NovelFragment novel = tab(2);
        Wait.until(() -> novel.frameLayout.isShown());
        assertEquals(0, novel.frameLayout.getChildCount());
        assertNull(novel.countDownTimer);
    }
}
