package com.telvorix.wifi.screen.wechatclean.bean;

import com.telvorix.wifi.R;

/**
 * One category row of the WeChat scan screen: its title (string res, also the category key), size
 * and icon (drawable res).
 */
public class WeChatJunkTypeBean {
    public int title;
    public long junkSize;
    public int icon;
    // the row's checkbox: junk and cache start checked
    public boolean checked;

    public WeChatJunkTypeBean(int title, long junkSize, int icon) {
        this.title = title;
        this.junkSize = junkSize;
        this.icon = icon;
        // The title is the category key. Only the junk and cache rows start checked; every other
        // category starts unchecked.
        checked = title == R.string.wechat_clean_list_title_junk || title == R.string.wechat_clean_list_title_ache;
    }
}
