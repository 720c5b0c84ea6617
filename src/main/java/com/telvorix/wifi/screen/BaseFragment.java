package com.telvorix.wifi.screen;

import androidx.fragment.app.Fragment;

import com.telvorix.wifi.utils.Config;

/**
 * Base of the app's tab fragments: opens a function through the host screen.
 */
public class BaseFragment extends Fragment {

    /**
     * The fragment must be attached to a BaseActivity.
     */
    public void openFunction(Config.FUNCTION function) {
        ((BaseActivity) getActivity()).openFunction(function);
    }
}
