/*
 * Runs WeChatJunkScanActivity and its list screens over a temporary folder set as external
 * storage. The tests assert the per-category sizes in the WeChatJunkScanner singleton, the bytes
 * each category row reports, what a clean deletes, picture thumbnails, ticks while scrolling, and
 * the dialog shown when the chat app's package is missing. Files are written with chosen sizes and
 * modification months, and the list screens group them under month headers such as "2023/3". Scans
 * and image loads run on real threads, so waitFor alternates real sleeps with main-looper time
 * until a condition holds. Each category row keeps its selected byte count as a Long tag on
 * R.id.tvSize, and a list screen's select button writes a new count back.
 */
package com.telvorix.wifi.screen.wechatclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.AppStarter;
import com.telvorix.wifi.R;
import com.telvorix.wifi.dialog.DialogNoInstallWeChat;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.utils.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import app.feature.event.dispatch.ListenerHub;
import app.wechat.junkscan.WeChatJunkScanner;

// a phone tall enough for the five category rows
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class WeChatCleanTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Fake external storage root; every path given to write is relative to it.
     */
    private File root;

    @Before
    public void sdcardAndNoOldScreens() throws Exception {
        // Robolectric's own external folder is named "external-cache": the scanner's "cache" rule would match it
        root = temp.newFolder("sdcard");
        // Points external storage at that folder, a new one per test because TemporaryFolder is
        // recreated for each.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // ListenerHub is one shared instance, so listeners registered by screens of earlier tests
        // would stay in it unless cleared.
        ListenerHub.getInstance().listeners.clear();
        AppStarter.oneGlideThread();
    }

    @Test
    public void scanCountsTheWeChatFilesPerCategory() throws Exception {
        installWeChat();
        // Expected sums: cache 100+200 = 300, pictures 300, video 400 in the chat picture folder
        // plus 500 under MicroMsg = 900, downloads 600; the screenshot outside the chat folders
        // counts nowhere.
        write("Android/data/com.tencent.mm/cache/a.tmp", 100, 2024, 1);
        write("Android/data/com.tencent.mm/cache/b.tmp", 200, 2024, 2);
        write("Pictures/WeiXin/p.jpg", 300, 2024, 1);
        write("Pictures/WeiXin/v.mp4", 400, 2024, 1);
        write("Android/data/com.tencent.mm/MicroMsg/v2.mp4", 500, 2024, 1);
        write("Download/WeiXin/d.pdf", 600, 2024, 1);
        write("Pictures/Screenshots/mine.jpg", 700, 2024, 1);

        WeChatJunkScanActivity activity = openAndScan();

        WeChatJunkScanner scanner = WeChatJunkScanner.getInstance();
        assertEquals(300, scanner.cacheSize);
        assertEquals(300, scanner.pictureSize);
        assertEquals(900, scanner.videoSize);
        assertEquals(600, scanner.downloadSize);
        // two months of cache: two month headers before their files
        assertEquals(4, scanner.cacheFiles.size());
        // 300+300+900+600 = 2100 bytes, shown as "2.1KB".
        assertEquals("2.1KB", ((TextView) activity.findViewById(R.id.tvTotalCache)).getText().toString());
        // Row 1 is the cache row; it starts ticked, so its tag holds all 300 bytes.
        assertEquals(300L, row(activity, 1).findViewById(R.id.tvSize).getTag());
        // the ticked cache row's list, left with "select" at once, keeps the whole category chosen
        row(activity, 1).performClick();
        // The list screen is built from the intent the row click started, and select is pressed
        // with nothing changed.
        Robolectric.buildActivity(WeChatJunkListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().bt_select.performClick();
        assertEquals(300L, row(activity, 1).findViewById(R.id.tvSize).getTag());
        assertTrue(((CheckBox) row(activity, 1).findViewById(R.id.ckItem)).isChecked());
    }

    @Test
    public void cleaningAMonthChosenInTheListDeletesJustThoseFiles() throws Exception {
        installWeChat();
        // March has two 1000-byte files and July one of 3000, so the list shows two headers and
        // three files: five rows.
        File march1 = write("Android/data/com.tencent.mm/cache/m1.tmp", 1000, 2023, 3);
        File march2 = write("Android/data/com.tencent.mm/cache/m2.tmp", 1000, 2023, 3);
        File july = write("Android/data/com.tencent.mm/cache/j.tmp", 3000, 2023, 7);
        File picture = write("Pictures/WeiXin/p.jpg", 300, 2023, 7);
        WeChatJunkScanActivity scan = openAndScan();

        row(scan, 1).performClick();
        Intent listIntent = shadowOf(scan).getNextStartedActivity();
        WeChatJunkListActivity list = Robolectric.buildActivity(WeChatJunkListActivity.class, listIntent).setup().get();
        waitFor(() -> list.adapter != null && list.cache_list.getChildCount() == 5);
        // every file starts ticked; untick March as a whole, then tick one March file again
        clickMonth(list, "2023/3");
        // Unticking March's header unticks both its files, leaving only July's 3000 bytes.
        waitFor(() -> list.selectedSize == 3000);
        for (int i = 0; i < list.cache_list.getChildCount(); i++) {
            View child = list.cache_list.getChildAt(i);
            // The row's adapter position leads to its item, and the file path picks out march1
            // whatever the row order.
            if (march1.getPath().equals(list.adapter.items.get(list.cache_list.getChildAdapterPosition(child)).filePath)) {
                child.performClick();
            }
        }
        // the size of every month's choice, not just March's
        waitFor(() -> list.selectedSize == 4000);
        // Ticking march1 again added 1000: 3000 + 1000 = 4000, which select passes back to the
        // cache row.
        list.bt_select.performClick();
        assertEquals(4000L, row(scan, 1).findViewById(R.id.tvSize).getTag());

        scan.tv_boost.performClick();
        // Waits on the two chosen files only; six seconds of looper time then let the screen run
        // its closing steps.
        waitFor(() -> !july.exists() && !march1.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // march2 was left unticked and survives the clean.
        assertTrue(march2.exists());
        // chat pictures were not ticked
        assertTrue(picture.exists());
        assertTrue(scan.isFinishing());
    }

    /**
     * Native graphics make PNG encoding, thumbnail decoding and drawing produce real pixels, which
     * centreColour samples.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMonthTickedInThePictureListShowsItsThumbnailsAndChoosesJustItsFiles() throws Exception {
        installWeChat();
        File red1 = picture("Pictures/WeiXin/r1.png", Color.RED, 2024, 1);
        File red2 = picture("Pictures/WeiXin/r2.png", Color.RED, 2024, 1);
        File blue = picture("Pictures/WeiXin/b.png", Color.BLUE, 2024, 2);
        // The PNG sizes depend on the encoder, so January's total is read from the files rather
        // than written as a number.
        long january = red1.length() + red2.length();
        WeChatJunkScanActivity scan = openAndScan();

        // the chat pictures row starts unticked, so its list opens with nothing chosen
        row(scan, 2).performClick();
        // Row 2 is the chat pictures row.
        WeChatJunkListActivity list = Robolectric.buildActivity(WeChatJunkListActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        waitFor(() -> list.adapter != null && list.cache_list.getChildCount() == 5);
        // each picture shows as its own thumbnail
        waitFor(() -> {
            // Rows without R.id.image are month headers and are skipped; the check stays false
            // until every thumbnail is drawn in its file's colour, so waitFor keeps polling while
            // images load.
            for (int i = 0; i < list.cache_list.getChildCount(); i++) {
                View child = list.cache_list.getChildAt(i);
                View image = child.findViewById(R.id.image);
                if (image != null) {
                    boolean isBlue = blue.getPath().equals(list.adapter.items.get(list.cache_list.getChildAdapterPosition(child)).filePath);
                    if (centreColour(image) != (isBlue ? Color.BLUE : Color.RED)) {
                        return false;
                    }
                }
            }
            return true;
        });
        // Ticking January's header chooses both red files and nothing from February.
        clickMonth(list, "2024/1");
        waitFor(() -> list.selectedSize == january);
        for (int i = 0; i < list.cache_list.getChildCount(); i++) {
            View child = list.cache_list.getChildAt(i);
            String date = list.adapter.items.get(list.cache_list.getChildAdapterPosition(child)).date;
            // Every visible row, header or file, is ticked exactly when its item's date is
            // "2024/1".
            assertEquals("2024/1".equals(date), ((CheckBox) child.findViewById(R.id.ckItem)).isChecked());
        }
        list.bt_select.performClick();
        assertEquals(january, row(scan, 2).findViewById(R.id.tvSize).getTag());
    }

    @Test
    public void aDownloadTickedInTheListStaysWithItsFileWhileScrolling() throws Exception {
        installWeChat();
        // Thirty 100-byte files, more than the screen holds, so scrolling reuses row views.
        for (int i = 0; i < 30; i++) {
            write("Download/WeiXin/d" + i + ".pdf", 100, 2024, 1);
        }
        WeChatJunkScanActivity scan = openAndScan();
        row(scan, 4).performClick();
        WeChatDownFileListActivity list = Robolectric.buildActivity(WeChatDownFileListActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        RecyclerView files = list.findViewById(R.id.cache_list);
        // Lets the list lay out its rows before the first one is ticked.
        shadowOf(Looper.getMainLooper()).idle();
        files.getChildAt(0).performClick();

        // the rows further down show their own files, none of them ticked
        for (int step = 0; step < 30; step++) {
            // Thirty steps of 60 px; after each step only the row at adapter position 0 may be
            // ticked, so a reused row view must show its own file's tick.
            files.scrollBy(0, 60);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < files.getChildCount(); i++) {
                View row = files.getChildAt(i);
                assertEquals(files.getChildAdapterPosition(row) == 0, ((CheckBox) row.findViewById(R.id.ckItem)).isChecked());
            }
        }
        // The one ticked file of 100 bytes stays chosen.
        assertEquals(100, list.selectedSize);
    }

    @Test
    public void withoutWeChatTheDialogShowsAndClosesTheScreen() throws Exception {
        // Nothing is installed here, so the package check fails and the dialog is shown instead of
        // a scan.
        WeChatJunkScanActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle();

        DialogNoInstallWeChat dialog = (DialogNoInstallWeChat) activity.getSupportFragmentManager()
                .findFragmentByTag(DialogNoInstallWeChat.class.getName());
        assertNotNull(dialog);
        assertFalse(activity.scanning);
        // The dialog's OK button finishes the scan screen.
        dialog.getView().findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    /** As the tool tab opens it (BaseActivity.openFunction). */
    private WeChatJunkScanActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeChatJunkScanActivity.class)
                .putExtra(BaseActivity.DATA_OPEN_FUNCTION, Config.FUNCTION.WECHAT_CLEAN.id);
        return Robolectric.buildActivity(WeChatJunkScanActivity.class, intent).setup().get();
    }

    /**
     * Five children are the category rows; the class's screen height lets all of them be laid out.
     */
    private WeChatJunkScanActivity openAndScan() throws Exception {
        WeChatJunkScanActivity activity = open();
        waitFor(() -> !activity.scanning && activity.rcv_app.getChildCount() == 5);
        return activity;
    }

    /** Clicks the tick of a month's header in a list. */
    private static void clickMonth(WeChatJunkListActivity list, String month) {
        // Searches only rows that are currently laid out; a header is found by its
        // R.id.tv_title_date text and its tick is R.id.cblay.
        for (int i = 0; i < list.cache_list.getChildCount(); i++) {
            View child = list.cache_list.getChildAt(i);
            TextView date = child.findViewById(R.id.tv_title_date);
            if (date != null && date.getText().toString().equals(month)) {
                child.findViewById(R.id.cblay).performClick();
            }
        }
    }

    /**
     * Child index, which matches the adapter position only while the list is not scrolled.
     */
    private static View row(WeChatJunkScanActivity activity, int position) {
        return activity.rcv_app.getChildAt(position);
    }

    /**
     * A package entry with nothing but its name is enough for the install check.
     */
    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private File write(String path, int size, int year, int month) throws Exception {
        return write(path, new byte[size], year, month);
    }

    /**
     * Calendar months start at 0, hence month - 1, and day 15 keeps the date inside the month at
     * any time of day; e.g. (2023, 3) gives 15 March 2023, listed under "2023/3". Parent folders
     * are created first.
     */
    private File write(String path, byte[] content, int year, int month) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        Calendar time = Calendar.getInstance();
        time.set(year, month - 1, 15);
        file.setLastModified(time.getTimeInMillis());
        return file;
    }

    /** A small PNG of one colour, dated as write() dates a file. */
    private File picture(String path, int colour, int year, int month) throws Exception {
        // A 64 by 64 bitmap filled with one colour and encoded as PNG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return write(path, png.toByteArray(), year, month);
    }

    /** The colour drawn in the middle of a view. */
    private static int centreColour(View view) {
        // Needs a laid-out view: the bitmap takes the view's size and its middle pixel is read,
        // e.g. (32, 32) for a 64 by 64 view.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Lets the workers and the main looper run until the condition holds (at most 20 s). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round sleeps 50 ms of real time for worker threads, then runs 50 ms of main-looper
        // time for what they posted, for up to 200 rounds.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a condition that never held fails here.
        assertTrue(condition.call());
    }
}
