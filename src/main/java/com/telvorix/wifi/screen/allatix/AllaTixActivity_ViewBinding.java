/*
 * Connects the activity's view fields to widgets found under the given root view, makes the
 * clean-up button call clickClean, and clears all of it again in unbind. The constructor fills
 * every field, and unbind reverses that. The activity field doubles as the "still bound" flag, so
 * unbind works once and a second call throws. The button is also kept in clickView so that unbind
 * can remove its listener.
 */
package com.telvorix.wifi.screen.allatix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.widget.AnimatedExpandableListView;
import com.telvorix.wifi.widget.CleanJunkDoneView;
import com.telvorix.wifi.widget.RotateLoading;

public class AllaTixActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings were already cleared.
   */
  public AllaTixActivity activity;

  /**
   * Held only so unbind can later detach the click listener from the same view.
   */
  public View clickView;

  @UiThread
  public AllaTixActivity_ViewBinding(AllaTixActivity activity, View view) {
    this.activity = activity;

    activity.mJunkListView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mJunkListView'", AnimatedExpandableListView.class);
    activity.mTvTotalCache = Utils.findRequiredViewAsType(view, R.id.tvTotalCache, "field 'mTvTotalCache'", TextView.class);
    activity.mTvType = Utils.findRequiredViewAsType(view, R.id.tvType, "field 'mTvType'", TextView.class);
    activity.mTvNoJunk = Utils.findRequiredViewAsType(view, R.id.tvNoJunk, "field 'mTvNoJunk'", TextView.class);
    // The button is fetched once as a plain View so that one reference serves both the typed field
    // and the listener. The description names both the field and the method, so a missing view
    // reports both.
    View view1 = Utils.findRequiredView(view, R.id.btnCleanUp, "field 'mBtnCleanUp' and method 'clickClean'");
    activity.mBtnCleanUp = Utils.castView(view1,R.id.btnCleanUp,"field 'mBtnCleanUp'",Button.class);
    clickView = view1;
    // The debouncing wrapper drops repeat taps that arrive in quick succession.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the constructor's captured activity parameter, not through this.activity.
        activity.clickClean();
      }
    });
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    activity.mViewLoading = Utils.findRequiredView(view, R.id.viewLoading, "field 'mViewLoading'");
    activity.mRotateloadingApks = Utils.findRequiredViewAsType(view, R.id.rotateloadingApks, "field 'mRotateloadingApks'", RotateLoading.class);
    activity.mRotateloadingCache = Utils.findRequiredViewAsType(view, R.id.rotateloadingCache, "field 'mRotateloadingCache'", RotateLoading.class);
    activity.mRotateloadingDownloadFiles = Utils.findRequiredViewAsType(view, R.id.rotateloadingDownload, "field 'mRotateloadingDownloadFiles'", RotateLoading.class);
    activity.tvToolbar = Utils.findRequiredViewAsType(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    activity.imBack = Utils.findRequiredViewAsType(view, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    activity.mCleanJunkDoneView = Utils.findRequiredViewAsType(view, R.id.cleanJunkDoneView, "field 'mCleanJunkDoneView'", CleanJunkDoneView.class);
    activity.ll_anmation_scanjunk = Utils.findRequiredViewAsType(view, R.id.ll_anmation_scanjunk, "field 'll_anmation_scanjunk'", LottieAnimationView.class);
    activity.icon_anmation_end = Utils.findRequiredViewAsType(view, R.id.icon_anmation_end, "field 'icon_anmation_end'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable after the field is nulled, so its view fields can
    // still be cleared.
    AllaTixActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The flag is cleared first, so any later unbind call takes the throwing branch.
      this.activity = null;
      activity.mJunkListView = null;
      activity.mTvTotalCache = null;
      activity.mTvType = null;
      activity.mTvNoJunk = null;
      activity.mBtnCleanUp = null;
      activity.mViewLoading = null;
      activity.mRotateloadingApks = null;
      activity.mRotateloadingCache = null;
      activity.mRotateloadingDownloadFiles = null;
      activity.tvToolbar = null;
      activity.imBack = null;
      activity.mCleanJunkDoneView = null;
      activity.ll_anmation_scanjunk = null;
      activity.icon_anmation_end = null;
      // Removing the listener drops the anonymous handler, which holds the activity.
      this.clickView.setOnClickListener(null);
      this.clickView = null;
    }
  }
}
