/*
 * When the watched animation ends, waits 200 ms and then starts the activity's mIvStart views in
 * two groups through animateView. The three mIvStart0x views get 0L and the four mIvStart1x views
 * get 800L. The finishing check runs both before posting and inside the delayed runnable.
 */
package app.screen.feature.page.clean;

import android.animation.Animator;

import com.telvorix.wifi.screen.cleanNotification.NotificationCleanGuildActivity;

import app.util.DelayHandler;

public class GuildAnimationEndListener implements Animator.AnimatorListener {
    public final NotificationCleanGuildActivity activity;

    public GuildAnimationEndListener(NotificationCleanGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Checked before posting so nothing is scheduled for an activity that is already closing.
        if (!activity.isFinishing()) {
            DelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity may begin finishing during the 200 ms
                    // wait.
                    if (!activity.isFinishing()) {
                        activity.animateView(activity.mIvStart00, 0L).start();
                        activity.animateView(activity.mIvStart01, 0L).start();
                        activity.animateView(activity.mIvStart02, 0L).start();

                        activity.animateView(activity.mIvStart10, 800L).start();
                        activity.animateView(activity.mIvStart11, 800L).start();
                        activity.animateView(activity.mIvStart12, 800L).start();
                        activity.animateView(activity.mIvStart13, 800L).start();
                    }
                }
            }, 200L);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
