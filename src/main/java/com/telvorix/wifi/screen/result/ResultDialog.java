/*
 * Shows a result dialog for a finished feature that back presses and outside taps cannot close.
 * onCreateDialog inflates the layout, binds its views, starts a native ad sized to the screen, and
 * fills the done image and title from the function value. newInstance sets function,
 * onSaveInstanceState writes it to the saved state, and onCreateDialog reads it back after
 * recreation. The ad object belongs to one dialog: it is paused and resumed with the fragment and
 * destroyed on dismiss. show uses a fixed tag so only one copy is added at a time.
 */
package com.telvorix.wifi.screen.result;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvorix.wifi.R;
import com.telvorix.wifi.utils.Config;

import app.util.AppUtils;
import app.feature.flow.ui.result.ResultAdListener;
import ad.gromore.nativead.GroMoreNativeAd;
import app.sdk.ads.config.AdConfig;

public class ResultDialog extends DialogFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_done)
    public ImageView imageDone;
    @BindView(R.id.native_ad_container)
    public RelativeLayout container;

    /**
     * Defaults to PHONE_BOOST when the dialog is built without newInstance. newInstance may still
     * set null, and onCreateDialog handles that case.
     */
    public Config.FUNCTION function= Config.FUNCTION.PHONE_BOOST;
    public GroMoreNativeAd nativeAd;

    /**
     * function is kept in the saved state, so a dialog recreated by the system shows the same one.
     */
    public static ResultDialog newInstance(Config.FUNCTION function) {
        ResultDialog dialog = new ResultDialog();
        dialog.function = function;
        return dialog;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Runs only on recreation. The saved value replaces whatever the new instance was given.
        if (savedInstanceState != null) {
            function = (Config.FUNCTION) savedInstanceState.getSerializable("function");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_result, null);
        // Must run before container, imageDone and tvTitle are used below, because it assigns them
        // from dialogView.
        ButterKnife.bind(this, dialogView);
        // Ad width: screen width minus a 30dp margin on each side
        int dialogWidth = getResources().getDisplayMetrics().widthPixels  - 2 * AppUtils.dpToPx(30.0F);
        AdConfig.RemoteConfig.init();
        // The ad is built only after the remote config init call. For example, on a 1080px-wide
        // screen where 30dp is 90px, the ad gets 1080 - 180 = 900px.
        nativeAd = new GroMoreNativeAd(getContext(), container,  "YOUR_AD_SLOT_ID", dialogWidth, new ResultAdListener(this));
        nativeAd.loadAd();

        // A null function falls back to the coolingend_1 image and leaves the title as the layout
        // set it.
        imageDone.setImageResource(function != null ? function.doneImg : R.mipmap.coolingend_1);
        if (function != null) {
            tvTitle.setText(function.titleResult);
        }

        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("function", function);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Destroying here releases the ad whichever path dismissed the dialog, including the close
        // button.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog already exists by onStart, so window attributes set here take effect when it
        // appears. A dimAmount of 0.7 darkens the screen behind by 70 percent.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.7f;
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            window.setAttributes(lp);
            // Back presses and outside taps no longer close the dialog. The close button's
            // dismissAllowingStateLoss still does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Removes the window's default background so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The caller's tag is replaced with the class name. While one ResultDialog is in the
        // manager under that tag, a second show call does nothing.
        tag = ResultDialog.class.getSimpleName();
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev == null) {
            super.show(manager, tag);
        }
    }
}
