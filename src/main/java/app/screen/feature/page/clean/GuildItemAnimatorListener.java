/*
 * When the watched animation ends, starts the activity's item animation on mIvItem1 with 0 as the
 * second argument. It skips this if the activity is finishing or mIvItem1 is null. Start, cancel
 * and repeat events are ignored.
 */
package app.screen.feature.page.clean;

import android.animation.Animator;

import com.telvorix.wifi.screen.cleanNotification.NotificationCleanGuildActivity;

public class GuildItemAnimatorListener implements Animator.AnimatorListener {
    public final NotificationCleanGuildActivity activity;

    public GuildItemAnimatorListener(NotificationCleanGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing() && activity.mIvItem1 != null) {
            activity.animateItem(activity.mIvItem1, 0);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
