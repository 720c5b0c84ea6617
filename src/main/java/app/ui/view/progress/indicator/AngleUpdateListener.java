/*
 * Copies each frame's Integer property named "angle" into the indicator's angle field and
 * invalidates it so the arc redraws; the animator must supply that property.
 */
package app.ui.view.progress.indicator;

import android.animation.ValueAnimator;

import com.telvorix.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final CircularProgressIndicator indicator;

  public AngleUpdateListener(CircularProgressIndicator indicator) {
    this.indicator = indicator;
  }

  public void onAnimationUpdate(ValueAnimator animation) {
    indicator.angle = (Integer) animation.getAnimatedValue("angle");
    indicator.invalidate();
  }
}
