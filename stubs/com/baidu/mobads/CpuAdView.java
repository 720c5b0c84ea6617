// Stand-in for the Baidu mobads SDK (com.baidu.mobads): the content-feed view of one channel. Fetches
// nothing: requestData() lists, on the main looper, a few plain placeholder items built from the app id
// and channel (three content items and one ad item), then reports their impressions as counts; a tap on an
// item reports a content or ad click. After onDestroy it shows and reports nothing.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CpuAdView extends LinearLayout {

    private final String appsid;
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;
    private boolean destroyed;

    public interface CpuAdViewInternalStatusListener {
        void onContentImpression(String impressionContentNums);

        void onAdImpression(String impressionAdNums);

        void onAdClick();

        void onContentClick();

        void loadDataError(String message);
    }

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.appsid = appsid;
        this.channelId = channelId;
        this.listener = listener;
    }

    /**
     * This never calls loadDataError, and the impression counts are fixed. The SDK loads the
     * channel's feed and reports a failed load there.
     */
    public void requestData() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                removeAllViews();
                for (int i = 1; i <= 4; i++) {
                    final boolean ad = i == 4;
                    TextView item = new TextView(getContext());
                    item.setPadding(24, 24, 24, 24);
                    item.setText((ad ? "Ad placeholder" : "Feed placeholder " + i) + " - channel " + channelId + ", " + appsid);
                    item.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ad) {
                                listener.onAdClick();
                            } else {
                                listener.onContentClick();
                            }
                        }
                    });
                    addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                listener.onContentImpression("3");
                listener.onAdImpression("1");
            }
        });
    }

    /**
     * Pause and resume do nothing here, while the SDK pauses and resumes its feed page.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        destroyed = true;
        removeAllViews();
    }
}
