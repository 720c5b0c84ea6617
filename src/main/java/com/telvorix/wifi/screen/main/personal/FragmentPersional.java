/*
 * Shows the personal tab: a version label, a header counting the days of protection, and three
 * rows that open either a feedback mail chooser or a document page in a browser. onCreateView
 * inflates the layout and binds the views before it fills the two labels. The bound click handler
 * sends each row to its action by view id.
 */
package com.telvorix.wifi.screen.main.personal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseFragment;

import app.base.common.util.CommonUtils;
import app.main.module.settings.AppSettings;
import app.sdk.ad.channel.ChannelUtil;
import core.web.page.util.WebHelper.Browser;

public class FragmentPersional extends BaseFragment {

    @BindView(R.id.tv_header_persional)
    public TextView tvPersionalHeader;
    @BindView(R.id.tv_header_version)
    public TextView tvVersion;

    @OnClick({R.id.ll_feedback, R.id.ll_users, R.id.ll_privacy})
    public void click(View v) {
        // Only the three ids listed in @OnClick reach here, and any other id matches no case and
        // does nothing.
        switch (v.getId()) {
            case R.id.ll_feedback:
                feedback(getActivity());
                break;
            case R.id.ll_users:
                String url2 = "https://docs.example/doc/users";
                Browser.openUrl(getActivity(), url2);
                break;
            case R.id.ll_privacy:
                String url = "https://docs.example/doc/privacy";
                Browser.openUrl(getActivity(), url);
                break;
        }
    }

    private void feedback(Context context){
        String emailTitle = getString(R.string.Title_email);
        String[] emails = new String[] { "feedback@app.example" };
        // A send intent with mail type, recipient, subject and body extras, so the chooser offers
        // apps that accept a message.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
        emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.enter_feedback));
        // If no app can handle the chooser, the caught ActivityNotFoundException becomes a short
        // toast instead of a crash.
        try {
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_feedback)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context.getString(R.string.no_mailapp), Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_persional_new, container, false);
        // Binding must come before the labels are set, because it assigns tvVersion and
        // tvPersionalHeader.
        ButterKnife.bind(this, view);
        StringBuilder versionText = CommonUtils.newBuilder("V");
        String versionName = "null";
        // Any exception here leaves versionName at its last value. If only the channel call fails,
        // the label keeps the version without its suffix. For example, version 2.1 with channel x
        // gives V2.1+x.
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(),0);
            versionName = packageInfo.versionName;
            versionName += "+" + ChannelUtil.getChannel();
        } catch (Exception e){
        }
        tvVersion.setText(versionText.append(versionName).toString());
        // whole days since the stored start time, shown as at least 1
        long startTime = AppSettings.getStartTime();
        // Integer division rounds down to whole days. With 36 hours elapsed, 129,600,000 /
        // 86,400,000 = 1. With 10 hours it gives 0, which the next line shows as 1.
        int days = (int) ((System.currentTimeMillis() - startTime) / (24 * 60 * 60 * 1000));
        tvPersionalHeader.setText(getString(R.string.has_protected_your_phone, getString(R.string.app_name),days == 0 ? "1" : String.valueOf(days)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
