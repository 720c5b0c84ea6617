// Stand-in for the Baidu mobads SDK (com.baidu.mobads.nativecpu): one item of a native content feed
// (a news, image or video item, or an ad).
package com.baidu.mobads.nativecpu;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    void handleClick(View view);

    void onImpression(View view);

    boolean isDownloadApp();

    String getAppPackageName();

    String getType();

    String getTitle();

    int getDuration();

    String getLabel();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getBrandName();

    String getAppVersion();

    String getAppPublisher();

    String getAuthor();

    String getUpdateTime();

    int getPlayCounts();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();
}
