package com.telvorix.wifi.screen.wechatclean.bean;

/**
 * One category row of the WeChat scan screen: its title (string res, also the category key), size
 * and icon (drawable res).
 */
public class WeChatJunkTypeBean {
    public int title;
    public long junkSize;
    public int icon;

    public WeChatJunkTypeBean(int title, long junkSize, int icon) {
        this.title = title;
        this.junkSize = junkSize;
        this.icon = icon;
    }
}
