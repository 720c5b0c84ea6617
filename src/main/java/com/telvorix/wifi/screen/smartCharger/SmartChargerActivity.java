package com.telvorix.wifi.screen.smartCharger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.utils.Config;

import app.main.module.settings.AppSettings;

/**
 * Smart charger settings: the intro until the user turns it on, then its switches, each kept in
 * the prefs under "smart charger " + its name. Turning it on, or the menu icon, runs the charging
 * boost.
 */
public class SmartChargerActivity extends BaseActivity {

    public View llSplashCharger;
    public View llContent;
    public ImageView imBack;
    public SwitchCompat swOnOff;
    public SwitchCompat swWifi;
    public SwitchCompat swBrightness;
    public SwitchCompat swBluetooth;
    public SwitchCompat swSynchronized;
    public SwitchCompat swChargingFinish;
    public TextView tvStatusWifi;
    public TextView tvStatusBrightness;
    public TextView tvStatusBluetooth;
    public TextView tvStatusSync;
    public View llSettingsCharger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charger);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(Config.FUNCTION.SMART_CHARGE.title);
        // All switches are bound before showState, which reads swOnOff.
        bind(swOnOff, "on", null);
        bind(swWifi, "wifi", tvStatusWifi);
        bind(swBrightness, "brightness", tvStatusBrightness);
        bind(swBluetooth, "bluetooth", tvStatusBluetooth);
        bind(swSynchronized, "sync", tvStatusSync);
        bind(swChargingFinish, "charging finish", null);
        showState();
    }

    /** Reads the switch from the prefs and keeps each change there (and in its status text). */
    public void bind(SwitchCompat sw, String name, TextView status) {
        String key = "smart charger " + name;
        // Off by default, so the intro shows until the user turns the charger on.
        sw.setChecked(AppSettings.prefs.getBoolean(key, false));
        if (status != null) {
            // The saved state is applied before the listener is attached, so loading a value does
            // not write it back.
            status.setText(sw.isChecked() ? R.string.charger_status_on : R.string.charger_status_off);
        }
        sw.setOnCheckedChangeListener((button, checked) -> {
            AppSettings.prefs.edit().putBoolean(key, checked).apply();
            if (status != null) {
                status.setText(checked ? R.string.charger_status_on : R.string.charger_status_off);
            }
            // Every switch change re-runs showState, though only the on switch changes what it
            // shows.
            showState();
        });
    }

    /** The intro until the smart charger is on; its settings only while it is on. */
    public void showState() {
        boolean on = swOnOff.isChecked();
        llSplashCharger.setVisibility(on ? View.GONE : View.VISIBLE);
        llContent.setVisibility(on ? View.VISIBLE : View.GONE);
        llSettingsCharger.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.tv_turn_on:
                // Fires the switch listener, which saves "smart charger on" and switches to the
                // settings. If the switch is already on, nothing fires.
                swOnOff.setChecked(true);
                startActivity(new Intent(this, SmartChargerBoostActivity.class));
                break;
            case R.id.id_menu_toolbar:
                // Runs the charging boost without touching the on switch.
                startActivity(new Intent(this, SmartChargerBoostActivity.class));
                break;
        }
    }
}
