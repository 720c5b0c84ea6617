/*
 * Sets grid span sizes for the WeChat junk list: items of view type 0 span 3 columns and every
 * other item spans 1.
 */
package app.ui.clean.feature.wechatclean;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telvorix.wifi.screen.wechatclean.WeChatJunkListActivity;
import com.telvorix.wifi.screen.wechatclean.adapter.WeChatJunkListCleanAdapter;

public class WeChatJunkSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{

    public final WeChatJunkListActivity activity;

    public WeChatJunkSpanSizeLookup(WeChatJunkListActivity activity) {
        this.activity = activity;
    }
    @Override
    public int getSpanSize(int position) {
        WeChatJunkListCleanAdapter adapter = activity.adapter;
        // While the activity's adapter is still null, every position falls back to a span of 1.
        if (adapter != null && adapter.getItemViewType(position) == 0) {
            return 3;
        } else {
            return 1;
        }
    }
}
