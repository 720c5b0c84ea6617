/*
 * Fills FragmentHome's fields with the fourteen views it needs from an inflated layout, looking
 * each up by id and checking it against the field's type, and clears them again in unbind. The
 * fields set here belong to the fragment, so any code that reads them after unbind sees null.
 */
package com.telvorix.wifi.screen.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

public class FragmentHome_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it as the marker that the bindings are
     * still live.
     */
    public FragmentHome fragmentHome;

    @UiThread
    public FragmentHome_ViewBinding(FragmentHome fragmentHome, View view) {
        this.fragmentHome = fragmentHome;
        // Each lookup fails fast: a missing id or a view of another class throws
        // IllegalStateException, and the quoted field name goes into that message to point at the
        // field. The layout passed in must therefore contain all fourteen ids.
        fragmentHome.rcvHorizontal = Utils.findRequiredViewAsType(view, R.id.rcv_home_horizontal, "field 'rcvHorizontal'", RecyclerView.class);
        fragmentHome.fill = Utils.findRequiredViewAsType(view, R.id.fill, "field 'fill'", LottieAnimationView.class);
        fragmentHome.wifi_fill = Utils.findRequiredViewAsType(view, R.id.wifi_fill, "field 'wifi_fill'", LottieAnimationView.class);
        fragmentHome.refresh_list = Utils.findRequiredViewAsType(view, R.id.refresh_list, "field 'refresh_list'", LottieAnimationView.class);
        fragmentHome.wifi_list = Utils.findRequiredViewAsType(view, R.id.wifi_list, "field 'wifi_list'", RecyclerView.class);
        fragmentHome.permiss_layout = Utils.findRequiredViewAsType(view, R.id.permiss_layout, "field 'permiss_layout'", LinearLayout.class);
        fragmentHome.open_wifi_permissions = Utils.findRequiredViewAsType(view, R.id.open_wifi_permissions, "field 'open_wifi_permissions'", Button.class);
        fragmentHome.bt_open_wifi = Utils.findRequiredViewAsType(view, R.id.bt_open_wifi, "field 'bt_open_wifi'", Button.class);
        fragmentHome.wifi_state = Utils.findRequiredViewAsType(view, R.id.wifi_state, "field 'wifi_state'", TextView.class);
        fragmentHome.tpis_open_wifi = Utils.findRequiredViewAsType(view, R.id.tpis_open_wifi, "field 'tpis_open_wifi'", TextView.class);
        fragmentHome.lott_speed_up = Utils.findRequiredViewAsType(view, R.id.lott_speed_up, "field 'lott_speed_up'", LinearLayout.class);
        fragmentHome.img_speed = Utils.findRequiredViewAsType(view, R.id.img_speed, "field 'img_speed'", ImageView.class);
        fragmentHome.speed = Utils.findRequiredViewAsType(view, R.id.speed, "field 'speed'", LinearLayout.class);
        fragmentHome.detection = Utils.findRequiredViewAsType(view, R.id.detection, "field 'detection'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentHome fragmentHome = this.fragmentHome;
        // A second call finds null here and throws, because the reference is dropped before the
        // fields are cleared.
        if (fragmentHome == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragmentHome = null;
            // Nulling the fields lets the views be released along with their hierarchy while the
            // fragment itself lives on.
            fragmentHome.rcvHorizontal = null;
            fragmentHome.fill = null;
            fragmentHome.wifi_fill = null;
            fragmentHome.refresh_list = null;
            fragmentHome.wifi_list = null;
            fragmentHome.permiss_layout = null;
            fragmentHome.open_wifi_permissions = null;
            fragmentHome.bt_open_wifi = null;
            fragmentHome.wifi_state = null;
            fragmentHome.tpis_open_wifi = null;
            fragmentHome.lott_speed_up = null;
            fragmentHome.img_speed = null;
            fragmentHome.speed = null;
            fragmentHome.detection = null;
        }
    }
}
