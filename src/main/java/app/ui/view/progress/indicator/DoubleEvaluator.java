/*
 * Interpolates linearly between two Double values; for example, fraction 0.25 from 10.0 to 30.0
 * gives 10 + 0.25 × 20 = 15.0.
 */
package app.ui.view.progress.indicator;

import android.animation.TypeEvaluator;

import com.telvorix.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public class DoubleEvaluator implements TypeEvaluator {
  public final CircularProgressIndicator indicator;

  public DoubleEvaluator(CircularProgressIndicator indicator) {
    this.indicator = indicator;
  }

  public Object evaluate(float fraction, Object startValue, Object endValue) {
    final double startDouble = (Double) startValue;
    return startDouble + fraction * ((Double) endValue - startDouble);
  }
}
