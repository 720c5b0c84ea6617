/*
 * Hosts four tab fragments in a pager that can't be swiped and maps each bottom-navigation item to
 * the page at the same index. An intent can carry a function id. openFunctionFromIntent resolves
 * that id through Config and opens the function, both for the launching intent and for any intent
 * delivered to the running instance.
 */
package com.telvorix.wifi.screen.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.CustomFragmentPagerAdapter;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.main.home.FragmentHome;
import com.telvorix.wifi.screen.main.info.FragmentInfo;
import com.telvorix.wifi.screen.main.personal.FragmentPersional;
import com.telvorix.wifi.screen.main.tool.FragmentTool;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * The main screen: four tabs (home, tools, news, me) switched by the bottom navigation. A function
 * id in "data open function" or "alarm open funtion" (notification reminders) opens that function,
 * at start and when the running screen gets a new intent.
 */
public class MainActivity extends BaseActivity {

    public static final String ALARM_OPEN_FUNCTION = "alarm open funtion";

    public BottomNavigationView mBottomNavigationView;
    public CustomViewPager mViewPagerHome;
    public View ll_padding;
    public CustomFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // The order added here is the page order and must match the order of the bottom menu
        // items, since the two are matched by index.
        pagerAdapter.fragments = new ArrayList<Fragment>();
        pagerAdapter.fragments.add(new FragmentHome());
        pagerAdapter.fragments.add(new FragmentTool());
        pagerAdapter.fragments.add(new FragmentInfo());
        pagerAdapter.fragments.add(new FragmentPersional());
        Menu menu = mBottomNavigationView.getMenu();
        mViewPagerHome.setAdapter(pagerAdapter);
        // A limit of size minus one, 3 for four tabs, keeps every page's fragment alive while
        // another tab is shown.
        mViewPagerHome.setOffscreenPageLimit(pagerAdapter.fragments.size() - 1);
        // Tabs change through the bottom navigation only; the news tab swipes its own pager.
        mViewPagerHome.setPagingEnabled(false);
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < menu.size(); i++) {
                // Items are matched by identity. Returning true lets the navigation view show the
                // item as selected.
                if (menu.getItem(i) == item) {
                    mViewPagerHome.setCurrentItem(i, false);
                }
            }
            return true;
        });
        openFunctionFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        openFunctionFromIntent(intent);
    }

    public void openFunctionFromIntent(Intent intent) {
        // DATA_OPEN_FUNCTION wins when present. Otherwise the alarm key is read, and 0 is used
        // when neither is set. A function opens only when findById returns one.
        int id = intent.getIntExtra(DATA_OPEN_FUNCTION, intent.getIntExtra(ALARM_OPEN_FUNCTION, 0));
        Config.FUNCTION function = Config.findById(id);
        if (function != null) {
            openFunction(function);
        }
    }
}
