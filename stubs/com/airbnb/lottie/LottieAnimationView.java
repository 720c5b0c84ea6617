// Stand-in for Lottie's LottieAnimationView (com.airbnb:lottie). It draws a plain placeholder shape
// instead of the animation file (a missing asset is fine) and runs its progress over time, calling
// its listeners, so that flows waiting for an animation's end go on.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    /** The drawable that holds the progress range and the animator. */
    public final LottieDrawable ooO00O0OOO000 = new LottieDrawable();

    public LottieAnimationView(Context context) {
        super(context);
        setImageDrawable(ooO00O0OOO000);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(ooO00O0OOO000);
    }

    /** The folder of the animation's images; the placeholder needs none. */
    public void setImageAssetsFolder(String imageAssetsFolder) {
    }

    /** The animation file in the assets; the placeholder reads none. */
    public void setAnimation(String assetName) {
    }

    public float getProgress() {
        return ooO00O0OOO000.OOOOo0O0o0o0o0o.progress;
    }

    /** Speed factor of the next play; a negative speed plays backward. */
    public void setSpeed(float speed) {
        ooO00O0OOO000.OOOOo0O0o0o0o0o.speed = speed;
    }

    public void playAnimation() {
        ooO00O0OOO000.OOOOo0O0o0o0o0o.play();
    }

    /** Plays the animation. */
    public void ooO00O0OOO000() {
        playAnimation();
    }

    /** Cancels the animation; listeners hear onAnimationCancel and onAnimationEnd. */
    public void cancelAnimation() {
        ooO00O0OOO000.OOOOo0O0o0o0o0o.cancel();
    }

    /** Stops the animation. */
    public void oo0o0o0o0o0O() {
        cancelAnimation();
    }

    /** Stops the animation. */
    public void stopAnimation() {
        cancelAnimation();
    }
}
