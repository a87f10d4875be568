/*
 * Drives the older screens, each built straight from its Intent under Robolectric, against a local
 * Backend started per test. They cover the phone and code login, the Alipay binding form, the
 * withdraw result with its banner ad and rating button, collections, likes and published works
 * with their paging, publishing a clip picked from a faked album, and the older video feed with
 * likes, reports, collects and a draw ad. Most tests log in through Session.logIn and check both
 * the screen and the backend's records. pagesOn, pick and started are shared steps: one pages a
 * list and recovers from a refused page, one feeds a clip of a given length back from the album,
 * one finds a started screen.
 */
package com.ixterex.gyong.activities;

import static android.os.Looper.getMainLooper;
import static com.ixterex.gyong.Wait.until;
import static com.ixterex.gyong.Session.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.adapter.VideoDetailAdapter;
import com.ixterex.gyong.dialog.DialogPower;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;
import unnamed.PrefKeys;

/** Jobs 42-47: the older screens, each started by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTest {

    Backend backend;
    /**
     * The application and its preferences are shared with the app; tests read the saved token and
     * user id from them and remove the token to end the session.
     */
    MyApplication app = MyApplication.getApplication();
    SharedPreferences prefs = SecurePreferences.getInstance();

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        app.initSdks(); // as on consent
        // Every media source Robolectric's MediaPlayer meets reports a 30000 ms length and
        // prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /**
     * The text of the newest toast, or null if none has shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void olderLoginChecksPhoneAndAgreementThenLogsInOnTheCodeScreen() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits: refused as a malformed number.
        a.etPhone.setText("1380000");
        a.btLoginNext.performClick();
        assertEquals("请输入正确手机格式", toast());
        a.etPhone.setText("13800000003");
        // The phone field groups the digits as 3-4-4 while they are typed.
        assertEquals("138 0000 0003", a.etPhone.getText().toString());
        a.btLoginNext.performClick();
        // A well-formed number still waits on the agreement checkbox.
        assertEquals("请先同意协议", toast());
        a.cbLogin.setChecked(true);
        a.btLoginNext.performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);

        // The code screen, built from LoginActivity's intent, shows the number without its spaces.
        CodeActivity c = Robolectric.buildActivity(CodeActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("13800000003", c.tvCodePhone.getText().toString());
        assertFalse(c.tvCode.isEnabled()); // the resend waits 120 s
        // Moves the looper 120 s ahead with no real waiting, ending the countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(c.tvCode.isEnabled());
        c.tvCode.performClick(); // a new code: the resend waits again
        until(() -> !c.tvCode.isEnabled());
        // Entering the backend's code for this number logs in without a button tap and closes the
        // screen.
        c.etCode.setText(backend.smsCode("13800000003"));
        until(c::isFinishing);
        // The saved token names the backend user, whose phone and id match the login.
        Backend.User user = backend.user(prefs.getString(PrefKeys.tokenKey, ""));
        assertEquals("13800000003", user.phone);
        assertEquals(user.id, prefs.getString(PrefKeys.userIdKey, ""));
        // The login screen closes too, not only the code screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void alipayFormAsksForEachFieldInTurnAndSendsTheCode() throws Exception {
        Backend.User user = logIn(backend, "13800000004");
        BindZfbActivity a = Robolectric.buildActivity(BindZfbActivity.class).setup().get();
        // Each empty field is named in turn: name, account, phone, code.
        a.btBind.performClick();
        assertEquals("请输入姓名", toast());
        a.etName.setText("张三");
        a.btBind.performClick();
        assertEquals("请输入支付宝账号", toast());
        a.etAccount.setText("zs@example.com");
        a.btBind.performClick();
        assertEquals("请输入手机号", toast());
        // Four digits pass the form's own checks; the number is left for the server to refuse.
        a.etPhone.setText("1234");
        a.btBind.performClick();
        assertEquals("请输入验证码", toast());

        a.tvCode.performClick(); // the server refuses the number: the fields open again
        // The phone field locks while the code request runs.
        assertFalse(a.etPhone.isEnabled());
        until(() -> a.etPhone.isEnabled() && a.tvCode.isEnabled());
        a.etPhone.setText("13800000004");
        a.tvCode.performClick();
        // The countdown's text ends in seconds, and the button stays disabled while it runs.
        until(() -> a.tvCode.getText().toString().endsWith("s"));
        assertFalse(a.tvCode.isEnabled());
        // A wrong code is refused by the server, its toast shown once the loading dialog closes.
        a.etCode.setText("0");
        a.btBind.performClick();
        until(() -> !a.loadingDialog.isShowing());
        assertEquals("验证码错误", toast());
        // With the real code the form binds the account and closes.
        a.etCode.setText(backend.smsCode("13800000004"));
        a.btBind.performClick();
        until(a::isFinishing);
        assertEquals("zs@example.com", user.aliOpenId);
    }

    @Test
    public void withdrawResultShowsItsBannerAndTheRatingButtonOpensTheStore() throws Exception {
        logIn(backend, "13800000009");
        // the banner group starts with a GDT slot that gets no ad: the next one in the group is shown
        JsonArray advs = backend.seed.getAsJsonArray("adGather").get(0).getAsJsonObject().getAsJsonArray("advs");
        // A copy of the group's first ad, so the unfilled slot keeps its other fields.
        JsonObject unfilled = advs.get(0).deepCopy().getAsJsonObject();
        unfilled.addProperty("plat", 2);
        unfilled.addProperty("type", "g_banner");
        unfilled.addProperty("codeNo", "");
        // set puts the unfilled slot first and returns the old first ad, which add moves to the
        // end of the group.
        advs.add(advs.set(0, unfilled));
        WithDrawResultActivity a = Robolectric.buildActivity(WithDrawResultActivity.class).setup().get();
        // A view other than the GDT banner fills the slot, so the group went on past the unfilled
        // first ad.
        until(() -> a.flWithdrawAd.getChildCount() > 0 && !(a.flWithdrawAd.getChildAt(0) instanceof UnifiedBannerView));
        a.btComment.performClick();
        // The rating button starts a market intent for the app's own package.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
    }

    @Test
    public void aCollectionIsRemovedBySwipingItsRowAndNoLikesShowTheEmptyPage() throws Exception {
        Backend.User user = logIn(backend, "13800000005");
        // Two collected ids; the first row is 201.
        user.collects.addAll(java.util.Arrays.asList("201", "101"));
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        until(() -> a.recyclerCollect.getChildCount() == 2);
        SwipeMenuLayout row = (SwipeMenuLayout) a.recyclerCollect.getChildAt(0);
        // Opens row 0's right swipe menu; its scroll only moves as computeScroll is stepped.
        a.recyclerCollect.smoothOpenRightMenu(0);
        until(() -> {
            row.computeScroll(); // a drawn frame's step of the menu's scroll
            return row.isRightMenuOpen();
        });
        // The swipe library's right-menu container, whose first child is the delete item.
        View menu = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        ((ViewGroup) menu).getChildAt(0).performClick();
        // The removal shows in the list and on the backend, leaving only 101.
        until(() -> a.recyclerCollect.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singleton("101"), user.collects);

        PraiseActivity p = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        // The user has no likes, so the praise screen shows its empty page.
        until(() -> p.rlLikeNo.getVisibility() == View.VISIBLE);
    }

    @Test
    public void myListsPageOnAfterTheirEndAndAfterAFailedPage() throws Exception {
        Backend.User user = logIn(backend, "13800000010");
        for (int i = 1; i <= 11; i++) { // two pages of each list
            // Three ids from 101 up and eight from 201 up: i = 1 gives 101, i = 4 gives 201, i =
            // 11 gives 208.
            String id = String.valueOf(i < 4 ? 100 + i : 200 + i - 3);
            user.likes.add(id);
            user.collects.add(id);
            VideoResponse v = new VideoResponse();
            v.id = "P" + i;
            // Each published clip gets status 3, a fixed creation time and an empty video info.
            v.status = 3;
            v.createTime = "2024-05-04 09:00:00";
            v.videoInfo = new VideoResponse.VideoInfoDTO();
            user.published.add(v);
        }
        PraiseActivity likes = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        // Each of the three lists goes through the same paging steps.
        pagesOn(likes.refreshLike, likes.recyclerLike);
        CollectionActivity collects = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        pagesOn(collects.refreshCollect, collects.recyclerCollect);
        PublishActivity works = Robolectric.buildActivity(PublishActivity.class).setup().get();
        pagesOn(works.refreshVideo, works.recyclerVideo);
    }

    /** Pages a list of 11 rows to its empty third page, refreshes it and pages on; a page the server refuses (the
     *  session ended) ends the load-more and is asked for again. */
    void pagesOn(BGARefreshLayout refresh, RecyclerView list) throws Exception {
        // The first page holds 10 of the 11 rows, and the layout must be idle before load-more
        // starts.
        until(() -> list.getAdapter().getItemCount() == 10 && refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        refresh.beginLoadingMore();
        // The second page adds the eleventh row.
        until(() -> list.getAdapter().getItemCount() == 11 && !refresh.isLoadingMore());
        refresh.beginLoadingMore(); // the end
        until(() -> !refresh.isLoadingMore());
        // Refreshing reloads only the first page, back to 10 rows.
        refresh.beginRefreshing();
        until(() -> list.getAdapter().getItemCount() == 10 && refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        String token = prefs.getString(PrefKeys.tokenKey, "");
        // Without the token the server refuses the next page with the login prompt.
        prefs.edit().remove(PrefKeys.tokenKey).commit();
        refresh.beginLoadingMore();
        until(() -> !refresh.isLoadingMore());
        assertEquals("请先登录", toast());
        // With the token restored, the retried load-more must bring the eleventh row back, so the
        // refused page was not skipped.
        prefs.edit().putString(PrefKeys.tokenKey, token).commit();
        refresh.beginLoadingMore();
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aPublishedVideoShowsInMyWorksAndIsDeleted() throws Exception {
        Backend.User user = logIn(backend, "13800000006");
        PublishActivity p = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // A new user has no works, so the empty view shows.
        until(() -> p.llVideoNo.getVisibility() == View.VISIBLE);

        // An empty temp file serves as the picked clip's path.
        File clip = File.createTempFile("clip", ".mp4");
        // The extras the setting screen reads: the clip's path, its duration text and type 2, the
        // same extras a pick from the album produces.
        Intent picked = new Intent(app, VideoSettingActivity.class).putExtra("url", clip.getPath())
                .putExtra("duration", "00:30").putExtra("type", 2);
        VideoSettingActivity s = Robolectric.buildActivity(VideoSettingActivity.class, picked).setup().get();
        ((EditText) s.findViewById(R.id.et_video_title)).setText("我的短片");
        s.findViewById(R.id.bt_publish).performClick();
        until(s::isFinishing);
        // The backend keeps the entered title on the first published video.
        assertEquals("我的短片", user.published.get(0).name);
        until(() -> p.recyclerVideo.getChildCount() == 1); // the list refreshes on the publish event
        // A new work is listed as under review.
        assertEquals("审核中", ((TextView) p.recyclerVideo.getChildAt(0).findViewById(R.id.status_text)).getText().toString());

        String token = prefs.getString(PrefKeys.tokenKey, "");
        prefs.edit().remove(PrefKeys.tokenKey).commit(); // the session ended: the server refuses the delete
        p.recyclerVideo.getChildAt(0).findViewById(R.id.contact_mod_btn).performClick();
        // Confirms the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        until(() -> !p.loadingDialog.isShowing());
        assertEquals("请先登录", toast());
        // The refused delete leaves the row in place.
        assertEquals(1, p.recyclerVideo.getAdapter().getItemCount());
        prefs.edit().putString(PrefKeys.tokenKey, token).commit();
        p.recyclerVideo.getChildAt(0).findViewById(R.id.contact_mod_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // With the token back, the delete goes through on both sides.
        until(() -> p.recyclerVideo.getAdapter().getItemCount() == 0);
        assertTrue(user.published.isEmpty());
        assertEquals("删除成功", toast());
    }

    @Test
    public void publishAsksForAccessThenTakesAShortVideoOfTenToSixtySeconds() throws Exception {
        logIn(backend, "13800000008");
        PublishActivity p = Robolectric.buildActivity(PublishActivity.class).setup().get();
        p.ivBaseTopTitleRight.performClick(); // no storage access yet: the permission dialog asks for it
        DialogPower power = (DialogPower) ShadowDialog.getLatestDialog();
        // The three permissions the picker asks for.
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        shadowOf(app).grantPermissions(asked);
        // A result for request code 200 with three zero entries, each being PERMISSION_GRANTED;
        // the permission dialog then closes.
        p.onRequestPermissionsResult(200, asked, new int[3]);
        assertFalse(power.isShowing());
        // A 5 s clip is under the 10 s minimum: refused with a toast and no screen started.
        assertEquals("请选择10s-60s时长视频", pick(p, 5000));
        assertEquals(null, started(p, VideoSettingActivity.class));
        // A 30 s clip opens the setting screen with its duration as "00:30" and type 2.
        pick(p, 30000);
        Intent setting = started(p, VideoSettingActivity.class);
        assertEquals("00:30", setting.getStringExtra("duration"));
        assertEquals(2, setting.getIntExtra("type", 0));
    }

    static Intent started(Activity a, Class<?> screen) {
        // Takes started intents off the queue one by one until one targets this screen; the others
        // are dropped, and null means none did.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    /** Picks a short video from the album: a clip of this length; returns the toast. */
    String pick(PublishActivity p, int millis) throws Exception {
        // The title bar's right icon opens the popup whose short-video item asks the album for a
        // result.
        p.ivBaseTopTitleRight.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_video_short).performClick();
        Intent album = shadowOf(p).getNextStartedActivityForResult().intent;
        File clip = File.createTempFile("clip", ".mp4");
        // Each length gets its own URI, so the cursor set for one pick doesn't answer another.
        Uri uri = Uri.parse("content://album/video/" + millis);
        shadowOf(p.getContentResolver()).setCursor(uri, new BaseCursor() { // the album's one row: the clip's path
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return MediaStore.Video.Media.DATA.equals(column) ? 0 : -1; }
            public String getString(int column) { return clip.getPath(); }
            public void close() { }
        });
        // The retriever reports this length for the clip's path.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // Hands the album's answer to the activity as the picker's result.
        shadowOf(p).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
        return toast();
    }

    @Test
    public void olderFeedLikesAndReportsAVideoAndShowsItsDrawAd() throws Exception {
        Backend.User user = logIn(backend, "13800000007");
        ReVideoAdvReponse video = new ReVideoAdvReponse(), ad = new ReVideoAdvReponse();
        video.setVideo(new VideoResponse());
        video.video.id = "201";
        // The clip is served by the backend, which counts its views and ends.
        video.video.oss = backend.videoUrl();
        video.video.filePath = "201.mp4";
        video.video.videoInfo = new VideoResponse.VideoInfoDTO();
        AdResponse draw = new AdResponse();
        // The ad the feed should show, after the unfilled slot.
        draw.code = "short_video_full";
        draw.codeNo = "946000003";
        draw.plat = 1;
        AdResponse unfilled = new AdResponse(); // a slot with no ad: the item's next ad is tried
        unfilled.code = draw.code;
        unfilled.codeNo = "";
        unfilled.plat = 1;
        // The ad item carries the unfilled slot first, then the filled one.
        ad.setAdv(java.util.Arrays.asList(unfilled, draw));
        ReVideoAdvReponse other = new ReVideoAdvReponse();
        other.setVideo(new VideoResponse());
        other.video.id = "202";
        other.video.videoInfo = new VideoResponse.VideoInfoDTO();
        // A video, an ad and a second video, passed as a serializable list under "data".
        Intent feed = new Intent(app, VideoDetailActivity.class).putExtra("data", new ArrayList<>(java.util.Arrays.asList(video, ad, other)));
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, feed).setup();
        VideoDetailActivity a = screen.get();
        VideoDetailAdapter adapter = (VideoDetailAdapter) a.recyclerVideoDetail.getAdapter();
        // The ad item's view exists, and the first play counted one view for 201.
        until(() -> adapter.items.get(1).getView() != null && backend.views("201") == 1);
        screen.pause(); // away and back: the play is ended once and reported again
        until(() -> backend.ends("201") == 1);
        screen.resume();
        // Back in front, the clip counts a second view.
        until(() -> backend.views("201") == 2);

        TextView like = a.recyclerVideoDetail.getChildAt(0).findViewById(R.id.like_text);
        like.performClick();
        // Liking selects the icon, shows a count of 1 and records 201 on the backend.
        until(() -> like.isSelected());
        assertEquals("1", like.getText().toString());
        assertTrue(user.likes.contains("201"));

        a.recyclerVideoDetail.getChildAt(0).findViewById(R.id.root_view).performClick(); // share
        until(() -> shadowOf(app).getLatestPopupWindow() != null);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.bt_submit).performClick();
        // The report form needs a title first.
        assertEquals("请输入标题", toast());
        ((EditText) report.findViewById(R.id.et_title)).setText("标题党");
        ((EditText) report.findViewById(R.id.et_context)).setText("内容与标题不符");
        report.findViewById(R.id.bt_submit).performClick();
        until(() -> !backend.reports.isEmpty());
        // The report names the video shown and carries the entered content.
        assertEquals("201", backend.reports.get(0).get("videoId"));
        assertEquals("内容与标题不符", backend.reports.get(0).get("content"));

        a.recyclerVideoDetail.scrollToPosition(2); // the share popup of the next video collects that one
        // Scrolling lets the RecyclerView bind row 2's holder.
        until(() -> a.recyclerVideoDetail.findViewHolderForAdapterPosition(2) != null);
        a.recyclerVideoDetail.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.root_view).performClick();
        until(() -> shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_like).performClick();
        until(() -> user.collects.contains("202"));
        // Only 202, the video whose popup was used, is collected.
        assertFalse(user.collects.contains("201"));

        a.refreshFull.beginRefreshing(); // the first page of short videos replaces the list
        // The refresh shows 10 rows and the layout returns to idle.
        until(() -> adapter.getItemCount() == 10 && a.refreshFull.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        backend.stop(); // no connection: the next page's wait ends
        a.refreshFull.beginLoadingMore();
        // The failed next page ends the load-more state.
        until(() -> !a.refreshFull.isLoadingMore());
    }
}
