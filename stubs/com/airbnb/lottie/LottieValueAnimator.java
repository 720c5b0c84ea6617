// Stand-in for Lottie's progress animator (com.airbnb.lottie, airbnb/lottie-android). No animation
// file is read: a play runs the progress from the min to the max end (or back when the speed is
// negative) over a fixed time on the main looper, and tells its listeners.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

class LottieValueAnimator extends ValueAnimator {

    /** Time one run through the whole progress 0..1 takes at speed 1. */
    static final long FULL_DURATION = 3000L;

    /** Listeners told of each start, end, cancel and repeat. */
    final Set<Animator.AnimatorListener> listeners = new CopyOnWriteArraySet<>();

    float minProgress = 0f;
    float maxProgress = 1f;
    float speed = 1f;
    float progress;

    LottieValueAnimator() {
        setInterpolator(new LinearInterpolator());
        addUpdateListener(animation -> progress = (Float) animation.getAnimatedValue());
        addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) listener.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) listener.onAnimationRepeat(animation);
            }
        });
    }

    /** Plays from the min end to the max end, or from max to min when the speed is negative. */
    void play() {
        float from = speed < 0 ? maxProgress : minProgress;
        float to = speed < 0 ? minProgress : maxProgress;
        setFloatValues(from, to);
        // Duration is fixed at 3 s per full run, unlike Lottie, which takes it from the animation.
        setDuration((long) (FULL_DURATION * Math.abs(to - from) / Math.abs(speed)));
        start();
    }
}
