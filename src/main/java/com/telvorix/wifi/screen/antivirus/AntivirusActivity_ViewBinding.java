/*
 * Connects an AntivirusActivity to the views of its inflated layout and later undoes that
 * connection. The constructor finds each view by id under the given root and stores ten of them in
 * the activity's fields. It gives five of them debounced click listeners, and each listener
 * forwards the tapped view to the activity's single click method. The clickable views are also
 * kept here, so unbind can later detach their listeners and clear the activity's fields.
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

import com.telvorix.wifi.R;
import com.telvorix.wifi.widget.AntivirusScanView;

public class AntivirusActivity_ViewBinding implements Unbinder {
  public AntivirusActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity itself holds a field for just one of
   * these five views.
   */
  public View viewMenuToolbar;

  public View viewCheckVirus;

  public View viewCheckDangerous;

  public View viewSkipDangerous;

  public View viewResolveAll;

  @UiThread
  public AntivirusActivity_ViewBinding(final AntivirusActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from the layout, and the typed form also rejects a view of the wrong class, so a layout
    // change fails here rather than as a later null.
    target.imBackToolbar = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.mAntivirusScanView = Utils.findRequiredViewAsType(source, R.id.antivirusScanView, "field 'mAntivirusScanView'", AntivirusScanView.class);
    target.tvVirusNumber = Utils.findRequiredViewAsType(source, R.id.tv_number_virus, "field 'tvVirusNumber'", TextView.class);
    target.tvDangerousNumber = Utils.findRequiredViewAsType(source, R.id.tv_number_dangerous, "field 'tvDangerousNumber'", TextView.class);
    target.llBackground = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.tvTotalIssues = Utils.findRequiredViewAsType(source, R.id.tv_total_issues, "field 'tvTotalIssues'", TextView.class);
    target.llVirus = Utils.findRequiredView(source, R.id.ll_virus, "field 'llVirus'");
    target.llDangerous = Utils.findRequiredView(source, R.id.ll_dangerous, "field 'llDangerous'");
    // The menu icon is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
    target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
    viewMenuToolbar = view;
    // Every listener passes the tapped view to the same click method, which must tell the five
    // sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_virus, "method 'click'");
    viewCheckVirus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_dangerous, "method 'click'");
    viewCheckDangerous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_dangerous, "method 'click'");
    viewSkipDangerous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resolve_all, "method 'click'");
    viewResolveAll = view;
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
    AntivirusActivity target = this.target;
    // A second unbind throws here; nulling target before the other fields makes that check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBackToolbar = null;
    target.tvToolbar = null;
    target.mAntivirusScanView = null;
    target.tvVirusNumber = null;
    target.tvDangerousNumber = null;
    target.llBackground = null;
    target.tvTotalIssues = null;
    target.llVirus = null;
    target.llDangerous = null;
    target.imMenuToolbar = null;

    // Each listener holds the activity, so detaching it keeps a view that outlives the activity
    // from keeping the activity alive.
    viewMenuToolbar.setOnClickListener(null);
    viewMenuToolbar = null;
    viewCheckVirus.setOnClickListener(null);
    viewCheckVirus = null;
    viewCheckDangerous.setOnClickListener(null);
    viewCheckDangerous = null;
    viewSkipDangerous.setOnClickListener(null);
    viewSkipDangerous = null;
    viewResolveAll.setOnClickListener(null);
    viewResolveAll = null;
  }
}
