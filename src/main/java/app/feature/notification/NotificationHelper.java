/*
 * Builds custom-layout notifications and posts them through the system NotificationManager. For an
 * alarm notification, the id picks the text, the icons and the function id placed in the intent
 * that opens MainActivity, and the same id also serves as the request code, channel id and
 * notification id. A second kind of notification shows another app's icon with a count, plus a
 * button whose tap sends the broadcast built by createClickIntent. On Android O and later, each
 * method creates its channel before calling notify.
 */
package app.feature.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.core.app.NotificationCompat;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.main.MainActivity;
import com.telvorix.wifi.utils.Config;

import app.util.AppUtils;

public class NotificationHelper {

    // Returns a fresh helper on every call; the helper holds no state.
    public synchronized static NotificationHelper getInstance() {
        return new NotificationHelper();
    }

    /**
     * Fills the alarm layout only for ids 10004 to 10007; for example, id 10005 sets the hot-phone
     * texts, a CPU-hot icon and the fix action, and puts CPU_COOLER's id into the intent. Any
     * other id leaves the layout unfilled, the small icon at 0 and no extra.
     */
    public void showAlarmNotification(Context context,int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TOP reuses an
        // existing MainActivity instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_alarm);
        int icon = 0;
        if (id == 10004) {
            icon = R.drawable.ic_notifi_small_phone_boost;
            mRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.ram_going_full));
            mRemoteViews.setTextViewText(R.id.tv_content, context.getString(R.string.use_phone_boost));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, AppUtils.drawableToBitmap(context,context.getResources().getDrawable(R.drawable.ic_notifi_phone_boost)));
            mRemoteViews.setTextViewText(R.id.tv_action,context.getString(R.string.optimize));
            // Every branch uses the same extra key, so only the function id value differs between
            // alarm types.
            intent.putExtra("alarm open funtion", Config.FUNCTION.PHONE_BOOST.id);
        } else if (id == 10005) {
            icon = R.drawable.ic_notifi_small_cpu_hot;
            mRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.phone_is_hot));
            mRemoteViews.setTextViewText(R.id.tv_content, context.getString(R.string.use_cpu_cleaner));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, AppUtils.drawableToBitmap(context,context.getResources().getDrawable(R.drawable.ic_notifi_cpu_hot)));
            mRemoteViews.setTextViewText(R.id.tv_action,context.getString(R.string.fix));
            intent.putExtra("alarm open funtion", Config.FUNCTION.CPU_COOLER.id);
        } else if (id == 10006) {
            icon = R.drawable.ic_notifi_small_battery_low;
            mRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.battery_low));
            mRemoteViews.setTextViewText(R.id.tv_content, context.getString(R.string.use_save_battery));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, AppUtils.drawableToBitmap(context,context.getResources().getDrawable(R.drawable.ic_notifi_battery_low)));
            mRemoteViews.setTextViewText(R.id.tv_action,context.getString(R.string.save));
            intent.putExtra("alarm open funtion", Config.FUNCTION.POWER_SAVING.id);
        } else if (id == 10007) {
            icon = R.drawable.ic_notifi_small_junk_file;
            mRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.detect_junk_file));
            mRemoteViews.setTextViewText(R.id.tv_content, context.getString(R.string.use_junk_file));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, AppUtils.drawableToBitmap(context,context.getResources().getDrawable(R.drawable.ic_notifi_junk_file)));
            mRemoteViews.setTextViewText(R.id.tv_action,context.getString(R.string.clean));
            intent.putExtra("alarm open funtion", Config.FUNCTION.JUNK_FILES.id);
        }
        // Using id as the request code keeps one PendingIntent per alarm type, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String name = context.getString(R.string.app_name);
            // Each alarm id gets its own high-importance channel named after the app; re-creating
            // an existing channel does not change its importance.
            final NotificationChannel channel = new NotificationChannel(id + "", name, NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
        }
        // Posting under id replaces any earlier notification of the same alarm type instead of
        // adding another.
        nm.notify(id, new NotificationCompat.Builder(context,id+"")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCustomContentView(mRemoteViews)
                .setContentIntent(pendingIntent)
                .setSmallIcon(icon)
                .build());
    }

    /**
     * Relies on CleanMasterApp.instance for the context, so that must be set before this is
     * called.
     */
    public void cancelNotification(int id) {
        Context context = CleanMasterApp.instance;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }

    /**
     * Shows the icon of the app that posted the given notification, with count as its text; it is
     * always posted under id 10002, so each call replaces the previous one.
     */
    public void showSpamNotification(final StatusBarNotification notification, final int count) {
        Context context = CleanMasterApp.instance;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builderPageScan = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and the builder's channel id are both the app-name string, and they
            // must stay equal for the notification to appear on O and later.
            final NotificationChannel channel = new NotificationChannel(context.getString(R.string.app_name), "message", NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(true);
            nm.createNotificationChannel(channel);
            builderPageScan = new NotificationCompat.Builder(context, context.getString(R.string.app_name));
        } else {
            builderPageScan = new NotificationCompat.Builder(context);
        }
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_clean);
        mRemoteViews.setImageViewBitmap(R.id.icon_iv, AppUtils.getAppIcon(context,notification.getPackageName()));
        mRemoteViews.setTextViewText(R.id.tv_content, "" + count);
        // Tapping the clean button sends the broadcast from createClickIntent, tagged with this
        // button's id.
        mRemoteViews.setOnClickPendingIntent(R.id.tv_clean_spam, createClickIntent(context,R.id.tv_clean_spam));
        builderPageScan.setContent(mRemoteViews);
        builderPageScan.setSmallIcon(R.drawable.ic_notifi_small_hide);
        builderPageScan.setAutoCancel(true);
        nm.notify(10002, builderPageScan.build());
    }

    /**
     * Uses buttonId both as an extra and as the request code, so different buttons get distinct
     * PendingIntents while repeated calls for the same button match the existing one.
     */
    public PendingIntent createClickIntent(Context context, @IdRes int buttonId) {
        Intent clickIntent = new Intent("com_telvorix_wifi_acction_click_notification");
        clickIntent.putExtra("extra_click_button", buttonId);
        return PendingIntent.getBroadcast(context, buttonId, clickIntent, 0);
    }
}
