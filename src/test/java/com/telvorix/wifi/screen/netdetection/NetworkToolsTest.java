/*
 * Runs the network tools reached from the home tab under Robolectric: the download speed test
 * against a local MockWebServer, the speed-up that stops running apps, and the network check
 * screen. Each test fakes system state through shadows, then taps a home button through tapOnHome
 * to get the intent it starts. It builds the target activity from that intent by hand and, where
 * background work runs, polls with waitForStart until the follow-up screen is started. The speed
 * test reads its URLs from a system property, which tearDown clears along with shutting the server
 * down.
 */
package com.telvorix.wifi.screen.netdetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.main.MainActivity;
import com.telvorix.wifi.screen.main.home.FragmentHome;
import com.telvorix.wifi.screen.result.ResultAcitvity;
import com.telvorix.wifi.screen.wifispeedup.WifiSpeedUpActivity;
import com.telvorix.wifi.utils.Config;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWifiInfo;

import app.feature.flow.netspeed.probe.NetSpeedTester;

@RunWith(RobolectricTestRunner.class)
public class NetworkToolsTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own server and request
     * count.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // System properties outlive a test, so the URL list is removed here so it cannot reach the
        // next one.
        System.clearProperty(NetSpeedSurveyActivity.URLS_PROPERTY);
        server.shutdown();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home tab's button, tapped on the main screen; answers the screen it starts. */
    static Intent tapOnHome(int button) {
        // Permissions are granted before setup so the home tab is built with location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FragmentHome.wifiPermissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(button).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main thread and the background work run until the screen is started. */
    static Intent waitForStart(Class<? extends Activity> screen, long idleStepMillis) throws Exception {
        // Each of up to 400 rounds idles the main looper by the step, reads one started intent,
        // and sleeps 50 ms of real time so background threads progress. Intents for other screens
        // are consumed and dropped. A step of 0 runs only tasks already due. The method returns
        // null after about 20 s of sleeping.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleStepMillis));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void speedTestMeasuresTheLocalDownloadAndShowsTheResult() throws Exception {
        // 2 MB at 70,400 bytes per 100 ms: 687.5 KB/s, that is 5 Mbps as the tester counts (KB/s / 128)
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[2 * 1024 * 1024]))
                .throttleBody(70400, 100, java.util.concurrent.TimeUnit.MILLISECONDS));
        // The property holds the URL list, comma separated as in the next test, with a single URL
        // here.
        System.setProperty(NetSpeedSurveyActivity.URLS_PROPERTY, server.url("/test.zip").toString());

        Intent open = tapOnHome(R.id.speed);
        assertEquals(NetSpeedSurveyActivity.class.getName(), open.getComponent().getClassName());
        NetSpeedSurveyActivity survey = Robolectric.buildActivity(NetSpeedSurveyActivity.class, open).setup().get();
        // The survey screen is built from the tap's intent, then the test waits until it starts
        // the success screen with no extra looper time.
        Intent done = waitForStart(SurveySpeedSuccessActivty.class, 0);
        assertNotNull(done);
        assertTrue(survey.isFinishing());

        long average = NetSpeedTester.getInstance().getDownloadAverage();
        // The range of 1 to 6 allows for timing jitter around the rate the throttle sets.
        assertTrue("average " + average, average >= 1 && average <= 6);
        Activity success = Robolectric.buildActivity(SurveySpeedSuccessActivty.class, done).setup().get();
        assertEquals(String.valueOf(average), text(success, R.id.tv_downloadSpeed));
        // A single request shows the tester fetched the URL once, with no retry.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void everyUrlFailingEndsTheTest() throws Exception {
        // Two failing responses, 500 then 404, one for each URL in the list. Both must be tried
        // before the test ends.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(404));
        System.setProperty(NetSpeedSurveyActivity.URLS_PROPERTY, server.url("/a.zip") + "," + server.url("/b.zip"));

        NetSpeedSurveyActivity survey = Robolectric.buildActivity(NetSpeedSurveyActivity.class).setup().get();
        Intent done = waitForStart(SurveySpeedSuccessActivty.class, 0);
        assertNotNull(done);
        assertEquals(2, server.getRequestCount());
        assertTrue(survey.isFinishing());
        // After every URL fails, the tester is no longer running and the success screen still
        // starts, with a download of "0".
        assertFalse(NetSpeedTester.getInstance().running);
        assertEquals("0", done.getStringExtra(SurveySpeedSuccessActivty.EXTRA_DOWNLOAD));
    }

    /**
     * Registers a minimal package whose label is the plain nonLocalizedLabel, so the speed-up list
     * has a title to show for it.
     */
    static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    @Test
    public void speedUpStopsTheRunningAppsAndShowsTheResult() throws Exception {
        install("com.example.mail", "Mail");
        install("com.example.chat", "Chat");
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // Two running processes, each named after one of the installed packages, are what the
        // speed-up finds to stop.
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.mail", 2001, new String[]{"com.example.mail"}),
                new ActivityManager.RunningAppProcessInfo("com.example.chat", 2002, new String[]{"com.example.chat"})));
        // AsyncTask work runs inline on the calling thread, so the speed-up's task finishes during
        // the looper steps below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Intent open = tapOnHome(R.id.lott_speed_up);
        assertEquals(WifiSpeedUpActivity.class.getName(), open.getComponent().getClassName());
        WifiSpeedUpActivity speedUp = Robolectric.buildActivity(WifiSpeedUpActivity.class, open).setup().get();
        // Each round advances looper time by 500 ms, letting delayed main-thread work progress.
        Intent result = waitForStart(ResultAcitvity.class, 500);

        assertNotNull(result);
        assertEquals(Config.FUNCTION.WIFI_SPEED.id, result.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));
        assertTrue(speedUp.isFinishing());
        assertEquals(2, speedUp.taskList.size());
        // Chat comes first, although Mail was installed first and is listed first among the
        // processes.
        assertEquals("Chat", speedUp.taskList.get(0).getTitle());
        for (TaskInfo info : speedUp.taskList) {
            // Every listed app must start checked.
            assertTrue(info.isChceked());
        }
        // the apps are stopped in list order: Mail last
        assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void networkCheckShowsTheCurrentConnection() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setLinkSpeed(72);
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0; // 192.168.1.1
        dhcp.dns1 = 0x08080808;
        shadowOf(wifi).setDhcpInfo(dhcp);

        Intent open = tapOnHome(R.id.detection);
        // The check screen is built from the tap's intent. Its rows are joined as label=value
        // lines, so the asserts below do not depend on row order.
        Activity check = Robolectric.buildActivity(NetworkCheckActivity.class, open).setup().get();
        StringBuilder rows = new StringBuilder();
        android.widget.LinearLayout list = check.findViewById(R.id.ll_check_rows);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.tv_check_label)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.tv_check_value)).getText()).append('\n');
        }
        String shown = rows.toString();
        assertTrue(shown, shown.contains("Network=Home"));
        // The link speed from WifiInfo, 72, is shown with a Mbps suffix.
        assertTrue(shown, shown.contains("Link speed=72 Mbps"));
        assertTrue(shown, shown.contains("Gateway=192.168.1.1"));
        assertTrue(shown, shown.contains("DNS=8.8.8.8"));
    }
}
