package app.feature.core.wifi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telvorix.wifi.R;

/**
 * Shown while the device connects to the network named in ssidText.
 */
public class ConnectingDialog extends Dialog {

    public TextView ssidText;

    public ConnectingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_connecting);
        // Looked up after setContentView; the view is only found once the layout is set.
        ssidText = findViewById(R.id.tv_connecting_ssid);
    }
}
