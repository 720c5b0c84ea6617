package com.telvorix.wifi.screen.cleanNotification;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.guildPermission.GuildPermissionActivity;
import com.telvorix.wifi.utils.Config;

import app.data.local.config.AppConfig.NotificationAccess;
import app.screen.feature.page.clean.GuildAnimationEndListener;
import app.screen.feature.page.clean.GuildItemAnimatorListener;
import app.util.AppUtils;

/**
 * The notification cleaner's guide, shown while it has no notification access: the icons pop in,
 * then the stars (GuildAnimationEndListener), while a notification row keeps being swept away
 * (GuildItemAnimatorListener). "Open" asks for the access and, once given, opens the cleaner.
 */
public class NotificationCleanGuildActivity extends BaseActivity {
    public View mIvIcon1;
    public View mIvIcon2;
    public View mIvIcon3;
    public View mIvItem1;
    public View mIvItem2;
    public View mIvItem3;
    public View mIvStart00;
    public View mIvStart01;
    public View mIvStart02;
    public View mIvStart10;
    public View mIvStart11;
    public View mIvStart12;
    public View mIvStart13;
    public View mLayoutIcon;
    public View mLayoutItem0;
    public TextView mTvCount;
    public TextView mTvLabel;
    public ImageView imBackToolbar;
    public TextView tvToolbar;

    /** What "open" asked for, run when the user comes back with the access given. */
    public Runnable pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_guild);
        ButterKnife.bind(this);
        tvToolbar.setText(Config.FUNCTION.NOTIFICATION_MANAGER.title);
        // The icons pop in at once. GuildAnimationEndListener brings in the stars when they
        // finish.
        Animator intro = animateView(mLayoutIcon, 0L);
        intro.addListener(new GuildAnimationEndListener(this));
        intro.start();
        // Index 1 delays the first sweep by 500 ms.
        animateItem(mIvItem1, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pendingAction is cleared before it runs, so a later resume cannot run it twice. While
        // the access is still off, it is kept and tried on each resume.
        if (pendingAction != null && NotificationAccess.isEnabled()) {
            Runnable action = pendingAction;
            pendingAction = null;
            action.run();
        }
    }

    /** Runs action at once if the access is given, else asks the user for it first. */
    public void requestAction(Runnable action) {
        if (NotificationAccess.isEnabled()) {
            action.run();
            return;
        }
        pendingAction = action;
        // Settings is started first so the see-through guide, started second, lands on top of it.
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        startActivity(new Intent(this, GuildPermissionActivity.class));
    }

    public void performClean() {
        // This screen finishes so that back from the cleaner does not return to the guide.
        openFunction(Config.FUNCTION.NOTIFICATION_MANAGER);
        finish();
    }

    /** Pops the view in (scale and fade from nothing) after delay ms. */
    public Animator animateView(View view, long delay) {
        // Scale and alpha go from 0 to 1 together over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        animator.setDuration(600L);
        animator.setStartDelay(delay);
        return animator;
    }

    /** Sweeps the row out to the side, starting index half-seconds from now; then it comes again. */
    public void animateItem(View view, int index) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, AppUtils.dpToPx(240)),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
        animator.setDuration(1200L);
        // Index 1 starts after 500 ms and index 3 after 1500 ms.
        animator.setStartDelay(500L * index);
        animator.addListener(new GuildItemAnimatorListener(this));
        animator.start();
    }
}
