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
import java.util.Random;

import app.base.common.util.CommonUtils;
import app.feature.flow.stats.EventReporter;
import app.main.module.settings.AppSettings;

/**
 * Ram is not enough notification
 */
public class RamNotEnoughNotifyItem implements NotifyItem {

  public Activity hostActivity;

  public RamNotEnoughNotifyItem(Activity host) {
    hostActivity = host;
  }

  @Override public String getTitle() {
    return hostActivity.getString(R.string.boost);
  }

  @Override public CharSequence getSummary() {
    String content = hostActivity.getString(R.string.ram_not_enough);
    SpannableString ss = new SpannableString(content);
    ForegroundColorSpan spanColor = new ForegroundColorSpan(0xFF333333);
    ss.setSpan(spanColor, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ss;
  }

  @Override public CharSequence getDetail() {
    String point = new Random().nextInt(11) + 55 + "%";
    String content = hostActivity.getString(R.string.ram_not_enough_detail).replace("%s", point);

    SpannableString ss = new SpannableString(content);
    ForegroundColorSpan spanColor = new ForegroundColorSpan(0xFF4EA0F8);
    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.33f);
    int start = content.indexOf(point);
    ss.setSpan(spanColor, start, start + point.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(relativeSizeSpan, start, start + point.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ss;
  }

  @Override public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(hostActivity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data open function", 3);
        intent.putExtra("data_enter_outside", true);
        hostActivity.startActivity(intent);
        hostActivity.finish();
        if (!AppSettings.isCleanRamClicked()) {
          AppSettings.setCleanRamClicked(true);
          CommonUtils.saveTime(AppSettings.context, "click_clean_ram_time", System.currentTimeMillis());
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("notify_type_new", "1");
        EventReporter.report("click_outer_notify", params);
      }
    };
  }

}
