/*
 * Robolectric test of when MainActivity launches SplashActivity as the app comes back: on the
 * first start, not after an immediate restart, and again once MyApplication.lastStopTime lies more
 * than 30 s back. setUp starts a Backend and sets firstUserKey before the activity is built, and
 * tearDown stops the backend.
 */
package com.ixterex.gyong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.Wait;
import com.ixterex.gyong.utils.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import unnamed.PrefKeys;

/** Job 2: the splash ad when the app comes back after more than 30 s in the background. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SecurePreferences.getInstance().edit().putBoolean(PrefKeys.firstUserKey, true).commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void splashAfterALongGapOnly() throws Exception {
        // create().start() without resume is enough for the first start to launch the splash.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start();
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // An immediate stop and restart keeps the gap far below 30 s, so nothing is started.
        main.stop().restart();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.stop();
        // Moving the recorded stop time back 31 000 ms makes the gap 31 s at restart, just past
        // the limit.
        MyApplication.getApplication().lastStopTime -= 31_000;
        main.restart();
        assertEquals(splash.getComponent(), shadowOf(main.get()).getNextStartedActivity().getComponent());

        SplashActivity ad = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Wait.until(ad::isFinishing);
        // The splash finishes itself after placing exactly one ad view in flFlashAd.
        assertEquals(1, ad.flFlashAd.getChildCount());
    }
}
