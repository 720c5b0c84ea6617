/*
 * Shows the notifications held by the running NotificationListener service and redraws them
 * whenever ListenerHub delivers a NotifiItemList to accept. The activity joins the hub in onCreate
 * and leaves it in onDestroy. Clean all empties the service's list and the shown list together,
 * cancels notification 10002, then hands over to the result screen.
 */
package com.telvorix.wifi.screen.cleanNotification;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.NotificationAdapter;
import com.telvorix.wifi.model.NotifiModel;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.service.NotificationListener;
import com.telvorix.wifi.utils.Config;

import java.util.ArrayList;
import java.util.List;

import app.feature.event.dispatch.ListenerHub;
import app.feature.event.dispatch.ValueListener;
import app.feature.item.NotifiItemList;
import app.feature.notification.NotificationHelper;
import app.screen.feature.page.clean.NotificationSwipeCallback;

/**
 * The notifications the cleaner keeps (NotificationListener), in its order: a swipe removes one
 * (NotificationSwipeCallback), clean all removes all and ends on the result screen. The menu opens
 * the system's notification-access settings.
 */
public class NotificationCleanActivity extends BaseActivity implements ValueListener {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public ImageView imActionToolbar;
    public RecyclerView rcvNotificaiton;
    /**
     * Visible whenever the displayed list is empty, hidden otherwise.
     */
    public View llEmpty;

    public List<NotifiModel> notificationItems = new ArrayList<>();
    public NotificationAdapter adapter = new NotificationAdapter(notificationItems);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean);
        ButterKnife.bind(this);
        tvToolbar.setText(Config.FUNCTION.NOTIFICATION_MANAGER.title);
        imActionToolbar.setVisibility(View.VISIBLE);
        rcvNotificaiton.setLayoutManager(new LinearLayoutManager(this));
        rcvNotificaiton.setAdapter(adapter);
        // Drag directions are 0, so rows can't be reordered; only left and right swipes reach the
        // callback.
        new ItemTouchHelper(new NotificationSwipeCallback(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT))
                .attachToRecyclerView(rcvNotificaiton);
        // Added to the hub's listeners. The matching removal in onDestroy stops deliveries once
        // this activity is gone.
        ListenerHub.getInstance().listeners.add(this);
        // When the service is not running there is no list to read, so an empty one is shown and
        // the empty view appears.
        accept(new NotifiItemList(NotificationListener.instance == null
                ? new ArrayList<>() : NotificationListener.instance.notifications));
    }

    @Override
    protected void onDestroy() {
        ListenerHub.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    /** The listener's list changed: shown again in the same order. */
    @Override
    public void accept(Object data) {
        // Other data types from the hub are ignored. Example: a list of three notifications
        // replaces the rows with those three and hides the empty view.
        if (data instanceof NotifiItemList) {
            notificationItems.clear();
            notificationItems.addAll(((NotifiItemList) data).notifications);
            adapter.notifyDataSetChanged();
            llEmpty.setVisibility(notificationItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Any view other than the toolbar menu is treated as clean all.
     */
    public void click(View view) {
        if (view.getId() == R.id.id_menu_toolbar) {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            return;
        }
        // The service's list is cleared only when the service instance exists. The shown list is
        // cleared either way, and the activity finishes after opening the result screen.
        if (NotificationListener.instance != null) {
            NotificationListener.instance.notifications.clear();
        }
        NotificationHelper.getInstance().cancelNotification(10002);
        notificationItems.clear();
        adapter.notifyDataSetChanged();
        llEmpty.setVisibility(View.VISIBLE);
        openResultScreen(Config.FUNCTION.NOTIFICATION_MANAGER);
        finish();
    }
}
