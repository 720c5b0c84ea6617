/*
 * Finishes the junk-clean done view when its animation ends. It shows a junk size of zero, clears
 * the view's update handler, then calls the callback's onStop. Start, cancel and repeat events do
 * nothing.
 */
package app.junk.animation;

import android.animation.Animator;

import com.telvorix.wifi.widget.CleanJunkDoneView;

import app.util.AppUtils;

public class CleanJunkDoneListener implements Animator.AnimatorListener {
    public final CleanJunkDoneView view;
    public final JunkCleanCallback callback;

    public CleanJunkDoneListener(CleanJunkDoneView cleanJunkDoneView,
                                 JunkCleanCallback callback) {
        this.view = cleanJunkDoneView;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppUtils.setSizeText(0L, view.tvJunkSize, view.tyType);
        // A null token removes every pending callback and message on this handler, not only one
        // kind.
        view.updateHandler.removeCallbacksAndMessages(null);
        callback.onStop();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
