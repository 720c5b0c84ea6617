/*
 * Shows WeChat's downloaded files with checkboxes and returns the chosen total to the scan screen.
 * The selected map is given to the scanner as its downloadFilesByDate before the list is built, so
 * every tick or untick here changes what the scanner will later delete. showSelectedSize sums the
 * map after each change. The select button dispatches that sum with the type through ListenerHub
 * and closes the page.
 */
package com.telvorix.wifi.screen.wechatclean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.cleanwxjunk.bean.FilePathBean;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.wechatclean.adapter.WeChatDownFileListAdapter;

import java.util.HashMap;
import java.util.Map;

import app.feature.event.dispatch.ListenerHub;
import app.feature.item.SelectedSizeItem;
import app.util.AppUtils;
import app.wechat.junkscan.WeChatJunkScanner;

/**
 * Lists WeChat's downloaded files; the ticked ones go to the scanner's downloadFilesByDate (what
 * cleanJunk(4, true) deletes), and the select button sends their size back to the scan screen.
 */
public class WeChatDownFileListActivity extends BaseActivity {

    /**
     * Keyed by file path, so the same path appears only once and its size is counted once.
     */
    public Map<String, FilePathBean> selected = new HashMap<>();
    /**
     * Rebuilt by showSelectedSize and sent as it stands when select is pressed.
     */
    public long selectedSize = 0;
    public Button bt_select;

    public static void start(Activity activity, int type, boolean checked) {
        activity.startActivity(new Intent(activity, WeChatDownFileListActivity.class)
                .putExtra("intent_start_type", type).putExtra("intent_start_IsScanCoose", checked));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_junk_list);
        // The type is not used for the list. It is only sent back with the size, defaulting to 4.
        int type = getIntent().getIntExtra("intent_start_type", 4);
        // When true, every file starts selected, both in the adapter and in the map below.
        boolean checked = getIntent().getBooleanExtra("intent_start_IsScanCoose", false);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.wechat_clean_list_title_download);
        bt_select = findViewById(R.id.bt_select);

        // The scanner holds this same map instance, so later changes need no second hand-off.
        WeChatJunkScanner.getInstance().downloadFilesByDate = selected;
        WeChatDownFileListAdapter adapter = new WeChatDownFileListAdapter(checked);
        for (FilePathBean bean : WeChatJunkScanner.getInstance().downloadList) {
            // Title rows are headers, not files, and are never listed or selected.
            if (bean.isTitle) continue;
            adapter.beans.add(bean);
            if (checked) selected.put(bean.filePath, bean);
        }
        adapter.itemClickListener = view -> {
            FilePathBean bean = (FilePathBean) view.getTag();
            // Mirrors the row's checkbox state into the map, then refreshes the total.
            if (((CheckBox) view.findViewById(R.id.ckItem)).isChecked()) {
                selected.put(bean.filePath, bean);
            } else {
                selected.remove(bean.filePath);
            }
            showSelectedSize();
        };
        // Sets the button text before any click, showing the preselected total or zero.
        showSelectedSize();

        RecyclerView list = findViewById(R.id.cache_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        bt_select.setOnClickListener(view -> {
            // The size is the last value computed by showSelectedSize.
            ListenerHub.getInstance().dispatch(new SelectedSizeItem(type, selectedSize));
            finish();
        });
    }

    public void showSelectedSize() {
        // The total is summed again from scratch over the map. Two files of 1,024 and 2,048 bytes
        // give 3,072.
        selectedSize = 0;
        for (FilePathBean bean : selected.values()) {
            selectedSize += bean.fileSize;
        }
        bt_select.setText(new StringBuilder("已选中").append(AppUtils.formatSize(selectedSize)).toString());
    }
}
