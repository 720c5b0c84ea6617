// Stand-in helper for the GroMore mediation SDK stand-in (com.bytedance.msdk.api): not an SDK class.
// Posts the SDK's answers on the main looper and makes the plain views that stand where an ad would show.
// As a base class it is one full-screen ad of a slot (interstitial, full-screen video, reward video): a load
// answers on the main looper; a show covers the activity with a plain view and then reports the show;
// close() (or a tap on the view) removes it and reports the close.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AdPlaceholder {

    private final String adUnitId;
    private boolean ready;
    private boolean destroyed;
    private View shownView;

    protected AdPlaceholder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers a load on the main looper: the ad is ready and onLoaded runs (not once destroyed). */
    protected void load(final Runnable onLoaded) {
        // A load never fails here, so load-fail callbacks never run. The SDK reports no fill and
        // network errors there.
        post(() -> {
            if (!destroyed) {
                ready = true;
                onLoaded.run();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** Covers the activity with a placeholder for the slot; onShown runs next on the main looper while it shows. */
    protected void show(Activity activity, String text, final Runnable onShown) {
        ready = false;
        final View view = cover(activity, "Ad placeholder: " + text + " " + adUnitId + " (tap to close)", v -> close());
        shownView = view;
        post(() -> {
            if (shownView == view) {
                onShown.run();
            }
        });
    }

    protected boolean isShown() {
        return shownView != null;
    }

    /** Closes the shown ad, as the user's close button would. */
    public void close() {
        if (shownView == null) {
            return;
        }
        remove(shownView);
        shownView = null;
        onClosed();
    }

    /** Tells the ad's listener that it closed. */
    protected abstract void onClosed();

    /**
     * This is always "0"; the SDK gives the loaded ad's price.
     */
    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
        destroyed = true;
        remove(shownView);
        shownView = null;
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static TextView view(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** Covers the activity's content with a placeholder; a tap on it runs onTap. */
    public static View cover(Activity activity, String text, View.OnClickListener onTap) {
        TextView view = view(activity, text);
        view.setOnClickListener(onTap);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
