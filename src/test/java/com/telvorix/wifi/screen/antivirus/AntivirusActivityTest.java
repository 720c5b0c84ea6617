/*
 * Robolectric tests of the antivirus screens. Before every test, six fake packages are installed,
 * each with its own requested permissions. The tests check which packages the scan puts in the
 * virus and dangerous lists, and what resolving and skipping do to those lists and their counters.
 * They also check how the install and uninstall scan screens react to a single package. Each
 * screen is opened from an intent, time is advanced with TestApps.idle until its result shows, and
 * fields, views and started intents are then read back.
 */
package com.telvorix.wifi.screen.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.phoneboost.TestApps;
import com.telvorix.wifi.screen.result.ResultAcitvity;
import com.telvorix.wifi.utils.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.module.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AntivirusActivityTest {

    /**
     * Registers a fake package with the shadow package manager. The requested permissions are what
     * the scan rule reads, and flags can mark the package as a system app. The label is the text
     * after the last dot, so "com.test.sms" shows as "sms", the short name that the title lists
     * are compared against.
     */
    static void install(String pkg, int flags, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(TestApps.app().getPackageManager()).installPackage(info);
    }

    /**
     * Maps scan results to their titles, so list contents and order can be compared with plain
     * string lists.
     */
    static List<String> titles(List<TaskInfo> list) {
        List<String> titles = new ArrayList<>();
        for (TaskInfo info : list) {
            titles.add(info.getTitle());
        }
        return titles;
    }

    /**
     * Only sms, camera and mic are expected in any result list. plain asks only for INTERNET,
     * trusted is white-listed and system carries FLAG_SYSTEM, so these three are the cases the
     * scan must leave out.
     */
    @Before
    public void installApps() throws Exception {
        TestApps.clicksEnabled();
        TestApps.directTasks();
        install("com.test.sms", 0, Manifest.permission.INTERNET, Manifest.permission.SEND_SMS);
        install("com.test.camera", 0, Manifest.permission.CAMERA);
        install("com.test.mic", 0, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
        install("com.test.plain", 0, Manifest.permission.INTERNET);
        install("com.test.trusted", 0, Manifest.permission.READ_SMS);
        install("com.test.system", ApplicationInfo.FLAG_SYSTEM, Manifest.permission.READ_SMS);
        AppSettings.setWhiteListVirus(new ArrayList<>(Collections.singletonList("com.test.trusted")));
    }

    /** Opened as openFunction(ANTIVIRUS) opens it; the scan runs until its result shows. */
    static AntivirusActivity scanned() {
        Intent intent = TestApps.open(AntivirusActivity.class, Config.FUNCTION.ANTIVIRUS);
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class, intent).setup().get();
        // Every test relies on this 2000 wait being long enough for the scan to finish and set
        // scanFinished.
        TestApps.idle(2000);
        return activity;
    }

    @Test
    public void scanEndsWithTheCountsAndListsOfThePermissionRule() {
        AntivirusActivity activity = scanned();

        assertTrue(activity.scanFinished);
        // sms, whose permissions include SEND_SMS, is the only virus; camera and mic, in that
        // order, are the dangerous apps.
        assertEquals(Collections.singletonList("sms"), titles(activity.virusList));
        assertEquals(Arrays.asList("camera", "mic"), titles(activity.dangerousList));
        assertEquals("1", activity.tvVirusNumber.getText().toString());
        assertEquals("2", activity.tvDangerousNumber.getText().toString());
        // The total is the two counts added: 1 virus plus 2 dangerous gives 3.
        assertEquals("3", activity.tvTotalIssues.getText().toString());
        assertEquals(View.VISIBLE, activity.llBackground.getVisibility());
        assertEquals(View.VISIBLE, activity.imMenuToolbar.getVisibility());
        // both rows of the scan view faded in, the danger row too although a virus was found
        assertEquals(1f, activity.mAntivirusScanView.llVirus.getAlpha(), 0f);
        assertEquals(1f, activity.mAntivirusScanView.llDangerous.getAlpha(), 0f);
    }

    @Test
    public void resolvingEmptiesTheListsUninstallsTheVirusesAndShowsTheResult() {
        AntivirusActivity activity = scanned();
        // The intent returned here is dropped, so the intents read after the click are the ones
        // resolving starts.
        TestApps.nextStarted();

        activity.findViewById(R.id.tv_resolve_all).performClick();

        assertTrue(activity.virusList.isEmpty());
        assertTrue(activity.dangerousList.isEmpty());
        assertEquals("0", activity.tvTotalIssues.getText().toString());
        // the uninstall request over the result (Robolectric hands out the last started first)
        Intent uninstall = TestApps.nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.test.sms", uninstall.getDataString());
        // The result screen learns which function finished through the DATA_OPEN_FUNCTION extra,
        // read with 0 as the default.
        Intent result = TestApps.nextStarted();
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
        assertEquals(Config.FUNCTION.ANTIVIRUS.id, result.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDangerousListIsCheckedAndSkipped() {
        AntivirusActivity activity = scanned();

        activity.findViewById(R.id.tv_check_dangerous).performClick();
        // Lets queued work run so the list shown in fl_list is in place before it is read.
        TestApps.idle(0);
        View list = activity.findViewById(R.id.fl_list);
        // Two rows, one for each dangerous app: camera and mic.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rcv_app)).getAdapter().getItemCount());

        list.findViewById(R.id.tv_skip_all).performClick();
        TestApps.idle(0);

        assertTrue(activity.dangerousList.isEmpty());
        assertEquals(View.GONE, activity.llDangerous.getVisibility());
        // Skipping clears only the dangerous issues, so the total falls from 3 to 1 and the
        // activity is not finished.
        assertEquals("1", activity.tvTotalIssues.getText().toString());
        // Skipping also closes the list, leaving no back-stack entry.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNewAppIsScannedByTheSameRule() {
        // launch takes the target class, so the same call opens the install screen here and the
        // uninstall screen in the last test.
        ScanAppInstallActivity.launch(TestApps.app(), ScanAppInstallActivity.class, "com.test.sms");
        ScanAppInstallActivity activity = Robolectric.buildActivity(ScanAppInstallActivity.class, TestApps.nextStarted()).setup().get();
        TestApps.idle(2000);

        assertEquals(View.VISIBLE, activity.llContent.getVisibility());
        assertEquals(View.GONE, activity.llScan.getVisibility());
        assertEquals(activity.getString(R.string.install_virus), activity.tvContent.getText().toString());
        // The name shown is SEND_SMS, the permission behind the virus verdict, not the app's
        // INTERNET permission.
        assertEquals(Manifest.permission.SEND_SMS, activity.tvVirusName.getText().toString());
        activity.findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUninstalledAppsLeftoversAreCleaned() throws Exception {
        // Leftovers of a package that is not installed: one 2048-byte file in its cache folder.
        // mkdirs returning true shows the folder was new.
        File left = new File(Environment.getExternalStorageDirectory(), "Android/data/com.test.gone/cache");
        assertTrue(left.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(left, "a.bin"))) {
            out.write(new byte[2048]);
        }
        ScanAppInstallActivity.launch(TestApps.app(), ScanAppUninstallActivity.class, "com.test.gone");
        ScanAppUninstallActivity activity = Robolectric.buildActivity(ScanAppUninstallActivity.class, TestApps.nextStarted()).setup().get();
        // 2048 bytes divided by 1024 is shown as "2.0 KB".
        assertTrue(activity.tvContent.getText().toString().contains("2.0 KB"));

        activity.findViewById(R.id.tv_clean).performClick();
        TestApps.idle(2000);

        // Cleaning removes the whole package folder under Android/data, not just the cache folder
        // that held the file.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/data/com.test.gone").exists());
        assertTrue(activity.isFinishing());
    }
}
