/*
 * Exercises the home tab of the main screen under Robolectric: the scanned Wi-Fi list, the
 * location-permission panel, the Wi-Fi on/off button, the connection labels, tapping a network to
 * connect, the suggested-function row and the function dialog. Helpers fake system state through
 * shadows of WifiManager, WifiInfo, NetworkInfo and ScanResult, then send the broadcasts the
 * system would, so the fragment's receivers react. Each test reaches the fragment as pager item 0
 * and advances the paused main looper in fixed steps, so posted and delayed work runs before
 * asserting.
 */
package com.telvorix.wifi.screen.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.main.MainActivity;
import com.telvorix.wifi.screen.phoneboost.PhoneBoostActivity;
import com.telvorix.wifi.screen.wifispeedup.WifiSpeedUpActivity;
import com.telvorix.wifi.utils.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import app.main.module.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Advances the looper clock by the given time and runs every task that falls due within it,
     * delayed ones included.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ScanResult network(String ssid, String capabilities, int level) {
        // The last BSSID byte is derived from the SSID hash, so equal names get equal BSSIDs.
        // Taking the remainder before Math.abs keeps it in 0..79 even for Integer.MIN_VALUE,
        // giving 10..89. For example, a remainder of -7 gives "02:00:00:00:00:17". The frequency
        // is 2412 for every result.
        return ShadowScanResult.newInstance(ssid, "02:00:00:00:00:" + (10 + Math.abs(ssid.hashCode() % 80)), capabilities, level, 2412);
    }

    /** The home tab as the app shows it (first tab of MainActivity), location already allowed. */
    static ActivityController<MainActivity> openMain() {
        // Granting the fragment's permission list before setup builds the tab with location
        // already allowed. The 100 ms idle afterwards lets the first results reach the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FragmentHome.wifiPermissions);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        return main;
    }

    static FragmentHome home(ActivityController<MainActivity> main) {
        return (FragmentHome) main.get().pagerAdapter.getItem(0);
    }

    static List<String> listed(FragmentHome home) {
        List<String> ssids = new ArrayList<>();
        // Reads the adapter's backing list, so the order checked is the order the fragment chose,
        // not the on-screen layout.
        for (ScanResult result : home.networkListAdapter.scanResults) {
            ssids.add(result.SSID);
        }
        return ssids;
    }

    /** The network's row, scrolled into view. */
    static View row(FragmentHome home, String ssid) {
        // indexOf gives -1 for a name that is not listed, so callers must pass a listed SSID.
        // Scrolling and idling first gives the RecyclerView time to lay the row out, since a
        // holder exists only for laid-out positions.
        int position = listed(home).indexOf(ssid);
        home.wifi_list.scrollToPosition(position);
        idle(100);
        return home.wifi_list.findViewHolderForAdapterPosition(position).itemView;
    }

    static WifiConfiguration saved(String ssid) {
        for (WifiConfiguration config : wifi().getConfiguredNetworks()) {
            // Saved configurations keep the SSID wrapped in double quotes, so the bare name is
            // quoted before comparing. Null means no saved network has that name.
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }

    @Test
    public void listShowsEachNetworkOnceOpenOnesFirstAndRefreshes() {
        // Five results go in: Cafe twice, one with an empty SSID, the open Library and Home with
        // WEP. Three must come out, so duplicate names are collapsed, the empty name is dropped
        // and the open network comes first.
        shadowOf(wifi()).setScanResults(Arrays.asList(
                network("Cafe", "[WPA2-PSK-CCMP][ESS]", -70),
                network("Cafe", "[WPA2-PSK-CCMP][ESS]", -50),
                network("", "[ESS]", -40),
                network("Library", "[ESS]", -60),
                network("Home", "[WEP][ESS]", -80)));
        FragmentHome home = home(openMain());

        List<String> ssids = listed(home);
        assertEquals(3, ssids.size());
        assertEquals("Library", ssids.get(0));
        assertTrue(ssids.containsAll(Arrays.asList("Cafe", "Home")));
        assertEquals(View.VISIBLE, home.wifi_list.getVisibility());
        // With location allowed, the permission panel is hidden and the list is shown.
        assertEquals(View.INVISIBLE, home.permiss_layout.getVisibility());
        assertEquals("Library", ((android.widget.TextView) row(home, "Library").findViewById(R.id.wifi_name)).getText().toString());

        // refresh: a new scan, whose results the system announces
        shadowOf(wifi()).setScanResults(Arrays.asList(
                network("Cafe", "[WPA2-PSK-CCMP][ESS]", -70),
                network("Office", "[WPA-PSK-TKIP][ESS]", -65),
                network("Park", "[ESS]", -75)));
        // The refresh tap starts a new scan over the replaced results. Park must come first
        // because it is the only open network of the three.
        home.refresh_list.performClick();
        idle(100);
        ssids = listed(home);
        assertEquals(3, ssids.size());
        assertEquals("Park", ssids.get(0));
        assertTrue(ssids.containsAll(Arrays.asList("Cafe", "Office")));
    }

    /** The user's answer to the permission request the activity made last. */
    static void answer(MainActivity main, int result) {
        // Takes the last request the activity's shadow recorded and answers every permission in it
        // with the same result.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // Only a grant is also written into the application's shadow, so later permission checks
        // agree with the answer. A denial leaves the granted set unchanged.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The callback goes to the activity with the request's own code, as the system delivers
        // it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(100);
    }

    @Test
    public void permissionPanelShowsUntilLocationIsAllowed() {
        shadowOf(wifi()).setScanResults(Arrays.asList(network("Library", "[ESS]", -60)));
        // Built without openMain, so nothing is granted and the tab's own request is the one
        // answered below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        FragmentHome home = home(main);
        answer(main.get(), PackageManager.PERMISSION_DENIED);
        assertEquals(View.VISIBLE, home.permiss_layout.getVisibility());
        assertEquals(View.INVISIBLE, home.wifi_list.getVisibility());

        // The panel's button asks again, and that new request is the one answered next.
        home.open_wifi_permissions.performClick();
        idle(100);
        answer(main.get(), PackageManager.PERMISSION_GRANTED);
        assertEquals(View.INVISIBLE, home.permiss_layout.getVisibility());
        assertEquals(Arrays.asList("Library"), listed(home));
    }

    @Test
    public void wifiOffThenOnThenTheButtonSpeedsUp() {
        // Wi-Fi starts disabled, so the button shows the label for turning it on.
        wifi().setWifiEnabled(false);
        FragmentHome home = home(openMain());
        assertEquals(app().getString(R.string.tv_wifi_open), home.bt_open_wifi.getText().toString());

        // The first tap only enables Wi-Fi through the manager. The labels change once the state
        // broadcast below arrives.
        home.bt_open_wifi.performClick();
        idle(100);
        assertTrue(wifi().isWifiEnabled());
        // the system announces the new state
        app().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        idle(100);
        assertEquals(app().getString(R.string.tv_wifi_is_open), home.wifi_state.getText().toString());
        assertEquals(app().getString(R.string.tv_wifi_not_connected), home.tpis_open_wifi.getText().toString());

        // With Wi-Fi on, the same button starts the speed-up screen instead, carrying the speed
        // function's id.
        home.bt_open_wifi.performClick();
        Intent speedUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WifiSpeedUpActivity.class.getName(), speedUp.getComponent().getClassName());
        assertEquals(Config.FUNCTION.WIFI_SPEED.id, speedUp.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));
    }

    @Test
    public void theLabelsStartFromTheCurrentConnection() {
        // The connection is set before the screen is built, so the labels come from the first
        // read, with no broadcast involved.
        connection("Home", SupplicantState.COMPLETED);
        FragmentHome home = home(openMain());
        assertEquals("Home", home.wifi_state.getText().toString());
        assertEquals(app().getString(R.string.tv_wifi_is_connected), home.tpis_open_wifi.getText().toString());
    }

    /** The system's current connection. */
    static void connection(String ssid, SupplicantState supplicantState) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(supplicantState);
        shadowOf(wifi()).setConnectionInfo(info);
    }

    static void announce(String ssid, NetworkInfo.State state) {
        // The supplicant state follows the network state: COMPLETED for CONNECTED and DISCONNECTED
        // for anything else. This keeps the WifiInfo the fragment reads in step with the
        // broadcast.
        connection(ssid, state == NetworkInfo.State.CONNECTED ? SupplicantState.COMPLETED : SupplicantState.DISCONNECTED);
        // Maps the state by name, which works for CONNECTED and DISCONNECTED as used here. valueOf
        // throws IllegalArgumentException for a name DetailedState lacks. The info is typed as
        // Wi-Fi and marked available.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()),
                ConnectivityManager.TYPE_WIFI, 0, true, state);
        // The NetworkInfo rides in the broadcast extra, and the idle after it lets the registered
        // receiver run.
        app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
        idle(100);
    }

    @Test
    public void theLabelsFollowAConnectAndTheDisconnectAfterIt() {
        wifi().setWifiEnabled(true);
        FragmentHome home = home(openMain());
        announce("Home", NetworkInfo.State.CONNECTED);
        assertEquals("Home", home.wifi_state.getText().toString());

        // after a disconnect the platform reads "<unknown ssid>"
        announce("<unknown ssid>", NetworkInfo.State.DISCONNECTED);
        assertEquals(app().getString(R.string.tv_wifi_is_open), home.wifi_state.getText().toString());
        assertEquals(app().getString(R.string.tv_wifi_not_connected), home.tpis_open_wifi.getText().toString());
    }

    @Test
    public void aWifiChangeAfterTheMainScreenHasGoneIsLeftAlone() {
        // The whole lifecycle down to destroy runs first, so no live screen receives the broadcast
        // below. The test passes as long as delivering it and idling throw nothing.
        openMain().pause().stop().destroy();
        app().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        idle(100);
    }

    @Test
    public void tapConnectsAnOpenNetworkAndAsksThePasswordOfAWpaOne() throws Exception {
        wifi().setWifiEnabled(true);
        shadowOf(wifi()).setScanResults(Arrays.asList(
                network("Library", "[ESS]", -60),
                network("Cafe", "[WPA2-PSK-CCMP][ESS]", -50)));
        FragmentHome home = home(openMain());

        // An open network connects at once, with no dialog: a configuration is saved and enabled.
        row(home, "Library").performClick();
        WifiConfiguration open = saved("Library");
        assertNotNull(open);
        // The first item of the pair is the id of the network enabled last, which must be the one
        // just saved.
        assertEquals(open.networkId, (int) shadowOf(wifi()).getLastEnabledNetwork().first);

        // The WPA2 network opens a password dialog prefilled with its name instead.
        row(home, "Cafe").performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Cafe", ask.<android.widget.EditText>findViewById(R.id.et_setup_ssid).getText().toString());
        ask.<android.widget.EditText>findViewById(R.id.et_setup_password).setText("secret123");
        ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(100);
        WifiConfiguration secured = saved("Cafe");
        // The passphrase is stored wrapped in double quotes, the form WifiConfiguration uses for
        // an ASCII key.
        assertEquals("\"secret123\"", secured.preSharedKey);
        assertEquals(secured.networkId, (int) shadowOf(wifi()).getLastEnabledNetwork().first);
        assertTrue(home.connectingDialog.isShowing());
        assertEquals("Cafe", home.connectingDialog.ssidText.getText().toString());

        // the connecting dialog closes after its 5 s timeout, not at once
        idle(500);
        assertTrue(home.connectingDialog.isShowing());
        // Real time is slept as well as looper time, which covers a timeout measured on the wall
        // clock. Eighty rounds of 100 ms give about 8 s, beyond the 5 s timeout, before the assert
        // below fails.
        for (int i = 0; i < 80 && home.connectingDialog.isShowing(); i++) {
            Thread.sleep(100);
            idle(10);
        }
        assertFalse(home.connectingDialog.isShowing());
    }

    @Test
    public void handSitsOnTheFirstSuggestedFunctionAndTheRowOpensFunctions() {
        ActivityController<MainActivity> main = openMain();
        FragmentHome home = home(main);
        // A pause and resume cycle runs before the check, and again after the preference change
        // below, so the selection is read after a resume.
        main.pause().resume();
        idle(100);
        // not connected: no speed-up hint; junk files is the first suggested function
        assertEquals(0, home.functionAdapter.selectedIndex);
        assertEquals(View.VISIBLE, home.fill.getVisibility());
        // on the icon of junk files
        View icon = home.rcvHorizontal.getChildAt(0).findViewById(R.id.im_icon);
        // The hand view's top-left corner must fall strictly inside the icon's bounds on both
        // axes.
        int[] hand = new int[2], at = new int[2];
        home.fill.getLocationOnScreen(hand);
        icon.getLocationOnScreen(at);
        assertTrue(hand[0] > at[0] && hand[0] < at[0] + icon.getWidth());
        assertTrue(hand[1] > at[1] && hand[1] < at[1] + icon.getHeight());

        // junk files just used: the hand moves on to phone boost (slot 2)
        AppSettings.prefs.edit().putLong("last use time " + Config.FUNCTION.JUNK_FILES.name(), System.currentTimeMillis()).commit();
        main.pause().resume();
        idle(100);
        assertEquals(2, home.functionAdapter.selectedIndex);

        // Position 1 of the row is the CPU cooler, which opens the phone boost screen with the
        // cooler's id.
        home.rcvHorizontal.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent cooler = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneBoostActivity.class.getName(), cooler.getComponent().getClassName());
        assertEquals(Config.FUNCTION.CPU_COOLER.id, cooler.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));
    }

    @Test
    public void functionDialogOpensItsFunctionAlsoAfterARotation() {
        ActivityController<MainActivity> main = openMain();
        // Shown with a null tag, yet after recreate it is looked up under the tag FunctionDialog,
        // so the restored dialog is expected under that name.
        FunctionDialog shown = new FunctionDialog();
        shown.function = Config.FUNCTION.WIFI_SPEED;
        shown.show(main.get().getSupportFragmentManager(), null);
        idle(100);
        // Recreating replaces the instance held in shown. The restored dialog must rebuild its
        // title and button from saved state for the asserts below to hold.
        main.recreate();
        idle(100);
        FunctionDialog dialog = (FunctionDialog) main.get().getSupportFragmentManager().findFragmentByTag("FunctionDialog");
        assertEquals(main.get().getString(Config.FUNCTION.WIFI_SPEED.dialogTitle), dialog.tvCleanTitle.getText().toString());
        dialog.btnCleanRam.performClick();
        idle(100);
        Intent speedUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WifiSpeedUpActivity.class.getName(), speedUp.getComponent().getClassName());
        // After starting its screen the dialog must have removed itself from the fragment manager.
        assertFalse(dialog.isAdded());
    }
}
