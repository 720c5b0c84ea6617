/*
 * Formats progress with String.format, using the stored pattern and the value as its only
 * argument, so the pattern needs a floating-point conversion such as %f.
 */
package app.ui.view.progress.indicator;

import androidx.annotation.NonNull;

import com.telvorix.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public final class PatternFormatter implements CircularProgressIndicator.ProgressFormatter {

  public String pattern;

  public PatternFormatter(String pattern) {
    this.pattern = pattern;
  }

  @Override @NonNull
  public String format(double value) {
    return String.format(pattern, value);
  }
}
