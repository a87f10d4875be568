/*
 * Starts FlashActivity under Robolectric against a local Backend and follows the cold start from
 * its consent dialog. Agreeing stores the first-user flag and opens MainActivity, whose tabs come
 * from the server, even when the server is down. Declining twice closes the app with nothing
 * stored. setUp builds the activity fresh, so each test begins with the consent dialog already
 * shown.
 */
package com.ixterex.gyong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.Wait;
import com.ixterex.gyong.dialog.DialogProtol;
import com.ixterex.gyong.dialog.DialogReProtol;
import com.ixterex.gyong.utils.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import unnamed.PrefKeys;

/** Job 1: the cold start, from the consent dialog to MainActivity with the server's tabs. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    Backend backend;
    FlashActivity flash;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void consentLeadsToMainWithTheServersTabs() throws Exception {
        // The consent dialog is already up, shown while setup created the activity.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof DialogProtol);
        consent.findViewById(R.id.bt_agree).performClick();
        // The started intent may come after the click returns, so it is waited for.
        Wait.until(() -> shadowOf(flash).peekNextStartedActivity() != null);
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(flash.isFinishing());
        // Agreeing stores the first-user flag, which stays false when consent is refused.
        assertTrue(SecurePreferences.getInstance().getBoolean(PrefKeys.firstUserKey, false));
        // Builds MainActivity from the very intent Flash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Six tabs come from the backend's data; the fifth carries the label checked next.
        Wait.until(() -> main.tabMain.getTabCount() == 6);
        assertEquals("福利", ((TextView) main.tabMain.getTabAt(4).getCustomView().findViewById(R.id.tv)).getText());
    }

    @Test
    public void declinedConsentIsAskedAgainThenTheAppCloses() {
        // A first decline does not close the app: it shows DialogReProtol.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_back).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof DialogReProtol && again.isShowing());
        again.findViewById(R.id.bt_back).performClick();
        assertTrue(flash.isFinishing());
        // Nothing is stored and no screen started when consent is refused twice.
        assertFalse(SecurePreferences.getInstance().getBoolean(PrefKeys.firstUserKey, false));
        assertNull(shadowOf(flash).getNextStartedActivity());
    }

    @Test
    public void goesOnToMainWhenTheServerCantBeReached() throws Exception {
        backend.stop(); // no version flags: the ones stored before stand
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        Wait.until(() -> shadowOf(flash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flash.isFinishing());
    }
}
