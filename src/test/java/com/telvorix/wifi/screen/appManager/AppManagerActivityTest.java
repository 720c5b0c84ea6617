/*
 * Robolectric test of the app manager screen. Three fake apps are installed and the screen is
 * opened the way its function opens it. The test checks how the apps are grouped and sorted, then
 * starts an uninstall from a row and feeds the system's answer back to see that row dropped.
 */
package com.telvorix.wifi.screen.appManager;

import static com.telvorix.wifi.screen.phoneboost.TestApps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.telvorix.wifi.R;
import com.telvorix.wifi.utils.Config;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.main.core.model.AppInfoGroup;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    /**
     * Package names of one group's apps in list order, used to test both membership and order.
     */
    private static List<String> packages(AppInfoGroup group) {
        List<String> names = new ArrayList<>();
        for (ApplicationInfo info : group.apps) {
            names.add(info.packageName);
        }
        return names;
    }

    @Test
    public void listsTheInstalledAppsByGroupAndDropsOneTheSystemUninstalled() {
        install("com.test.notes", "Notes", false);
        install("com.test.camera", "Camera", false);
        install("com.test.phone", "Phone", true);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class,
                open(AppManagerActivity.class, Config.FUNCTION.APP_MANAGER)).setup().get();

        AppInfoGroup user = activity.groups.get(0);
        assertEquals("Installed apps", user.title);
        // Apps are sorted by label, not by install order: Camera comes before Notes although Notes
        // was installed first.
        assertTrue(packages(user).indexOf("com.test.camera") < packages(user).indexOf("com.test.notes"));
        // The app installed with true is kept out of the first group and shows up in the second.
        assertTrue(!packages(user).contains("com.test.phone") && packages(activity.groups.get(1)).contains("com.test.phone"));
        int count = user.count;

        int notes = packages(user).indexOf("com.test.notes");
        View row = activity.adapter.getChildView(0, notes, false, null, activity.lvApp);
        row.findViewById(R.id.btnUninstall).performClick();
        ShadowActivity.IntentForResult uninstall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.intent.getAction());
        assertEquals("package:com.test.notes", uninstall.intent.getDataString());
        // Nothing here removes the package from the package manager, so the row disappears only
        // because RESULT_OK comes back for the uninstall request.
        shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null);

        assertEquals(count - 1, user.count);
        assertTrue(!packages(user).contains("com.test.notes") && packages(user).contains("com.test.camera"));
    }
}
