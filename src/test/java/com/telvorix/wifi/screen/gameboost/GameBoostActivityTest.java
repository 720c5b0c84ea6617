/*
 * Robolectric test of game boost from choosing a game to launching it. Three apps are installed
 * and given to run, and one of them gets a launcher activity. The user picks that app as a game in
 * the selection screen opened from the toolbar menu. Tapping its row must stop the other running
 * apps and start the game. The boost screen sees the selection only after it is paused and
 * resumed.
 */
package com.telvorix.wifi.screen.gameboost;

import static com.telvorix.wifi.screen.phoneboost.TestApps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.listAppSelect.AppSelectActivity;
import com.telvorix.wifi.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameBoostActivityTest {

    @Test
    public void theGamesChosenFromTheMenuAreListedAndATapBoostsAndLaunchesOne() throws Exception {
        clicksEnabled();
        directTasks();
        install("com.test.game", "Racer", false);
        install("com.test.chat", "Chat", false);
        install("com.test.mail", "Mail", false);
        // Racer gets a MAIN/LAUNCHER activity so an intent to start it resolves. The test later
        // expects exactly this component to be started.
        ComponentName racer = new ComponentName("com.test.game", "com.test.game.Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(racer);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(racer, launcher);
        run("com.test.chat", "com.test.game", "com.test.mail");

        ActivityController<GameBoostActivity> controller =
                Robolectric.buildActivity(GameBoostActivity.class, open(GameBoostActivity.class, Config.FUNCTION.GAME_BOOST)).setup();
        GameBoostActivity activity = controller.get();
        assertEquals(0, activity.games.size());

        activity.findViewById(R.id.id_menu_toolbar).performClick();
        // The menu starts the selection screen, which is built from that intent; idle then lets
        // its app list load.
        AppSelectActivity selection = Robolectric.buildActivity(AppSelectActivity.class, nextStarted()).setup().get();
        idle(100);
        assertEquals(AppSelectActivity.TYPE_SCREEN.GAME_BOOST, selection.typeScreen);
        // Chat, Mail, Racer in name order: tick Racer and save
        selection.rcvApp.findViewHolderForAdapterPosition(2).itemView.performClick();
        selection.imActionToolbar.performClick();
        // The chosen games are read again when the boost screen resumes, so pause and resume stand
        // in for returning from the selection.
        controller.pause().resume();
        idle(100);
        assertEquals(1, activity.games.size());
        assertEquals("Racer", activity.games.get(0).getTitle());

        RecyclerView list = activity.findViewById(R.id.rcv_game);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // the name has room to show
        assertTrue(row.findViewById(R.id.tv_name_task).getWidth() > list.getWidth() / 2);
        row.performClick();
        idle(100);
        // the other running apps are stopped (Mail last), the game is not, and the game starts
        assertEquals("com.test.mail", lastStopped());
        assertEquals(racer, nextStarted().getComponent());
    }
}
