/*
 * Shows a list of label and value rows describing the current Wi-Fi link. onCreate asks the shared
 * WiFiManager whether it is connected and always adds that row first. Only when connected does it
 * read the connection and DHCP details and add six more rows, each built by addRow into the same
 * container.
 */
package com.telvorix.wifi.screen.netdetection;

import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.wifi.wifilibrary.WiFiManager;

/**
 * Checks the current Wi-Fi connection: whether it is connected and, if so, its name, signal, link
 * speed, IP address, gateway and DNS, one row each.
 */
public class NetworkCheckActivity extends BaseActivity {

    /**
     * Container that addRow appends to. It must be looked up before the first addRow call, or the
     * inflate and addView calls have no parent.
     */
    public LinearLayout rows;

    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, NetworkCheckActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_check);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.home_check_title);
        rows = findViewById(R.id.ll_check_rows);
        WiFiManager wifi = WiFiManager.getInstance(this);
        // Decides both the yes/no text and whether any detail rows follow, so a disconnected phone
        // shows a single row.
        boolean connected = wifi.isConnected();
        addRow(R.string.home_check_connected, getString(connected ? R.string.home_check_yes : R.string.home_check_no));
        if (connected) {
            WifiInfo info = wifi.getConnectionInfo();
            DhcpInfo dhcp = wifi.wifiManager.getDhcpInfo();
            // The platform reports the SSID wrapped in double quotes when it decodes as text, so
            // the quotes are stripped for display.
            addRow(R.string.home_check_ssid, info.getSSID().replace("\"", ""));
            addRow(R.string.home_check_signal, wifi.signalLevel + "%");
            addRow(R.string.home_check_link_speed, info.getLinkSpeed() + " Mbps");
            // formatIpAddress reads the int in little-endian byte order, so 0x0101A8C0 prints as
            // 192.168.1.1. The gateway and DNS values below use the same form.
            addRow(R.string.home_check_ip, Formatter.formatIpAddress(info.getIpAddress()));
            addRow(R.string.home_check_gateway, Formatter.formatIpAddress(dhcp.gateway));
            addRow(R.string.home_check_dns, Formatter.formatIpAddress(dhcp.dns1));
        }
    }

    public void addRow(int label, String value) {
        // Inflating against rows without attaching lets the row take the container's layout
        // params. It is then added explicitly, once, below.
        View row = LayoutInflater.from(this).inflate(R.layout.item_network_check, rows, false);
        ((TextView) row.findViewById(R.id.tv_check_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_check_value)).setText(value);
        rows.addView(row);
    }
}
