/*
 * When the progress animation is cancelled, snaps the indicator's angle to the target value and
 * redraws it. It also clears the progressAnimator reference so no animation stays recorded.
 */
package app.ui.view.progress.indicator;

import android.animation.Animator;

import com.telvorix.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public class ProgressCancelListener extends android.animation.AnimatorListenerAdapter {

  public final CircularProgressIndicator indicator;
  public final double targetValue;

  public ProgressCancelListener(CircularProgressIndicator indicator, double targetValue) {
    this.indicator = indicator;
    this.targetValue = targetValue;
  }

  @Override public void onAnimationCancel(Animator animation) {
    // The cast truncates, so a target of 270.8 gives angle 270.
    indicator.angle = (int) targetValue;
    indicator.invalidate();
    indicator.progressAnimator = null;
  }
}
