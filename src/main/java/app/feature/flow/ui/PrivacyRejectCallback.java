package app.feature.flow.ui;

import com.telvorix.wifi.dialog.DialogAskPermission;
import com.telvorix.wifi.screen.BaseActivity;

/**
 * Holds the activity it was given, as the dialog's reject callback.
 */
public class PrivacyRejectCallback implements DialogAskPermission.RejectCallback {

    public final BaseActivity activity;

    public PrivacyRejectCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReject() {
        activity.finish();
    }
}
