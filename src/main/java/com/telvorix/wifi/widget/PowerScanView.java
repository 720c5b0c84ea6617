/*
 * Hosts the battery Lottie animation. Both constructors run initViews, which inflates the layout,
 * binds the fields and loads the animation from app assets. hide takes the whole view out of
 * layout.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

public class PowerScanView extends RelativeLayout {
    public Context context;
    @BindView(R.id.ll_anmation_deal)
    public LottieAnimationView ll_anmation_deal;
    @BindView(R.id.ll_main)
    public View llMain;

    public PowerScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PowerScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // This reads the context field, which each constructor assigns just before calling
        // initViews, so that assignment has to come first.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_anmation_power, this);
        ButterKnife.bind(this, v);
        // The images folder is set before the JSON, so image assets named by the animation resolve
        // under batter/images.
        ll_anmation_deal.setImageAssetsFolder("batter/images");
        ll_anmation_deal.setAnimation("batter/battery.json");
    }

    public void hide() {
        setVisibility(GONE);
    }

}
