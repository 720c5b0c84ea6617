/*
 * Shows a tabbed pager of content-feed pages, one TabInfoFragment per channel, all sharing one id
 * string picked from the "type" argument. onCreate reads that type, and onCreateView binds the
 * views. A type of 2 gets a header with today's date, weekday and lunar date, the slide text and a
 * hidden tab strip; any other type shows the tabs. initData builds the pager and is called from
 * onCreateView, onActivityCreated and setUserVisibleHint. The viewCreated and dataLoaded flags let
 * only the first call that finds a view and a visible page do the build, and onDestroyView clears
 * them for the next view.
 */
package com.telvorix.wifi.screen.main.info;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.CustomFragmentPagerAdapter;
import com.telvorix.wifi.baidu.BaiduInfoPresenter;
import com.telvorix.wifi.screen.BaseFragment;
import com.telvorix.wifi.widget.CustomViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import common.core.base.util.LunarDate;
import app.core.main.log.AdLogger;

public class FragmentInfo extends BaseFragment {

    @BindView(R.id.tablayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager_info)
    public CustomViewPager viewPager;
    @BindView(R.id.silde_unlock)
    public TextView slideUnlock;
    @BindView(R.id.tv_data)
    public TextView tv_data;


    /**
     * Replaced with a new adapter each time initData builds the pager.
     */
    public CustomFragmentPagerAdapter pagerAdapter;

    /**
     * Set in onCreateView from fragmentType and handed to every tab, so it must be set before
     * initData builds the pager.
     */
    public String sid;
    /**
     * Stays 0 when there are no arguments, and is 1 when the bundle lacks "type"; only the value 2
     * selects the lock-screen layout.
     */
    public int fragmentType;
    /**
     * viewCreated and dataLoaded gate initData, so the pager is built only after the view exists
     * and only once for each view.
     */
    public boolean viewCreated = false;
    public boolean dataLoaded = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AdLogger.log("Baidu", "FragmentInfo onActivityCreated");
        // Another build attempt; once the pager exists, the flags make this a no-op.
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments fragmentType keeps 0 and the view takes the plain tabbed branch.
        if (bundle != null) {
            fragmentType = bundle.getInt("type", 1);
        }
        AdLogger.log("Baidu", "FragmentInfo onCreate");
    }

    @SuppressLint("SetTextI18n")
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, view);
        if (fragmentType == 2) {
            // Any exception from formatting or LunarDate is swallowed, so tv_data keeps its layout
            // text while the visibility changes below still run.
            try {
                // Uses the default locale, with month and day followed by the characters 月 and 日,
                // as in "03月07日".
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                Calendar calendar = Calendar.getInstance();
                LunarDate lunarDate = new LunarDate(calendar);
                String week;
                // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7) and maps to the Chinese weekday
                // names; the default case leaves the weekday empty.
                switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        week = "星期日";
                        break;
                    case Calendar.MONDAY:
                        week = "星期一";
                        break;
                    case Calendar.TUESDAY:
                        week = "星期二";
                        break;
                    case Calendar.WEDNESDAY:
                        week = "星期三";
                        break;
                    case Calendar.THURSDAY:
                        week = "星期四";
                        break;
                    case Calendar.FRIDAY:
                        week = "星期五";
                        break;
                    case Calendar.SATURDAY:
                        week = "星期六";
                        break;
                    default:
                        week = "";
                        break;
                }
                // For a Thursday, 7 March this gives "03月07日 星期四 农历" followed by whatever
                // LunarDate.toString returns.
                String info = format.format(new Date()) +" " + week + " 农历" + lunarDate.toString();
                tv_data.setText(info);
            } catch (Exception ignore) {
            }
            slideUnlock.setVisibility(View.VISIBLE);
            tv_data.setVisibility(View.VISIBLE);
            // INVISIBLE hides the tabs but keeps their space in the layout, unlike GONE above.
            tabLayout.setVisibility(View.INVISIBLE);
            sid = "YOUR_BAIDU_LOCKER_APP_ID";
        } else {
            slideUnlock.setVisibility(View.GONE);
            tv_data.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            sid = "YOUR_BAIDU_APP_ID";
        }
        // Must be set before the initData call below, or that call would always return early.
        viewCreated = true;
        AdLogger.log("Baidu", "FragmentInfo onCreateView");
        initData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdLogger.log("Baidu", "FragmentInfo onViewCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a new view gets its pager built again
        viewCreated = false;
        dataLoaded = false;
    }

    /**
     * Returns without work until the view exists and the page is visible. Calls after the first
     * successful build for this view do nothing.
     */
    public final void initData() {
        // getUserVisibleHint is true unless a parent has set it false, so a fragment that isn't a
        // pager page builds as soon as its view exists.
        if (dataLoaded || !viewCreated || !getUserVisibleHint()) {
            return;
        }
        AdLogger.log("Baidu", "FragmentInfo initData");
        // The titles follow the same order as the fragments list below, so title i labels page i;
        // both lists hold 15 entries and must stay in step.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("娱乐");
        titles.add("视频");
        titles.add("热讯");
        titles.add("健康");
        titles.add("军事");
        titles.add("母婴");
        titles.add("生活");
        titles.add("游戏");
        titles.add("汽车");
        titles.add("财经");
        titles.add("科技");
        titles.add("热点");
        titles.add("体育");
        titles.add("搞笑");

        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.titles = titles;

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_RECOMMEND));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_ENTERTAINMENT));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_VIDEO));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_HOTNEWS));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_HEALTH));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_SOLDIER));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_BABY));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_LIFE));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_GAME));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_CAR));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_FINANCE));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_SCIENCE));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_HOTSPOT));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_SPORT));
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_JOKE));

        pagerAdapter.fragments = fragments;

        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (15) keeps every page alive instead of letting the pager
        // drop pages far from the current one.
        viewPager.setOffscreenPageLimit(titles.size());

        // Must follow setAdapter, since the TabLayout takes its tabs from the adapter that is
        // already set.
        tabLayout.setupWithViewPager(viewPager);
        // Set last, so if any earlier step throws, a later call tries the build again.
        dataLoaded = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AdLogger.log("Baidu", "FragmentInfo setUserVisibleHint: " + isVisibleToUser);
        // This can arrive before onCreateView; initData then returns because viewCreated is still
        // false.
        initData();
    }
}
