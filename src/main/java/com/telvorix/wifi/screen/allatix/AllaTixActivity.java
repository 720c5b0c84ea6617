/*
 * Scans storage for junk through the shared CleanJunkManager, shows the results as expandable
 * groups (system cache, obsolete APKs, downloaded files) and starts a clean of the checked items.
 * onCreate either rebuilds groups from results the manager already holds or starts a scan, then
 * registers eventListener on the app event bus. CacheScannedEvent and ApkScannedEvent each add one
 * group. DownloadsScannedEvent adds the last group and ends the scan phase: it either reveals the
 * clean button or, when no group exists, shows the result and finishes. clickClean collects
 * checked items, drives CleanJunkDoneView's countdown, hands the list to the manager's clean
 * thread and preloads a native ad. Unless auto_enter is set, a full-video ad is also loaded once
 * the mediation config is ready.
 */
package com.telvorix.wifi.screen.allatix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;
import com.telvorix.wifi.cleanjunk.CleanJunkState;
import com.telvorix.wifi.model.GroupItem;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.widget.AnimatedExpandableListView;
import com.telvorix.wifi.widget.CleanJunkDoneView;
import com.telvorix.wifi.widget.RotateLoading;

import java.util.ArrayList;
import java.util.List;

import app.feature.item.CommonItem;
import app.feature.item.DefaultItem;
import app.feature.item.ExtraItem;
import app.feature.event.dispatch.ListenerHub;
import app.util.AppUtils;
import app.sdk.ad.channel.ChannelUtil;
import app.allatix.adapter.JunkExpandableAdapter;
import app.clean.core.entity.CleanItem;
import app.feature.flow.stats.EventReporter;
import app.clean.junk.CleanJunkManager;
import app.clean.junk.TaskHandler;
import app.clean.junk.model.CleanFinishedEvent;
import app.clean.junk.model.CacheScannedEvent;
import app.clean.junk.model.ScanProgressEvent;
import app.clean.junk.model.ApkScannedEvent;
import app.clean.junk.model.JunkFoundEvent;
import app.clean.junk.model.DownloadsScannedEvent;
import app.junk.animation.CleanJunkDoneListener;
import app.ui.clean.feature.allatix.AllaTixAdCallback;
import app.ui.clean.feature.allatix.AllaTixSelectionCallback;
import app.ui.clean.feature.allatix.AllaTixStopCallback;
import ad.gromore.nativead.FullVideoManager;
import ad.gromore.nativead.NativeAdCache;
import app.sdk.ads.config.AdConfig.RemoteConfig;

public class AllaTixActivity extends BaseActivity implements CleanMasterApp.AppStateListener {

    @BindView(R.id.btnCleanUp)
    public Button mBtnCleanUp;
    @BindView(R.id.tvTotalCache)
    public TextView mTvTotalCache;
    @BindView(R.id.tvType)
    public TextView mTvType;
    @BindView(R.id.rotateloadingApks)
    public RotateLoading mRotateloadingApks;
    @BindView(R.id.rotateloadingCache)
    public RotateLoading mRotateloadingCache;
    @BindView(R.id.rotateloadingDownload)
    public RotateLoading mRotateloadingDownloadFiles;
    @BindView(R.id.recyclerView)
    public AnimatedExpandableListView mJunkListView;
    @BindView(R.id.viewLoading)
    public View mViewLoading;
    @BindView(R.id.im_back_toolbar)
    public ImageView imBack;
    @BindView(R.id.tv_toolbar)
    public TextView tvToolbar;
    @BindView(R.id.ll_anmation_scanjunk)
    public LottieAnimationView ll_anmation_scanjunk;
    @BindView(R.id.tvNoJunk)
    public TextView mTvNoJunk;
    @BindView(R.id.cleanJunkDoneView)
    public CleanJunkDoneView mCleanJunkDoneView;

    @BindView(R.id.icon_anmation_end)
    public ImageView icon_anmation_end;

    /**
     * Built over groupItems in onCreate, so groups appended later appear only after
     * notifyDataSetChanged runs.
     */
    public JunkExpandableAdapter junkAdapter;
    /**
     * Grows from each JunkFoundEvent and from the partial manager sizes added in onCreate while a
     * scan is still running.
     */
    public long totalJunkSize;
    public String entryKey;



    /**
     * Read from the data_enter_outside extra; when true the back icon is hidden and onBackPressed
     * does nothing.
     */
    public boolean enteredFromOutside;

    /**
     * Gates onHomeKeyPressed; it starts false and this class never sets it.
     */
    public boolean homeKeyEnabled = false;

    /**
     * Shared with junkAdapter; each on*Scanned method appends at most one group, in the order the
     * results arrive.
     */
    public ArrayList<GroupItem> groupItems = new ArrayList<>();

    /**
     * Set true at the end of onDownloadsScanned and back to false when a clean starts;
     * onBackPressed allows leaving only while it is true.
     */
    public Boolean scanFinished = false;

    /**
     * Time of the last accepted progress event with a nonempty key, used to drop progress events
     * that arrive within 50 ms of it.
     */
    public long lastUpdateTime;

    /**
     * Read by the CleanFinishedEvent handler; this class never sets it, so by default a finished
     * clean does not close the screen.
     */
    public boolean finishAfterClean = false;

    /**
     * Stays null when auto_enter was true, which is why onDestroy checks it before releasing the
     * ad.
     */
    public FullVideoManager adLoader;


    /**
     * App-state callbacks from CleanMasterApp that this screen ignores.
     */
    @Override
    public void onScreenOff() {

    }

    @Override
    public void onUserPresent() {

    }

    @Override
    public void onHomeKeyPressed(String key) {
        if (!homeKeyEnabled) {
            return;
        }
        // The home and recent-apps keys take the same path: show the leave result, finish, and
        // report the same event. Any other key is ignored.
        if (TextUtils.equals(key, "homekey")) {

            showResultOnLeave(Config.FUNCTION.JUNK_FILES);

            finish();
            EventReporter.report("result_video_from_home", null);
        } else if (TextUtils.equals(key, "recentapps")) {

            showResultOnLeave(Config.FUNCTION.JUNK_FILES);
            finish();
            EventReporter.report("result_video_from_home", null);
        }
    }


    /**
     * autoEnter travels as auto_enter. When it is true, no full-video ad is loaded.
     */
    public static void start(Context context, String entryKey, boolean enterFormOutside, boolean autoEnter) {
        // The three extras are read back in onCreate under the same keys.
        Intent intent = new Intent(context, AllaTixActivity.class);
        intent.putExtra("key", entryKey);
        intent.putExtra("data_enter_outside", enterFormOutside);
        intent.putExtra("auto_enter", autoEnter);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allatix);
        // Must follow setContentView so that every @BindView field resolves before the views are
        // used below.
        ButterKnife.bind(this);
        entryKey = getIntent().getStringExtra("key");
        enteredFromOutside = getIntent().getBooleanExtra("data_enter_outside", false);
        // 加载广告
        boolean autoEnter = getIntent().getBooleanExtra("auto_enter", false);
        // If the mediation config is not loaded yet, loadAd is deferred by registering the
        // loader's config callback, which onDestroy unregisters.
        if (!autoEnter) {
            ChannelUtil.isSite();
            AllaTixAdCallback adCallback = new AllaTixAdCallback(this);
            adLoader = new FullVideoManager(this, "YOUR_FULL_VIDEO_AD_UNIT_ID", adCallback);
            if (TTMediationAdSdk.configLoadSuccess()) {
                adLoader.loadAd();
            } else {
                // load once the mediation config is ready
                TTMediationAdSdk.registerConfigCallback(adLoader.configCallback);
            }
        }


        // The scan animation is set up here but plays only on the paths below that run or follow a
        // scan.
        ll_anmation_scanjunk.setImageAssetsFolder("clean_scan/images");
        ll_anmation_scanjunk.setAnimation("clean_scan/clean_scan.json");
        if (enteredFromOutside) {
            imBack.setVisibility(View.GONE);
        } else {
            imBack.setVisibility(View.VISIBLE);
        }
        tvToolbar.setText(getString(Config.FUNCTION.JUNK_FILES.title));

        // The selection callback is handed the activity so the adapter can report checkbox changes
        // back to it.
        junkAdapter = new JunkExpandableAdapter(this, groupItems, new AllaTixSelectionCallback(this));
        mJunkListView.setAdapter(junkAdapter);
        // 不显示折叠时的item分割线
        mJunkListView.setDivider(null);

        // groupItems is still empty on a new instance, so this branch shows zero totals, the
        // loading view and three spinners; each group handler later scales its own spinner out.
        if (groupItems.size() == 0) {
            AppUtils.setSizeText(0, mTvTotalCache, mTvType);
            mViewLoading.setVisibility(View.VISIBLE);
            mRotateloadingApks.scaleIn();
            mRotateloadingCache.scaleIn();
            mRotateloadingDownloadFiles.scaleIn();
            // A fresh finished scan is reused and only the end icon is shown. Otherwise a scan
            // starts unless the entry key is clean_now with a finished scan to clean.
            if (CleanJunkManager.getInstance().state == CleanJunkState.SCAN_FINISHED
            && CleanJunkManager.getInstance().isScanFresh()) {
                icon_anmation_end.setVisibility(View.VISIBLE);
                ll_anmation_scanjunk.setVisibility(View.INVISIBLE);
            } else  if (TextUtils.isEmpty(entryKey) || (!entryKey.equals( "clean_now")) || CleanJunkManager.getInstance().state != CleanJunkState.SCAN_FINISHED) {
                ll_anmation_scanjunk.playAnimation();
                CleanJunkManager.getInstance().startScan();
            }
        } else {
            junkAdapter.notifyDataSetChanged();
        }

        // From here on, the onEventMainThread methods of eventListener receive scan and clean
        // events until onDestroy unregisters it.
        CleanMasterApp.eventBus.register( eventListener, false, 0);
        CleanJunkManager manager = CleanJunkManager.getInstance();
        // clean_now after a finished scan rebuilds all three groups from the manager's stored
        // results and starts the clean at once, without waiting for events.
        if (!TextUtils.isEmpty(entryKey) && entryKey.equals("clean_now") && manager.state == CleanJunkState.SCAN_FINISHED) {
            onCacheScanned(manager.packageCacheSize, manager.packageCacheItems);
            onApkScanned(manager.sdSize, manager.sdFiles);
            onDownloadsScanned(manager.downloadsSize, manager.downloadsFiles);
            clickClean();

        } else if (!TextUtils.isEmpty(entryKey) && entryKey.equals("scan_clean")) {
            ll_anmation_scanjunk.playAnimation();
            // During a running scan, partial results already held by the manager are shown. The
            // downloads group arrives later through the DownloadsScannedEvent.
            if (manager.state == CleanJunkState.SCANNING) {
                // The null checks skip groups whose results are not ready yet; their events add
                // them later.
                if (manager.packageCacheItems != null) {
                    onCacheScanned(manager.packageCacheSize, manager.packageCacheItems);
                    totalJunkSize += manager.packageCacheSize;
                }
                if (manager.sdFiles != null) {
                    onApkScanned(manager.sdSize, manager.sdFiles);
                    totalJunkSize += manager.sdSize;
                }
            } else {
                manager.startScan();
            }


        } else {
            // A finished scan is mirrored directly; adding the downloads group here also runs the
            // end-of-scan path in onDownloadsScanned.
            if (manager.state == CleanJunkState.SCAN_FINISHED) {
                onCacheScanned(manager.packageCacheSize, manager.packageCacheItems);
                onApkScanned(manager.sdSize, manager.sdFiles);
                onDownloadsScanned(manager.downloadsSize, manager.downloadsFiles);
            } else if (manager.state == CleanJunkState.SCANNING) {
                if (manager.packageCacheItems != null) {
                    onCacheScanned(manager.packageCacheSize, manager.packageCacheItems);
                    totalJunkSize += manager.packageCacheSize;
                }
                if (manager.sdFiles != null) {
                    onApkScanned(manager.sdSize, manager.sdFiles);
                    totalJunkSize += manager.sdSize;
                }
            }
        }


        // Dispatches a DefaultItem through ListenerHub and subscribes to app-state callbacks;
        // onDestroy removes the subscription.
        ListenerHub.getInstance().dispatch(new DefaultItem());
        CleanMasterApp.instance.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CleanMasterApp.eventBus.unregister(eventListener);
        // adLoader exists only when auto_enter was false; a loaded full-video ad is destroyed
        // along with the screen.
        if (adLoader != null) {
            TTMediationAdSdk.unregisterConfigCallback(adLoader.configCallback);
            TTFullVideoAd fullVideoAd = adLoader.fullVideoAd;
            if (fullVideoAd != null) {
                fullVideoAd.destroy();
            }
        }
        CleanMasterApp.instance.removeListener(this);

    }

    /**
     * The group's totalSize is its byte total. The cache group starts checked.
     */
    public final void onCacheScanned(long size, List<CleanItem> list) {
        // The headline total shows this group's size until updateSelectedSize replaces it. A null
        // list adds no group but still stops the cache spinner. count is 1 here and 0 for the
        // other groups.
        AppUtils.setSizeText(size, mTvTotalCache, mTvType);
        if (list != null) {
            GroupItem group = new GroupItem();
            group.title = getString(R.string.system_cache);
            group.totalSize = size;
            group.checked = true;
            group.count = 1;
            group.subItems = list;
            groupItems.add(group);
        }
        mRotateloadingCache.scaleOut();
    }

    // receives the scan and clean events posted on the app's event bus
    public Object eventListener = new Object() {


        public void onEventMainThread(JunkFoundEvent sizeEvent) {
            if (sizeEvent == null) return;
            // Adds the found bytes to the running total.
            totalJunkSize += sizeEvent.bytes;
        }

        public void onEventMainThread(ScanProgressEvent keyEvent) {
            // Throttle example: with lastUpdateTime 1000, an event at 1030 is dropped, while one
            // at 1060 passes and, if its key is nonempty, moves the stamp to 1060.
            if (keyEvent == null || System.currentTimeMillis() - lastUpdateTime < 50)
                return;
            if (!TextUtils.isEmpty(keyEvent.key)) {
                lastUpdateTime = System.currentTimeMillis();
            }
        }

        public void onEventMainThread(CacheScannedEvent batch) {
            if (batch == null) return;
            onCacheScanned(batch.totalSize, batch.items);

        }

        public void onEventMainThread(ApkScannedEvent apks) {
            if (apks == null) {
                return;
            }
            onApkScanned(apks.totalSize, apks.items);

        }

        public void onEventMainThread(DownloadsScannedEvent summary) {
            if (summary == null)
                return;
            onDownloadsScanned(summary.totalSize, summary.items);

            if (!TextUtils.isEmpty(entryKey) && entryKey.equals("scan_clean"))  {
                clickClean();
            }
        }

        public void onEventMainThread(CleanFinishedEvent event) {
            if (event == null)
                return;
            // Only when finishAfterClean is set does the end of a clean close this screen and
            // show the result.
            if (AllaTixActivity.this.finishAfterClean) {
                showResult(Config.FUNCTION.JUNK_FILES);
                finish();
            }
        }
    };

    public final void onApkScanned(long size, List<CleanItem> list) {
        // Like the cache group, the APK group starts checked; a null list adds no group but the
        // spinner still stops.
        if (list != null) {
            GroupItem group = new GroupItem();
            group.title = getString(R.string.obsolete_apk);
            group.checked = true;
            group.count = 0;
            group.totalSize = size;
            group.subItems = list;
            groupItems.add(group);
        }
        mRotateloadingApks.scaleOut();
    }

    public final void onDownloadsScanned(long size, List<CleanItem> list) {
        if (list != null) {
            GroupItem group = new GroupItem();
            group.title = getString(R.string.downloader_files);
            // The downloads group starts unchecked, unlike the other two groups.
            group.checked = false;
            group.count = 0;
            group.totalSize = size;
            group.subItems = list;
            groupItems.add(group);
        }
        mRotateloadingDownloadFiles.scaleOut();
        // Replaces the headline with the sum of checked child items, e.g. checked items of 3 MB
        // and 2 MB plus an unchecked 5 MB item give 5 MB.
        updateSelectedSize();
        if (groupItems.size() != 0) {
            // Toggles every group: collapsed groups expand and expanded groups collapse, each with
            // animation.
            for (int i = 0; i < groupItems.size(); i++) {
                if (mJunkListView.isGroupExpanded(i)) {
                    mJunkListView.collapseGroupWithAnimation(i);
                } else {
                    mJunkListView.expandGroupWithAnimation(i);
                }
            }

            mJunkListView.smoothScrollToPosition(0);
            YoYo.with(Techniques.FadeInUp)
                    .duration(1000)
                    .playOn(mJunkListView);
            mTvNoJunk.setVisibility(View.GONE);
            mBtnCleanUp.setVisibility(View.VISIBLE);
            junkAdapter.notifyDataSetChanged();
        } else {
            // Reached only when every list was null: the screen shows the no-junk message and
            // result, then finishes.
            mJunkListView.setVisibility(View.GONE);
            mBtnCleanUp.setVisibility(View.GONE);
            mTvNoJunk.setVisibility(View.VISIBLE);
            Toast.makeText(this, getString(R.string.no_junk), Toast.LENGTH_LONG).show();
            showResult(Config.FUNCTION.JUNK_FILES);
            finish();
        }
        mViewLoading.setVisibility(View.GONE);
        YoYo.with(Techniques.FadeIn)
                .duration(1000)
                .playOn(mTvTotalCache);
        YoYo.with(Techniques.FadeIn)
                .duration(1000)
                .playOn(mTvType);


        // Marks the scan phase done, which lets onBackPressed leave the screen.
        scanFinished = true;
    }

    @OnClick(R.id.btnCleanUp)
    public void clickClean() {
        // Collects checked child items from every group; the group's own checked flag is not
        // consulted here.
        List<CleanItem> list = new ArrayList<>();
        for (GroupItem groupItem : groupItems) {
            for (CleanItem childItem : groupItem.subItems) {
                if (childItem.checked) list.add(childItem);
            }
        }
        if (!list.isEmpty()) {
            scanFinished = false;
            CleanJunkDoneView junkDoneView = mCleanJunkDoneView;
            AllaTixStopCallback stopCallback = new AllaTixStopCallback(this);
            junkDoneView.setVisibility(View.VISIBLE);
            for (CleanItem cleanItem : list) {

                // remainingValue is added to, not reset, so it keeps any amount it already held.
                junkDoneView.remainingValue += cleanItem.size;

            }
            // Per-tick decrement, e.g. remainingValue 10,000,000, totalDuration 2000 and tickDelay
            // 20 give 100 ticks of 100,000 each.
            junkDoneView.tickDecrement = junkDoneView.remainingValue / (junkDoneView.totalDuration / junkDoneView.tickDelay);
            AppUtils.setSizeText(junkDoneView.remainingValue, junkDoneView.tvJunkSize, junkDoneView.tyType);
            // The first countdown message goes to the view's handler after 100 ms.
            junkDoneView.updateHandler.sendEmptyMessageDelayed(0, 100);
            junkDoneView.llAnimationDone.setVisibility(View.VISIBLE);
            junkDoneView.llAnimationDone.playAnimation();
            LottieAnimationView llAnimationDone = junkDoneView.llAnimationDone;
            llAnimationDone.addAnimatorListener(new CleanJunkDoneListener(junkDoneView, stopCallback));

            CleanJunkManager manager = CleanJunkManager.getInstance();
            CleanJunkState state = manager.state;
            // A clean starts only when the manager is neither cleaning nor scanning; otherwise the
            // done animation still plays but no new clean begins.
            if (state != CleanJunkState.CLEANING && state != CleanJunkState.SCANNING) {
                manager.deleter.items = list;
                // the worker thread is started lazily on the first clean
                if (!manager.cleanThread.isAlive()) {
                    manager.cleanThread.start();
                    manager.cleanHandler = new TaskHandler(manager, manager.cleanThread.getLooper());
                }
                // State becomes CLEANING before the message is posted, so a repeated clickClean
                // skips this block.
                manager.state = CleanJunkState.CLEANING;
                manager.cleanHandler.sendEmptyMessage(0);
            }

            // Ad width is the screen width minus 30 dp on each side, e.g. 1080 px at density 3
            // gives 1080 - 180 = 900 px.
            int width = getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(30f)*2;
            NativeAdCache nativeAdCache = NativeAdCache.getInstance();
            RemoteConfig.refresh();
            nativeAdCache.loadNativeAd(this, "YOUR_NATIVE_AD_UNIT_ID", width);

        } else {
            // With nothing checked, only a toast appears and no state changes.
            Toast.makeText(this, getString(R.string.selcet_file_to_clean), Toast.LENGTH_LONG).show();
        }

    }

    public final void updateSelectedSize() {
        // Recomputed from zero on each call, so repeated calls do not accumulate.
        selectedJunkSize = 0L;
        for (GroupItem group : groupItems) {
            for (CleanItem item : group.subItems) {
                if (item.checked) {
                    selectedJunkSize += item.size;
                }
            }
        }

        AppUtils.setSizeText(selectedJunkSize, mTvTotalCache, mTvType);
    }

    /**
     * Holds the value last computed by updateSelectedSize.
     */
    public long selectedJunkSize;


    @Override
    public void onBackPressed() {
        // Back does nothing while a scan or clean is in progress or when the screen was opened
        // from outside; otherwise it dispatches CommonItem and ExtraItem before the normal back
        // handling.
        if (scanFinished && !enteredFromOutside) {
            ListenerHub.getInstance().dispatch(new CommonItem());
            ListenerHub.getInstance().dispatch(new ExtraItem());
            super.onBackPressed();
        }
    }


}
