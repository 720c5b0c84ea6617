/*
 * Shows the files of one scanned junk category in a three-column grid, lets the user check them,
 * and reports the checked size when the button is pressed. onCreate reads the category and a
 * select-all flag from the launch intent. It sets the toolbar title and the starting button size
 * from WeChatJunkScanner, then loads that category's file list off the main thread and builds the
 * adapter. Two listener fields attached to the adapter keep date titles and their items in step
 * and recompute the checked size on an io thread. selectedSize, shared by the listeners and the
 * button, carries the result to ListenerHub.
 */
package com.telvorix.wifi.screen.wechatclean;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvorix.wifi.R;
import com.telvorix.wifi.cleanwxjunk.bean.FilePathBean;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.wechatclean.adapter.WeChatJunkListCleanAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feature.item.SelectedSizeItem;
import app.feature.event.dispatch.ListenerHub;
import app.util.AppUtils;
import app.ui.clean.feature.wechatclean.WeChatJunkSpanSizeLookup;
import app.wechat.junkscan.WeChatJunkScanner;

import org.litepal.LitePalApplication;

public class WeChatJunkListActivity extends BaseActivity {
    @BindView(R.id.bt_select)
    public Button bt_select;
    @BindView(R.id.cache_list)
    public RecyclerView cache_list;
    @BindView(R.id.tv_toolbar)
    public TextView tvToolbar;
    @BindView(R.id.im_back_toolbar)
    public ImageView imBack;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * Stays null until the background load delivers a list, so both listeners read items only
     * behind a null check.
     */
    public WeChatJunkListCleanAdapter adapter = null;
    /**
     * Keys are list positions as strings, e.g. "0" for the first file; a new map is made on each
     * load, and the same instance is also stored on the scanner.
     */
    public Map<String, FilePathBean> checkedItems;
    /**
     * 1 is cache images, 2 chat videos and 3 chat pictures, matching the toolbar titles; it is 0
     * when the extra is absent, which matches no case below.
     */
    public int startType = 0;
    public boolean selectAll = false;
    /**
     * Bytes currently checked; it starts at the category total or 0 and is overwritten on the main
     * thread after every check change.
     */
    public long selectedSize = 0;

    /**
     * The extra keys here must match the ones read in onCreate; type 1 to 3 picks the category,
     * and selectAll pre-selects every file.
     */
    public static void launch(Activity activity, int type, boolean selectAll) {
        Intent intent = new Intent(activity, WeChatJunkListActivity.class);
        intent.putExtra("intent_start_type", type);
        intent.putExtra("intent_start_IsScanCoose", selectAll);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_junk_list);
        unbinder = ButterKnife.bind(this);
        startType = getIntent().getIntExtra("intent_start_type", 0);
        selectAll = getIntent().getBooleanExtra("intent_start_IsScanCoose", false);
        // Any type other than 1 to 3 leaves the toolbar text as the layout sets it.
        switch (startType) {
            case 1:
                tvToolbar.setText("缓存图片");
                break;
            case 2:
                tvToolbar.setText("聊天视频");
                break;
            case 3:
                tvToolbar.setText("聊天图片");
                break;
        }
        imBack.setVisibility(View.VISIBLE);
        // When the category was checked on the scan screen every file starts checked, so the button
        // shows the full category size; otherwise it starts at zero.
        if (selectAll) {
            long junkSize = 0L;
            WeChatJunkScanner scanner = WeChatJunkScanner.getInstance();
            switch (startType) {
                case 1:
                    junkSize = scanner.cacheSize;
                    break;
                case 2:
                    junkSize = scanner.videoSize;
                    break;
                case 3:
                    junkSize = scanner.pictureSize;
                    break;
                case 4:
                    junkSize = scanner.downloadSize;
                    break;
            }
            bt_select.setText(new StringBuilder("已选中").append(AppUtils.formatSize(junkSize)).toString());
            selectedSize = junkSize;
        } else {
            bt_select.setText(new StringBuilder("已选中").append(AppUtils.formatSize(0L)).toString());
        }
        // The list is fetched on an io thread and the adapter is built on the main thread, where
        // the RecyclerView must be touched.
        Single.<List<FilePathBean>>create(emitter -> {
            // Created here, on the io thread, so buildCheckedMap below finds it non-null.
            checkedItems = new HashMap<>();
            List<FilePathBean> allSubItems = null;
            switch (startType) {
                case 1:
                    allSubItems = WeChatJunkScanner.getInstance().cacheFiles;
                    // buildCheckedMap returns checkedItems itself, so the scanner's by-date field
                    // and this activity share one map.
                    WeChatJunkScanner.getInstance().cacheFilesByDate = buildCheckedMap(allSubItems);
                    break;
                case 2:
                    allSubItems = WeChatJunkScanner.getInstance().videoFiles;
                    WeChatJunkScanner.getInstance().videoFilesByDate = buildCheckedMap(allSubItems);

                    break;
                case 3:
                    allSubItems = WeChatJunkScanner.getInstance().pictureFiles;
                    WeChatJunkScanner.getInstance().pictureFilesByDate = buildCheckedMap(allSubItems);

                    break;
            }
            emitter.onSuccess(allSubItems);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allSubItems -> {
                    if (allSubItems != null) {
                        adapter = new WeChatJunkListCleanAdapter(allSubItems, startType);
                        // Three columns per row; each row's span comes from
                        // WeChatJunkSpanSizeLookup, which is given this activity.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(LitePalApplication.getContext(), 3);
                        WeChatJunkSpanSizeLookup spanSizeLookup = new WeChatJunkSpanSizeLookup(this);
                        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
                        // Always true here, as the adapter was created just above.
                        if (adapter != null) {
                            // Both listener fields are set by field initialisers, which run before
                            // onCreate, so these checks pass. The child listener recomputes
                            // titles, and the title listener spreads a title's state to its items.
                            if (titleCheckListener != null) {
                                adapter.childClickListener = titleCheckListener;
                            }
                            if (itemCheckListener != null) {
                                adapter.titleClickListener = itemCheckListener;

                            }
                            // cache_list is null if the activity was destroyed and unbound before
                            // the load finished.
                            if (cache_list != null) {
                                cache_list.setLayoutManager(gridLayoutManager);
                                cache_list.setAdapter(adapter);
                            }
                        }
                    }
                });
        bt_select.setOnClickListener(view -> {
            // Sends the selected size: the whole category's until a check listener reports
            // another.
            ListenerHub.getInstance().dispatch(new SelectedSizeItem(startType, selectedSize));
            finish();
        });
    }


    /**
     * Marks every position as checked when selectAll is set, or clears those keys otherwise, and
     * returns the same map (null if checkedItems is null); an empty list leaves it unchanged.
     */
    public Map<String, FilePathBean> buildCheckedMap(List<FilePathBean> subItems) {
        // With selectAll and three files, keys "0", "1" and "2" are added; without it the same
        // keys are removed, which on a fresh map changes nothing.
        if (checkedItems != null && subItems != null) {
            for (int i = 0; i < subItems.size(); i++) {
                if (selectAll) {
                    checkedItems.put("" + i, subItems.get(i));
                } else {
                    checkedItems.remove("" + i);
                }

            }
        }
        return checkedItems;
    }


    // Checks or unchecks the date title depending on whether every item of that date is selected
    public WeChatJunkListCleanAdapter.OnChildClickListener titleCheckListener = (index, holder, data, position) -> {
            // The title follows the clicked item's date: with items of 10 and 20 bytes both
            // selected it is checked, with only one unchecked. The button shows the selected
            // items of every date.
            Single.<Long>create(emitter -> {
                // Runs on an io thread; before the list has loaded, adapter is null and the total
                // stays 0.
                List<FilePathBean> list = adapter != null ? adapter.items : null;
                long selectedTotal = 0;
                if (list != null && data != null) {
                    Map<String, FilePathBean> mapSelected = adapter.selectedBeans;
                    boolean allOfDateSelected = true;
                    for (int i = 0; i < list.size(); i++) {
                        // Only non-title rows with a date count, both for the all-selected test
                        // and for the total.
                        if (list.get(i) != null && !TextUtils.isEmpty(data.date) && !TextUtils.isEmpty(list.get(i).date) && !list.get(i).isTitle) {
                            if (data.date.equals(list.get(i).date)) {
                                // An item counts as selected when the adapter's selectedBeans has
                                // an entry under its position string.
                                if (mapSelected.get("" + i) == null) {
                                    allOfDateSelected = false;
                                }

                            }
                            if(!list.get(i).isTitle&&mapSelected.get("" + i)!=null)
                            selectedTotal = selectedTotal + mapSelected.get("" + i).fileSize;

                        }
                    }
                    // positionMap values are list positions; only entries pointing at the title
                    // row of the clicked item's date are changed.
                    for (Map.Entry<String, Integer> entry : adapter.positionMap.entrySet()) {
                        if (list.get(entry.getValue()).date.equals(data.date) && list.get(entry.getValue()).isTitle) {
                            if (allOfDateSelected) {
                                mapSelected.put("" + entry.getValue(), list.get(entry.getValue()));
                                adapter.selectedBeans = mapSelected;
                                // The title is put in or removed from selectedBeans, then flagged
                                // through setItemSelected with the same outcome.
                                adapter.setItemSelected(entry.getValue(), mapSelected.get("" + entry.getValue()), true);
                            } else {
                                mapSelected.remove("" + entry.getValue());
                                adapter.selectedBeans = mapSelected;
                                adapter.setItemSelected(entry.getValue(), mapSelected.get("" + entry.getValue()), false);
                            }
                            // notifyItemChanged is posted to cache_list's thread because this body
                            // runs on an io thread.
                            cache_list.post(() -> {
                                if (null != adapter) {
                                    adapter.notifyItemChanged(entry.getValue());
                                }
                            });
                        }
                    }
                }
                emitter.onSuccess(selectedTotal);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(size -> {
                        // Stored so the button reports the recomputed total instead of the
                        // starting one.
                        selectedSize = size;
                        // bt_select is null once onDestroy has unbound the views.
                        if(bt_select!=null){
                            bt_select.setText(new StringBuilder("已选中").append(AppUtils.formatSize(size)).toString());

                        }
                    });

    };

    // Applies the clicked title's check state to every item under that title
    public WeChatJunkListCleanAdapter.OnTitleClickListener itemCheckListener = (index, holder, data, position) -> {
            // Called with the clicked title bean and its position; the whole update runs on an io
            // thread, as in the child listener.
            Single.<Long>create(emitter -> {
                List<FilePathBean> list=adapter!=null?adapter.items:null;
                long selectedTotal = 0;

                if (list != null) {
                    Map<String, FilePathBean> mapSelected = adapter.selectedBeans;
                    if (holder != null) {
                        if (holder.checkBox != null) {
                            // The title's own entry follows its checkbox: checked adds it,
                            // unchecked removes it.
                            if (holder.checkBox.isChecked()) {
                                mapSelected.put("" + position, data);
                            } else {
                                mapSelected.remove("" + position);
                            }
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // An item belongs to the title when the item's date equals the title
                        // bean's title field.
                        if (data != null && !list.get(i).isTitle && !TextUtils.isEmpty(list.get(i).date) && list.get(i).date.equals(data.title)) {
                            // Each matching item is put in the map whichever way the checkbox
                            // points; its selected flag is set through setItemSelected from the
                            // checkbox.
                            mapSelected.put("" + i, list.get(i));
                            if (holder != null) {
                                if (holder.checkBox != null) {
                                    adapter.selectedBeans = mapSelected;
                                    adapter.setItemSelected(i, mapSelected.get("" + i), holder.checkBox.isChecked());
                                    // A copy is needed because the posted lambda can capture only
                                    // an effectively final variable.
                                    int finalI = i;
                                    cache_list.post(() -> {
                                        if (cache_list != null) {
                                            // findViewByPosition returns null for rows not
                                            // currently laid out, and those rows are skipped here.
                                            View view = cache_list.getLayoutManager().findViewByPosition(finalI);
                                            if (view != null) {
                                                CheckBox ck =view.findViewById(R.id.ckItem);
                                                if (ck != null) {
                                                    ck.setChecked(holder.checkBox.isChecked());
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        // As titleCheckListener, this sums every selected non-title item in the
                        // whole list.
                        if (!TextUtils.isEmpty(list.get(i).date)&&!list.get(i).isTitle&&mapSelected.get("" + i)!=null)
                            selectedTotal = selectedTotal + mapSelected.get("" + i).fileSize;
                    }
                }
                emitter.onSuccess(selectedTotal);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(size -> {
                        selectedSize = size;
                        if(bt_select!=null){
                            bt_select.setText(new StringBuilder("已选中").append(AppUtils.formatSize(size)).toString());

                        }
                    });

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a repeated onDestroy skips unbind, which throws once the bindings are
            // already cleared.
            unbinder = null;
        }
    }
}
