/*
 * Compound view that inflates the rocket animation layout into itself, binds its Lottie view
 * through ButterKnife and loads the speed-up animation and its image folder while it is
 * constructed. Callers can then put HTML text into the content TextView or hide the whole view.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

public class RocketScanView extends RelativeLayout {

    public Context context;

    @BindView(R.id.ll_anmation_done)
    public LottieAnimationView llAnimationDone;

    public RocketScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RocketScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Parses the string as HTML on each call and looks up the TextView by id, because it has no
     * bound field.
     */
    public void setContent(String str){
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(str));
    }

    public void hide(){
        setVisibility(GONE);
    }

    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_animation_rocket, this);
        ButterKnife.bind(this, view);

        llAnimationDone.setImageAssetsFolder("speed_up/images");
        llAnimationDone.setAnimation("speed_up/speed.json");
    }
}
