/*
 * Binds the result screen's layout views into fields of a ResultAcitvity and clears them again on
 * unbind. No click listeners are attached, so unbind only nulls fields. Each lookup throws if its
 * view id is missing from source or the view has a different type.
 */
package com.telvorix.wifi.screen.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telvorix.wifi.R;
import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

public class ResultAcitvity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
     */
    public ResultAcitvity target;

    /**
     * Called on the UI thread, with source as the root of the inflated result layout.
     */
    @UiThread
    public ResultAcitvity_ViewBinding(ResultAcitvity target, View source) {
        this.target = target;

        target.rcvFunctionSuggest = Utils.findRequiredViewAsType(source, R.id.rcv_funtion_suggest, "field 'rcvFunctionSuggest'", RecyclerView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        // The view with id ll_infor must be an AppBarLayout, or the type check throws.
        target.scvInfor = Utils.findRequiredViewAsType(source, R.id.ll_infor, "field 'scvInfor'", AppBarLayout.class);
        target.scrollViewContainer = Utils.findRequiredViewAsType(source, R.id.scrollViewContainer, "field 'scrollViewContainer'", RelativeLayout.class);
        // Bound as a plain View with no type check, so any view with id layout_padding is
        // accepted.
        target.llToolbar = Utils.findRequiredView(source, R.id.layout_padding, "field 'llToolbar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imageDone = Utils.findRequiredViewAsType(source, R.id.imageDone, "field 'imageDone'", ImageView.class);
        target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", RelativeLayout.class);
        target.titlePanel = Utils.findRequiredViewAsType(source, R.id.title_panel, "field 'titlePanel'", LinearLayout.class);
        target.refreshAndLoadMoreView = Utils.findRequiredViewAsType(source, R.id.refresh_load_view, "field 'refreshAndLoadMoreView'", RefreshAndLoadMoreView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultAcitvity target = this.target;
        // Throws on a second unbind, since the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field lets the activity drop its references to the views once unbound.
        // Nothing else needs detaching, because this binding set no listeners.
        target.rcvFunctionSuggest = null;
        target.tvToolbar = null;
        target.imBack = null;
        target.scvInfor = null;
        target.scrollViewContainer = null;
        target.llToolbar = null;
        target.tvTitle = null;
        target.imageDone = null;
        target.nativeAdContainer = null;
        target.titlePanel = null;
        target.refreshAndLoadMoreView = null;
    }
}
