/*
 * Exercises AllaTixActivity's junk scan and clean against files the test writes: two APKs in
 * external storage and two files in Downloads. Scans and cleans run on CleanJunkManager's own
 * threads, so waitFor sleeps and idles the main looper until a state is reached; each test starts
 * with fresh manager and prefs singletons and ends by destroying the screens it opened. Covered
 * are the scan result, deletion of exactly the ticked files, a clean that ends before the screen
 * reacts, rescanning after a clean, the scan_clean and clean_now keys, and the home tab rescanning
 * only when the last scan is stale.
 */
package com.telvorix.wifi.screen.allatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.telvorix.wifi.R;
import com.telvorix.wifi.cleanjunk.CleanJunkState;
import com.telvorix.wifi.model.GroupItem;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.main.MainActivity;
import com.telvorix.wifi.screen.result.ResultAcitvity;
import com.telvorix.wifi.utils.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.clean.core.entity.CleanItem;
import app.clean.junk.CleanJunkManager;
import app.clean.junk.CleanPrefs;
import app.clean.junk.TaskHandler;
import app.main.module.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AllaTixActivityTest {

    private final List<ActivityController<AllaTixActivity>> opened = new ArrayList<>();
    private File oldApk, keptApk, movie, notes;

    @Before
    public void freshManagerAndJunk() throws Exception {
        // A manager left by an earlier test is first allowed to finish its scan or clean, then its
        // threads quit, so no worker keeps touching the files or state after the singleton is
        // replaced.
        CleanJunkManager old = CleanJunkManager.instance;
        if (old != null) {
            waitFor(() -> old.state != CleanJunkState.SCANNING && old.state != CleanJunkState.CLEANING);
            old.scanThread.quit();
            old.cleanThread.quit();
        }
        CleanJunkManager.instance = null;
        CleanPrefs.instance = null;
        File root = Environment.getExternalStorageDirectory();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Sizes are the numbers the assertions use: 3000 + 2000 = 5000 for the APK group, 5000 and
        // 700 in Downloads.
        oldApk = write(new File(root, "old_game.apk"), 3000);
        keptApk = write(new File(root, "kept_tool.apk"), 2000);
        movie = write(new File(downloads, "movie.mp4"), 5000);
        notes = write(new File(downloads, "notes.txt"), 700);
    }

    @After
    public void closeScreens() {
        // Each screen that open created is torn down, including ones a test left running.
        for (ActivityController<AllaTixActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scanFindsTheApksAndDownloadsTheTestMade() throws Exception {
        AllaTixActivity activity = openAndScan();

        // Three groups come out: system cache, obsolete APKs and downloader files.
        assertEquals(3, activity.groupItems.size());
        GroupItem apks = group(activity, R.string.obsolete_apk);
        assertEquals(5000, apks.totalSize);
        // APKs start ticked and downloads unticked, which decides what a clean removes when
        // nothing is tapped.
        assertTrue(item(apks, "old_game.apk").checked && item(apks, "kept_tool.apk").checked);
        GroupItem downloads = group(activity, R.string.downloader_files);
        assertEquals(2, downloads.subItems.size());
        assertFalse(item(downloads, "movie.mp4").checked || item(downloads, "notes.txt").checked);
        assertEquals(View.VISIBLE, activity.mBtnCleanUp.getVisibility());
        assertEquals(View.GONE, activity.mViewLoading.getVisibility());
    }

    @Test
    public void cleanDeletesExactlyTheTickedFilesAndEndsOnTheResult() throws Exception {
        TTMediationAdSdk.initialize(RuntimeEnvironment.getApplication(), null);
        AllaTixActivity activity = openAndScan();
        long before = activity.selectedJunkSize;
        long cache = group(activity, R.string.system_cache).totalSize;
        tickGroup(activity, R.string.system_cache);
        tick(activity, R.string.obsolete_apk, "kept_tool.apk");
        tick(activity, R.string.downloader_files, "movie.mp4");
        // Unticking the cache group and kept_tool.apk and ticking movie.mp4 changes the selection
        // by −cache −2000 +5000; with a cache of 0, the 5000 of both APKs becomes 8000.
        assertEquals(before - cache - 2000 + 5000, activity.selectedJunkSize);

        clean(activity);

        assertFalse(oldApk.exists());
        assertTrue(keptApk.exists());
        assertFalse(movie.exists());
        assertTrue(notes.exists());
        assertTrue(AppSettings.getLastUseTime(Config.FUNCTION.JUNK_FILES) > 0);
        // the done animation ends on the full-screen video; closing it shows the result
        assertTrue(activity.homeKeyEnabled);
        activity.adLoader.fullVideoAd.close();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
        assertEquals(Config.FUNCTION.JUNK_FILES.id, result.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCleanQuickerThanTheScreenStillFinishes() throws Exception {
        AllaTixActivity activity = openAndScan();
        CleanJunkManager manager = CleanJunkManager.getInstance();
        // Starting the clean thread here gives getLooper a looper to return.
        manager.cleanThread.start();
        // the worker cleans the list the moment it is handed over
        manager.cleanHandler = new TaskHandler(manager, manager.cleanThread.getLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                // The message is handled at once on the calling main thread instead of queued, so
                // the click returns only after the clean.
                handleMessage(msg);
                return true;
            }
        };
        activity.findViewById(R.id.btnCleanUp).performClick();
        assertEquals(CleanJunkState.CLEAN_FINISHED, manager.state);
        // Idling must then run the screen's pending updates without failing, though the clean was
        // over before they were posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNextScanAfterACleanScansAgain() throws Exception {
        clean(openAndScan());
        // A file added after the clean has to appear, so the second open must scan anew rather
        // than reuse the earlier result.
        File later = write(new File(movie.getParentFile(), "later.zip"), 900);

        AllaTixActivity again = openAndScan();

        GroupItem downloads = group(again, R.string.downloader_files);
        assertEquals(later.getPath(), item(downloads, "later.zip").path);
        // movie.mp4 and notes.txt were left unticked and survived, plus later.zip.
        assertEquals(3, downloads.subItems.size());
        // the first clean took the ticked APKs, and only them
        assertTrue(group(again, R.string.obsolete_apk).subItems.isEmpty());
        assertTrue(movie.exists() && notes.exists());
    }

    @Test
    public void scanCleanKeyScansThenCleansWhatTheScanTicked() throws Exception {
        open("scan_clean");
        // scan_clean scans and then cleans on its own, removing only the APKs that start ticked.
        waitFor(() -> CleanJunkManager.getInstance().state == CleanJunkState.CLEAN_FINISHED);

        assertFalse(oldApk.exists() || keptApk.exists());
        assertTrue(movie.exists() && notes.exists());
    }

    @Test
    public void cleanNowKeyWithNoScanYetScansFirst() throws Exception {
        AllaTixActivity activity = open("clean_now");
        waitFor(() -> activity.scanFinished);

        assertEquals(3, activity.groupItems.size());
        // clean_now with no earlier scan ends with a finished scan and nothing deleted yet.
        assertTrue(oldApk.exists());
    }

    @Test
    public void homeTabScansAgainOnlyWhenTheLastScanIsStale() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CleanJunkManager manager = CleanJunkManager.getInstance();
        waitFor(() -> manager.state == CleanJunkState.SCAN_FINISHED);

        main.pause().resume();
        assertEquals(CleanJunkState.SCAN_FINISHED, manager.state);
        // Moving lastScanTime back by one more than scanValidPeriod makes the last scan stale, so
        // the next resume starts a scan.
        manager.settings.lastScanTime -= manager.settings.scanValidPeriod + 1;
        main.pause().resume();
        assertEquals(CleanJunkState.SCANNING, manager.state);
        waitFor(() -> manager.state == CleanJunkState.SCAN_FINISHED);
        main.pause().stop().destroy();
    }

    /** As AllaTixActivity.start sends it. */
    private AllaTixActivity open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllaTixActivity.class)
                .putExtra("key", key).putExtra("data_enter_outside", false).putExtra("auto_enter", false);
        ActivityController<AllaTixActivity> controller = Robolectric.buildActivity(AllaTixActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private AllaTixActivity openAndScan() throws Exception {
        AllaTixActivity activity = open(null);
        waitFor(() -> activity.scanFinished);
        return activity;
    }

    /** Taps clean, waits for the clean thread and lets the done animation run. */
    private void clean(AllaTixActivity activity) throws Exception {
        activity.findViewById(R.id.btnCleanUp).performClick();
        waitFor(() -> CleanJunkManager.getInstance().state == CleanJunkState.CLEAN_FINISHED);
        // Only the looper's clock is advanced, so the animation's six seconds pass without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private static void tick(AllaTixActivity activity, int groupTitle, String name) {
        GroupItem group = group(activity, groupTitle);
        int g = activity.groupItems.indexOf(group);
        int c = group.subItems.indexOf(item(group, name));
        // The child row is built through the adapter rather than found in the list, so no layout
        // or scrolling is needed to reach its CheckBox.
        View row = activity.junkAdapter.getChildView(g, c, false, null, activity.mJunkListView);
        ((CheckBox) row.findViewById(R.id.ckItem)).performClick();
    }

    private static void tickGroup(AllaTixActivity activity, int groupTitle) {
        int g = activity.groupItems.indexOf(group(activity, groupTitle));
        // Passing true builds the header as an expanded group; its ckHeader box ticks or unticks
        // the whole group.
        View header = activity.junkAdapter.getGroupView(g, true, null, activity.mJunkListView);
        ((CheckBox) header.findViewById(R.id.ckHeader)).performClick();
    }

    private static GroupItem group(AllaTixActivity activity, int title) {
        for (GroupItem group : activity.groupItems) {
            // Groups are matched by their displayed title, so with two groups of one title the
            // first is returned.
            if (group.title.equals(activity.getString(title))) {
                return group;
            }
        }
        throw new AssertionError("no group " + activity.getString(title));
    }

    private static CleanItem item(GroupItem group, String name) {
        for (CleanItem item : group.subItems) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        throw new AssertionError("no item " + name + " in " + group.title);
    }

    private static File write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is all zeros; only the size counts toward the totals asserted.
            out.write(new byte[size]);
        }
        return file;
    }

    interface Condition {
        boolean met();
    }

    /** The scan and the clean run on the manager's threads: lets the main looper take their events meanwhile. */
    private static void waitFor(Condition condition) throws Exception {
        // At most 1000 rounds of 10 ms sleep, about ten seconds of real time, each followed by
        // draining the main looper so callbacks posted by the worker threads run; the final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 1000 && !condition.met(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.met());
    }
}
