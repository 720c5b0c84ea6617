package app.notify.clean;

import android.view.View;

public interface NotifyItem {

  String getTitle();

  CharSequence getSummary();

  CharSequence getDetail();

  View.OnClickListener getClickListener();

}
