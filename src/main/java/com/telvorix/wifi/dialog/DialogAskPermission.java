package com.telvorix.wifi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.telvorix.wifi.R;

/**
 * The privacy dialog the splash shows until the user agrees: agree runs the callback (which
 * records the consent and starts the permission steps), disagree hands over to the host.
 */
public class DialogAskPermission extends Dialog {

    public interface PermissionCallback {
        void onSuccess();
    }

    public interface RejectCallback {
        void onReject();
    }

    public final PermissionCallback callback;
    public final RejectCallback rejectCallback;

    public DialogAskPermission(Context context, PermissionCallback callback, RejectCallback rejectCallback) {
        super(context);
        this.callback = callback;
        this.rejectCallback = rejectCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ask_permission);
        // Back and outside taps do nothing; only the two buttons close the dialog.
        setCancelable(false);
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Dismissed first, so the callback runs with the dialog already gone.
            dismiss();
            callback.onSuccess();
        });
        findViewById(R.id.tv_reject).setOnClickListener(v -> {
            dismiss();
            rejectCallback.onReject();
        });
    }
}
