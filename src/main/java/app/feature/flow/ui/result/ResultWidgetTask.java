/*
 * Reports a widget prompt call and asks the launcher to pin the app widget. When the request goes
 * through, it flags the app to suppress its splash.
 */
package app.feature.flow.ui.result;

import android.os.Build;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.desktop.NullActivity;
import com.telvorix.wifi.desktop.WidgetProvider;
import com.telvorix.wifi.screen.result.ResultAcitvity;

import app.sdk.ad.channel.ChannelUtil;
import app.feature.flow.stats.EventReporter;

public class ResultWidgetTask implements Runnable {
    public final ResultAcitvity activity;


    public ResultWidgetTask(ResultAcitvity resultAcitvity) {
        activity = resultAcitvity;
    }

    @Override
    public void run() {
        EventReporter.report("show_app_widget_call", null);
        // Widget pinning through the launcher needs Android O or later
        boolean requestPinWidget = !ChannelUtil.isZb2() && Build.VERSION.SDK_INT >= 26 && WidgetProvider.requestPinWidget(NullActivity.class);
        // The channel and SDK checks short-circuit first, so on the isZb2 channel or below API 26
        // no pin request is made and the flag stays untouched.
        if (requestPinWidget) {
            CleanMasterApp.suppressSplash = true;
        }
    }

}
