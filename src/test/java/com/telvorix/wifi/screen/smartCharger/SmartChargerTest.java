/*
 * Checks SmartChargerActivity and SmartChargerBoostActivity. The first test turns the feature on
 * and flips the Bluetooth switch, then destroys the screen and opens a new one, asserting that the
 * saved choices come back. The second reports one running app to the boost screen and follows it
 * to the result screen.
 */
package com.telvorix.wifi.screen.smartCharger;

import static com.telvorix.wifi.screen.phoneboost.TestApps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.result.ResultAcitvity;
import com.telvorix.wifi.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmartChargerTest {

    /**
     * Opens with the SMART_CHARGE intent and runs setup, so each call gives a new, resumed screen.
     */
    private ActivityController<SmartChargerActivity> openCharger() {
        return Robolectric.buildActivity(SmartChargerActivity.class, open(SmartChargerActivity.class, Config.FUNCTION.SMART_CHARGE)).setup();
    }

    @Test
    public void turnedOnWithASwitchItStaysSoWhenReopened() throws Exception {
        clicksEnabled();
        ActivityController<SmartChargerActivity> first = openCharger();
        SmartChargerActivity activity = first.get();
        assertEquals(activity.getString(R.string.fn_smart_charge),
                ((android.widget.TextView) activity.findViewById(R.id.tv_toolbar)).getText().toString());
        // The intro panel shows on first open; tv_turn_on hides it and starts the charging boost.
        assertEquals(View.VISIBLE, activity.llSplashCharger.getVisibility());
        activity.findViewById(R.id.tv_turn_on).performClick();
        // turning it on runs the charging boost
        assertEquals(SmartChargerBoostActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, activity.llSplashCharger.getVisibility());
        activity.swBluetooth.performClick();
        assertEquals("On", activity.tvStatusBluetooth.getText().toString());
        // Full teardown, so the second screen can only show what the first one saved.
        first.pause().stop().destroy();

        SmartChargerActivity again = openCharger().get();
        assertEquals(View.GONE, again.llSplashCharger.getVisibility());
        assertTrue(again.swOnOff.isChecked());
        assertTrue(again.swBluetooth.isChecked());
        assertEquals("On", again.tvStatusBluetooth.getText().toString());
        // Wi-Fi was never touched and stays off.
        assertFalse(again.swWifi.isChecked());
        assertEquals("Off", again.tvStatusWifi.getText().toString());
    }

    @Test
    public void theChargingBoostAnalysesTheRunningAppsAndEndsOnItsResult() {
        // The inline executor must be set before the screen is built, so its analysis completes
        // within the 100 ms idle below.
        directTasks();
        install("com.test.video", "Video", false);
        run("com.test.video");
        // Built without an intent, unlike the settings screen.
        SmartChargerBoostActivity activity = Robolectric.buildActivity(SmartChargerBoostActivity.class).setup().get();
        idle(100);

        assertEquals("Analyzing battery usage: com.test.video", activity.mPinChargerView.tvContent.getText().toString());
        // Within that same idle the boost has already started the result screen for SMART_CHARGE
        // and is finishing.
        Intent result = nextStarted();
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
        assertEquals(Config.FUNCTION.SMART_CHARGE.id, result.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));
        assertTrue(activity.isFinishing());
    }
}
