// Stand-in for Lottie's LottieDrawable (com.airbnb.lottie, airbnb/lottie-android): a plain solid
// oval as the placeholder picture, holding the progress animator and the min/max progress range.
package com.airbnb.lottie;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

class LottieDrawable extends ShapeDrawable {

    /** The animator that runs this drawable's progress. */
    final LottieValueAnimator animator = new LottieValueAnimator();

    LottieDrawable() {
        // Draws a fixed oval, unlike Lottie, which draws the loaded animation.
        super(new OvalShape());
        getPaint().setColor(0xFF4FC3F7);
        // a size, so that the view shows it scaled to fill
        setIntrinsicWidth(48);
        setIntrinsicHeight(48);
    }

    /** Sets the min and max progress the next play runs between. */
    void setMinAndMaxProgress(float minProgress, float maxProgress) {
        animator.minProgress = minProgress;
        animator.maxProgress = maxProgress;
    }
}
