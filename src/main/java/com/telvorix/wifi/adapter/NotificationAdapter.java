/*
 * Rows reuse VirusAdapter's ViewHolder for icon and name, and look up the text view by id on every
 * bind. Each row reads its notification's extras, putting EXTRA_TITLE in the name and EXTRA_TEXT
 * in the text; the icon is the posting package's icon, or none when that package is no longer
 * installed.
 */
package com.telvorix.wifi.adapter;

import android.app.Notification;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.model.NotifiModel;

import java.util.List;

import app.util.AppUtils;

/**
 * The notifications the cleaner keeps: the app's icon, the title and the text.
 */
public class NotificationAdapter extends RecyclerView.Adapter<VirusAdapter.ViewHolder> {
    public final List<NotifiModel> notifications;

    public NotificationAdapter(List<NotifiModel> notifications) {
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public VirusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VirusAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VirusAdapter.ViewHolder holder, int position) {
        Bundle extras = notifications.get(position).barNotification.getNotification().extras;
        // The icon is turned into a bitmap anew on each bind: drawn onto a canvas unless the
        // drawable already is a BitmapDrawable.
        holder.imIcon.setImageBitmap(AppUtils.getAppIcon(holder.itemView.getContext(), notifications.get(position).barNotification.getPackageName()));
        holder.tvName.setText(extras.getCharSequence(Notification.EXTRA_TITLE));
        ((TextView) holder.itemView.findViewById(R.id.tv_notification_text)).setText(extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
