/*
 * Builds the CPU scan view by inflating its layout into itself and loading the scan animation from
 * assets; nothing is played here, and hide takes the whole view out of layout with GONE.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

/**
 * The CPU cooler's scan animation (as RocketScanView and PowerScanView for the other functions).
 */
public class CpuScanView extends RelativeLayout {

    public Context context;
    public LottieAnimationView llAnimationScan;
    public TextView tvContent;
    public LottieAnimationView llAnimationDone;
    public View llMain;

    public CpuScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CpuScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Runs from both constructors after context is stored, since the inflater is taken from it;
     * the animation JSON is read from cpu_scan/cpu_scan.json in the assets, with its images under
     * cpu_scan/images.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_animation_cpu, this);
        ButterKnife.bind(this, view);
        llAnimationScan.setImageAssetsFolder("cpu_scan/images");
        llAnimationScan.setAnimation("cpu_scan/cpu_scan.json");
    }

    public void hide() {
        setVisibility(GONE);
    }
}
