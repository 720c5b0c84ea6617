package com.telvorix.wifi.desktop;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;

/**
 * The app's home-screen widget: a tap opens the app through NullActivity.
 */
public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_app_widget);
        // FLAG_IMMUTABLE sets the intent's mutability, which Android 12 and later require.
        views.setOnClickPendingIntent(R.id.app_widget_root, PendingIntent.getActivity(context, 0,
                new Intent(context, NullActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // One RemoteViews serves every instance of the widget.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * Asks the launcher to pin this widget (API 26+); callback is started once the user has added it.
     * Returns whether the launcher took the request.
     */
    public static boolean requestPinWidget(Class<?> callback) {
        // Uses the app context, so it can be called without an activity.
        Context context = CleanMasterApp.instance;
        PendingIntent success = PendingIntent.getActivity(context, 0, new Intent(context, callback),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // requestPinAppWidget exists only from API 26, so callers must check the version first.
        return AppWidgetManager.getInstance(context).requestPinAppWidget(new ComponentName(context, WidgetProvider.class), null, success);
    }
}
