/*
 * When an animation on a RotateLoading ends, this listener clears the view's running flag and
 * requests a redraw. It then plays a 300 ms linear scale-up of the view from zero to full size on
 * both axes. It ignores all other animator events.
 */
package app.junk.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.telvorix.wifi.widget.RotateLoading;

public class RotateLoadingAnimListener implements Animator.AnimatorListener {
    public final RotateLoading loading;

    public RotateLoadingAnimListener(RotateLoading rotateLoading) {
        this.loading = rotateLoading;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is cleared before invalidate() so the redraw sees the stopped state.
        loading.running = false;
        loading.invalidate();

        // Scale the view back in from nothing to full size
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(loading, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(loading, "scaleY", new float[]{0.0F, 1.0F});
        scaleX.setDuration(300L);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleY.setDuration(300L);
        scaleY.setInterpolator(new LinearInterpolator());
        // Playing both animators together keeps the X and Y scale in step.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
