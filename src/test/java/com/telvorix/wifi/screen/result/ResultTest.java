/*
 * Exercises ResultAcitvity as it is reached when a function finishes, together with
 * ResultWidgetTask and ResultDialog. Each screen test calls BaseActivity.openResultScreen on a
 * bare activity and builds the result screen from the intent that call started. It then asserts
 * the function's title and image, the suggested functions and the feed below them: paging on
 * scroll, pull to refresh, impression records, empty answers and ad-row clicks. The widget test
 * edits the app's own channel metadata and reads CleanMasterApp.suppressSplash, a static flag that
 * the @After method resets for the next test.
 */
package com.telvorix.wifi.screen.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.phoneboost.PhoneBoostActivity;
import com.telvorix.wifi.utils.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

import app.feature.flow.ui.result.ResultWidgetTask;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * ResultWidgetTask can set this static flag, so it is reset after every test rather than
     * carried into later ones.
     */
    @After
    public void noSplashLeftSuppressed() {
        CleanMasterApp.suppressSplash = false;
    }

    /**
     * Every wait in this class is the same 100 ms of main-looper time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The function's screen reports it done; returns the result screen it opened. */
    private static ActivityController<ResultAcitvity> finish(Config.FUNCTION function) {
        // A plain BaseActivity is enough to call openResultScreen; replaying the intent it starts
        // opens the result screen just as the app does.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        screen.openResultScreen(function);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(ResultAcitvity.class, intent).setup();
    }

    @Test
    public void aFinishedFunctionLandsOnItsResultWithItsTitle() {
        ResultAcitvity result = finish(Config.FUNCTION.CPU_COOLER).get();
        assertEquals(result.getString(R.string.fn_cpu_cooler_result), result.tvTitle.getText().toString());
        assertEquals(result.getString(R.string.fn_cpu_cooler), result.tvToolbar.getText().toString());
        // getCreatedFromResId checks which drawable resource the image was made from, not its
        // pixels.
        assertEquals(R.drawable.fn_done_cpu_cooler, shadowOf(result.imageDone.getDrawable()).getCreatedFromResId());

        // the other home functions are suggested; a tap opens one
        idle();
        // Three suggestions for CPU_COOLER; position 2 is POWER_SAVING, which opens
        // PhoneBoostActivity with that function's id.
        assertEquals(3, result.rcvFunctionSuggest.getAdapter().getItemCount());
        result.rcvFunctionSuggest.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(PhoneBoostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Config.FUNCTION.POWER_SAVING.id, next.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));

        result.imBack.performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void theFeedShowsTheStandInsItemsAndLoadsASecondPage() {
        ActivityController<ResultAcitvity> controller = finish(Config.FUNCTION.PHONE_BOOST);
        ResultAcitvity result = controller.get();
        idle();
        ListView list = result.refreshAndLoadMoreView.getListView();
        // Items of the feed adapter are IBasicCPUData; the first comes from page 1.
        IBasicCPUData first = (IBasicCPUData) list.getAdapter().getItem(0);
        assertEquals("Placeholder item 1 - channel 1022, page 1", first.getTitle());

        // scrolled to the end: the footer shows and the next page is appended
        int before = result.feedController.items.size();
        // 10000 px is enough to reach the end of the list, which asks for the next page.
        list.scrollListBy(10000);
        idle();
        assertTrue(result.feedController.items.size() > before);
        // A page holds 5 items, as the refresh below shows, so index 5 is the first item of page
        // 2.
        assertTrue(result.feedController.items.get(5).getTitle().endsWith("page 2"));
        // the list was told: it holds the new rows and the footer
        assertEquals(result.feedController.items.size() + 1, list.getCount());
        // The footer row stays after the load, hence one more row than items, while the loading
        // flag goes back to false.
        assertFalse(result.refreshAndLoadMoreView.loading);

        // a tap on the loading footer is not an item tap
        list.performItemClick(list.getChildAt(0), list.getAdapter().getCount() - 1, 0);

        // pull to refresh starts over from page 1
        result.refreshAndLoadMoreView.swipeRefreshLayout.setRefreshing(true);
        // No pull gesture is simulated: the layout is marked as refreshing and its listener is
        // called directly.
        result.refreshAndLoadMoreView.loadAndRefreshListener.onRefresh();
        idle();
        // A refresh replaces the list with one page of 5 items instead of appending, and it clears
        // the refreshing indicator.
        assertEquals(5, result.feedController.items.size());
        assertFalse(result.refreshAndLoadMoreView.swipeRefreshLayout.isRefreshing());

        // Destroying the screen through the controller marks the feed controller stopped.
        controller.pause().stop().destroy();
        assertTrue(result.feedController.stopped);
    }

    // a screen tall enough to show the feed below the result and its ad
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
    public void aRefreshCountsTheNewItemsImpressionsAndAnEmptyAnswerEmptiesTheList() {
        ResultAcitvity result = finish(Config.FUNCTION.PHONE_BOOST).get();
        idle();

        // the refreshed page's first row is a new item: its impression is counted
        result.refreshAndLoadMoreView.swipeRefreshLayout.setRefreshing(true);
        // Same manual refresh as in the test above, with two idles before the impression is read.
        result.refreshAndLoadMoreView.loadAndRefreshListener.onRefresh();
        idle();
        idle();
        // exposures is keyed by position as a string; entry "0" must hold the very object now at
        // items[0], the refreshed item, and be marked exposed.
        assertSame(result.feedController.items.get(0), result.feedController.exposures.get("0").item);
        assertTrue(result.feedController.exposures.get("0").exposed);

        // the feed answers a refresh with nothing: the list empties
        result.refreshAndLoadMoreView.swipeRefreshLayout.setRefreshing(true);
        // The empty answer goes straight to onAdLoaded while the layout is refreshing, as a reply
        // to a refresh would.
        result.feedController.onAdLoaded(new ArrayList<>());
        idle();
        // Only the footer row is left.
        assertEquals(1, result.refreshAndLoadMoreView.getListView().getCount());
    }

    @Test
    public void aTapOnTheAdRowCountsAsAnAdClick() {
        ResultAcitvity result = finish(Config.FUNCTION.PHONE_BOOST).get();
        idle();
        ListView list = result.refreshAndLoadMoreView.getListView();
        // getView builds the row for position 4 directly, without scrolling, and the click is then
        // sent for that position with id 4.
        View adRow = list.getAdapter().getView(4, null, list);
        list.performItemClick(adRow, 4, 4);
        // The click is seen through android.util.Log, which ShadowLog records: an "ad click" line
        // under that tag.
        assertTrue(ShadowLog.getLogsForTag("Baidu").stream().anyMatch(log -> "ad click".equals(log.msg)));
    }

    @Test
    public void theWidgetPinIsAskedWhereAllowed() {
        ResultAcitvity result = finish(Config.FUNCTION.JUNK_FILES).get();
        // Pinning is reported as supported, so the outcome depends only on the app's channel
        // metadata.
        shadowOf(android.appwidget.AppWidgetManager.getInstance(result)).setRequestPinAppWidgetSupported(true);

        // default channel zb-2: not asked
        CleanMasterApp.suppressSplash = false;
        // The flag is cleared first, so a true afterwards can only come from the task run here;
        // the default channel leaves it false.
        new ResultWidgetTask(result).run();
        assertFalse(CleanMasterApp.suppressSplash);

        // The app's installed entry is edited in place, so the task reads the new channel from its
        // own package metadata.
        ApplicationInfo info = shadowOf(result.getPackageManager())
                .getInternalMutablePackageInfo(result.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("channel", "hw-1");
        // With channel "hw-1" the same task asks for the pin, which sets suppressSplash.
        new ResultWidgetTask(result).run();
        assertTrue(CleanMasterApp.suppressSplash);
    }

    @Test
    public void theResultDialogShowsTheFunctionAndClosesOnItsButton() {
        // A plain AppCompatActivity hosts the dialog; setup takes it to resumed so fragments can
        // be shown.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // one made without a function still opens
        ResultDialog none = ResultDialog.newInstance(null);
        // A dialog built with a null function must still show.
        none.show(controller.get().getSupportFragmentManager(), null);
        idle();
        assertTrue(none.getDialog().isShowing());
        none.dismiss();
        idle();
        // Shown with a null tag, yet the lookup after recreation finds it under "ResultDialog".
        ResultDialog.newInstance(Config.FUNCTION.JUNK_FILES).show(controller.get().getSupportFragmentManager(), null);
        idle();
        // a rotation rebuilds the dialog with its function
        controller.recreate();
        // recreate destroys and rebuilds the activity and its fragments; the title assertion shows
        // the function survives the rebuild.
        idle();
        // controller.get() now returns the rebuilt activity, not the first one.
        FragmentActivity host = controller.get();
        ResultDialog dialog = (ResultDialog) host.getSupportFragmentManager().findFragmentByTag("ResultDialog");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(host.getString(R.string.fn_junk_files_result), dialog.tvTitle.getText().toString());
        assertNotNull(dialog.nativeAd);

        // close_btn dismisses the dialog; after idling the fragment is no longer added.
        dialog.getDialog().findViewById(R.id.close_btn).performClick();
        idle();
        assertFalse(dialog.isAdded());
    }
}
