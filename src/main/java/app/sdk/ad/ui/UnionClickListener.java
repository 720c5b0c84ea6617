/*
 * When clicked, opens a fixed web address through the NativeCPUView it holds, ignoring which view
 * was clicked.
 */
package app.sdk.ad.ui;

import android.view.View;

import com.telvorix.wifi.baidu.NativeCPUView;

public class UnionClickListener implements View.OnClickListener {

    public final NativeCPUView cpuView;

    public UnionClickListener(NativeCPUView cpuView) {
        this.cpuView = cpuView;
    }

    @Override
    public void onClick(View view) {
        NativeCPUView.openUrl(cpuView, "https://union.baidu.com");
    }
}
