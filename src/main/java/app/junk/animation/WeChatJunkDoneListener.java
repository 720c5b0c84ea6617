/*
 * Ends the WeChat clean-done view's sequence when its animation finishes. It resets the shown junk
 * size to zero, drops all pending work on the countdown handler, and then reports completion
 * through the callback's onStop.
 */
package app.junk.animation;

import android.animation.Animator;

import com.telvorix.wifi.widget.WeChatCleanJunkDoneView;

import app.util.AppUtils;

public class WeChatJunkDoneListener implements Animator.AnimatorListener {
    public final WeChatCleanJunkDoneView view;
    public final JunkCleanCallback callback;

    public WeChatJunkDoneListener(WeChatCleanJunkDoneView weChatCleanJunkDoneView,
                                  JunkCleanCallback callback) {
        this.view = weChatCleanJunkDoneView;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppUtils.setSizeText(0L, view.tvJunkSize, view.tyType);
        // A null token clears every queued message and callback, so no pending countdown step runs
        // after the finish.
        view.countdownHandler.removeCallbacksAndMessages(null);
        callback.onStop();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
