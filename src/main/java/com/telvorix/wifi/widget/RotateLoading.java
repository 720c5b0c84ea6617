/*
 * Custom spinner that draws two arcs 180 degrees apart, each with a translucent shadow offset down
 * and right. It animates them by changing their angles inside onDraw and calling invalidate to get
 * the next frame. Until scaleIn sets running, it draws only a centered check bitmap. Color,
 * stroke, speed and shadow offset come from XML attributes read in init, and onSizeChanged builds
 * the rectangles the arcs need.
 */
package com.telvorix.wifi.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.telvorix.wifi.R;

import app.junk.animation.RotateLoadingLayoutListener;
import app.junk.animation.RotateLoadingAnimListener;

public class RotateLoading extends View {
    public Paint arcPaint, bitmapPaint;
    public RectF arcRect, shiftedArcRect;

    public int viewWidth, viewHeight;

    public int strokeWidth;

    /**
     * Current arc length in degrees. It is reset to 10 on each size change, and onDraw keeps it
     * roughly between 10 and 160.
     */
    public float sweepAngle;

    /**
     * Degrees added per frame while growing; twice this is removed per frame while shrinking.
     */
    public float sweepStep;

    public int startAngle = 10;

    public int oppositeStartAngle = 190;

    public int loadingColor;

    public boolean growing = true;

    /**
     * Chooses between the spinning arcs and the static check icon in onDraw.
     */
    public boolean running = false;

    public Bitmap checkBitmap;

    public int offsetPx;

    public int speed;

    public RotateLoading(Context context) {
        super(context);
        init(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Removes the given global layout listener from this view's tree observer, such as the one
     * init registers.
     */
    public static void removeLayoutListener(final RotateLoading rotateLoading, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        rotateLoading.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public final void init(Context context, AttributeSet attrs) {
        getViewTreeObserver().addOnGlobalLayoutListener(new RotateLoadingLayoutListener(this));

        //read params
        loadingColor = Color.parseColor("#ff5555ff");
        strokeWidth = dpToPx(context, 1.0F);
        offsetPx = dpToPx(getContext(), 2.0F);
        speed = 10;

        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateLoading);
            loadingColor = a.getColor(R.styleable.RotateLoading_rotate_loading_color, loadingColor);
            strokeWidth = a.getDimensionPixelSize(R.styleable.RotateLoading_rotate_loading_width, dpToPx(context, 1.0F));
            // The shadow offset attribute is read as a plain integer and used as pixels, unlike
            // the dp-based default set above.
            offsetPx = a.getInt(R.styleable.RotateLoading_rotate_shadow_position, 2);
            speed = a.getInt(R.styleable.RotateLoading_rotate_loading_speed, 10);
            a.recycle();
        }

        // Integer division: the default speed of 10 gives a step of 2, and any speed below 4 gives
        // 0.
        sweepStep = speed / 4;

        //init paint
        arcPaint = new Paint();
        arcPaint.setColor(loadingColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setColor(loadingColor);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setStrokeWidth(45);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);

        checkBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_check);
    }

    public int getLoadingColor() {
        return loadingColor;
    }

    public void setLoadingColor(int loadingColor) {
        this.loadingColor = loadingColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!running) {
            // Centers the icon using viewWidth and viewHeight, which no method here assigns.
            canvas.drawBitmap(checkBitmap, viewWidth / 2 - checkBitmap.getWidth() / 2, viewHeight / 2 - checkBitmap.getHeight() / 2, bitmapPaint);
        } else {
            //UI Shadow
            arcPaint.setColor(Color.parseColor("#1a000000"));
            canvas.drawArc(shiftedArcRect, startAngle, sweepAngle, false, arcPaint);
            canvas.drawArc(shiftedArcRect, oppositeStartAngle, sweepAngle, false, arcPaint);

            //Current started arc
            arcPaint.setColor(loadingColor);
            canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
            canvas.drawArc(arcRect, oppositeStartAngle, sweepAngle, false, arcPaint);

            //rotate both arcs
            startAngle += speed;
            oppositeStartAngle += speed;
            if (startAngle > 360) {
                startAngle -= 360;
            }
            if (oppositeStartAngle > 360) {
                oppositeStartAngle -= 360;
            }

            // Trace with speed 10 and step 2: from 10 the sweep grows by 2 per frame up to 160,
            // where the check below flips to shrinking. It then drops by 4 per frame down to 12
            // and then 8, which flips it back.
            if (growing) {
                if (sweepAngle < 160) {
                    sweepAngle += sweepStep;
                    invalidate();
                }
            } else {
                if (sweepAngle > speed) {
                    sweepAngle -= sweepStep * 2;
                    invalidate();

                }
            }
            // Checked after the update, so the direction flips in the same frame that the sweep
            // reaches a bound. This invalidate keeps frames coming once the branch above stops
            // calling it.
            if (sweepAngle >= 160 || sweepAngle <= 10) {
                growing = !growing;
                invalidate();

            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sweepAngle = 10;
        // Insets the arc by twice the stroke width on each side so the rounded stroke stays inside
        // the view; for w=h=100 and stroke 3 this gives 6,6 to 94,94.
        arcRect = new RectF(strokeWidth * 2, strokeWidth * 2, w - strokeWidth * 2, h - strokeWidth * 2);
        // Same rectangle shifted right and down by offsetPx for the shadow; with an offset of 2
        // the example becomes 8,8 to 96,96.
        shiftedArcRect = new RectF(offsetPx + strokeWidth * 2, offsetPx + strokeWidth * 2, w - strokeWidth * 2 + offsetPx, h - strokeWidth * 2 + offsetPx);
    }

    public void scaleIn() {
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 0, 1);
        scaleXAnim.setDuration(300);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        scaleYAnim.setDuration(300);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnim, scaleYAnim);
        set.start();
        // Switches onDraw to the spinning arcs at once, while the scale-up is still running.
        running = true;
        invalidate();
    }

    public void scaleOut() {
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1, 0);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1, 0);
        scaleXAnim.setDuration(300);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        scaleYAnim.setDuration(300);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnim, scaleYAnim);
        // Hands this view to the listener that receives the shrink animation's events; scaleOut
        // itself leaves running unchanged.
        set.addListener(new RotateLoadingAnimListener(this));
        set.start();
    }

    public int dpToPx(Context context, float dp) {
        // The cast truncates, so 1 dp at a density of 2.625 gives 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics());
    }
}
