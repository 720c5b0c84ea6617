/*
 * Binds the view fields of a HomeScanFinishedView by id from a source view and wires the clean
 * button and detail text to debounced click handlers. Those handlers forward to the target's
 * cleanupClickListener or detailClickListener at click time, so listeners set after binding still
 * work. unbind clears the target, nulls most bound fields, and detaches both handlers through the
 * views saved in cleanBtnView and detailTvView.
 */
package com.telvorix.wifi.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

public class HomeScanFinishedView_ViewBinding implements Unbinder {
  public HomeScanFinishedView target;

  /**
   * Kept so unbind can remove the click handler after the target's button field has been nulled.
   */
  public View cleanBtnView;

  public View detailTvView;

  @UiThread
  public HomeScanFinishedView_ViewBinding(HomeScanFinishedView target, View source) {
    this.target = target;

    View view;
    target.junkSizeTypeTv = Utils.findRequiredViewAsType(source, R.id.junkSizeType, "field 'junkSizeTypeTv'", TextView.class);
    target.junkSizeTv = Utils.findRequiredViewAsType(source, R.id.junkSize, "field 'junkSizeTv'", TextView.class);
    target.junkPath = Utils.findRequiredViewAsType(source, R.id.junkPath, "field 'junkPath'", TextView.class);
    target.tv_no_need_clean = Utils.findRequiredViewAsType(source, R.id.tv_no_need_clean, "field 'tv_no_need_clean'", TextView.class);
    // The untyped lookup is held in view so the same instance can be cast into the field and also
    // receive the click handler.
    view = Utils.findRequiredView(source, R.id.junkCleanBtn, "field 'junkCleanBtn' and method 'ClickBtn'");
    target.junkCleanBtn = Utils.castView(view, R.id.junkCleanBtn, "field 'junkCleanBtn'", Button.class);
    cleanBtnView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has moved
    // on from the current one, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        View.OnClickListener listener = target.cleanupClickListener;
        if (listener != null) {
          // The target's field holds this same button, so the listener receives the button itself.
          listener.onClick(target.junkCleanBtn);
        }
      }
    });
    // The detail button gets no click handler here; only the detail text view forwards to
    // detailClickListener.
    target.junkDetailBtn = Utils.findRequiredViewAsType(source, R.id.junkDetailBtn, "field 'junkDetailBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.junkDetailTv, "field 'junkDetailTv' and method 'ClickDetail'");
    target.junkDetailTv = Utils.castView(view, R.id.junkDetailTv, "field 'junkDetailTv'", TextView.class);
    detailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        View.OnClickListener listener = target.detailClickListener;
        if (listener != null) {
          listener.onClick(target.junkDetailTv);
        }
      }
    });
    target.fill_scan = Utils.findRequiredViewAsType(source, R.id.fill_scan, "field 'fill_scan'", LottieAnimationView.class);
    target.lotie_junk_scan = Utils.findRequiredViewAsType(source, R.id.lotie_junk_scan, "field 'lotie_junk_scan'", LottieAnimationView.class);
    target.img_no_junk = Utils.findRequiredViewAsType(source, R.id.img_no_junk, "field 'img_no_junk'", ImageView.class);
    target.no_junk_layout = Utils.findRequiredViewAsType(source, R.id.no_junk_layout, "field 'no_junk_layout'", RelativeLayout.class);
    target.has_junk_layout = Utils.findRequiredViewAsType(source, R.id.has_junk_layout, "field 'has_junk_layout'", RelativeLayout.class);
    target.size_layout = Utils.findRequiredViewAsType(source, R.id.size_layout, "field 'size_layout'", LinearLayout.class);
    target.junkProgressbar = Utils.findRequiredViewAsType(source, R.id.junkProgressbar, "field 'junkProgressbar'", ProgressBar.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScanFinishedView target = this.target;
    // A second unbind throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The tv_no_need_clean, no_junk_layout, size_layout and barlayout fields are not reset here
    // and keep their views.
    target.junkSizeTypeTv = null;
    target.junkSizeTv = null;
    target.junkPath = null;
    target.junkCleanBtn = null;
    target.junkDetailBtn = null;
    target.junkDetailTv = null;
    target.fill_scan = null;
    target.lotie_junk_scan = null;
    target.img_no_junk = null;
    target.has_junk_layout = null;
    target.junkProgressbar = null;

    // Handlers are detached through the saved views because the target fields that pointed to them
    // were nulled above.
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
    detailTvView.setOnClickListener(null);
    detailTvView = null;
  }
}
