/*
 * Binds the app-selection screen's toolbar, list, progress bar and content text, and gives the
 * toolbar menu icon a click handler. That handler collects the package names of checked entries,
 * stores them according to the activity's typeScreen, and closes the screen. unbind clears the
 * bound fields and detaches the handler, and works only once.
 */
package com.telvorix.wifi.screen.listAppSelect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.telvorix.wifi.R;
import com.telvorix.wifi.model.LstPkgNameTaskInfo;
import com.telvorix.wifi.model.TaskInfo;

import java.util.ArrayList;

import app.base.common.util.CommonUtils;
import app.main.module.settings.AppSettings;

public class AppSelectActivity_ViewBinding implements Unbinder {
  public AppSelectActivity activity;

  public View clickView;

  @UiThread
  public AppSelectActivity_ViewBinding(AppSelectActivity activity, View view) {
    this.activity = activity;

    activity.imBack = Utils.findRequiredViewAsType(view, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    activity.tvToolbar = Utils.findRequiredViewAsType(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    activity.rcvApp = Utils.findRequiredViewAsType(view, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    activity.mGoogleProgressBar = Utils.findRequiredViewAsType(view,R.id.google_progress,"field 'mGoogleProgressBar'", GoogleProgressBar.class);
    activity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The description mentions 'clickBack', but no such method is called; the listener below runs
    // the save logic inline.
    View view1=Utils.findRequiredView(view, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'clickBack'");
    activity.imActionToolbar = Utils.castView(view1, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    clickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Only view1 carries this listener, so this check passes on each click.
        if (clickedView.getId() == R.id.id_menu_toolbar) {
          // Collect the checked packages and store them for the current screen type
          ArrayList<String> list = new ArrayList<>();
          // Saved names follow the order of taskInfos. If nothing is checked, an empty list is
          // still saved.
          for (TaskInfo info : activity.taskInfos) {
            if (info.isChceked()) {
              list.add(info.getPackageName());
            }
          }
          AppSelectActivity.TYPE_SCREEN screen = activity.typeScreen;
          // IGNORE and GAME_BOOST wrap the list in LstPkgNameTaskInfo and save it as JSON under
          // different keys. WHILE_LIST_VIRUS hands the raw list to AppSettings. Any other type
          // saves nothing.
          if (screen == AppSelectActivity.TYPE_SCREEN.IGNORE) {
            String s = new Gson().toJson(new LstPkgNameTaskInfo(list));
            CommonUtils.putString(AppSettings.context, "list app skip", s);
          } else if (screen == AppSelectActivity.TYPE_SCREEN.GAME_BOOST) {
            String s = new Gson().toJson(new LstPkgNameTaskInfo(list));
            CommonUtils.putString(AppSettings.context, "list app game boost", s);
          } else if (screen == AppSelectActivity.TYPE_SCREEN.WHILE_LIST_VIRUS) {
            AppSettings.setWhiteListVirus(list);
          }
          // Runs for every screen type, including ones that saved nothing.
          activity.finish();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSelectActivity activity = this.activity;
    // Same single-use guard: this.activity is null once unbind has run.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      activity.imBack = null;
      activity.tvToolbar = null;
      activity.rcvApp = null;
      activity.mGoogleProgressBar=null;
      activity.tvContent = null;
      activity.imActionToolbar = null;
      // Detaching the listener releases the anonymous handler and the activity it holds.
      this.clickView.setOnClickListener(null);
      this.clickView = null;
    }
  }
}
