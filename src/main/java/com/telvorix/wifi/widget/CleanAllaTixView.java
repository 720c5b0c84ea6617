/*
 * Custom RelativeLayout that inflates layout_animation_junk_clean into itself and binds its
 * container, app icon and Lottie animation views with ButterKnife, so callers reach them through
 * the public fields.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvorix.wifi.R;

public class CleanAllaTixView extends RelativeLayout {
    @BindView(R.id.ll_main)
    public View llMain;
    @BindView(R.id.im_iconApp)
    public RoundedImageView imIconApp;
    @BindView(R.id.av_clean_file)
    public LottieAnimationView avCleanJunk;

    public CleanAllaTixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children here, so ButterKnife
        // finds them by id in the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_animation_junk_clean, this);
        ButterKnife.bind(this, view);
    }

}
