/*
 * Compound view that inflates the Wi-Fi speed-up layout into itself, binds its Lottie view and
 * main container through ButterKnife, and sets up the animation from assets in both constructors.
 * Nothing here starts playback.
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

public class WifiSpeedUpView extends RelativeLayout {

    public Context context;

    @BindView(R.id.ll_anmation_done)
    public LottieAnimationView llAnimationDone;

    @BindView(R.id.ll_main)
    public View llMain;

    public WifiSpeedUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WifiSpeedUpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }
    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_animation_wifi, this);
        ButterKnife.bind(this, view);

        // Lottie resolves both paths relative to the assets directory: the JSON sits at the top
        // level, while its images are in the wifi_speed_up folder.
        llAnimationDone.setImageAssetsFolder("wifi_speed_up/");
        llAnimationDone.setAnimation("wifi_speed.json");
    }
}
