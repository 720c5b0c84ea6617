/*
 * Wires the phone-boost screen's layout views into fields of a PhoneBoostActivity and sends taps
 * on the boost button and the toolbar menu icon to its click method. The constructor looks up
 * every view in the given source hierarchy and fails at once if one is missing or has the wrong
 * type. unbind later clears those fields and detaches both listeners. The two clickable views are
 * also kept in this class, because unbind still needs them after the activity's own fields are
 * nulled. unbind may run only once; a second call throws.
 */
package com.telvorix.wifi.screen.phoneboost;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.widget.CpuScanView;
import com.telvorix.wifi.widget.PowerScanView;
import com.telvorix.wifi.widget.RocketScanView;

public class PhoneBoostActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value means the bindings were already
     * cleared.
     */
    public PhoneBoostActivity target;

    /**
     * Raw view behind tvBoost, kept so unbind can remove its click listener without going through
     * the activity.
     */
    public View viewBoost;

    public View viewMenuToolbar;

    /**
     * Runs on the UI thread with the inflated screen as source. Each description string names a
     * field and appears only in the exception thrown when its view id is absent or has another
     * type.
     */
    @UiThread
    public PhoneBoostActivity_ViewBinding(final PhoneBoostActivity target, View source) {
        this.target = target;

        View view;
        target.mRocketScanView = Utils.findRequiredViewAsType(source, R.id.rocketScanView, "field 'mRocketScanView'", RocketScanView.class);
        target.mCpuScanView = Utils.findRequiredViewAsType(source, R.id.cpuScanView, "field 'mCpuScanView'", CpuScanView.class);
        target.mPowerScanView = Utils.findRequiredViewAsType(source, R.id.powerScanView, "field 'mPowerScanView'", PowerScanView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        target.tvNumberAppKill = Utils.findRequiredViewAsType(source, R.id.tv_num_appskill, "field 'tvNumberAppKill'", TextView.class);
        target.llPhoneBooster = Utils.findRequiredViewAsType(source, R.id.ll_phone_booster, "field 'llPhoneBooster'", RelativeLayout.class);
        target.rcvAppRunning = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvAppRunning'", RecyclerView.class);
        target.tvContentHeader = Utils.findRequiredViewAsType(source, R.id.tv_content_header, "field 'tvContentHeader'", TextView.class);
        target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        // Found as a plain View first and cast afterwards, because the same view is also stored in
        // viewBoost and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_boost, "field 'tvBoost' and method 'click'");
        target.tvBoost = Utils.castView(view, R.id.tv_boost, "field 'tvBoost'", Button.class);
        viewBoost = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes it. The debouncing base class drops repeat taps that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Shares the single click(View) handler with the boost button; the handler receives the
        // view that was tapped.
        view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
        target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
        viewMenuToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.ll_anmation_scan = Utils.findRequiredViewAsType(source, R.id.ll_anmation_scan, "field 'll_anmation_scan'", LottieAnimationView.class);
        target.icon_anmation_end = Utils.findRequiredViewAsType(source, R.id.icon_anmation_end, "field 'icon_anmation_end'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneBoostActivity target = this.target;
        // Guards against a double unbind: target is nulled just below, so a second call finds null
        // and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRocketScanView = null;
        target.mCpuScanView = null;
        target.mPowerScanView = null;
        target.tvToolbar = null;
        target.imBack = null;
        target.tvNumberAppKill = null;
        target.llPhoneBooster = null;
        target.rcvAppRunning = null;
        target.tvContentHeader = null;
        target.tvSelectAll = null;
        target.tvBoost = null;
        target.imMenuToolbar = null;
        target.tvType = null;
        target.ll_anmation_scan = null;
        target.icon_anmation_end = null;

        // Detaching here releases the listeners' hold on the activity. Without it, a tap would
        // still call click on an activity whose view fields are already null.
        viewBoost.setOnClickListener(null);
        viewBoost = null;
        viewMenuToolbar.setOnClickListener(null);
        viewMenuToolbar = null;
    }
}
