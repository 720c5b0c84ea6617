/*
 * A non-cancelable DialogFragment that tells the user WeChat is missing. Its one button dismisses
 * the dialog first and then runs the optional callback.
 */
package com.telvorix.wifi.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telvorix.wifi.R;

/**
 * Tells the user WeChat is not installed; its button closes the dialog and runs the callback.
 */
public class DialogNoInstallWeChat extends DialogFragment {

    /**
     * This is optional and must be set before the tap. If it is null, the button only dismisses
     * the dialog.
     */
    public View.OnClickListener callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside taps can't close the dialog, so it normally goes away through
        // the button.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_no_install_wechat, container, false);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onClick(v);
            }
        });
        return view;
    }
}
