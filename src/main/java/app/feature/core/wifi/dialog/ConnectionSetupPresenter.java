package app.feature.core.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.telvorix.wifi.R;

/**
 * Asks for the password of a secured network: ssidInput shows the network's name, the password
 * goes to onConfirm when the user taps connect.
 */
public abstract class ConnectionSetupPresenter {

    public EditText ssidInput;
    public EditText password;
    public AlertDialog dialog;

    public ConnectionSetupPresenter(Context context) {
        // Inflated with no parent because the AlertDialog hosts the view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_connection_setup, null);
        ssidInput = view.findViewById(R.id.et_setup_ssid);
        password = view.findViewById(R.id.et_setup_password);
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.home_setup_title)
                .setView(view)
                .setNegativeButton(R.string.home_setup_cancel, null)
                .setPositiveButton(R.string.home_setup_connect, (d, which) -> onConfirm(password.getText().toString()))
                .create();
    }

    public abstract void onConfirm(String password);

    public void show() {
        dialog.show();
    }
}
