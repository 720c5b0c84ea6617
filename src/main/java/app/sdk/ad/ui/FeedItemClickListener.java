/*
 * Sends a tap on a feed row to the matching item in the controller's list, then logs whether the
 * row held an ad or ordinary content.
 */
package app.sdk.ad.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.telvorix.wifi.baidu.NativeCPUView;

import app.core.main.log.AdLogger;

public class FeedItemClickListener implements AdapterView.OnItemClickListener {

    public final FeedController feedController;

    public FeedItemClickListener(FeedController feedController) {
        this.feedController = feedController;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The loading footer row has no item behind it.
        if (position >= feedController.items.size()) {
            return;
        }
        // The position indexes items directly, so the list must follow the adapter's row order;
        // the click is handled before anything is logged.
        feedController.items.get(position).handleClick(view);

        // Each row is expected to be a ViewGroup whose first child is the card view.
        ViewGroup wrapper = (ViewGroup) view;
        View child = wrapper.getChildAt(0);
        if (child != null && child instanceof NativeCPUView) {
            NativeCPUView cpuView =((NativeCPUView) child);
            if (cpuView.isAdItem()) {
                AdLogger.verbose("Baidu", "ad click");
                return;
            }
        }
        AdLogger.verbose("Baidu", "content click");
    }
}
