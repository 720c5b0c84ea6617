/*
 * Shows a popup screen whose texts and action button come from one NotifyItem, chosen by the int
 * extra. The static launch starts it from the application context. The action button takes the
 * item's title as its label and the item's click listener. The close control gets a
 * CleanRamNotifyClickListener bound to this activity.
 */
package com.telvorix.wifi.screen.Notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;

import app.main.module.settings.AppSettings;
import app.notify.clean.CleanRamNotifyClickListener;
import app.notify.clean.JunkUninstallNotifyItem;
import app.notify.clean.NotifyItem;
import app.notify.clean.PowerLowNotifyItem;
import app.notify.clean.RamNotEnoughNotifyItem;

import org.litepal.LitePalApplication;

/**
 * The popup over other apps: type 1 memory is running low, 2 an app was uninstalled, 3 the
 * battery is low. Its button opens the matching function, its close control goes through
 * CleanRamNotifyClickListener.
 */
public class CleanRamNotifyActivity extends BaseActivity {

    public static final String EXTRA_NOTIFY_TYPE = "notify type";

    public int notifyType;
    public NotifyItem cleanPresenter;

    public static void launch(int type) {
        Context context = LitePalApplication.getContext();
        Intent intent = new Intent(context, CleanRamNotifyActivity.class);
        // NEW_TASK is needed because the start comes from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_NOTIFY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_ram_notify);
        // The default is 1, so a start without the extra shows the low-RAM popup.
        notifyType = getIntent().getIntExtra(EXTRA_NOTIFY_TYPE, 1);
        if (notifyType == 2) {
            cleanPresenter = new JunkUninstallNotifyItem(this);
        } else if (notifyType == 3) {
            cleanPresenter = new PowerLowNotifyItem(this);
        } else {
            cleanPresenter = new RamNotEnoughNotifyItem(this);
            // the clean-RAM popup counts as shown once it is on the screen
            AppSettings.setShowSucceeded(true);
        }
        ((TextView) findViewById(R.id.tv_notify_title)).setText(cleanPresenter.getTitle());
        ((TextView) findViewById(R.id.tv_notify_summary)).setText(cleanPresenter.getSummary());
        ((TextView) findViewById(R.id.tv_notify_detail)).setText(cleanPresenter.getDetail());
        TextView action = findViewById(R.id.tv_notify_action);
        // The button reuses the item's title, so the heading and the action label always match.
        action.setText(cleanPresenter.getTitle());
        action.setOnClickListener(cleanPresenter.getClickListener());
        findViewById(R.id.tv_notify_close).setOnClickListener(new CleanRamNotifyClickListener(this));
    }
}
