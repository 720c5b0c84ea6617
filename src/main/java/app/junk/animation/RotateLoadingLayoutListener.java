/*
 * One-shot layout listener that stores a RotateLoading's measured width and height once layout has
 * run.
 */
package app.junk.animation;

import android.view.ViewTreeObserver;

import com.telvorix.wifi.widget.RotateLoading;

public class RotateLoadingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RotateLoading loading;

    public RotateLoadingLayoutListener(RotateLoading rotateLoading) {
        this.loading = rotateLoading;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first stops later layout passes from calling this again.
        RotateLoading.removeLayoutListener(loading, this);

        loading.viewWidth = loading.getMeasuredWidth();
        loading.viewHeight = loading.getMeasuredHeight();
    }
}
