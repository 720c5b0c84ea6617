package app.notify.clean;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.splash.SplashActivity;

import java.util.HashMap;

import app.feature.flow.stats.EventReporter;
import app.clean.junk.stats.RamCleanManager;

/**
 * Low power notification
 */
public class PowerLowNotifyItem implements NotifyItem {

  public Activity hostActivity;

  public PowerLowNotifyItem(Activity host) {
    hostActivity = host;
  }

  @Override public String getTitle() {
    return hostActivity.getString(R.string.op_save_battery);
  }


  @Override public CharSequence getSummary() {
    String content = hostActivity.getString(R.string.power_lower).replace("%s",
        RamCleanManager.getInstance().popupCount == 1 ? "20%" : "10%");
    SpannableString ss = new SpannableString(content);
    ForegroundColorSpan spanColor = new ForegroundColorSpan(0xFF333333);
    ss.setSpan(spanColor, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ss;
  }

  @Override public CharSequence getDetail() {
    String format = hostActivity.getString(R.string.power_lower_detail);
    String hints = RamCleanManager.getInstance().popupCount == 1 ? "35" : "25";
    String content = format.replace("%s", hints);
    SpannableString ss = new SpannableString(content);
    ForegroundColorSpan spanColor = new ForegroundColorSpan(0xFF4EA0F8);
    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.33f);
    int start = content.indexOf(hints);
    ss.setSpan(spanColor, start, start + hints.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(relativeSizeSpan, start, start + hints.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ss;
  }

  @Override public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(hostActivity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data open function", 5);
        intent.putExtra("data_enter_outside", true);
        hostActivity.startActivity(intent);
        hostActivity.finish();

        // event
        HashMap<String, Object> params = new HashMap<>();
        params.put("notify_type_new", "3");
        EventReporter.report("click_outer_notify", params);
      }
    };
  }

}
