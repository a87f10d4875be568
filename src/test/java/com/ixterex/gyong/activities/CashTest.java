/*
 * Exercises the ingot and cash withdrawal screens and the ingot and wallet record lists under
 * Robolectric, against a local Backend whose user record each test seeds before a screen opens and
 * reads back afterwards. logIn gives every test a fresh backend and logged-in user. open takes
 * each activity through its whole start-up and keeps its controller so stop can destroy it. The
 * tests then hand conditions to Wait.until until the expected views, dialogs or fragments appear.
 * Results are checked on both sides: the texts and toasts the app shows, and the ingots, cents,
 * bound accounts and orders the backend holds. later moves the main looper's clock forward for
 * delayed posts.
 */
package com.ixterex.gyong.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.Session;
import com.ixterex.gyong.Wait;
import com.ixterex.gyong.dialog.DialogExplain;
import com.ixterex.gyong.dialog.DialogWithdrawIngot;
import com.ixterex.gyong.dialog.DialogWithdrawQuery;
import com.ixterex.gyong.dialog.DialogWithdrawVerify;
import com.ixterex.gyong.fragment.BeanFragment;
import com.ixterex.gyong.fragment.IngotFragment;
import com.ixterex.gyong.fragment.WithdrawFragment;
import com.ixterex.gyong.networds.responses.BeanRecoredResponse;
import com.ixterex.gyong.networds.responses.IngotRecoredResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.wxapi.WXEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import backend.Backend;
import unnamed.AppConstants;

/** Jobs 30-34: ingots and cash withdrawn to WeChat or Alipay, the rewarded video, the record lists. */
@RunWith(RobolectricTestRunner.class)
public class CashTest {

    /**
     * Started fresh for each test; a test that calls stop on it itself makes the server
     * unreachable for whatever follows.
     */
    Backend backend;
    /**
     * The backend's record of the logged-in number; tests set its fields directly to seed state
     * and read them to see what the app's requests did.
     */
    Backend.User user;

    @Before
    public void logIn() throws Exception {
        backend = Backend.start();
        user = Session.logIn(backend, "13800000006");
        MyApplication.getApplication().initSdks();
        ButtonUtils.isFastDoubleClick(); // forget the last test's taps
        // Runs whatever login and SDK set-up posted to the main looper, so each test starts with
        // nothing pending.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void stop() throws Exception {
        opened.forEach(ActivityController::destroy); // off EventBus, which outlives the test
        backend.stop();
    }

    final List<ActivityController<?>> opened = new ArrayList<>();

    <A extends Activity> A open(Class<A> type) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when open returns.
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void ingotWithdrawalBindsWechatAndIsPolledToItsResult() throws Exception {
        // 20000 ingots pay for the 10000-ingot tier with 10000 left over, the balance checked at
        // the end.
        user.ingots = 20000;
        // Registers an installed package under WeChat's package name, so the app sees the client
        // as present.
        shadowOf(MyApplication.getApplication().getPackageManager()).installPackage(wechat());
        IngotActivity a = open(IngotActivity.class);
        // Waits for both the account data and all three tier rows, since the rows are tapped by
        // index.
        Wait.until(() -> a.mineResponse != null && a.recyclerWithdraw.getChildCount() == 3);
        a.recyclerWithdraw.getChildAt(1).performClick(); // the 1 yuan tier of 10000 ingots
        a.btWithdraw.performClick(); // no WeChat bound: asks WeChat, whose reply comes back to WXEntryActivity
        // Delivers the reply intent from AccountTest.wechatReply with 0, "c1" and "bind"; the open
        // id checked below is that code with a wx_ prefix.
        Robolectric.buildActivity(WXEntryActivity.class, AccountTest.wechatReply(0, "c1", "bind")).setup();
        DialogWithdrawQuery q = until(DialogWithdrawQuery.class);
        // The query dialog's title changes to the success text once its polling sees the finished
        // order.
        Wait.until(() -> q.tvTitle.getText().toString().equals("提现成功到账1.00"));
        assertEquals("wx_c1", user.wxOpenId);
        assertEquals(10000, user.ingots);
        assertEquals(3, user.orders.get(0).status);
    }

    @Test
    public void shortIngotsAreRefusedAndEarnedWithTheRewardedVideoUpToItsDailyLimit() throws Exception {
        // The user's ingots are left as the backend starts them, and the withdraw tap below meets
        // the shortage dialog.
        IngotActivity a = open(IngotActivity.class);
        Wait.until(() -> a.mineResponse != null && a.recyclerWithdraw.getChildCount() == 3);
        // Too few ingots for the chosen tier: DialogWithdrawIngot shows instead of an order being
        // placed, and its sure row starts the rewarded video.
        a.btWithdraw.performClick();
        until(DialogWithdrawIngot.class).llSure.performClick();
        // The video's reward lands as 300 ingots on the balance text, with a toast and no order.
        Wait.until(() -> a.tvWithdrawMoney.getText().toString().equals("300"));
        assertEquals("获取元宝300", ShadowToast.getTextOfLatestToast());
        assertTrue(user.orders.isEmpty());

        user.usedToday.put("video", 10); // the day's videos are used up: a video past them earns nothing
        // Counts the toasts so far: the first video's reward toast must not be joined by another.
        int toasts = ShadowToast.shownToastCount();
        a.btWithdraw.performClick();
        until(DialogWithdrawIngot.class).llSure.performClick();
        // Real time for background work to finish, then three seconds of looper time for anything
        // it posted with a delay; neither may show a toast or add ingots.
        Thread.sleep(1000);
        later(3);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(300, user.ingots);
    }

    @Test
    public void earnRowDoesNothingUntilTheTiersArrive() throws Exception {
        backend.stop(); // the tiers never arrive
        IngotActivity a = open(IngotActivity.class);
        // The loading dialog closes once the failed tier request has ended; only then is the row
        // tapped.
        Wait.until(() -> !a.loadingDialog.isShowing());
        a.llSure.performClick();
        assertNull(a.inspire); // no video is asked for
    }

    @Test
    public void cashWithdrawalIsRefusedAboveTheBalanceAndDoneToAlipayWithinIt() throws Exception {
        // 50 cents: the 1 yuan tier needs 100 and is refused, while the first tier takes 30 (0.30)
        // and leaves the 20 checked below.
        user.cents = 50;
        WithDrawActivity a = open(WithDrawActivity.class);
        Wait.until(() -> a.mineResponse != null && a.recyclerWithdraw.getChildCount() == 3);
        a.recyclerWithdraw.getChildAt(1).performClick();
        // Choosing a tier shows its amount at once; the balance is checked only on the withdraw
        // tap.
        assertEquals("1.0元", a.tvMoney.getText().toString());
        a.btWithdraw.performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        a.recyclerWithdraw.getChildAt(0).performClick();
        // Picks Alipay as the payee; the second of looper time runs whatever the choice posted.
        a.rlWithdrawZfb.performClick();
        later(1);
        a.btWithdraw.performClick(); // no Alipay bound: Alipay's auth binds it, then the withdrawal goes on
        DialogWithdrawQuery q = until(DialogWithdrawQuery.class);
        Wait.until(() -> q.tvTitle.getText().toString().equals("提现成功到账0.30"));
        assertEquals(20, user.cents);
        // The order's payee is the Alipay id the auth just bound.
        assertEquals(user.aliOpenId, user.orders.get(0).account);
        // After one withdrawal the first tier's remaining count for the day drops to zero.
        Wait.until(() -> ((TextView) a.recyclerWithdraw.getChildAt(0).findViewById(R.id.tv_count)).getText().toString().equals("剩0次"));
        a.recyclerWithdraw.getChildAt(1).performClick();
        a.recyclerWithdraw.getChildAt(0).performClick(); // used up for today: not chosen
        // The amount still shows the 1 yuan tier chosen just before.
        assertEquals("1.0元", a.tvMoney.getText().toString());
    }

    @Test
    public void failedWithdrawalShowsItsReason() throws Exception {
        // 30 cents covers the first tier exactly, and a bound WeChat id lets the order go out with
        // no auth step.
        user.cents = 30;
        user.wxOpenId = "wx_a";
        WithDrawActivity a = open(WithDrawActivity.class);
        Wait.until(() -> a.mineResponse != null && a.recyclerWithdraw.getChildCount() == 3);
        a.recyclerWithdraw.getChildAt(0).performClick();
        new Thread(() -> { // the account is bound anew on the server while the order is under review
            // Polls every 10 ms, at most 500 times (about 5 s), for the order to reach the server
            // before changing the account.
            for (int i = 0; i < 500 && user.orders.isEmpty(); i++) LockSupport.parkNanos(10_000_000);
            user.wxOpenId = "wx_b";
        }).start();
        a.btWithdraw.performClick();
        DialogWithdrawQuery q = until(DialogWithdrawQuery.class);
        // The sure button's text switches to the reason prompt once the polled order has failed.
        Wait.until(() -> q.btSure.getText().toString().equals("查看原因"));
        assertEquals("提现失败", q.tvTitle.getText().toString());
        // The failed order leaves the balance at 30 cents.
        assertEquals(30, user.cents);
        q.btSure.performClick();
        // The reason opens in DialogExplain's WebView, whose loaded HTML carries the server's
        // message.
        assertTrue(shadowOf(until(DialogExplain.class).webView).getLastLoadDataWithBaseURL().data.contains("收款账户已变更"));
    }

    @Test
    public void ingotRecordsPage() throws Exception {
        // 12 records make two pages: 10, then 2 after one load-more.
        for (int i = 0; i < 12; i++) user.ingotRecords.add(new IngotRecoredResponse());
        IngotRecordActivity a = open(IngotRecordActivity.class);
        IngotFragment f = until(a, 0);
        Wait.until(() -> f.adapter.getItemCount() == 10);
        f.smartRefreshLayout.autoLoadMore();
        Wait.until(() -> f.adapter.getItemCount() == 12);
        a.viewPager2.setCurrentItem(1, false);
        WithdrawFragment w = until(a, 1);
        // This user has no orders, so the second tab's list shows its no-data view.
        Wait.until(() -> w.llNoData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void walletRecordsPageAndExplainTheirStatus() throws Exception {
        for (int i = 0; i < 12; i++) user.beanRecords.add(new BeanRecoredResponse());
        // Eleven orders: one refused (status 4) with a two-line remark, nine at status 3 and one
        // under review (1); the first page holds 10 of them.
        for (int status : new int[]{4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 1}) {
            Backend.Order o = new Backend.Order();
            o.bizType = 1;
            o.status = status;
            o.remark = status == 4 ? "账户异常\n请联系客服" : "";
            user.orders.add(o);
        }
        WithdrawRecordActivity a = open(WithdrawRecordActivity.class);
        BeanFragment b = until(a, 0);
        // 10 of the 12 bean records on the first page, the other 2 after load-more.
        Wait.until(() -> b.recordAdapter.getItemCount() == 10);
        b.smartRefreshLayout.autoLoadMore();
        Wait.until(() -> b.recordAdapter.getItemCount() == 12);
        a.viewPager2.setCurrentItem(1, false);
        WithdrawFragment w = until(a, 1);
        Wait.until(() -> w.adapter.getItemCount() == 10);
        // Rows run newest first: the last order added, status 1, is row 0, and the first added,
        // status 4, is row 10 on the second page.
        w.recyclerWithdraw.getChildAt(0).performClick(); // status 1: under review
        until(DialogWithdrawVerify.class);
        w.smartRefreshLayout.autoLoadMore();
        Wait.until(() -> w.adapter.getItemCount() == 11);
        // Row 10 may be off screen; scrolling lets the RecyclerView bind a holder for it.
        w.recyclerWithdraw.scrollToPosition(10);
        Wait.until(() -> w.recyclerWithdraw.findViewHolderForAdapterPosition(10) != null);
        w.recyclerWithdraw.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.actionIcon).performClick(); // status 4
        // The remark's newline reaches the WebView as a <br/> tag.
        assertEquals("账户异常<br/>请联系客服", shadowOf(until(DialogExplain.class).webView).getLastLoadDataWithBaseURL().data);
    }

    // offline, a record page's load-more fails: its spinner ends and the page it asked for is asked for again
    @Test
    public void recordPagesEndTheirSpinnersOffline() throws Exception {
        // 12 of each record kind, so all three lists have a second page to ask for.
        for (int i = 0; i < 12; i++) {
            user.ingotRecords.add(new IngotRecoredResponse());
            user.beanRecords.add(new BeanRecoredResponse());
            Backend.Order o = new Backend.Order();
            o.bizType = 1;
            user.orders.add(o);
        }
        // The ingot records' first fragment, on its own activity.
        IngotFragment i = until(open(IngotRecordActivity.class), 0);
        WithdrawRecordActivity a = open(WithdrawRecordActivity.class);
        BeanFragment b = until(a, 0);
        Wait.until(() -> i.adapter.getItemCount() == 10 && b.recordAdapter.getItemCount() == 10);
        a.viewPager2.setCurrentItem(1, false);
        WithdrawFragment w = until(a, 1);
        Wait.until(() -> w.adapter.getItemCount() == 10);
        // From here every load-more fails.
        backend.stop();
        for (SmartRefreshLayout list : new SmartRefreshLayout[]{i.smartRefreshLayout, b.smartRefreshLayout, w.smartRefreshLayout}) {
            list.autoLoadMore();
            // One second of looper time for the failure to be handled, then the layout must be
            // back at rest rather than left loading.
            later(1);
            Wait.until(() -> list.getState() == RefreshState.None);
        }
        // No list moved its page counter past the first page.
        assertEquals(AppConstants.FIRST_PAGE, i.page);
        assertEquals(AppConstants.FIRST_PAGE, b.page);
        assertEquals(AppConstants.FIRST_PAGE, w.page);
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast()); // the wallet records say so
    }

    @Test
    public void recordRefusedWhileShownLosesItsRowTap() throws Exception {
        Backend.Order o = new Backend.Order(); // under review
        o.bizType = 1;
        user.orders.add(o);
        WithdrawRecordActivity a = open(WithdrawRecordActivity.class);
        a.viewPager2.setCurrentItem(1, false);
        WithdrawFragment w = until(a, 1);
        Wait.until(() -> w.adapter.getItemCount() == 1);
        o.status = 4; // refused meanwhile: after a refresh only its icon explains it
        w.smartRefreshLayout.autoRefresh();
        // After the refresh the row's status text reads as failed.
        Wait.until(() -> ((TextView) w.recyclerWithdraw.getChildAt(0).findViewById(R.id.status)).getText().toString().equals("提现失败"));
        // performClick returns false when no click listener ran, so the refused row's tap does
        // nothing.
        assertFalse(w.recyclerWithdraw.getChildAt(0).performClick());
    }

    @Test
    public void emptyRecordListsSayNoData() throws Exception {
        // Both activities open with empty lists for a user with no records.
        BeanFragment b = until(open(WithdrawRecordActivity.class), 0);
        IngotFragment i = until(open(IngotRecordActivity.class), 0);
        Wait.until(() -> b.llNoData.getVisibility() == View.VISIBLE && i.llNoData.getVisibility() == View.VISIBLE);
        // The empty bean list hides its refresh layout as well as showing the no-data view.
        assertEquals(View.GONE, b.smartRefreshLayout.getVisibility());
    }

    /**
     * A package named as WeChat's, with one signature built from the hex string "00".
     */
    static PackageInfo wechat() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        return p;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F until(androidx.fragment.app.FragmentActivity a, int page) throws Exception {
        Wait.until(() -> a.getSupportFragmentManager().findFragmentByTag("f" + page) != null);
        return (F) a.getSupportFragmentManager().findFragmentByTag("f" + page);
    }

    /**
     * getShownDialogs keeps dialogs in the order shown, so reducing to the last match returns the
     * newest dialog of this type when several exist.
     */
    static <D extends Dialog> D until(Class<D> type) throws Exception {
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(type::isInstance));
        return type.cast(ShadowDialog.getShownDialogs().stream().filter(type::isInstance).reduce((x, y) -> y).get());
    }

    /**
     * Moves the main looper's clock forward and runs every task falling due within it, with no
     * real waiting.
     */
    static void later(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
