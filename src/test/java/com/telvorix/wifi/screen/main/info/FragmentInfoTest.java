/*
 * Checks the news page in both places it appears: the main screen's third pager item reached from
 * the bottom navigation, and the second page of the locker screen. show builds the chosen host,
 * clears the static event reporter state first so each test sees only its own events, and returns
 * the page. Tests then count pages and tabs, inspect each child page's feed view, force a reload
 * by moving the stored load time back, and read the locker's date line.
 */
package com.telvorix.wifi.screen.main.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mobads.CpuAdView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.CustomFragmentPagerAdapter;
import com.telvorix.wifi.screen.locker.InfoLockerActivity;
import com.telvorix.wifi.screen.main.MainActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feature.flow.stats.EventReporter;
import common.core.base.util.LunarDate;

@RunWith(RobolectricTestRunner.class)
public class FragmentInfoTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The news page: type 1 the main screen's news tab as its bottom navigation opens it, type 2 the locker's. */
    private static FragmentInfo show(int type) {
        // The reporter's fields are static, so they are reset before each host is built. Otherwise
        // events from an earlier test could satisfy the contains checks.
        EventReporter.started = false;
        EventReporter.pending.clear();
        if (type == 2) {
            InfoLockerActivity locker = Robolectric.buildActivity(InfoLockerActivity.class).setup().get();
            idle();
            // On the locker, the news page is item 1 of the vp_locker pager's adapter.
            return (FragmentInfo) ((CustomFragmentPagerAdapter) ((ViewPager) locker.findViewById(R.id.vp_locker)).getAdapter()).getItem(1);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomNavigationView.setSelectedItemId(R.id.nav_info);
        idle();
        // Selecting nav_info through the menu brings the news page forward as item 2 of the main
        // pager.
        return (FragmentInfo) main.pagerAdapter.getItem(2);
    }

    private static int feedViews(TabInfoFragment tab) {
        int count = 0;
        // Counts only direct children of the container that are CpuAdView instances, so nested
        // views are not counted.
        for (int i = 0; i < tab.mContainer.getChildCount(); i++) {
            count += tab.mContainer.getChildAt(i) instanceof CpuAdView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theNewsTabShowsOnePagePerChannelEachWithItsFeedView() {
        FragmentInfo info = show(1);
        assertEquals(15, info.pagerAdapter.getCount());
        assertEquals(15, info.tabLayout.getTabCount());
        assertEquals("推荐", info.tabLayout.getTabAt(0).getText().toString());
        assertTrue(EventReporter.pending.contains("baidu_info_loaded_home {number=3}"));
        // Each page is selected in turn and idled, so its view exists before its single feed view
        // is counted.
        for (int i = 0; i < 15; i++) {
            info.viewPager.setCurrentItem(i);
            idle();
            TabInfoFragment tab = (TabInfoFragment) info.pagerAdapter.getItem(i);
            // the pages are the fragment's own children
            assertSame(info, tab.getParentFragment());
            assertEquals(1, feedViews(tab));
            assertEquals(4, tab.adView.getChildCount());
            assertEquals(View.GONE, tab.progressBar.getVisibility());
        }
    }

    @Test
    public void aNewViewOfTheNewsTabGetsItsChannelsAgain() {
        FragmentInfo info = show(1);
        // Detach then attach destroys and rebuilds the fragment's view while the fragment itself
        // lives on. The tabs and pages must come back to 15 each.
        info.getParentFragmentManager().beginTransaction().detach(info).commitNow();
        info.getParentFragmentManager().beginTransaction().attach(info).commitNow();
        idle();
        assertEquals(15, info.tabLayout.getTabCount());
        assertEquals(15, info.viewPager.getAdapter().getCount());
    }

    @Test
    public void aPageReloadsAtMostOnceIn30MinutesAndReplacesItsFeedView() {
        FragmentInfo info = show(1);
        TabInfoFragment tab = (TabInfoFragment) info.pagerAdapter.getItem(0);
        CpuAdView first = tab.adView;
        // A second load straight after the first must keep the same feed view.
        tab.loadAd();
        assertSame(first, tab.adView);

        // Moving the last load time back 31 minutes, past the 30-minute limit, lets the next load
        // go ahead and replace the view.
        tab.lastAdTime -= 31 * 60 * 1000L;
        tab.loadAd();
        idle();
        assertTrue(first != tab.adView);
        assertEquals(1, feedViews(tab));
        // The replaced feed view is left with no children.
        assertEquals(0, first.getChildCount());
    }

    @Test
    public void theLockerPageShowsTheDateLineWithTheLunarDate() {
        assertEquals("正月初一", new LunarDate(new GregorianCalendar(2024, Calendar.FEBRUARY, 10)).toString());
        assertEquals("腊月廿九", new LunarDate(new GregorianCalendar(2024, Calendar.FEBRUARY, 8)).toString());

        FragmentInfo info = show(2);
        String line = info.tv_data.getText().toString();
        // The line must end with the lunar form of today and match the pattern: two-digit month
        // and day, a one-character weekday, then the lunar part.
        assertTrue(line, line.endsWith(" 农历" + new LunarDate(Calendar.getInstance())));
        assertTrue(line, line.matches("\\d\\d月\\d\\d日 星期. 农历.+"));
        assertEquals(View.VISIBLE, info.slideUnlock.getVisibility());
        assertEquals(View.INVISIBLE, info.tabLayout.getVisibility());
        assertTrue(EventReporter.pending.contains("baidu_info_loaded_locker {number=3}"));
    }
}
