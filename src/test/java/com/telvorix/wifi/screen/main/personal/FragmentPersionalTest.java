/*
 * Opens the fourth tab of the main screen under Robolectric and checks the personal page: its
 * version line, its header counting days since install, and the intents its rows start. Each row
 * tap is followed by a main-looper drain before the started intent is read from the application's
 * shadow. The last test makes the shadow refuse intents that no activity handles, so the feedback
 * row must fall back to a toast.
 */
package com.telvorix.wifi.screen.main.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.lib.config.EnvironmentConfig;
import app.sdk.ad.channel.ChannelUtil;

@RunWith(RobolectricTestRunner.class)
public class FragmentPersionalTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private MainActivity openPersonalTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_persional).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent clickRow(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // the rows' listener takes one tap per main-loop turn
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheVersionAndTheDaysSinceTheFirstStart() throws Exception {
        // The install time is set 3.5 days back, and the header must show 3, so partial days are
        // dropped.
        EnvironmentConfig.setInstallTime(System.currentTimeMillis() - 3 * DAY - DAY / 2);
        MainActivity main = openPersonalTab();
        // The personal page is item 3 of the main pager.
        FragmentPersional personal = (FragmentPersional) main.pagerAdapter.getItem(3);

        PackageInfo info = main.getPackageManager().getPackageInfo(main.getPackageName(), 0);
        // The expected line is V, the package's version name, a plus sign and the channel name.
        assertEquals("V" + info.versionName + "+" + ChannelUtil.getChannel(), personal.tvVersion.getText().toString());
        assertEquals(main.getString(R.string.has_protected_your_phone, main.getString(R.string.app_name), "3"),
                personal.tvPersionalHeader.getText().toString());
    }

    @Test
    public void eachRowStartsItsIntent() {
        MainActivity main = openPersonalTab();

        Intent users = clickRow(main, R.id.ll_users);
        assertEquals(Intent.ACTION_VIEW, users.getAction());
        assertEquals("https://docs.example/doc/users", users.getDataString());
        assertEquals("https://docs.example/doc/privacy", clickRow(main, R.id.ll_privacy).getDataString());

        Intent chooser = clickRow(main, R.id.ll_feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, which is unwrapped to check its
        // action, recipient list and subject.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(main.getString(R.string.Title_email), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void feedbackWithoutAMailAppShowsAToast() {
        MainActivity main = openPersonalTab();
        // With activity checks on, starting an intent that no installed activity handles throws
        // instead of being recorded. That is the case of having no mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        clickRow(main, R.id.ll_feedback);

        assertEquals(main.getString(R.string.no_mailapp), ShadowToast.getTextOfLatestToast());
    }
}
