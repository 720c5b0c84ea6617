package app.notify.clean;

import android.view.View;

import com.telvorix.wifi.screen.Notify.CleanRamNotifyActivity;

import java.util.HashMap;
import java.util.Random;

import app.base.common.util.CommonUtils;
import app.feature.flow.stats.EventReporter;
import app.clean.junk.stats.RamCleanManager;
import app.main.module.settings.AppSettings;

/**
 * Handles the close button of the clean RAM notification page.
 */
public class CleanRamNotifyClickListener implements View.OnClickListener {

  public final CleanRamNotifyActivity cleanRamActivity;

  public CleanRamNotifyClickListener(CleanRamNotifyActivity cleanRamActivity) {
    this.cleanRamActivity = cleanRamActivity;
  }

  @Override public void onClick(View v) {
    // The close button only closes the page with the configured probability; otherwise it acts as a click
    boolean showNotifOfAppList =
        new Random().nextInt(100) >= RamCleanManager.getInstance().notifyConfig.closeProbability;
    if (showNotifOfAppList) {
      cleanRamActivity.cleanPresenter.getClickListener().onClick(v);
      HashMap<String, Object> params = new HashMap<>();
      params.put("notify_type_new", CommonUtils.newBuilder("").append(cleanRamActivity.notifyType).toString());
      EventReporter.report("close_click_outer_notify", params);
    } else {
      if (cleanRamActivity.notifyType == 1) {
        if (!AppSettings.isCleanRamClosed()) {
          AppSettings.setCleanRamClosed(true);
          CommonUtils.saveTime(AppSettings.context, "close_clean_ram_time", System.currentTimeMillis());
        }
      }
      HashMap<String, Object> params = new HashMap<>();
      params.put("notify_type_new", CommonUtils.newBuilder("").append(cleanRamActivity.notifyType).toString());
      EventReporter.report("close_outer_notify", params);
      cleanRamActivity.finish();

    }
  }
}
