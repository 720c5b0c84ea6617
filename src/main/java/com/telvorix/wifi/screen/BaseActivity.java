package com.telvorix.wifi.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.allatix.AllaTixActivity;
import com.telvorix.wifi.screen.antivirus.AntivirusActivity;
import com.telvorix.wifi.screen.appManager.AppManagerActivity;
import com.telvorix.wifi.screen.cleanNotification.NotificationCleanActivity;
import com.telvorix.wifi.screen.cleanNotification.NotificationCleanGuildActivity;
import com.telvorix.wifi.screen.gameboost.GameBoostActivity;
import com.telvorix.wifi.screen.phoneboost.PhoneBoostActivity;
import com.telvorix.wifi.screen.result.ResultAcitvity;
import com.telvorix.wifi.screen.smartCharger.SmartChargerActivity;
import com.telvorix.wifi.screen.wechatclean.WeChatJunkScanActivity;
import com.telvorix.wifi.screen.wifispeedup.WifiSpeedUpActivity;
import com.telvorix.wifi.utils.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.local.config.AppConfig;

/**
 * Base of the app's screens: kept in CleanMasterApp.activityStack while it exists, opens the
 * functions and their result screen, and runs the steps queued for a permission answer.
 */
public class BaseActivity extends AppCompatActivity {

    // int extra: Config.FUNCTION.id (the function a screen opens or shows the result of)
    public static final String DATA_OPEN_FUNCTION = "data open function";

    // Steps to run once the user answers a permission request (the splash's permission chain).
    public List<Callable> pendingPermissionTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super and removed in onDestroy, so the stack holds only activities that
        // exist.
        CleanMasterApp.activityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CleanMasterApp.activityStack.remove(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView, so any layout with im_back_toolbar gets back handling
        // without code of its own.
        View back = findViewById(R.id.im_back_toolbar);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every queued step runs on any permission answer, whatever the requestCode or grant
        // results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A step may queue the next one, so run a copy.
        List<Callable> tasks = new ArrayList<>(pendingPermissionTasks);
        // Cleared before the steps run, so a step queued by one of them waits for the next answer
        // instead of running now.
        pendingPermissionTasks.clear();
        for (Callable task : tasks) {
            try {
                task.call();
            } catch (Exception e) {
                // A failing step is only logged, and the remaining steps still run.
                e.printStackTrace();
            }
        }
    }

    public void openFunction(Config.FUNCTION function) {
        Class<?> screen;
        switch (function) {
            case JUNK_FILES:
                // Junk files opens through its own start method and gets no DATA_OPEN_FUNCTION
                // extra.
                AllaTixActivity.start(this, null, false, false);
                return;
            // These three share one screen; the extra tells it which function to run.
            case CPU_COOLER:
            case PHONE_BOOST:
            case POWER_SAVING:
                screen = PhoneBoostActivity.class;
                break;
            case NOTIFICATION_MANAGER:
                // Without notification access, the guide screen opens instead.
                screen = AppConfig.NotificationAccess.isEnabled() ? NotificationCleanActivity.class : NotificationCleanGuildActivity.class;
                break;
            case SMART_CHARGE:
                screen = SmartChargerActivity.class;
                break;
            case WIFI_SPEED:
                screen = WifiSpeedUpActivity.class;
                break;
            case WECHAT_CLEAN:
                screen = WeChatJunkScanActivity.class;
                break;
            case ANTIVIRUS:
                screen = AntivirusActivity.class;
                break;
            case GAME_BOOST:
                screen = GameBoostActivity.class;
                break;
            // Any function not listed opens the app manager.
            case APP_MANAGER:
            default:
                screen = AppManagerActivity.class;
                break;
        }
        startActivity(new Intent(this, screen).putExtra(DATA_OPEN_FUNCTION, function.id));
    }

    public void openResultScreen(Config.FUNCTION function) {
        startActivity(new Intent(this, ResultAcitvity.class).putExtra(DATA_OPEN_FUNCTION, function.id));
    }

    public void showResult(Config.FUNCTION function) {
        // Opens the result right away; showResultOnLeave is the variant for when the user has left
        // the screen.
        openResultScreen(function);
    }

    /**
     * The user left the screen (home key): the result opens behind the launcher, and the
     * hot-start splash must not cover it when the user comes back.
     */
    public void showResultOnLeave(Config.FUNCTION function) {
        CleanMasterApp.suppressSplash = true;
        openResultScreen(function);
    }
}
