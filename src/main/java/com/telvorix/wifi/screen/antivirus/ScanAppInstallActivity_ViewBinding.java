/*
 * Connects the views of the ScanAppInstallActivity layout to the activity's fields and sends taps
 * on two buttons to its click method, then undoes all of it in unbind. The constructor finds each
 * view by id inside the source hierarchy and fails at once if one is absent. It keeps its own
 * references to the two clickable views so that unbind can detach their listeners later. unbind
 * may run only once after construction; a second call throws.
 */
package com.telvorix.wifi.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

public class ScanAppInstallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  public ScanAppInstallActivity target;

  public View useNowView;

  public View okView;

  @UiThread
  public ScanAppInstallActivity_ViewBinding(final ScanAppInstallActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or, in the typed form, if the view is not
    // of the given class; the quoted text names the field in that error.
    target.avScanView = Utils.findRequiredViewAsType(source, R.id.av_scan, "field 'avScanView'", LottieAnimationView.class);
    target.imIconApp = Utils.findRequiredViewAsType(source, R.id.im_iconApp, "field 'imIconApp'", ImageView.class);
    target.imIconApp2 = Utils.findRequiredViewAsType(source, R.id.im_iconApp2, "field 'imIconApp2'", ImageView.class);
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llScan = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan'");
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    target.tvPkgName = Utils.findRequiredViewAsType(source, R.id.tv_pkg_name, "field 'tvPkgName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvVirusName = Utils.findRequiredViewAsType(source, R.id.tv_virus_name, "field 'tvVirusName'", TextView.class);
    // use_now is both a field and a click source, so it is found once as a plain View and then
    // cast, and the untyped reference is kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.use_now, "field 'tvUseNow' and method 'click'");
    target.tvUseNow = Utils.castView(view, R.id.use_now, "field 'tvUseNow'", TextView.class);
    useNowView = view;
    // The debouncing listener forwards the tapped view to the activity's click; the tv_ok button
    // below uses the same handler, so click receives both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanAppInstallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avScanView = null;
    target.imIconApp = null;
    target.imIconApp2 = null;
    target.llContent = null;
    target.llScan = null;
    target.tvAppName = null;
    target.tvPkgName = null;
    target.tvContent = null;
    target.tvVirusName = null;
    target.tvUseNow = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which
    // capture the activity.
    useNowView.setOnClickListener(null);
    useNowView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
