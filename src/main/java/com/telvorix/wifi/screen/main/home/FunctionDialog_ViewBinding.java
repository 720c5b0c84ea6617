/*
 * Wires FunctionDialog's views and click handling from the inflated dialog layout: it sets five
 * fields and routes clicks from both the action button and the close image to click(View). unbind
 * clears the fields and detaches both listeners, and may be called only once.
 */
package com.telvorix.wifi.screen.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class FunctionDialog_ViewBinding implements Unbinder {
    public FunctionDialog functionDialog;
    /**
     * The clickable views are kept here so unbind can remove their listeners after the dialog's
     * fields are nulled.
     */
    public View cleanRamBtnView;
    public View cleanCloseImgView;

    @UiThread
    public FunctionDialog_ViewBinding(FunctionDialog functionDialog, View view) {
        this.functionDialog = functionDialog;
        functionDialog.tvCleanTitle = Utils.findRequiredViewAsType(view, R.id.tv_clean_title, "field 'tvCleanTitle'", TextView.class);
        functionDialog.tvCleanDetail = Utils.findRequiredViewAsType(view, R.id.tv_clean_detail, "field 'tvCleanDetail'", TextView.class);
        // The action button is both a field and a click target. It is found as a plain View and
        // cast separately, and the description names both for the error message if the id is
        // missing.
        View cleanRamBtn = Utils.findRequiredView(view, R.id.clean_ram_btn, "field 'btnCleanRam' and method 'click'");
        functionDialog.btnCleanRam = Utils.castView(cleanRamBtn, R.id.clean_ram_btn, "field 'btnCleanRam'", Button.class);
        cleanRamBtnView = cleanRamBtn;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not
        // launch the function or dismiss the dialog twice.
        cleanRamBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                functionDialog.click(view);
            }
        });
        functionDialog.img_bg_clean = Utils.findRequiredViewAsType(view, R.id.img_bg_clean, "field 'img_bg_clean'", ImageView.class);
        functionDialog.cleanNotifyImgCenter = Utils.findRequiredViewAsType(view, R.id.clean_notify_img_center, "field 'cleanNotifyImgCenter'", LinearLayout.class);
        // The close image has no field; only its listener is bound.
        View cleanCloseImg = Utils.findRequiredView(view, R.id.clean_close_img, "method 'click'");
        cleanCloseImgView = cleanCloseImg;
        cleanCloseImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                functionDialog.click(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionDialog functionDialog = this.functionDialog;
        if (functionDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.functionDialog = null;
            functionDialog.tvCleanTitle = null;
            functionDialog.tvCleanDetail = null;
            functionDialog.btnCleanRam = null;
            functionDialog.img_bg_clean = null;
            functionDialog.cleanNotifyImgCenter = null;
            // Removing the listeners stops the anonymous classes from keeping the dialog reachable
            // through the views.
            this.cleanRamBtnView.setOnClickListener(null);
            this.cleanRamBtnView = null;
            this.cleanCloseImgView.setOnClickListener(null);
            this.cleanCloseImgView = null;
        }
    }
}
