/*
 * Populates MainActivity's bottom navigation, view pager and padding view fields from an inflated
 * view hierarchy, and unbind later clears them. The constructor must run before those fields are
 * used, and unbind may run only once per binding.
 */
package com.telvorix.wifi.screen.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind knows which activity to clear; it is null after unbind.
     */
    public MainActivity mainActivity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        this.mainActivity = mainActivity;
        mainActivity.mBottomNavigationView = Utils.findRequiredViewAsType(view, R.id.bottom_control_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
        mainActivity.mViewPagerHome = Utils.findRequiredViewAsType(view, R.id.viewpager_home, "field 'mViewPagerHome'", CustomViewPager.class);
        // This view is looked up with findRequiredView rather than a typed lookup, so the field
        // only needs to be a plain View.
        mainActivity.ll_padding = Utils.findRequiredView(view, R.id.layout_padding, "field 'll_padding'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity mainActivity = this.mainActivity;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.mainActivity = null;
            mainActivity.mBottomNavigationView = null;
            mainActivity.mViewPagerHome = null;
            mainActivity.ll_padding = null;
        }
    }
}
