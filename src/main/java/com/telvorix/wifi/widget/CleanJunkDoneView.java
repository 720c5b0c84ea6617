/*
 * Custom RelativeLayout that shows a junk-clean completion animation and a size readout that
 * counts down. Both constructors inflate layout_animation_cleanjunk, bind the views, then point
 * the Lottie view at its image folder and animation file in the app's assets. The main-looper
 * handler subtracts tickDecrement from remainingValue on each message and rewrites the size text
 * until the value reaches zero. Callers must set remainingValue and tickDecrement and send the
 * first message, because nothing in this class starts the countdown.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

import app.util.AppUtils;

public class CleanJunkDoneView extends RelativeLayout {
    public Context context;
    @BindView(R.id.ll_main)
    public View llMain;
    @BindView(R.id.ll_anmation_done)
    public LottieAnimationView llAnimationDone;

    @BindView(R.id.tv_junk_size)
    public TextView tvJunkSize;

    @BindView(R.id.ty_type)
    public TextView tyType;

    public long totalDuration = 5000L;
    public long tickDelay = 100L;
    /**
     * Step subtracted per tick. For example, remainingValue 1000 and tickDecrement 250 show 750,
     * 500 and 250, then 0.
     */
    public long tickDecrement;
    public long remainingValue = 0L;

    // Counts the shown size down by tickDecrement every tickDelay ms until it reaches zero.
    public Handler updateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            remainingValue -= tickDecrement;
            // The next tick is queued only while the value stays positive. Otherwise the text
            // shows zero rather than a negative leftover, and any pending messages are cleared.
            if (remainingValue > 0L) {
                updateHandler.sendEmptyMessageDelayed(0, tickDelay);
                AppUtils.setSizeText(remainingValue, tvJunkSize, tyType);
            } else {
                AppUtils.setSizeText(0L, tvJunkSize, tyType);
                updateHandler.removeCallbacksAndMessages(null);
            }
        }
    };


    public CleanJunkDoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Called from both constructors. It is declared final so that a constructor call cannot reach
     * a subclass override.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_animation_cleanjunk, this);
        ButterKnife.bind(this, view);
        llAnimationDone.setImageAssetsFolder("clean_junk/images");
        llAnimationDone.setAnimation("clean_junk/clean.json");
    }

    public CleanJunkDoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
