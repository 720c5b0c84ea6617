/*
 * Compound view for the end of a junk clean. showCleanDone makes it visible, starts the done
 * animation and counts a byte size down to zero in the two bound TextViews over about five
 * seconds. The count runs as a chain of delayed messages on a main-looper Handler that reads the
 * shared remainingSize and tickDecrement fields, so showCleanDone must set them before the first
 * tick.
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

import app.junk.animation.WeChatJunkDoneListener;
import app.util.AppUtils;

import app.junk.animation.JunkCleanCallback;

public class WeChatCleanJunkDoneView extends RelativeLayout {

    public Context context;

    @BindView(R.id.ll_anmation_done)
    public LottieAnimationView llAnimationDone;

    @BindView(R.id.ll_main)
    public View llMain;

    @BindView(R.id.tv_junk_size)
    public TextView tvJunkSize;
    @BindView(R.id.ty_type)
    public TextView tyType;

    public WeChatCleanJunkDoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_animation_wechat_cleanjunk, this);
        ButterKnife.bind(this, view);
    }

    public WeChatCleanJunkDoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_animation_wechat_cleanjunk, this);
        ButterKnife.bind(this, view);
    }

    /**
     * With these defaults the countdown runs in 5000 / 100 = 50 ticks.
     */
    public long totalDuration = 5000;
    public long tickDelay = 100;
    public long tickDecrement;
    public long remainingSize = 0;

    // counts remainingSize down by tickDecrement every tickDelay ms and shows it
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the TextView updates happen on the UI thread.
        @Override
        public void handleMessage(@NonNull Message message) {
            remainingSize -= tickDecrement;
            if (remainingSize > 0) {
                // Another tick is scheduled only while size remains, so the chain ends by itself.
                countdownHandler.sendEmptyMessageDelayed(0, tickDelay);
                AppUtils.setSizeText(remainingSize, tvJunkSize, tyType);
            } else {
                AppUtils.setSizeText(0L, tvJunkSize, tyType);
                // Also drops any tick still queued, such as one from a second showCleanDone call.
                countdownHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * Shows the view and counts the cleaned size down to zero while the done animation plays; the
     * animation's end calls the callback.
     */
    public void showCleanDone(long size, JunkCleanCallback callback) {
        setVisibility(View.VISIBLE);
        remainingSize = size;
        // For a size of 1010 the step is 1010 / 50 = 20. After 50 ticks 10 remains, and the next
        // tick goes negative and shows 0. A size of 0 stops at the first tick.
        tickDecrement = remainingSize / (totalDuration / tickDelay);
        AppUtils.setSizeText(remainingSize, tvJunkSize, tyType);
        // The first tick comes after 100 ms, the same as tickDelay.
        countdownHandler.sendEmptyMessageDelayed(0, 100);
        llAnimationDone.setVisibility(View.VISIBLE);
        llAnimationDone.playAnimation();
        llAnimationDone.addAnimatorListener(new WeChatJunkDoneListener(this, callback));
    }
}
