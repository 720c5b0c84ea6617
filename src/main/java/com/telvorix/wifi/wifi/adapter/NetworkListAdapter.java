/*
 * Binds a list of Wi-Fi scan results into rows showing the SSID, a four-step signal icon and a
 * label. For each row, a stored configuration looked up by SSID picks the branch: saved networks
 * show the plain icon and the text "免费连接", WEP/WPA networks show a lock icon and hide the label,
 * and other networks show the plain icon and the label. The caller fills scanResults and
 * itemClickListener directly, and can sort with compareBySignal.
 */
package com.telvorix.wifi.wifi.adapter;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.wifi.wifilibrary.WiFiManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkListAdapter extends RecyclerView.Adapter {

    public List<ScanResult> scanResults = new ArrayList<>();
    public WiFiManager wifiManager;
    public View.OnClickListener itemClickListener;

    public NetworkListAdapter(WiFiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return scanResults == null ? 0 : scanResults.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WifiViewHolder viewHolder = (WifiViewHolder) holder;
        ScanResult scanResult = scanResults.get(position);
        // The tag lets the shared click listener find which scan result was tapped.
        viewHolder.itemView.setTag(scanResult);

        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(itemClickListener);
        }
        // The last row hides its divider but keeps its space, because INVISIBLE, unlike GONE,
        // still takes part in layout.
        if (position == scanResults.size() - 1) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.nameText.setText(scanResult.SSID);
        /**
         * Wifi 图标
         */
        String capabilities = scanResult.capabilities;
        // A non-null result marks a saved network and takes the branch that ignores security.
        WifiConfiguration configuration = wifiManager.getWifiConfiguration(scanResult.SSID);
        if (configuration != null) {
            viewHolder.freeText.setVisibility(View.VISIBLE);
            setSignalIcon(WifiManager.calculateSignalLevel(scanResult.level, 4), viewHolder.signalIcon);
        } else {
            // Any capability string containing WEP or WPA counts as secured and gets a lock icon.
            if (capabilities.contains("WEP") || capabilities.contains("WPA") || capabilities.contains("WPA2")) {
                viewHolder.freeText.setVisibility(View.GONE);
                // calculateSignalLevel with 4 levels buckets the RSSI into 0 to 3; here 3 and 2
                // get their own icons, and 1 and 0 share the weakest one.
                int level = WifiManager.calculateSignalLevel(scanResult.level, 4);
                ImageView signalIcon = viewHolder.signalIcon;
                switch (level) {
                    case 3:
                        signalIcon.setImageDrawable(signalIcon.getContext().getResources().getDrawable(R.mipmap.wifi_lock_3));
                        break;
                    case 2:
                        signalIcon.setImageDrawable(signalIcon.getContext().getResources().getDrawable(R.mipmap.wifi_lock_2));
                        break;
                    case 1:
                    case 0:
                        signalIcon.setImageDrawable(signalIcon.getContext().getResources().getDrawable(R.mipmap.wifi_lock_1));
                        break;
                    default:
                        signalIcon.setImageDrawable(signalIcon.getContext().getResources().getDrawable(R.mipmap.wifi_lock_4));
                        break;
                }
            } else {
                viewHolder.freeText.setVisibility(View.VISIBLE);
                setSignalIcon(WifiManager.calculateSignalLevel(scanResult.level, 4), viewHolder.signalIcon);
            }
        }

        // Only saved networks get this text set here; for open networks the label is shown with
        // whatever text it already holds.
        if (configuration != null) {
            viewHolder.freeText.setVisibility(View.VISIBLE);
            viewHolder.freeText.setText("免费连接");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WifiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wifi_item, parent, false));
    }

    public static class WifiViewHolder extends RecyclerView.ViewHolder {
        public ImageView signalIcon;
        public TextView nameText;
        public TextView freeText;
        public View divider;

        public WifiViewHolder(@NonNull View itemView) {
            super(itemView);
            signalIcon = itemView.findViewById(R.id.icon_signal);
            nameText = itemView.findViewById(R.id.wifi_name);
            freeText = itemView.findViewById(R.id.free);
            divider = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Same level-to-icon mapping as the secured branch, but with unlocked icons.
     */
    public final void setSignalIcon(int level, ImageView imageView) {
        switch (level) {
            case 3:
                imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.mipmap.wifi_3));
                break;
            case 2:
                imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.mipmap.wifi_2));
                break;
            case 1:
            case 0:
                imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.mipmap.wifi_1));
                break;
            default:
                imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.mipmap.wifi_4));
                break;
        }
    }

    public static int compareBySignal(ScanResult s1, ScanResult s2) {
        // Subtracts s1 from s2, so stronger signals sort first; s1 at level 1 and s2 at level 3
        // returns 2, which places s1 after s2.
        return WifiManager.calculateSignalLevel(s2.level, 4) - WifiManager.calculateSignalLevel(s1.level, 4);
    }
}
