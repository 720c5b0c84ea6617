/*
 * Scans for junk files of the app whose package this screen checks for, and lists five categories
 * with their sizes. If that package is installed, it runs the shared WeChatJunkScanner. Each row's
 * selected size is kept as a tag on its tvSize view and summed over the rows currently laid out;
 * accept updates those tags and checkboxes from ListenerHub events. The boost button runs
 * cleanJunk on an io thread for each checked row while the done view plays. The activity registers
 * with ListenerHub in onCreate and removes itself in onDestroy, and the scanning flag blocks back
 * presses until the scan callback clears it.
 */
package com.telvorix.wifi.screen.wechatclean;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.telvorix.wifi.R;
import com.telvorix.wifi.cleanwxjunk.bean.FilePathBean;
import com.telvorix.wifi.dialog.DialogNoInstallWeChat;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.wechatclean.adapter.WeChatJunkTypeListAdapter;
import com.telvorix.wifi.screen.wechatclean.bean.WeChatJunkTypeBean;
import com.telvorix.wifi.widget.WeChatCleanJunkDoneView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.config.remote.ad.AdSettings.WeChatAdSlots;
import ad.gromore.nativead.NativeAdCache;
import app.feature.event.dispatch.ListenerHub;
import app.feature.event.dispatch.ValueListener;
import app.feature.item.SelectedSizeItem;
import app.feature.item.CommonItem;
import app.feature.item.FilePathItem;
import app.ui.clean.feature.wechatclean.WeChatJunkScanStopCallback;
import app.lib.core.event.bus.message.WeChatPageShowItem;
import app.core.main.log.AdLogger;
import app.lib.core.event.bus.message.WeChatJunkScanStopItem;
import app.util.AppUtils;
import app.wechat.junkscan.WeChatJunkScanner;
import app.feature.core.util.toast.ToastUtil;
import app.rx.base.transform.Useful;

import org.litepal.LitePalApplication;

/**
 * Implements ValueListener so ListenerHub can deliver SelectedSizeItem and FilePathItem events to
 * accept.
 */
public class WeChatJunkScanActivity extends BaseActivity implements ValueListener {

    @BindView(R.id.im_back_toolbar)
    public ImageView imBack; //返回键

    @BindView(R.id.tv_toolbar)
    public TextView tvToolbar; //标题栏

    @BindView(R.id.tvTotalCache)
    public TextView tvTotalCache;  //扫描到的垃圾总大小

    @BindView(R.id.selectJunkSize)
    public TextView selectJunkSize;    //选中的垃圾大小

    @BindView(R.id.rcv_app)
    public RecyclerView rcv_app;   //微信缓存列表

    @BindView(R.id.tv_boost)
    public Button tv_boost;    //加速按钮

    @BindView(R.id.junkImg)
    public ImageView junkImg; //垃圾图片

    @BindView(R.id.cleanJunkDoneView)
    public WeChatCleanJunkDoneView cleanJunkDoneView;  //清理完成动画

    @BindView(R.id.ll_anmation_scan)
    public LottieAnimationView ll_anmation_scan;   //loading动画

    /**
     * Read from the data_enter_outside intent extra; when true the back key does nothing on this
     * screen.
     */
    public boolean enteredFromOutside; // 是否来自外面
    public WeChatJunkTypeListAdapter junkTypeAdapter;
    /**
     * Becomes true once the download row has been opened, and is then passed to cleanJunk for
     * category 4.
     */
    public boolean downloadListOpened = false;
    /**
     * Sum of the five category sizes, set when the scanner's init callback runs.
     */
    public long totalJunkSize = 0;
    /**
     * Running total of the file sizes from FilePathItem events, shown while scanning; nothing in
     * this class resets it.
     */
    public long scannedSize = 0;
    /**
     * Set when the scan starts and again when a clean begins; back presses are ignored while it is
     * set, and only the scan's init callback clears it.
     */
    public boolean scanning = false;

    public WeChatJunkScanner scanner;

    public DialogNoInstallWeChat noInstallDialog;

    /**
     * Sums the long tag on the tvSize view of each checked row that is currently a laid-out child
     * of the list, so rows not attached are not counted. For example, checked rows tagged 2048 and
     * 512 plus one unchecked row give 2560. Returns 0 when the list view is not bound.
     */
    public long getSelectedJunkSize() {

        if (rcv_app == null) return 0;

        long selectedSize = 0;
        for (int i = 0; i < rcv_app.getChildCount(); i++) {
            View child = rcv_app.getChildAt(i);
            CheckBox ckItem = child.findViewById(R.id.ckItem);
            TextView tvSize = child.findViewById(R.id.tvSize);
            if (ckItem.isChecked()) {
                selectedSize += (long) tvSize.getTag();
            }
        }
        return selectedSize;
    }

    public Unbinder unbinder;

    @Override
    public void onBackPressed() {
        if (scanning) {
            // scan on going, ignore
            return;
        }

        // A screen opened from outside cannot be left with the back key.
        if (enteredFromOutside) {
            return;
        }

        super.onBackPressed();

        // The hub events are sent only on a normal back exit, after the activity has started
        // finishing.
        ListenerHub.getInstance().dispatch(new CommonItem());
        ListenerHub.getInstance().dispatch(new WeChatJunkScanStopItem());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_we_chat_jun_scan);
        this.unbinder = ButterKnife.bind(WeChatJunkScanActivity.this);

        Intent intent = getIntent();
        this.enteredFromOutside = intent.getBooleanExtra("data_enter_outside", false);

        ListenerHub hub = ListenerHub.getInstance();
        // The contains check keeps the activity from being listed twice in the hub.
        if (!hub.listeners.contains(this)) {
            hub.listeners.add(this);
        }

        // Lottie loads the scan animation's images from this assets folder; the animation plays
        // only once the package check passes.
        ll_anmation_scan.setImageAssetsFolder("wechat_scan/images");
        ll_anmation_scan.setAnimation("wechat_scan/wechat_scan.json");

        imBack.setVisibility(View.VISIBLE);
        tvToolbar.setText(R.string.wechat_clean);

        junkTypeAdapter = new WeChatJunkTypeListAdapter();
        // Mode 1 with zero sizes is the placeholder list shown during the scan; the init callback
        // switches to mode 2 with the real sizes.
        junkTypeAdapter.displayMode = 1;
        List<WeChatJunkTypeBean> types = new ArrayList<WeChatJunkTypeBean>();
        // This order fixes the row positions that accept and the boost loop rely on: 0 junk, 1
        // cache, 2 chat, 3 video, 4 download.
        types.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_junk, 0, R.mipmap.icon_rubbish));
        types.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_ache, 0, R.mipmap.icon_ache));
        types.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_chat, 0, R.mipmap.icon_chat));
        types.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_video, 0, R.mipmap.icon_video));
        types.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_download, 0, R.mipmap.icon_download));

        if (junkTypeAdapter.types != null) {
            junkTypeAdapter.types.clear();
        }
        junkTypeAdapter.types.addAll(types);
        junkTypeAdapter.notifyDataSetChanged();
        rcv_app.setAdapter(junkTypeAdapter);

        //点击了一键加速按钮
        tv_boost.setOnClickListener(view -> {

            // 广告条宽度
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // For example, a 1080 px wide screen and a dpToPx(30) result of 90 give an ad width of
            // 1080 - 180 = 900 px.
            int horizontalMargin = AppUtils.dpToPx(30.0F);
            int adWidth = screenWidth - horizontalMargin * 2;

            // 加载广告
            NativeAdCache adCache = NativeAdCache.getInstance();
            WeChatAdSlots.getClenWeSecondID();
            adCache.loadNativeAd(this, "YOUR_AD_SLOT_ID", adWidth);

            tv_boost.setVisibility(View.INVISIBLE);

            // 在后台线程清理选中的垃圾类型
            Single<Object> boost = Single.create(emitter -> {

                // Marks the screen busy so back presses are ignored; nothing on this path clears
                // the flag again.
                scanning = true;

                if (rcv_app == null) return;

                // The child index also indexes types, so the mapping holds while the rows are laid
                // out as children in list order.
                for (int viewCounter = 0; viewCounter < rcv_app.getChildCount(); viewCounter++) {
                    View child = rcv_app.getChildAt(viewCounter);

                    CheckBox ckItem = child.findViewById(R.id.ckItem);
                    if (ckItem == null) return;

                    if (junkTypeAdapter == null) continue;

                    WeChatJunkTypeBean type = junkTypeAdapter.types.get(viewCounter);

                    if (ckItem.isChecked()) {
                        // The row's title resource selects the scanner category code: junk 5,
                        // cache 1, chat 3, video 2, download 4. The second argument is true only
                        // for downloads, and only after their list was opened.
                        switch (type.title) {
                            case R.string.wechat_clean_list_title_junk:
                                WeChatJunkScanner.getInstance().cleanJunk(5, false);
                                break;
                            case R.string.wechat_clean_list_title_ache:
                                WeChatJunkScanner.getInstance().cleanJunk(1, false);
                                break;
                            case R.string.wechat_clean_list_title_chat:
                                WeChatJunkScanner.getInstance().cleanJunk(3, false);
                                break;
                            case R.string.wechat_clean_list_title_video:
                                WeChatJunkScanner.getInstance().cleanJunk(2, false);
                                break;
                            case R.string.wechat_clean_list_title_download:
                                WeChatJunkScanner.getInstance().cleanJunk(4, downloadListOpened);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // The emitted value is unused; it only completes the Single built with the io and
                // main-thread schedulers and Useful.transformer.
                emitter.onSuccess(0);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(Useful.transformer());

            // Subscribing starts the io work without waiting for it, so the done view starts at
            // once, with the selected size read on the main thread.
            boost.subscribe();

            // The done animation counts down the selected size.
            cleanJunkDoneView.showCleanDone(getSelectedJunkSize(), new WeChatJunkScanStopCallback(this));

            // Logged on every boost click, after the clean has been started.
            AdLogger.logEvent("wechat_function_clean", null);

        });

        // Each row view carries its WeChatJunkTypeBean as its tag; a click on a row without a tag
        // is ignored.
        junkTypeAdapter.itemClickListener = view -> {

            WeChatJunkTypeBean type = (WeChatJunkTypeBean) view.getTag();
            if (type == null) {
                return;
            }

            CheckBox ckItem = view.findViewById(R.id.ckItem);

            // The junk row only shows a toast. The other rows open a list screen with the same
            // category code used for cleaning and the row's current check state.
            switch (type.title) {
                case R.string.wechat_clean_list_title_junk:
                    ToastUtil.show(getString(R.string.wechat_clean_start_tips_junk));
                    break;
                case R.string.wechat_clean_list_title_ache:
                    WeChatJunkListActivity.launch(this, 1, ckItem.isChecked());
                    break;
                case R.string.wechat_clean_list_title_chat:
                    WeChatJunkListActivity.launch(this, 3, ckItem.isChecked());
                    break;
                case R.string.wechat_clean_list_title_video:
                    WeChatJunkListActivity.launch(this, 2, ckItem.isChecked());
                    break;
                case R.string.wechat_clean_list_title_download:
                    // Set before the screen opens, so the next clean passes true for the download
                    // category.
                    downloadListOpened = true;
                    WeChatDownFileListActivity.start(this, 4, ckItem.isChecked());
                    break;
                default:
                    break;
            }
        };

        //单个条目的勾选状态变化时刷新选中大小
        junkTypeAdapter.checkedChangeListener = (compoundButton, b) -> selectJunkSize.setText(new StringBuilder("\u5df2\u9009\u4e2d").append(AppUtils.formatSize(getSelectedJunkSize())).append("\u5783\u573e").toString());

        WeChatJunkScanner.getInstance();

        // 检查微信是否安装了
        boolean isInstall = false;
        // Scans every installed package returned with flags 0 for an exact name match. Any
        // exception is swallowed and leaves isInstall false, so the not-installed dialog is shown.
        try {
            List<PackageInfo> installedPackages = LitePalApplication.getContext().getPackageManager()
                    .getInstalledPackages(0);
            if (installedPackages != null) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    if (installedPackages.get(i).packageName.equals("com.tencent.mm")) {
                        isInstall = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        // 未安装
        if (!isInstall) {
            // Without the package no scan starts, scanning stays false, and the dialog's callback
            // finishes the activity.
            noInstallDialog = new DialogNoInstallWeChat();
            noInstallDialog.show(getSupportFragmentManager(), DialogNoInstallWeChat.class.getName());
            noInstallDialog.callback = view -> {
                WeChatJunkScanActivity.this.finish();
            };
        } else {
            // 预处理
            scanner = WeChatJunkScanner.getInstance();

            // Set before init, so back stays blocked until the scan callback runs.
            scanning = true;

            ll_anmation_scan.playAnimation();

            // 初始化，搜索
            scanner.init(() -> {
                // Cleared before the null check, so back works again even if scanner was
                // dropped.
                scanning = false;

                if (scanner == null) return;

                ArrayList<WeChatJunkTypeBean> list = new ArrayList<>();

                list.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_junk, scanner.junkSize, R.mipmap.icon_rubbish));
                list.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_ache, scanner.cacheSize, R.mipmap.icon_ache));
                list.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_chat, scanner.pictureSize, R.mipmap.icon_chat));
                list.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_video, scanner.videoSize, R.mipmap.icon_video));
                list.add(new WeChatJunkTypeBean(R.string.wechat_clean_list_title_download, scanner.downloadSize, R.mipmap.icon_download));

                // For example, sizes of 100, 200, 300, 400 and 500 bytes give 1500, which replaces
                // the running scannedSize text.
                totalJunkSize = scanner.junkSize + scanner.cacheSize + scanner.videoSize + scanner.pictureSize + scanner.downloadSize;

                // runOnUiThread keeps the view work on the main thread whichever thread delivers
                // the callback. Each view is null-checked because unbinding in onDestroy may
                // already have cleared the bound fields.
                runOnUiThread(() -> {

                    if (tvTotalCache != null) {
                        tvTotalCache.setText(AppUtils.formatSize(totalJunkSize));
                    }

                    if (rcv_app != null) {
                        YoYo.with(Techniques.FadeInUp).duration(1000).playOn(rcv_app);

                        // Posted so the selected size is read only after this block, including the
                        // adapter refresh below, has run and the rows can be laid out.
                        rcv_app.post(() -> {
                            if (selectJunkSize != null) {
                                selectJunkSize.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeIn).duration(1000).playOn(selectJunkSize);
                                selectJunkSize.setText(new StringBuilder("\u5df2\u9009\u4e2d").append(AppUtils.formatSize(getSelectedJunkSize())).append("\u5783\u573e").toString());
                            }
                        });
                    }

                    // The one-second delay matches the one-second fade animations before the boost
                    // button appears.
                    new Handler().postDelayed(() -> {
                        if (tv_boost != null) {
                            tv_boost.setVisibility(View.VISIBLE); // 延迟显示加速按钮
                        }
                    }, 1000);

                    // Mode 2 and the new beans replace the placeholder rows with the scanned
                    // sizes.
                    if (junkTypeAdapter != null) {
                        junkTypeAdapter.displayMode = 2;
                        if (junkTypeAdapter.types != null) {
                            junkTypeAdapter.types.clear();
                        }
                        junkTypeAdapter.types.addAll(list);
                        junkTypeAdapter.notifyDataSetChanged();
                    }

                    // The loading animation is swapped for the static junk image once the results
                    // are shown.
                    if (ll_anmation_scan != null) {
                        ll_anmation_scan.cancelAnimation();
                        ll_anmation_scan.setVisibility(View.INVISIBLE);

                        junkImg.setVisibility(View.VISIBLE);
                    }
                });
            });
        }

        // Sent whether or not the package was found, as is the show event logged below.
        ListenerHub.getInstance().dispatch(new WeChatPageShowItem());

        AdLogger.logEvent("wechat_function_show", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }

        // Removing the listener after unbinding keeps hub events from reaching accept once the
        // views are gone.
        ListenerHub.getInstance().listeners.remove(this);
    }

    // 处理垃圾大小和扫描文件的事件
    @Override
    public void accept(Object data) {
        if (data instanceof SelectedSizeItem) {

            SelectedSizeItem event = (SelectedSizeItem) data;

            View view = null;
            long categorySize = 0;
            // Codes map to fixed row positions: 1 to row 1, 3 to row 2, 2 to row 3, 4 to row 4.
            // Any other code, including 5 for junk, leaves view null and the event is dropped.
            switch (event.type) {
                case 1:
                    // viewType = 缓存
                    view = rcv_app.getChildAt(1);
                    categorySize = WeChatJunkScanner.getInstance().cacheSize;
                    break;
                case 3:
                    categorySize = WeChatJunkScanner.getInstance().pictureSize;
                    view = rcv_app.getChildAt(2);
                    break;
                case 2:
                    view = rcv_app.getChildAt(3);
                    categorySize = WeChatJunkScanner.getInstance().videoSize;
                    break;
                case 4: // viewType = 下载
                    view = rcv_app.getChildAt(4);
                    categorySize = WeChatJunkScanner.getInstance().downloadSize;
                    break;
                default:
                    break;
            }
            if (view == null) return;
            CheckBox ckItem = view.findViewById(R.id.ckItem);
            TextView tvSize = view.findViewById(R.id.tvSize);
            // getSelectedJunkSize sums this tag, so it is stored even when the selection is zero.
            tvSize.setTag(event.selectedSize); // 每次触发都会更新 只要有新数据
            TextView tvSizeType = view.findViewById(R.id.tvSizeType);
            // A positive selection shows that size and checks the row; zero shows the whole
            // category size and unchecks it. For example, type 2 with selectedSize 0 shows
            // videoSize in row 3, unchecked.
            if (event.selectedSize > 0) {
                // 微信缓存列表tvSize数据显示
                AppUtils.setSizeText(event.selectedSize, tvSize, tvSizeType);
                ckItem.setChecked(true);
            } else {
                // 微信缓存列表tvSize数据显示
                AppUtils.setSizeText(categorySize, tvSize, tvSizeType);
                ckItem.setChecked(false);
            }
            // Refreshed after the checkbox change so that the total includes this row's new tag
            // and check state.
            selectJunkSize.setText(new StringBuilder("\u5df2\u9009\u4e2d").append(AppUtils.formatSize(getSelectedJunkSize())).append("\u5783\u573e").toString());

        } else if (data instanceof FilePathItem) {
            FilePathBean file = ((FilePathItem) data).filePath;

            // Each scanned file adds its size, so the total label grows during the scan until the
            // init callback writes totalJunkSize.
            scannedSize += file.fileSize;

            runOnUiThread(() -> {
                if (tvTotalCache != null) {
                    tvTotalCache.setText(AppUtils.formatSize(scannedSize));
                }
            });
        }
    }

}
