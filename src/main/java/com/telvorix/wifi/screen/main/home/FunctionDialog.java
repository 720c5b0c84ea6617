/*
 * Shows a dialog that describes one Config.FUNCTION and lets the user launch it. onCreateDialog
 * inflates the layout, binds the views with ButterKnife and fills the background, title, button
 * and detail text from the chosen function; onStart then styles the window. Pressing the action
 * button passes the function to the host activity's openFunction, and either button dismisses the
 * dialog. The function is saved with the instance state so that a recreated dialog shows the same
 * content.
 */
package com.telvorix.wifi.screen.main.home;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.main.MainActivity;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.wifi.wifilibrary.WiFiManager;

import app.base.common.util.CommonUtils;

import org.litepal.LitePalApplication;

public class FunctionDialog extends DialogFragment {

    @BindView(R.id.clean_ram_btn)
    public Button btnCleanRam;

    @BindView(R.id.clean_notify_img_center)
    public LinearLayout cleanNotifyImgCenter;

    @BindView(R.id.img_bg_clean)
    public ImageView img_bg_clean;

    @BindView(R.id.tv_clean_detail)
    public TextView tvCleanDetail;

    @BindView(R.id.tv_clean_title)
    public TextView tvCleanTitle;

    /**
     * Read only in onCreateDialog, so it must be set before the dialog is shown. Changing it later
     * does not update a dialog already on screen. The saved state keeps it when the dialog is rebuilt.
     */
    public Config.FUNCTION function = Config.FUNCTION.PHONE_BOOST;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the function saved by onSaveInstanceState, replacing the default or any
            // value set on the new instance.
            function = (Config.FUNCTION) savedInstanceState.getSerializable("function");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_function, null);
        // Binding must happen before any of the view fields below are touched, because they are
        // null until then.
        ButterKnife.bind(this, view);
        Drawable drawable = ContextCompat.getDrawable(LitePalApplication.getContext(), function.dialogBg);
        img_bg_clean.setImageDrawable(drawable);

        tvCleanTitle.setText(function.dialogTitle);

        btnCleanRam.setText(function.dialogBtn);
        if (function == Config.FUNCTION.WIFI_SPEED) {
            // For WIFI_SPEED the detail string is a format resource, filled with the current
            // signal level joined to a percent sign by CommonUtils.append; every other function
            // uses its detail string unchanged.
            tvCleanDetail.setText(getString(function.dialogDetail, CommonUtils.append(new StringBuilder(), WiFiManager.getInstance(getContext()).signalLevel, "%")));
        } else {
            tvCleanDetail.setText(function.dialogDetail);
        }


        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("function", function);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // FLAG_DIM_BEHIND, set below, is what makes this 0.7 dim amount take effect on what
            // lies behind the dialog.
            layoutParams.dimAmount = 0.7F;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(layoutParams);
            dialog.setCancelable(true);
            // Back still cancels the dialog, but a touch outside it does not.
            dialog.setCanceledOnTouchOutside(false);
            // A fully transparent background (color 0) leaves only the inflated layout to draw the
            // dialog's look.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @OnClick({R.id.clean_close_img, R.id.clean_ram_btn})
    public void click(View view) {
        if (view.getId() == R.id.clean_ram_btn) {
            // The host must be a MainActivity, or the cast throws. The null check covers a
            // fragment that is no longer attached.
            BaseActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.openFunction(function);
            }
        }
        dismiss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The caller's tag is ignored. A fixed tag lets the lookup below find an instance that is
        // already shown, so repeated calls show at most one dialog.
        String tagTmp = FunctionDialog.class.getSimpleName();
        if (manager.findFragmentByTag(tagTmp) == null)
            super.show(manager, tagTmp);
    }
}
