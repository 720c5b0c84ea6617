/*
 * Lists the host AntivirusActivity's dangerous apps through a VirusAdapter over that same list,
 * and returns to the result screen on either button. It must be hosted by AntivirusActivity,
 * because both methods cast getActivity to it.
 */
package com.telvorix.wifi.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.VirusAdapter;
import com.telvorix.wifi.screen.BaseFragment;
import com.telvorix.wifi.screen.antivirus.AntivirusActivity;

/**
 * The dangerous apps of the antivirus result; skip all drops them from the result.
 */
public class ListAppDangerousFragment extends BaseFragment {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public RecyclerView rcvApp;
    public TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_app, container, false);
        ButterKnife.bind(this, view);
        AntivirusActivity activity = (AntivirusActivity) getActivity();
        tvToolbar.setText(R.string.antivirus_dangerous);
        // The count in the title is read once, when the view is created. For example, 3 dangerous
        // apps put 3 into the title text.
        tvTitle.setText(getString(R.string.antivirus_dangerous_title, activity.dangerousList.size()));
        rcvApp.setLayoutManager(new LinearLayoutManager(activity));
        // Passes the activity's list itself, not a copy, and no listener.
        rcvApp.setAdapter(new VirusAdapter(activity.dangerousList, null));
        return view;
    }

    public void click(View view) {
        // Skip all clears the host's list and redraws its counts before back pops this fragment
        // from the back stack that showList pushed it on. Any other button only goes back.
        if (view.getId() == R.id.tv_skip_all) {
            ((AntivirusActivity) getActivity()).skipDangerous();
        }
        getActivity().onBackPressed();
    }
}
