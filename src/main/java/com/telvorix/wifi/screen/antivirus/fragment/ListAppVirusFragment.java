/*
 * Builds the list screen of apps found as viruses. It reads that list from the hosting antivirus
 * activity and hands each row's events to a VirusItemListener bound to this fragment.
 */
package com.telvorix.wifi.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.VirusAdapter;
import com.telvorix.wifi.screen.BaseFragment;
import com.telvorix.wifi.screen.antivirus.AntivirusActivity;

import app.main.module.ui.antivirus.adapter.VirusItemListener;

/**
 * The virus apps of the antivirus result (resolve them on the result).
 */
public class ListAppVirusFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_app, container, false);
        // The cast means only AntivirusActivity can host this fragment. Its virusList is read once
        // here, so the title count and the adapter both show the list as it stands when the view
        // is made.
        AntivirusActivity activity = (AntivirusActivity) getActivity();
        ((TextView) view.findViewById(R.id.tv_toolbar)).setText(R.string.antivirus_virus);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.antivirus_virus_title, activity.virusList.size()));
        RecyclerView rcvApp = view.findViewById(R.id.rcv_app);
        rcvApp.setLayoutManager(new LinearLayoutManager(activity));
        rcvApp.setAdapter(new VirusAdapter(activity.virusList, new VirusItemListener(this)));
        view.findViewById(R.id.im_back_toolbar).setOnClickListener(v -> activity.onBackPressed());
        // Hidden here, so this screen offers no skip-all action.
        view.findViewById(R.id.tv_skip_all).setVisibility(View.GONE);
        return view;
    }
}
