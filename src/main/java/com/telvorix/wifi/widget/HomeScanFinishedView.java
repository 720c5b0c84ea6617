/*
 * Home-screen header shown after a junk scan. It inflates layout_header_home_scan_finished, binds
 * its size and path text, buttons, Lottie animations, progress bar and has-junk and no-junk
 * layouts, and exposes several of these through getters. Click listeners for the clean button and
 * the detail text are only stored here. The generated binding reads them when those views are
 * tapped, so they can be set or replaced at any time after construction. initView also prepares a
 * repeating scale animation for callers to start on a view.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

import org.litepal.LitePalApplication;

public class HomeScanFinishedView extends LinearLayout {
    public Context context;
    @BindView(R.id.junkSizeType)
    public TextView junkSizeTypeTv;
    @BindView(R.id.junkSize)
    public TextView junkSizeTv;
    @BindView(R.id.junkPath)
    public TextView junkPath;
    @BindView(R.id.junkCleanBtn)
    public Button junkCleanBtn;
    @BindView(R.id.junkDetailBtn)
    public Button junkDetailBtn;
    @BindView(R.id.fill_scan)
    public LottieAnimationView fill_scan;
    @BindView(R.id.lotie_junk_scan)
    public LottieAnimationView lotie_junk_scan;
    @BindView(R.id.img_no_junk)
    public ImageView img_no_junk;
    @BindView(R.id.has_junk_layout)
    public RelativeLayout has_junk_layout;
    @BindView(R.id.junkProgressbar)
    public ProgressBar junkProgressbar;
    /**
     * Loaded in initView and set to repeat forever; nothing in this class starts or cancels it.
     */
    public ScaleAnimation scaleAnimation;
    @BindView(R.id.junkDetailTv)
    public TextView junkDetailTv;

    @BindView(R.id.barlayout)
    public RelativeLayout barlayout;
    @BindView(R.id.size_layout)
    public LinearLayout size_layout;

    @BindView(R.id.no_junk_layout)
    public RelativeLayout no_junk_layout;
    @BindView(R.id.tv_no_need_clean)
    public TextView tv_no_need_clean;


    public HomeScanFinishedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeScanFinishedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public TextView getJunkPath() {
        return junkPath;
    }

    public LottieAnimationView getFillScan() {
        return fill_scan;
    }

    public LottieAnimationView getLotieJunkScan() {
        return lotie_junk_scan;
    }

    public TextView getJunkSzieView() {
        return junkSizeTv;
    }

    public TextView getJunkSizeTypeView() {
        return junkSizeTypeTv;
    }

    public Button getJunkDetailBtn() {
        return junkDetailBtn;
    }

    public ImageView getImgNoJunk() {
        return img_no_junk;
    }

    public RelativeLayout getHasJunkLayout() {
        return has_junk_layout;
    }

    /**
     * Called from both constructors. It is final so that a constructor call cannot dispatch to a
     * subclass override before the subclass is initialised.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header_home_scan_finished, this);
        ButterKnife.bind(this, view);
        // The animation is loaded with LitePal's application context rather than this view's
        // context. The cast requires the scale resource's root element to be a scale animation,
        // and it throws ClassCastException otherwise.
        scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(LitePalApplication.getContext(), R.anim.scale);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * The binding's debounced click handlers read this field at click time. While it is null, a
     * tap on the clean button does nothing.
     */
    public OnClickListener cleanupClickListener;
    /**
     * Read the same way for taps on the detail text view, not the detail button.
     */
    public OnClickListener detailClickListener;

    public void setCleanupOnClickListener(OnClickListener onClickListener) {
        this.cleanupClickListener = onClickListener;
    }

    public void setDetailClickListener(OnClickListener onClickListener) {
        this.detailClickListener = onClickListener;
    }

    /**
     * The value is passed straight to the bar, which clamps it to its own range.
     */
    public void setProgressBar(int progress) {
        junkProgressbar.setProgress(progress);
    }

    /**
     * Each call forces the label visible, so setting a path also reveals the label if it had been
     * hidden earlier.
     */
    public void setJunkPathTv(String text) {
        junkPath.setVisibility(View.VISIBLE);
        junkPath.setText(text);
    }

}
