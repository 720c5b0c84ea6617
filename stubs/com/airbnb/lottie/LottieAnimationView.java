// Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie), with the members the app
// calls. The real view plays nothing without its animation files, which the app does not have; this
// one draws a plain placeholder shape instead (a missing asset is fine) and runs its progress over
// time, calling its listeners, so that flows waiting for an animation's end go on.
package com.airbnb.lottie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    /** The drawable that holds the progress range and the animator. */
    final LottieDrawable lottieDrawable = new LottieDrawable();

    public LottieAnimationView(Context context) {
        super(context);
        setImageDrawable(lottieDrawable);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(lottieDrawable);
    }

    /** The folder of the animation's images; the placeholder needs none. */
    public void setImageAssetsFolder(String imageAssetsFolder) {
    }

    /** The animation file in the assets; the placeholder reads none. */
    public void setAnimation(String assetName) {
    }

    public float getProgress() {
        return lottieDrawable.animator.progress;
    }

    /** Speed factor of the next play; a negative speed plays backward. */
    public void setSpeed(float speed) {
        lottieDrawable.animator.speed = speed;
    }

    /**
     * Plays at once with nothing loaded; Lottie defers playing until an animation is set.
     */
    public void playAnimation() {
        lottieDrawable.animator.play();
    }

    /** Cancels the animation; listeners hear onAnimationCancel and onAnimationEnd. */
    public void cancelAnimation() {
        lottieDrawable.animator.cancel();
    }

    /** Sets the min and max progress the next play runs between. */
    public void setMinAndMaxProgress(float minProgress, float maxProgress) {
        lottieDrawable.setMinAndMaxProgress(minProgress, maxProgress);
    }

    /** The listener hears each start, end, cancel and repeat of the animation. */
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        lottieDrawable.animator.listeners.add(listener);
    }
}
