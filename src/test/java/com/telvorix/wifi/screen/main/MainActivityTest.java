/*
 * Drives the main screen under Robolectric. It checks three things: each bottom-navigation tab
 * brings its page forward, every function listed on the tool tab starts a screen, and a function
 * id passed in the launching intent or in a later new intent opens that function's screen. Each
 * test builds a fresh MainActivity through setup(), taps views, then drains the main looper so
 * posted work runs before asserting. Started screens are read from the application's shadow queue
 * through nextStarted.
 */
package com.telvorix.wifi.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.adapter.FunctionAdapter;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.allatix.AllaTixActivity;
import com.telvorix.wifi.screen.appManager.AppManagerActivity;
import com.telvorix.wifi.screen.main.tool.FragmentTool;
import com.telvorix.wifi.screen.phoneboost.PhoneBoostActivity;
import com.telvorix.wifi.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The latest screen started (the home tab's permission request is no screen). */
    private static Intent nextStarted() {
        Intent intent;
        // Intents without a component are read and dropped. The loop stops on the first intent
        // that names a component, or on null when the queue is empty, so callers get null when no
        // screen was started.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void eachTabOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = main.mBottomNavigationView.getMenu();
        // Walks the tabs from last to first so every click changes the page, since the first tab
        // is already current after setup. At each step the pager index must equal the menu
        // position.
        for (int i = menu.size() - 1; i >= 0; i--) {
            main.findViewById(menu.getItem(i).getItemId()).performClick();
            // Idling lets the page change and the fragment lifecycle run before the resumed and
            // visible checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, main.mViewPagerHome.getCurrentItem());
            // Being selected in the pager is not enough: the page must be both resumed and marked
            // visible to the user.
            assertTrue(main.pagerAdapter.getItem(i).isResumed());
            assertTrue(main.pagerAdapter.getItem(i).getUserVisibleHint());
        }
    }

    @Test
    public void toolTabOpensEachListedFunction() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu position 1 is the tool tab, and its page is item 1 of the pager adapter, hence the
        // cast to FragmentTool.
        main.findViewById(main.mBottomNavigationView.getMenu().getItem(1).getItemId()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTool tool = (FragmentTool) main.pagerAdapter.getItem(1);
        // Both lists on the tool page are checked the same way, row by row in adapter order. This
        // relies on each row having a laid-out view holder.
        for (RecyclerView list : new RecyclerView[]{tool.rcvCleanBoost, tool.rcvSecurity}) {
            FunctionAdapter adapter = (FunctionAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Config.FUNCTION function = adapter.functions.get(i);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                Intent intent = nextStarted();
                assertNotNull(function.name(), intent);
                // Junk files is checked by the class of the screen it starts. Every other function
                // is checked by the id it carries in DATA_OPEN_FUNCTION, where the default 0 means
                // the extra was missing.
                if (function == Config.FUNCTION.JUNK_FILES) {
                    assertEquals(AllaTixActivity.class.getName(), intent.getComponent().getClassName());
                } else {
                    assertEquals(function.id, intent.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));
                }
            }
        }
    }

    @Test
    public void opensTheFunctionOfEitherExtraAlsoWhenRunning() {
        // The alarm extra on the launching intent must open phone boost during setup alone, with
        // no tap.
        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.ALARM_OPEN_FUNCTION, Config.FUNCTION.PHONE_BOOST.id);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, alarm).setup();
        Intent opened = nextStarted();
        assertEquals(PhoneBoostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Config.FUNCTION.PHONE_BOOST.id, opened.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));

        // A second request reaches the already running activity through newIntent, this time under
        // the DATA_OPEN_FUNCTION key. It must start the app manager screen.
        controller.newIntent(new Intent(controller.get(), MainActivity.class)
                .putExtra(BaseActivity.DATA_OPEN_FUNCTION, Config.FUNCTION.APP_MANAGER.id));
        assertEquals(AppManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
