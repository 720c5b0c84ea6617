/*
 * Robolectric test of the app selection screen when saving comes before its app list has loaded.
 * With the virus white-list screen type, saving must still finish the screen and store an empty
 * package list.
 */
package com.telvorix.wifi.screen.listAppSelect;

import static com.telvorix.wifi.screen.phoneboost.TestApps.clicksEnabled;
import static com.telvorix.wifi.screen.phoneboost.TestApps.idle;
import static com.telvorix.wifi.screen.phoneboost.TestApps.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.main.module.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AppSelectActivityTest {

    @Test
    public void savingBeforeTheListHasLoadedSavesAnEmptyList() throws Exception {
        clicksEnabled();
        install("com.test.alpha", "Alpha", false);
        // the apps never finish loading
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        AppSelectActivity activity = Robolectric.buildActivity(AppSelectActivity.class, new Intent()
                .putExtra(AppSelectActivity.EXTRA_TYPE_SCREEN, AppSelectActivity.TYPE_SCREEN.WHILE_LIST_VIRUS)).setup().get();

        activity.imActionToolbar.performClick();
        // Lets queued work run before finishing and the stored value are checked.
        idle(0);

        assertTrue(activity.isFinishing());
        // The stored value is JSON under the white-list key, with lstPkgName an empty array
        // because nothing loaded or was ticked.
        assertEquals("{\"lstPkgName\":[]}", AppSettings.prefs.getString("list app white list virus", null));
    }
}
