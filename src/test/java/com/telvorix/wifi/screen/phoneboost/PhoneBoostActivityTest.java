/*
 * Drives PhoneBoostActivity and AppSelectActivity under Robolectric against a fake set of
 * installed and running packages, clicking their views and asserting the resulting task lists,
 * intents and saved settings. Before each test four packages are installed, one flagged as a
 * system app, and all four are reported as running processes, yet every list asserted afterwards
 * holds only the three non-system apps. The titles helper turns a task list into one comparable
 * string, and idle advances the main looper so the screens' posted work completes between steps.
 */
package com.telvorix.wifi.screen.phoneboost;

import static com.telvorix.wifi.screen.phoneboost.TestApps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.listAppSelect.AppSelectActivity;
import com.telvorix.wifi.screen.result.ResultAcitvity;
import com.telvorix.wifi.utils.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.main.module.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class PhoneBoostActivityTest {

    @Before
    public void runningApps() throws Exception {
        clicksEnabled();
        // The inline executor is set before any screen is built, so the screen's loading task
        // already uses it when it starts.
        directTasks();
        // Installed out of order and with one lower-case label; the lists asserted below still
        // come out as alpha, Beta, Gamma, whatever the install or run order.
        install("com.test.gamma", "Gamma", false);
        install("com.test.alpha", "alpha", false);
        install("com.test.beta", "Beta", false);
        install("com.test.system", "System", true);
        // Each package becomes a running process with uid 2000 plus its index, the system one
        // included.
        run("com.test.gamma", "com.test.system", "com.test.alpha", "com.test.beta");
    }

    /**
     * Sends the intent BaseActivity.openFunction would send, and setup runs create through
     * visible, so the list load has started when this returns.
     */
    private PhoneBoostActivity open(Config.FUNCTION function) {
        return Robolectric.buildActivity(PhoneBoostActivity.class, TestApps.open(PhoneBoostActivity.class, function)).setup().get();
    }

    /**
     * Each task becomes its title followed by "+" when ticked or "-" when not, e.g. ticked alpha
     * gives "alpha+", so one string comparison checks order and ticks together.
     */
    private static List<String> titles(List<TaskInfo> tasks) {
        List<String> titles = new ArrayList<>();
        for (TaskInfo task : tasks) {
            titles.add(task.getTitle() + (task.isChceked() ? "+" : "-"));
        }
        return titles;
    }

    @Test
    public void boostStopsTheTickedAppsAndEndsOnTheFunctionsResult() {
        // Only this test goes on to the full-screen video after a boost, so only it initialises
        // the ad SDK.
        TTMediationAdSdk.initialize(app(), null);
        PhoneBoostActivity activity = open(Config.FUNCTION.CPU_COOLER);
        // Lets the loading task's main-thread part deliver the list; every app starts ticked.
        idle(100);
        assertEquals("[alpha+, Beta+, Gamma+]", titles(activity.taskList).toString());

        // Position 2 is Gamma, the last row; a row click flips its tick.
        activity.rcvAppRunning.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("[alpha+, Beta+, Gamma-]", titles(activity.taskList).toString());
        // With one row unticked, the first press ticks every row; the second press, with every row
        // ticked, unticks them all.
        activity.tvSelectAll.performClick();
        assertEquals("[alpha+, Beta+, Gamma+]", titles(activity.taskList).toString());
        activity.tvSelectAll.performClick();
        assertEquals("[alpha-, Beta-, Gamma-]", titles(activity.taskList).toString());
        idle(100);
        activity.rcvAppRunning.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.rcvAppRunning.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[alpha+, Beta+, Gamma-]", titles(activity.taskList).toString());
        activity.tvBoost.performClick();
        // A second of looper time lets the boost work through the two ticked apps.
        idle(1000);

        // Gamma, the last app of the list, was kept: Beta is the last one stopped
        assertEquals("com.test.beta", lastStopped());
        assertEquals("2", activity.tvNumberAppKill.getText().toString());
        assertTrue(AppSettings.getLastUseTime(Config.FUNCTION.CPU_COOLER) > 0);
        // the full-screen video, then the result of the CPU cooler
        assertTrue(activity.adShowing);
        // Closing the video is what opens the result screen, so the started intent is read only
        // after this.
        activity.adLoader.fullVideoAd.close();
        Intent result = nextStarted();
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
        assertEquals(Config.FUNCTION.CPU_COOLER.id, result.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachFunctionShowsItsOwnScanViewWhileTheAppsLoad() {
        Config.FUNCTION[] functions = {Config.FUNCTION.PHONE_BOOST, Config.FUNCTION.CPU_COOLER, Config.FUNCTION.POWER_SAVING};
        for (Config.FUNCTION function : functions) {
            // create() alone stops before start, so the scan views are checked before the list can
            // load.
            ActivityController<PhoneBoostActivity> controller = Robolectric.buildActivity(PhoneBoostActivity.class,
                    TestApps.open(PhoneBoostActivity.class, function)).create();
            PhoneBoostActivity activity = controller.get();
            // Same order as functions, so view i should be visible exactly when function is
            // functions[i]; e.g. for CPU_COOLER only mCpuScanView is.
            View[] views = {activity.mRocketScanView, activity.mCpuScanView, activity.mPowerScanView};
            for (int i = 0; i < views.length; i++) {
                assertEquals(function + " " + i, function == functions[i] ? View.VISIBLE : View.GONE, views[i].getVisibility());
            }
            assertEquals(activity.getString(function.title), activity.tvToolbar.getText().toString());
            controller.start().resume().visible();
            // The rest of the lifecycle starts the load, and 1.5 s of looper time lets it finish.
            idle(1500);
            // the list has loaded: the scan view is gone
            assertEquals(3, activity.taskList.size());
            assertEquals(View.GONE, views[Arrays.asList(functions).indexOf(function)].getVisibility());
        }
    }

    @Test
    public void theIgnoreListSavedFromTheMenuIsLeftOutOfTheBoost() {
        PhoneBoostActivity boost = open(Config.FUNCTION.PHONE_BOOST);
        // The toolbar menu button starts AppSelectActivity; Robolectric only records the intent,
        // so the test builds the screen from it.
        boost.imMenuToolbar.performClick();
        Intent select = nextStarted();
        AppSelectActivity selection = Robolectric.buildActivity(AppSelectActivity.class, select).setup().get();
        idle(100);
        assertEquals(AppSelectActivity.TYPE_SCREEN.IGNORE, selection.typeScreen);
        assertEquals("[alpha-, Beta-, Gamma-]", titles(selection.taskInfos).toString());
        // Ticks Beta at position 1; imActionToolbar then saves the choice and closes the screen.
        selection.rcvApp.findViewHolderForAdapterPosition(1).itemView.performClick();
        selection.imActionToolbar.performClick();
        assertTrue(selection.isFinishing());

        PhoneBoostActivity again = open(Config.FUNCTION.PHONE_BOOST);
        idle(100);
        // A fresh boost screen reads the saved ignore list: Beta is gone and the other two are
        // ticked.
        assertEquals("[alpha+, Gamma+]", titles(again.taskList).toString());
        // the selection screen shows the saved tick again
        AppSelectActivity reopened = Robolectric.buildActivity(AppSelectActivity.class, select).setup().get();
        idle(100);
        // The same menu intent, replayed, builds a second selection screen that shows Beta ticked.
        assertEquals("[alpha-, Beta+, Gamma-]", titles(reopened.taskInfos).toString());
    }
}
