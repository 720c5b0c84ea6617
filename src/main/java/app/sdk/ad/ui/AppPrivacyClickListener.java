/*
 * Opens the privacy URL of the content item it was built with, through the static openUrl on its
 * NativeCPUView; the URL is read at click time, not at construction.
 */
package app.sdk.ad.ui;

import android.view.View;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.telvorix.wifi.baidu.NativeCPUView;

public class AppPrivacyClickListener implements View.OnClickListener {

    public final NativeCPUView cpuView;
    public final IBasicCPUData data;

    public AppPrivacyClickListener(NativeCPUView cpuView, IBasicCPUData data) {
        this.cpuView = cpuView;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        NativeCPUView.openUrl(cpuView, data.getAppPrivacyUrl());
    }
}
