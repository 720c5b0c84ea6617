/*
 * Shows two four-column grids of functions from Config, clean and boost above security. Any tapped
 * function goes to the base fragment's openFunction.
 */
package com.telvorix.wifi.screen.main.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.FunctionAdapter;
import com.telvorix.wifi.screen.BaseFragment;
import com.telvorix.wifi.utils.Config;

/**
 * The tools tab: the clean and boost functions and the security functions, each opened on a tap.
 */
public class FragmentTool extends BaseFragment implements FunctionAdapter.FunctionClickListener {

    public RecyclerView rcvCleanBoost;
    public RecyclerView rcvSecurity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        ButterKnife.bind(this, view);
        // Both adapters use the VERTICAL display type; only the function list differs.
        setUpList(rcvCleanBoost, new FunctionAdapter(Config.FUNCTION_LIST_CLEAN_BOOST, Config.TYPE_DISPLAY_ADAPTER.VERTICAL));
        setUpList(rcvSecurity, new FunctionAdapter(Config.FUNCTION_LIST_SECURITY, Config.TYPE_DISPLAY_ADAPTER.VERTICAL));
        return view;
    }

    /**
     * The listener is set before the adapter is attached, so taps reach onFunctionClick from the
     * first rows drawn.
     */
    private void setUpList(RecyclerView list, FunctionAdapter adapter) {
        adapter.functionClickListener = this;
        // A span count of 4 puts four functions on a row, so nine functions make three rows.
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(adapter);
    }

    @Override
    public void onFunctionClick(Config.FUNCTION function) {
        openFunction(function);
    }
}
