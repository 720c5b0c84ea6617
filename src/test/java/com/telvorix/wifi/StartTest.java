/*
 * Drives the app's launch through AppStarter: a cold start through the splash, privacy dialog and
 * two permission prompts to MainActivity's home tab; a return from background that shows the
 * splash again without starting MainActivity a second time; and a rejection of the privacy terms
 * that finishes the splash with nothing else started or asked.
 */
package com.telvorix.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telvorix.wifi.dialog.DialogAskPermission;
import com.telvorix.wifi.screen.main.MainActivity;
import com.telvorix.wifi.screen.main.home.FragmentHome;
import com.telvorix.wifi.screen.splash.SplashActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.feature.flow.stats.EventReporter;
import app.main.module.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void coldStartGoesThroughSplashToTheHomeTab() throws Exception {
        // Resetting these statics makes this run a cold start even if an earlier test in the same
        // process set them.
        CleanMasterApp.initDone = false;
        EventReporter.started = false;
        AppStarter starter = new AppStarter();
        SplashActivity splash = (SplashActivity) starter.start(AppStarter.launcherIntent());
        // The privacy dialog is already up after setup, before any step runs.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogAskPermission);

        MainActivity main = (MainActivity) starter.runUntil(MainActivity.class, 20);

        assertTrue(AppSettings.prefs.getBoolean("agree_privacy", false));
        // AppStarter records the request code of each permission prompt it answered, in order, so
        // two prompts were granted.
        assertEquals(Arrays.asList(119, 120), starter.permissionCodes);
        assertTrue(splash.adShown);
        assertTrue(splash.isFinishing());
        // the splash's SDK step starts the analytics stand-in (it writes the held events)
        assertTrue(EventReporter.started);
        assertEquals(0, main.mViewPagerHome.getCurrentItem());
        assertTrue(main.pagerAdapter.getItem(0) instanceof FragmentHome);
        assertTrue(main.pagerAdapter.getItem(0).isResumed());
        // the splash stopped after MainActivity started: MainActivity stays on top
        assertSame(main, CleanMasterApp.activityTracker.getTop());
    }

    @Test
    public void hotStartShowsTheSplashWithoutJumpingToMain() throws Exception {
        AppStarter starter = new AppStarter();
        starter.start(AppStarter.launcherIntent());
        MainActivity main = (MainActivity) starter.runUntil(MainActivity.class, 20);
        // The splash has been finished and removed, leaving MainActivity as the first controller
        // on the stack.
        ActivityController<? extends Activity> mainController = starter.stack.get(0);

        // home key, later back to the app
        mainController.pause().stop();
        mainController.restart().resume();
        // Coming back starts SplashActivity; one second of steps is enough to bring it on top.
        Activity splash = starter.runUntil(SplashActivity.class, 1);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.getIntent().getBooleanExtra(SplashActivity.NOT_JUMP_MAIN_ACTIVITY, false));

        assertSame(main, starter.runUntil(MainActivity.class, 20));
        assertTrue(splash.isFinishing());
        // Three starts: the launcher splash, MainActivity and the splash on return, so
        // MainActivity was not started again.
        assertEquals(3, starter.started.size());
        assertSame(main, CleanMasterApp.activityTracker.getTop());
    }

    @Test
    public void rejectingThePrivacyTermsClosesTheSplash() throws Exception {
        AppStarter starter = new AppStarter();
        SplashActivity splash = (SplashActivity) starter.start(AppStarter.launcherIntent());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject).performClick();
        // Idling lets whatever the reject click posted run before checking that no permission was
        // requested and no activity started.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertFalse(AppSettings.prefs.getBoolean("agree_privacy", false));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
