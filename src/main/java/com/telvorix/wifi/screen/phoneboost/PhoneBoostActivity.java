/*
 * Runs the phone boost, CPU cooler or power saving flow, chosen by the function id in the intent.
 * onCreate starts the matching scan animation, begins loading a full-screen video ad and starts
 * TaskScanner, which fills taskList for the adapter. Boost is ignored while loading is set. Once
 * it is accepted, boost stops each ticked app's background processes, records the use time and
 * hands the stopped count to countUp. countUp animates the number until the subscription is
 * disposed, which calls onBoostDone. That method shows the ad if one is ready, or else opens the
 * result screen. onDestroy unregisters everything onCreate registered.
 */
package com.telvorix.wifi.screen.phoneboost;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.TaskAdapter;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.listAppSelect.AppSelectActivity;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.widget.CpuScanView;
import com.telvorix.wifi.widget.PowerScanView;
import com.telvorix.wifi.widget.RocketScanView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import ad.gromore.nativead.FullVideoManager;
import app.main.module.settings.AppSettings;
import app.screen.feature.page.boost.AppKillCountSetter;
import app.screen.feature.page.boost.AppKillCountUpdater;
import app.screen.feature.page.boost.BoostAdListener;
import app.screen.feature.page.boost.TaskListCallback;
import app.screen.feature.scan.TaskScanner;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Phone boost, CPU cooler and power saving (scanType): the function's scan view plays while the
 * running apps load, the user unticks the ones to keep, Boost stops the others and counts them,
 * then the full-screen video or the function's result.
 */
public class PhoneBoostActivity extends BaseActivity implements CleanMasterApp.AppStateListener {

    public RocketScanView mRocketScanView;
    public CpuScanView mCpuScanView;
    public PowerScanView mPowerScanView;
    public TextView tvToolbar;
    public ImageView imBack;
    public TextView tvNumberAppKill;
    public RelativeLayout llPhoneBooster;
    public RecyclerView rcvAppRunning;
    public TextView tvContentHeader;
    public TextView tvSelectAll;
    public Button tvBoost;
    public ImageView imMenuToolbar;
    public TextView tvType;
    public LottieAnimationView ll_anmation_scan;
    public ImageView icon_anmation_end;

    /**
     * Picked from the intent, defaulting to PHONE_BOOST. It sets the title, the scan view and the
     * key used for the last-use time.
     */
    public Config.FUNCTION scanType;
    /**
     * Set to true just before the scan starts. While it stays true, clicks on Boost do nothing.
     */
    public boolean loading;
    /**
     * Read only by onHomeKeyPressed to decide whether leaving counts as leaving during the video.
     */
    public boolean adShowing;
    public List<TaskInfo> taskList = new ArrayList<>();
    public TaskAdapter taskAdapter;
    /**
     * Both counters are advanced by each countUp tick and read by the unshown show runnables.
     */
    public int appKillProgress;
    public double appKillCount;
    /**
     * Disposing it stops the tick loop and ends the boost through onBoostDone.
     */
    public Disposable subscription;
    public FullVideoManager adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        ButterKnife.bind(this);
        scanType = Config.findById(getIntent().getIntExtra(DATA_OPEN_FUNCTION, Config.FUNCTION.PHONE_BOOST.id));
        tvToolbar.setText(scanType.title);
        taskAdapter = new TaskAdapter(taskList, null);
        rcvAppRunning.setLayoutManager(new LinearLayoutManager(this));
        rcvAppRunning.setAdapter(taskAdapter);
        tvSelectAll.setOnClickListener(v -> selectAll());
        // Any function other than CPU_COOLER and POWER_SAVING, PHONE_BOOST included, gets the
        // rocket animation.
        switch (scanType) {
            case CPU_COOLER:
                mCpuScanView.setVisibility(View.VISIBLE);
                mCpuScanView.llAnimationScan.playAnimation();
                break;
            case POWER_SAVING:
                mPowerScanView.setVisibility(View.VISIBLE);
                mPowerScanView.ll_anmation_deal.playAnimation();
                break;
            default:
                mRocketScanView.setVisibility(View.VISIBLE);
                mRocketScanView.llAnimationDone.playAnimation();
                break;
        }

        adLoader = new FullVideoManager(this, "YOUR_FULL_VIDEO_AD_UNIT_ID", new BoostAdListener(this));
        // If the mediation config is already loaded, the ad loads now. Otherwise the loader's
        // callback waits for it, and onDestroy unregisters that callback.
        if (TTMediationAdSdk.configLoadSuccess()) {
            adLoader.loadAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(adLoader.configCallback);
        }
        CleanMasterApp.instance.addListener(this);

        loading = true;
        new TaskScanner(this, new TaskListCallback(this)).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CleanMasterApp.instance.removeListener(this);
        TTMediationAdSdk.unregisterConfigCallback(adLoader.configCallback);
        if (adLoader.fullVideoAd != null) {
            adLoader.fullVideoAd.destroy();
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_boost:
                if (!loading) {
                    boost();
                }
                break;
            case R.id.id_menu_toolbar:
                AppSelectActivity.start(this, AppSelectActivity.TYPE_SCREEN.IGNORE);
                break;
        }
    }

    /** Ticks all apps, or unticks all when all are ticked. */
    public void selectAll() {
        // Starts true so that an empty list leaves nothing to change. With 3 tasks of which 2 are
        // ticked, all becomes false and all 3 get ticked. With 3 of 3 ticked, all stay true and
        // every task is unticked.
        boolean all = true;
        for (TaskInfo task : taskList) {
            all &= task.isChceked();
        }
        for (TaskInfo task : taskList) {
            task.setChceked(!all);
        }
        taskAdapter.notifyDataSetChanged();
    }

    /** Stops the ticked apps, records the use and counts the stopped apps up on the boost panel. */
    public void boost() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int count = 0;
        for (TaskInfo task : taskList) {
            if (task.isChceked()) {
                // Only ticked apps are stopped, and count includes only those.
                am.killBackgroundProcesses(task.getPackageName());
                count++;
            }
        }
        long now = System.currentTimeMillis();
        // Both keys get the same timestamp. The first is per function, e.g. "last use time
        // CPU_COOLER".
        AppSettings.prefs.edit().putLong("last use time " + scanType.name(), now).putLong("clean_ram_time", now).apply();
        AppSettings.setCleaned(true);
        llPhoneBooster.setVisibility(View.VISIBLE);
        ll_anmation_scan.playAnimation();
        countUp(count);
    }

    /**
     * Shows the count rising every 100 ms: one by one for a few apps, else in ten steps. The
     * counter disposes the subscription at the count, which ends the boost.
     */
    public void countUp(final int count) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Up to 10 apps use the setter and more use the updater with integer formatting. Either
        // way the counter advances by count / 10.0 per tick, so 25 apps reach 25.0 after 10 ticks,
        // or 1 second.
        final Runnable show = count <= 10 ? new AppKillCountSetter(this, count)
                : new AppKillCountUpdater(this, count, NumberFormat.getIntegerInstance());
        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                appKillProgress++;
                appKillCount += count / 10.0;
                // The next tick is posted before show runs. If show disposes the subscription,
                // removeCallbacks then cancels this newly posted tick and the loop stops.
                handler.postDelayed(this, 100L);
                show.run();
            }
        };
        // fromAction runs its action once, on the first dispose.
        subscription = Disposables.fromAction(() -> {
            handler.removeCallbacks(tick);
            onBoostDone();
        });
        handler.postDelayed(tick, 100L);
    }

    /** The full-screen video if one is ready (BoostAdListener goes on from there), else the result. */
    public void onBoostDone() {
        ll_anmation_scan.setVisibility(View.INVISIBLE);
        icon_anmation_end.setVisibility(View.VISIBLE);
        // show returns false when no video is ready. In that case the result opens here. Otherwise
        // the ad listener takes over.
        if (!adLoader.show()) {
            openResultScreen(scanType);
            finish();
        }
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void onUserPresent() {
    }

    /** Leaving during the video shows the result behind the launcher. */
    @Override
    public void onHomeKeyPressed(String reason) {
        // Only while the video is on screen. Pressing home at any other point leaves the activity
        // as it is.
        if (adShowing) {
            showResultOnLeave(scanType);
            finish();
        }
    }
}
