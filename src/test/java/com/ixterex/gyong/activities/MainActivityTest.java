/*
 * Robolectric tests that start a Backend through Backend.start(), build MainActivity or
 * PushActivity, and check tabs, dialogs, toasts and started intents. setUp and tearDown both start
 * or stop the backend and clear FileProvider's static root cache, so a test never sees roots
 * cached by an earlier one. start() builds the main screen and returns once it holds six tabs,
 * which most tests need before indexing tabs or pager items. startedBy() turns a touch-up on a
 * view into the class name of the activity it launched. Backend users are changed directly, and
 * their fields are read back to check what the server received.
 */
package com.ixterex.gyong.activities;

import static android.os.Looper.getMainLooper;
import static com.ixterex.gyong.Session.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixterex.gyong.R;
import com.ixterex.gyong.Wait;
import com.ixterex.gyong.dialog.DialogNewGift;
import com.ixterex.gyong.dialog.DialogRoundDraw;
import com.ixterex.gyong.dialog.DialogSecondary;
import com.ixterex.gyong.dialog.DialogVersion;
import com.ixterex.gyong.networds.requests.EventBusRequest;
import com.ixterex.gyong.networds.responses.TabResponse;
import com.ixterex.gyong.utils.SecurePreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import backend.Backend;
import unnamed.EventKeys;
import unnamed.PrefKeys;

/** Jobs 3-8: the main screen's tab bar, red-packet ring, gift popup, update check, back twice, a push. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        forgetFileRoots();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        forgetFileRoots();
    }

    /** FileProvider keeps in a static cache the storage roots of the first test that asks it; each test has its own. */
    static void forgetFileRoots() throws Exception {
        // Reads FileProvider's private static sCache by reflection; if the library renames that
        // field, getDeclaredField throws NoSuchFieldException and each test fails in setUp.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Passing null builds the activity with no intent. The method returns only once the tab bar
     * holds six tabs, so callers can index tab 5 and pager item 4 without racing the tab load.
     */
    MainActivity start(Intent intent) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Wait.until(() -> main.tabMain.getTabCount() == 6);
        return main;
    }

    static String startedBy(View view, MainActivity main) {
        // Dispatches a lone ACTION_UP at (0,0) with no ACTION_DOWN, and relies on the view
        // reacting to it. getNextStartedActivity removes the intent from the shadow's queue, so
        // each call sees the next launch; with no launch it returns null and getComponent throws.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withdrawTabOpensLoginThenIngotsAndTheSwitchEventTurnsThePage() throws Exception {
        MainActivity main = start(null);
        // Tab 5 is the last of the six and carries the withdraw label. Before logIn the same tap
        // opens LoginWxActivity, after it IngotActivity.
        View withdraw = main.tabMain.getTabAt(5).getCustomView();
        assertEquals("提现", ((TextView) withdraw.findViewById(R.id.tv)).getText());
        assertEquals(LoginWxActivity.class.getName(), startedBy(withdraw, main));
        logIn(backend, "13800000001");
        assertEquals(IngotActivity.class.getName(), startedBy(withdraw, main));
        assertEquals(0, main.vpHome.getCurrentItem());
        // SWITCH_TAB carries the target page as the string "4". The pager moves from item 0 to 4
        // with no wait in between, so the test expects delivery during post itself.
        EventBus.getDefault().post(new EventBusRequest(EventKeys.SWITCH_TAB, "4"));
        assertEquals(4, main.vpHome.getCurrentItem());
    }

    @Test
    public void fullRingOpensTheDrawAndTheRewardReachesTheServer() throws Exception {
        Backend.User user = logIn(backend, "13800000002");
        user.giftTaken = true; // no gift popup over the ring's dialogs
        // Progress is stored per user, under the user id followed by the round-progress key, so
        // the value written here belongs only to this login.
        String key = user.id + PrefKeys.roundProgressKey;
        // 30 * 20 = 600 is written before the activity starts; the test expects that count to fill
        // the ring, so rlProgress shows and a click opens DialogRoundDraw.
        SecurePreferences.getInstance().edit().putInt(key, 30 * 20).commit();
        MainActivity main = start(null);
        Wait.until(() -> main.rlProgress.getVisibility() == View.VISIBLE);
        main.rlProgress.performClick();
        Dialog draw = ShadowDialog.getLatestDialog();
        assertTrue(draw instanceof DialogRoundDraw);
        draw.findViewById(R.id.ll_sure).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof DialogSecondary);
        // The confirm tap credits 60 beans and 3 ingots on the backend and resets the stored
        // progress to 0; the default of -1 would instead reveal a removed key.
        assertEquals(60, user.beans);
        assertEquals(3, user.ingots);
        assertEquals(0, SecurePreferences.getInstance().getInt(key, -1));
    }

    @Test
    public void newGiftIsClaimed() throws Exception {
        // A fresh login leaves giftTaken false, so the gift popup appears on start; confirming it
        // sets the flag and credits 30 cents.
        Backend.User user = logIn(backend, "13800000003");
        start(null);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof DialogNewGift);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivSure).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof DialogSecondary);
        assertTrue(user.giftTaken);
        assertEquals(30, user.cents);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateIsOfferedDownloadedAndInstalled() throws Exception {
        // Raising the backend's version to 1.0.1 makes the start-up check show DialogVersion with
        // that version in its title.
        backend.version.version = "1.0.1";
        MainActivity main = start(null);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof DialogVersion);
        DialogVersion update = (DialogVersion) ShadowDialog.getLatestDialog();
        assertEquals("发现新版v1.0.1", update.tvVersion.getText());
        // Both storage permissions are granted before the tap, since the download ends in a file
        // at update.apkPath.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.btVersion.performClick();
        // peek leaves the intent queued, so the next line can take it with getNextStartedActivity
        // and check its APK MIME type.
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
        // The file holds the body the test backend serves for version 1.0.1, so the download had
        // finished by the time the install intent was started.
        assertEquals("gyong 1.0.1\n", new String(Files.readAllBytes(Paths.get(update.apkPath)), StandardCharsets.UTF_8));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = start(null);
        // Advances main-looper time by 3 s first; the first press then only toasts and keeps the
        // activity, and the second finishes it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushOpensItsPage() throws Exception {
        // type 2 with pageClass 4 is expected to route to the main screen at pager item 4, with
        // PushActivity finishing after it forwards.
        String body = "{\"extra\":{\"type\":\"2\",\"pageClass\":\"4\",\"params\":{}}}";
        PushActivity push = Robolectric.buildActivity(PushActivity.class, new Intent().putExtra("body", body)).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(push.isFinishing());
        // The intent PushActivity started is passed straight to start(), so the page index travels
        // in that intent.
        MainActivity main = start(shadowOf(push).getNextStartedActivity());
        assertEquals(4, main.vpHome.getCurrentItem());

        // a native page named in the notification's extras, its params as JSON values
        Intent extras = new Intent().putExtra("type", "1").putExtra("pageClass", AboutActivity.class.getName())
                .putExtra("params", "{\"id\":7,\"top\":true}");
        push = Robolectric.buildActivity(PushActivity.class, extras).setup().get();
        shadowOf(getMainLooper()).idle();
        Intent page = shadowOf(push).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), page.getComponent().getClassName());
        // Numeric and boolean JSON values in params arrive as string extras: 7 as "7" and true as
        // "true".
        assertEquals("7", page.getStringExtra("id"));
        assertEquals("true", page.getStringExtra("top"));
        extras.putExtra("pageClass", "com.ixterex.gyong.activities.NewerActivity"); // a page this version lacks
        push = Robolectric.buildActivity(PushActivity.class, extras).setup().get();
        shadowOf(getMainLooper()).idle();
        // An unknown class name falls back to opening MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSingleTabIsShown() throws Exception {
        TabResponse novel = new TabResponse();
        novel.setTitle("小说");
        novel.setPageClass("novel");
        Intent intent = new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(novel)));
        // Built directly instead of through start(), which waits for six tabs; the single
        // TabResponse passed in data gives exactly one tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(1, main.tabMain.getTabCount());
    }
}
