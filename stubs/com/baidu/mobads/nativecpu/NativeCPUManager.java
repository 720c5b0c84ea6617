// Stand-in for the Baidu mobads SDK (com.baidu.mobads.nativecpu): loads pages of a native content feed.
// Fetches nothing: loadAd(page, channel, ...) answers onAdLoaded on the main looper with a page of plain
// placeholder items built from the page and channel (four news items, then one ad; no images), so each
// page differs. An item's handleClick / onImpression report a content or ad click / impression.
package com.baidu.mobads.nativecpu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NativeCPUManager {

    private final CPUAdListener listener;

    public interface CPUAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdStatusChanged(String appPackage);

        void onAdError(String message, int code);

        void onAdLoaded(List<IBasicCPUData> items);

        void onAdClick();

        void onAdImpression();

        void onContentClick();

        void onContentImpression();
    }

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    /**
     * These four setters drop their settings in this stub, while Baidu's manager applies them to
     * the requests it sends.
     */
    public void setLpFontSize(CpuLpFontSize fontSize) {
    }

    public void setLpDarkMode(boolean darkMode) {
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    /**
     * showAd is ignored: every page holds one "ad" item, and onAdError is never called, unlike the
     * real SDK, which loads over the network and can fail.
     */
    public void loadAd(final int pageIndex, final int channelId, boolean showAd) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
                List<IBasicCPUData> items = new ArrayList<>();
                for (int i = 1; i <= 5; i++) {
                    items.add(new Item(i == 5 ? "ad" : "news", "Placeholder " + (i == 5 ? "ad" : "item " + i)
                            + " - channel " + channelId + ", page " + pageIndex, time));
                }
                listener.onAdLoaded(items);
            }
        });
    }

    private class Item implements IBasicCPUData {
        private final String type;
        private final String title;
        private final String time;

        Item(String type, String title, String time) {
            this.type = type;
            this.title = title;
            this.time = time;
        }

        @Override
        public void handleClick(View view) {
            if ("ad".equals(type)) {
                listener.onAdClick();
            } else {
                listener.onContentClick();
            }
        }

        @Override
        public void onImpression(View view) {
            if ("ad".equals(type)) {
                listener.onAdImpression();
            } else {
                listener.onContentImpression();
            }
        }

        @Override
        public boolean isDownloadApp() {
            return false;
        }

        @Override
        public String getAppPackageName() {
            return null;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public String getLabel() {
            return null;
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getThumbUrl() {
            return null;
        }

        @Override
        public String getBrandName() {
            return "ad".equals(type) ? "Ad placeholder" : null;
        }

        @Override
        public String getAppVersion() {
            return null;
        }

        @Override
        public String getAppPublisher() {
            return null;
        }

        @Override
        public String getAuthor() {
            return null;
        }

        @Override
        public String getUpdateTime() {
            return time;
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        @Override
        public String getAppPermissionUrl() {
            return null;
        }

        @Override
        public String getAppPrivacyUrl() {
            return null;
        }
    }
}
