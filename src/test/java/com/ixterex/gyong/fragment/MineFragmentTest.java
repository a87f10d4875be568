/*
 * Robolectric tests of the welfare tab. open() builds MainActivity, selects tab 4 and returns its
 * MineFragment once it is resumed and the turntable entry shows. Most tests log in first through
 * login(), which marks the new-user gift as taken so its popup does not cover the dialog under
 * test. Backend user fields are then set directly, and posting REFRESH_USER makes the fragment
 * reload them. tap() advances the looper a second before each click, dialog() reads the latest
 * dialog, started() pops the host's next launched intent, and tearDown destroys the activity
 * through controller.
 */
package com.ixterex.gyong.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.Session;
import com.ixterex.gyong.Wait;
import com.ixterex.gyong.activities.PersonalActivity;
import com.ixterex.gyong.activities.RainWebActivity;
import com.ixterex.gyong.activities.RankActivity;
import com.ixterex.gyong.activities.SettingActivity;
import com.ixterex.gyong.activities.WebActivity;
import com.ixterex.gyong.activities.MainActivity;
import com.ixterex.gyong.dialog.DialogBox;
import com.ixterex.gyong.dialog.DialogExplain;
import com.ixterex.gyong.dialog.DialogFeedback;
import com.ixterex.gyong.dialog.DialogInspireTip;
import com.ixterex.gyong.dialog.DialogNewGift;
import com.ixterex.gyong.dialog.DialogRain;
import com.ixterex.gyong.dialog.DialogRank;
import com.ixterex.gyong.dialog.DialogRank2;
import com.ixterex.gyong.dialog.DialogRedBag;
import com.ixterex.gyong.dialog.DialogSecondary;
import com.ixterex.gyong.dialog.DialogSign;
import com.ixterex.gyong.dialog.DialogTask;
import com.ixterex.gyong.dialog.DialogTurntable;
import com.ixterex.gyong.dialog.DialogTurntableResult;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import unnamed.AppConstants;
import unnamed.EventKeys;

/** Jobs 19-29: the welfare tab (MineFragment) and the dialogs and screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    Backend backend;
    /**
     * Set by open(); it stays null if a test fails before that, which tearDown checks before
     * destroying.
     */
    ActivityController<MainActivity> controller;
    /**
     * The activity whose launches started() reads; the same MainActivity as controller.get().
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.destroy();
        backend.stop();
    }

    Backend.User login(String phone) {
        Backend.User user = Session.logIn(backend, phone);
        // The gift is marked taken on the backend before the screen opens, so no gift popup lands
        // over later dialogs.
        user.giftTaken = true;
        return user;
    }

    /** The welfare tab of the main screen, as a user opens it. */
    MineFragment open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        host = main;
        Wait.until(() -> main.tabMain.getTabCount() == 6);
        // Selecting tab 4 shows the welfare fragment, which sits at index 4 of main.fragments.
        main.tabMain.getTabAt(4).select();
        MineFragment mine = (MineFragment) main.fragments.get(4);
        // The turntable entry turning visible is taken as the sign that the fragment's data has
        // loaded; tests tap its views only after that.
        Wait.until(() -> mine.isResumed() && mine.llTurntable.getVisibility() == View.VISIBLE);
        return mine;
    }

    /** Taps after a second has passed, as ButtonUtils ignores a second tap on the same button within one. */
    static void tap(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns true only when the view has a click listener, so this also fails on
        // a tap that nothing handles.
        assertTrue(view.performClick());
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    String started() {
        // Consumes the intent, so two calls in a row check two separate launches.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsTheUserOrTheLoginPrompt() throws Exception {
        MineFragment mine = open();
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(DialogNewGift.class::isInstance)); // a new user's gift, before the taps below
        // Before any login the header shows the login prompt and a zero balance, and the avatar
        // leads to the login screen.
        assertEquals("登陆 / 注册", mine.tvMineName.getText().toString());
        assertEquals("¥0.00", mine.tvBalance.getText().toString());
        tap(mine.ivMineAvater);
        assertEquals("com.ixterex.gyong.activities.LoginWxActivity", started());

        Backend.User user = login("13800000101");
        user.ingots = 25;
        user.cents = 150;
        // The backend fields changed above reach the screen only after this event makes the
        // fragment reload the user.
        EventBus.getDefault().post(EventKeys.REFRESH_USER);
        Wait.until(() -> mine.tvMinePhone.getText().toString().equals("ID:" + user.id));
        assertEquals(user.nickname, mine.tvMineName.getText().toString());
        // 150 cents show as ¥1.5, with no trailing zero, while the empty balance above shows
        // ¥0.00.
        assertEquals("¥1.5", mine.tvBalance.getText().toString());
        assertEquals("25", mine.tvIngot.getText().toString());
        tap(mine.ivMineAvater);
        assertEquals(PersonalActivity.class.getName(), started());
        tap(mine.ivSetting);
        assertEquals(SettingActivity.class.getName(), started());
        tap(mine.ivInfo);
        assertTrue(dialog() instanceof DialogExplain);
        assertEquals("活动规则", text(dialog(), R.id.tvTitle));
    }

    @Test
    public void feedbackNeedsATitleAndAContent() throws Exception {
        login("13800000102");
        MineFragment mine = open();
        tap(mine.ivSms);
        Dialog feedback = dialog();
        assertTrue(feedback instanceof DialogFeedback);
        View submit = feedback.findViewById(R.id.bt_submit);
        // With both fields empty the title prompt comes first; with only the title filled the
        // content prompt follows, and neither refusal sends anything to backend.feedback.
        tap(submit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_title)).setText("卡顿");
        tap(submit);
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.feedback.isEmpty());
        ((EditText) feedback.findViewById(R.id.et_context)).setText(" 视频加载慢 ");
        tap(submit);
        Wait.until(() -> !feedback.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("卡顿", backend.feedback.get(0).get("type"));
        // Content typed with spaces at both ends is stored trimmed, and the title is stored under
        // the type key.
        assertEquals("视频加载慢", backend.feedback.get(0).get("content"));
    }

    @Test
    public void signInWithoutThenWithTheVideo() throws Exception {
        Backend.User user = login("13800000103");
        int tickets = user.tickets;
        MineFragment mine = open();
        tap(mine.llSign);
        Wait.until(() -> dialog() instanceof DialogSign);
        Dialog sign = dialog();
        // The first sign-in of a day offers a plain claim with the video icon hidden; confirming
        // it credits 100 beans and 10 ingots.
        assertEquals("签到领取", text(sign, R.id.tv_double));
        assertEquals(View.GONE, sign.findViewById(R.id.iv_task).getVisibility());
        tap(sign.findViewById(R.id.ll_sure));
        Wait.until(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, user.beans);
        assertEquals(10, user.ingots);

        tap(mine.llSign);
        // A second tap on the same day opens a new dialog that only offers to come back tomorrow,
        // and its confirm just closes it.
        Wait.until(() -> dialog() != sign);
        assertEquals("明日再来", text(dialog(), R.id.tv_double));
        tap(dialog().findViewById(R.id.ll_sure));
        assertFalse(dialog().isShowing());

        // One day later (86 400 s) the video icon shows and the claim takes the video path: 150
        // more beans (250 in all), one more turntable ticket, and a DialogInspireTip that was
        // shown and is already closed.
        backend.advance(86400);
        tap(mine.llSign);
        Wait.until(() -> dialog() instanceof DialogSign && dialog().isShowing());
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.iv_task).getVisibility());
        tap(dialog().findViewById(R.id.ll_sure));
        Wait.until(() -> dialog() instanceof DialogSecondary);
        assertEquals("转盘券", ((TextView) ((android.view.ViewGroup) dialog().findViewById(R.id.ll_coupon)).getChildAt(1)).getText().toString());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DialogInspireTip && !d.isShowing()));
        assertEquals(250, user.beans);
        assertEquals(tickets + 1, user.tickets);
    }

    @Test
    public void boxCountsDownAfterItsClaimThenOpensAgain() throws Exception {
        Backend.User user = login("13800000104");
        MineFragment mine = open();
        Wait.until(() -> mine.tvBox.getText().toString().equals("可领取"));
        // A down and up touch pair is dispatched to rlBox instead of calling performClick.
        mine.rlBox.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        mine.rlBox.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(dialog() instanceof DialogBox);
        assertEquals("全部都要", text(dialog(), R.id.tvDouble));
        tap(dialog().findViewById(R.id.llSure));
        Wait.until(() -> dialog() instanceof DialogSecondary);
        assertEquals("红包碎片+120", ShadowToast.getTextOfLatestToast());
        // The claim credits 120 beans and 5 ingots, and the label then becomes a countdown
        // starting at 10:0, ten minutes.
        assertEquals(120, user.beans);
        assertEquals(5, user.ingots);
        Wait.until(() -> mine.tvBox.getText().toString().startsWith("10:0"));

        // The backend clock moves 600 s and the looper 606 s, a little more, so the local
        // countdown runs out and the box reads claimable again.
        backend.advance(600);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(606));
        Wait.until(() -> mine.tvBox.getText().toString().equals("可领取"));
    }

    @Test
    public void fragmentsExchangeIsRefusedWithoutFragmentsAndDoneWithThem() throws Exception {
        Backend.User user = login("13800000105");
        MineFragment mine = open();
        // Waits for taskAccount so that the refusal comes from the zero bean count, not from data
        // still loading.
        Wait.until(() -> mine.taskAccount != null);
        tap(mine.btRedBag);
        assertEquals("红包碎片不足", ShadowToast.getTextOfLatestToast());

        user.beans = 1000;
        EventBus.getDefault().post(EventKeys.REFRESH_USER);
        // 1000 beans show as one exchangeable packet; exchanging it takes all 1000 beans and
        // credits 60 cents.
        Wait.until(() -> mine.tvRedNumber.getText().toString().equals("1"));
        tap(mine.btRedBag);
        assertTrue(dialog() instanceof DialogRedBag);
        tap(dialog().findViewById(R.id.llSure));
        Wait.until(() -> dialog() instanceof DialogSecondary);
        assertEquals("现金+0.60元", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.beans);
        assertEquals(60, user.cents);
        Wait.until(() -> mine.tvRedNumber.getText().toString().equals("0"));

        backend.redBagAd = false; // claimed at once, without a video: no ad reward popup follows
        user.beans = 1000;
        EventBus.getDefault().post(EventKeys.REFRESH_USER);
        // Waiting on isAd as well makes sure the fragment holds the no-ad account before the tap.
        // The second exchange raises cents from 60 to 120 and adds no second DialogSecondary.
        Wait.until(() -> mine.tvRedNumber.getText().toString().equals("1") && mine.taskAccount.getIsAd() == 0);
        tap(mine.btRedBag);
        tap(dialog().findViewById(R.id.llSure));
        Wait.until(() -> mine.tvRedNumber.getText().toString().equals("0"));
        assertEquals(120, user.cents);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(DialogSecondary.class::isInstance).count());
    }

    @Test
    public void claimedTaskIsMarkedDoneInTheRefreshedList() throws Exception {
        Backend.User user = login("13800000106");
        // With gender and birthday filled in, the test expects row 0 to be claimable once the list
        // loads.
        user.gender = 1;
        user.birthday = "2000-01-01";
        user.progress.put("lookvideo", 120); // a second claimable row, whose recycled button the done row may get
        MineFragment mine = open();
        Wait.until(() -> "领取".equals(taskButton(mine.recyclerTask, 0)));
        tap(mine.recyclerTask.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionButton));
        assertTrue(dialog() instanceof DialogTask);
        tap(dialog().findViewById(R.id.ll_sure));
        // After the claim the list is refreshed and row 0 reads done; the claim credits 400 beans
        // and 20 ingots.
        Wait.until(() -> "已完成".equals(taskButton(mine.recyclerTask, 0)));
        TextView done = mine.recyclerTask.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionButton);
        assertEquals(host.getColor(R.color.color_default_main), done.getCurrentTextColor()); // not the claim row's white
        assertEquals(400, user.beans);
        assertEquals(20, user.ingots);

        // the store rating (row 1) is reported done 2 s after the store or page opens; a video task (row 3) switches tabs
        assertEquals("去完成", taskButton(mine.recyclerTask, 1));
        tap(mine.recyclerTask.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionButton));
        // Row 1 starts a VIEW intent, and after 2 s of looper time its button turns claimable.
        assertEquals("android.intent.action.VIEW", shadowOf(host).getNextStartedActivity().getAction());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> "领取".equals(taskButton(mine.recyclerTask, 1)));
        tap(mine.recyclerTask.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.actionButton));
        // Row 3 moves the main pager to AppConstants.videoTabIndex instead of starting an
        // activity.
        assertEquals(AppConstants.videoTabIndex, ((MainActivity) host).vpHome.getCurrentItem());
    }

    static String taskButton(RecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // Returns null for a row that is not laid out, so conditions written as
        // "text".equals(taskButton(...)) stay false instead of throwing while the list loads.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.actionButton)).getText().toString();
    }

    @Test
    public void turntableRefusesWithoutTicketsThenSpinsToTheServersPrize() throws Exception {
        Backend.User user = login("13800000107");
        user.tickets = 0;
        MineFragment mine = open();
        tap(mine.llTurntable);
        Wait.until(() -> dialog() instanceof DialogTurntable);
        // With no tickets the wheel opens showing zero left and refuses a spin with a toast.
        assertEquals("剩0张", text(dialog(), R.id.tvCoupon));
        RecyclerView ticker = dialog().findViewById(R.id.autoPollRecyclerView); // the winners, a multiplier card first
        Wait.until(() -> ticker.findViewHolderForAdapterPosition(0) != null);
        assertEquals("“小鹿”在幸运转盘中获得了 2倍奖励卡", ((TextView) ticker.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        tap(dialog().findViewById(R.id.ivStart));
        assertEquals("转盘券不足", ShadowToast.getTextOfLatestToast());
        dialog().dismiss();

        user.tickets = 1;
        tap(mine.llTurntable);
        // Waiting for the count text makes sure the reopened wheel holds the refreshed ticket
        // count before the draw.
        Wait.until(() -> dialog() instanceof DialogTurntable && text(dialog(), R.id.tvCoupon).equals("剩1张"));
        Dialog turntable = dialog();
        user.tickets = 0; // spent meanwhile: the server refuses the draw, the ticket comes back and the wheel can be closed or spun again
        tap(turntable.findViewById(R.id.ivStart));
        // After the refused draw the start button is enabled again, the close button shows and the
        // count is back to one.
        Wait.until(() -> turntable.findViewById(R.id.ivStart).isEnabled());
        assertEquals(View.VISIBLE, turntable.findViewById(R.id.ivClose).getVisibility());
        assertEquals("剩1张", text(turntable, R.id.tvCoupon));
        user.tickets = 1;
        tap(turntable.findViewById(R.id.ivStart));
        // A positive rotation marks the spin as started; 4 s of looper time lets the animation end
        // and the result dialog open.
        Wait.until(() -> turntable.findViewById(R.id.rotatePan).getRotation() > 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Wait.until(() -> dialog() instanceof DialogTurntableResult);
        // Maps the final angle to one of six 60° slices counted back from 360. A rotation of 3720
        // gives 3720 % 360 = 120 and (360 - 120) / 60 = 4, so slice 4. A rotation of whole turns
        // gives 360 / 60 = 6, which % 6 folds to 0.
        int index = Math.round((360 - turntable.findViewById(R.id.rotatePan).getRotation() % 360) / 60) % 6;
        String[] titles = {"红包碎片", "元宝", "现金", "转盘券", "红包碎片", "元宝"};
        assertEquals(titles[index], text(dialog(), R.id.tvBeanTitle));
        // Prizes come in different kinds, so only the sum of all four balances is compared before
        // and after the claim.
        int before = user.beans + user.ingots + (int) user.cents + user.tickets;
        tap(dialog().findViewById(R.id.llSure));
        Wait.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(before, user.beans + user.ingots + (int) user.cents + user.tickets);
    }

    @Test
    public void rainRewardIsClaimed() throws Exception {
        Backend.User user = login("13800000108");
        MineFragment mine = open();
        Wait.until(() -> mine.rlRain.getVisibility() == View.VISIBLE);
        tap(mine.rlRain);
        // The rain page is built from the intent the tap launched; a non-null rainInfo marks its
        // data as loaded.
        RainWebActivity rain = Robolectric.buildActivity(RainWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Wait.until(() -> rain.rainInfo != null);
        tap(rain.findViewById(R.id.tv_right));
        assertEquals("规则说明", text(dialog(), R.id.tvTitle));
        // rainClick(1, 1) is called directly on a JsBridge instance of the page, and idling the
        // looper then lets DialogRain open.
        rain.new JsBridge().rainClick(1, 1);
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog() instanceof DialogRain);
        tap(dialog().findViewById(R.id.llSure));
        Wait.until(() -> dialog() instanceof DialogSecondary);
        assertEquals("红包碎片+160", ShadowToast.getTextOfLatestToast());
        // The claim credits 160 beans and 8 ingots.
        assertEquals(160, user.beans);
        assertEquals(8, user.ingots);
    }

    @Test
    public void rankPageListsTheDayAndItsRewardIsClaimed() throws Exception {
        Backend.User user = login("13800000109");
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Today's date gets 30 ingots in the ranking data, then the backend clock moves a day, so
        // that date's rank reward is due when the fragment opens.
        user.ingotsByDay.put(day, 30);
        backend.advance(86400);
        MineFragment mine = open();
        Wait.until(() -> dialog() instanceof DialogRank);
        assertEquals("您于" + day + "元宝排行榜第1名，获得了额外元宝奖励", text(dialog(), R.id.tvTitle));
        dialog().dismiss();
        Wait.until(() -> mine.llIngotRank.getVisibility() == View.VISIBLE);
        tap(mine.llIngotRank);
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // tvNumber reads 1 before the row's claim and 0 after it plus 6 s of looper time; the
        // claim credits 100 ingots.
        Wait.until(() -> rank.tvNumber.getText().toString().equals("1"));
        tap(rank.btSure);
        assertTrue(dialog() instanceof DialogRank2);
        DialogRank2 rewards = (DialogRank2) dialog();
        RecyclerView rows = dialog().findViewById(R.id.recyclerRank);
        Wait.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(day, ((TextView) row.findViewById(R.id.time)).getText().toString());
        tap(row.findViewById(R.id.actionButton));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        Wait.until(() -> rank.tvNumber.getText().toString().equals("0"));
        assertEquals(100, user.ingots);

        ActivityController<RankActivity> left;
        synchronized (backend) { // the server answers only after the page is left: no countdown is left ticking
            left = Robolectric.buildActivity(RankActivity.class).setup().destroy();
        }
        // The sleep gives the response time to arrive and idle() handles it; the time text read
        // afterwards must stay the same through 3 s of looper time.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        String time = left.get().tvTime.getText().toString();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(time, left.get().tvTime.getText().toString());
        backend.stop(); // a load-more that fails ends, says so, and leaves its page to the next one
        rewards.refreshLayout.autoLoadMore();
        Wait.until(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until(() -> !rewards.refreshLayout.isLoading());
        assertEquals(1, rewards.page);
    }

    @Test
    public void apiAdEntryOpensItsPage() throws Exception {
        // No login here: the ad entry still shows its label and opens WebActivity.
        MineFragment mine = open();
        Wait.until(() -> mine.llAd.getVisibility() == View.VISIBLE);
        assertEquals("看广告赚红包", mine.tvAd.getText().toString());
        tap(mine.llAd);
        assertEquals(WebActivity.class.getName(), started());
    }
}
