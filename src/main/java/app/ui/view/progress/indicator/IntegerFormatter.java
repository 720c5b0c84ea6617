/*
 * Formats progress by truncating toward zero, so 42.9 becomes "42" and -1.5 becomes "-1".
 */
package app.ui.view.progress.indicator;

import com.telvorix.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public final class IntegerFormatter implements CircularProgressIndicator.ProgressFormatter {
  @Override public String format(double value) {
    return String.valueOf((int) value);
  }
}
