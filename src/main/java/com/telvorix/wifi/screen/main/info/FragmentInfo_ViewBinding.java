/*
 * ButterKnife binding for FragmentInfo: the constructor looks up the four views in the inflated
 * layout by id and stores them in the target's fields, and unbind sets them back to null.
 */
package com.telvorix.wifi.screen.main.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvorix.wifi.R;
import com.telvorix.wifi.widget.CustomViewPager;

public class FragmentInfo_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and marks the bindings as cleared.
   */
  public FragmentInfo target;

  @UiThread
  public FragmentInfo_ViewBinding(FragmentInfo target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the error text names the
    // field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_info, "field 'viewPager'", CustomViewPager.class);
    target.slideUnlock = Utils.findRequiredViewAsType(source, R.id.silde_unlock, "field 'slideUnlock'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInfo target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.slideUnlock = null;
    target.tv_data = null;
  }
}
