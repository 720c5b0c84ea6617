/*
 * Inflates the charger layout into itself and loads two start animations from assets at
 * construction, but plays them only when start is called; setContent parses its text as HTML
 * before showing it.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

/**
 * The charging boost's start animations with the analysing text.
 */
public class PinChargerView extends RelativeLayout {

    public Context context;
    public LottieAnimationView llAnimationStart1;
    public LottieAnimationView llAnimationStart2;
    public LottieAnimationView llAnimationDone;
    public TextView tvContent;

    public PinChargerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PinChargerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Both constructors store context before calling this, as the inflater is built from it;
     * setAnimation only loads charger_start_1 and charger_start_2, so the view stays still until
     * start.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pin_charger, this);
        ButterKnife.bind(this, view);
        llAnimationStart1.setAnimation("charger/charger_start_1.json");
        llAnimationStart2.setAnimation("charger/charger_start_2.json");
    }

    /** Plays the start animations. */
    public void start() {
        // The two animations are started one after the other in the same call, so they begin
        // together.
        llAnimationStart1.playAnimation();
        llAnimationStart2.playAnimation();
    }

    /** The text is HTML (a bold label). */
    public void setContent(String str) {
        tvContent.setText(Html.fromHtml(str));
    }
}
