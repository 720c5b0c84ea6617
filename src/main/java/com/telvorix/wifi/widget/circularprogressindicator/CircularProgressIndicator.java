/*
 * Draws a ring with a faint full track, a white arc sweeping from the top, and centred progress
 * text; setProgress stores the value for the text at once and runs a ValueAnimator from the
 * current angle to the new one, with listeners built on this view.
 */
package com.telvorix.wifi.widget.circularprogressindicator;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.view.progress.indicator.AngleUpdateListener;
import app.ui.view.progress.indicator.PatternFormatter;
import app.ui.view.progress.indicator.ProgressCancelListener;

/**
 * A ring whose arc (angle, in degrees) turns to the progress and the progress as text inside.
 */
public class CircularProgressIndicator extends View {

    public interface ProgressFormatter {
        String format(double progress);
    }

    public int angle;
    public ValueAnimator progressAnimator;
    public double progress;
    public ProgressFormatter formatter = new PatternFormatter("%.0f%%");
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ring = new RectF();

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Progress 0..100: the arc turns there from where it stands (a running turn jumps to its end). */
    public void setProgress(double value) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progress = value;
        // Degrees are truncated to int: 50 gives 180 and 33.3 gives 119 (119.88 cut down); a value
        // above 100 gives an angle past 360.
        int target = (int) (value * 360 / 100);
        progressAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("angle", angle, target));
        progressAnimator.addUpdateListener(new AngleUpdateListener(this));
        progressAnimator.addListener(new ProgressCancelListener(this, target));
        progressAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke scales with width so the ring keeps its proportions: a 140 px view gets a 10 px
        // stroke and an oval from 10 to 130, inset by a full stroke so the line stays inside the
        // view.
        float stroke = getWidth() / 14f;
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x40FFFFFF);
        canvas.drawOval(ring, paint);
        paint.setColor(Color.WHITE);
        // Starts at -90, the top, and sweeps clockwise by angle; the text below shows progress, so
        // it jumps to the new value while the arc is still turning.
        canvas.drawArc(ring, -90, angle, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatter.format(progress), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
