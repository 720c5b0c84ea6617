/*
 * Handles swipe-to-dismiss on the notification clean list. A swiped row is removed from the
 * activity's items and from the adapter. The entry at the same position is also removed from the
 * notification listener's list, when that list is long enough. The notification with id 10002 is
 * then cancelled if none remain or access is off; otherwise it is reposted with the first
 * remaining entry and the new count. An empty list shows the empty view.
 */
package app.screen.feature.page.clean;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.screen.cleanNotification.NotificationCleanActivity;
import com.telvorix.wifi.service.NotificationListener;

import app.data.local.config.AppConfig.NotificationAccess;
import app.feature.notification.NotificationHelper;

public class NotificationSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final NotificationCleanActivity activity;

    public NotificationSwipeCallback(NotificationCleanActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The same position indexes both the activity's list and the listener's list, so the two
        // only stay matched while they hold entries in the same order.
        int adapterPosition = viewHolder.getAdapterPosition();
        activity.notificationItems.remove(adapterPosition);
        activity.adapter.notifyItemRemoved(adapterPosition);

        // When instance is null, only the on-screen list and the empty view are updated.
        NotificationListener listener = NotificationListener.instance;
        if (listener != null) {
            // The size check skips the listener removal when its list is too short, for example 3
            // entries and position 3.
            if (listener.notifications.size() > adapterPosition) {
                listener.notifications.remove(adapterPosition);
            }

            // Example: with 2 entries, one swipe leaves 1 and reposts with count 1; a second swipe
            // leaves 0 and cancels 10002.
            if (listener.notifications.size() == 0 || !NotificationAccess.isEnabled()) {
                NotificationHelper.getInstance().cancelNotification(10002);
            } else {
                NotificationHelper.getInstance()
                    .showSpamNotification(listener.notifications.get(0).barNotification, listener.notifications.size());
            }
        }

        if (activity.notificationItems.size() == 0) {
            activity.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning true reports every move as done, though no items are reordered here.
        return true;
    }
}
