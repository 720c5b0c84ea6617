/*
 * Holds the settings for one channel of Baidu's content feed. On loadAd it builds a CpuAdView from
 * them with the chosen landing-page font size and starts its data request. The constructor only
 * stores its arguments, so fontSize must be changed before loadAd for the request to use it.
 * loaded records that loadAd has run, not that content arrived.
 */
package com.telvorix.wifi.baidu;

import android.content.Context;

import com.baidu.mobads.CPUWebAdRequestParam;
import com.baidu.mobads.CpuAdView;
import com.baidu.mobads.nativecpu.CpuLpFontSize;

public class BaiduInfoPresenter {
    public CpuAdView adView;
    public Context context;
    public String placementId;
    public int channelId;
    public CpuAdView.CpuAdViewInternalStatusListener statusListener;
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;

    public boolean loaded = false;

    public BaiduInfoPresenter(Context context, String placementId, int channelId, CpuAdView.CpuAdViewInternalStatusListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.channelId = channelId;
        this.statusListener = listener;
    }

    // Builds this channel's feed view and asks it for its content; the caller adds it to the screen.
    public CpuAdView loadAd() {
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder().setLpFontSize(fontSize).build();
        // Each call makes a new view and drops the reference to any earlier one. The listener from
        // the constructor is handed to this view.
        adView = new CpuAdView(context, placementId, channelId, param, statusListener);
        adView.requestData();
        loaded = true;
        return adView;
    }

    /**
     * Channel ids to pass as channelId; getValue returns the number in parentheses.
     */
    public enum CpuChannel {
        CHANNEL_RECOMMEND(1022), //推荐频道
        CHANNEL_ENTERTAINMENT(1001), //娱乐
        CHANNEL_SPORT(1002),  //体育
        CHANNEL_PICTURE(1003), //图片
        CHANNEL_MOBILE(1005), //手机
        CHANNEL_FINANCE(1006),  //财经
        CHANNEL_AUTOMOTIVE(1007), //汽车
        CHANNEL_HOUSE(1008), //房产
        CHANNEL_HOTSPOT(1021), //热点
        CHANNEL_LOCAL(1080), //同城
        CHANNEL_HOT(1090), //热点
        CHANNEL_VIDEO(1057), //视频
        CHANNEL_HOTNEWS(1081), //热点新闻
        CHANNEL_HEALTH(1043), //健康
        CHANNEL_SOLDIER(1012), //兵器
        CHANNEL_BABY(1042),   //亲子
        CHANNEL_LIFE(1035),   //生活
        CHANNEL_GAME(1040),   //游戏
        CHANNEL_CAR(1007),    //汽车
        CHANNEL_SCIENCE(1013),//科学
        CHANNEL_JOKE(1025);   //段子

        public int value;

        CpuChannel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

}
