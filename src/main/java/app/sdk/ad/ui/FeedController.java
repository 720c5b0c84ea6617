/*
 * Shows a pull-to-refresh list of native content and ad items from the Baidu CPU SDK, and counts
 * an impression the first time each row is seen on screen. The manager's load callbacks fill the
 * shared items list, and the inner adapter turns each item into a freshly styled NativeCPUView
 * row. While binding a row, the adapter records it in the exposures map. A main-thread timer scans
 * that map every 100 ms once the first load has arrived. requestAd builds the request (with a
 * persisted 16-character user id) before asking the manager to load.
 */
package app.sdk.ad.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.base.common.util.CommonUtils;
import app.feature.flow.stats.EventReporter;
import app.core.main.log.AdLogger;
import app.main.module.settings.AppSettings;
import thirdparty.query.BindSettings;

import com.baidu.mobads.AppActivity;
import com.baidu.mobads.nativecpu.CPUAdRequest;
import com.baidu.mobads.nativecpu.CpuLpFontSize;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;
import com.telvorix.wifi.R;
import com.telvorix.wifi.baidu.NativeCPUView;
import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Receives every SDK callback itself. The constructor wires the refresh view's listeners, the list
 * and the adapter, and starts the impression timer, so the controller is ready to receive data
 * before any request is sent.
 */
public class FeedController  implements NativeCPUManager.CPUAdListener {

    public Context context;

    public String slotId; // 媒体id
    public int textSize; // 列表文字大小
    public int bgColor; // 列表背景颜色
    public int channel; // 内容频道id

    public RefreshAndLoadMoreView refreshView;   // 下拉刷新布局view
    public ListView listView;
    public FeedAdapter adapter;
    public int scrollPosition;
    public int currentPage;
    public int pageCount;
    public List<IBasicCPUData> items;

    public NativeCPUManager cpuManager;

    /**
     * Keyed by the list position as a string, so there is at most one entry per position. A
     * refresh that puts a different item at a position replaces that entry rather than adding one.
     */
    public Map<String, ExposureItem> exposures;
    /**
     * Stays false until the first onAdLoaded, so the impression scan does nothing before any data
     * has arrived.
     */
    public boolean loaded;
    /**
     * Only read by the timer; while it is false the runnable keeps posting itself again.
     */
    public boolean stopped;
    public Handler handler;
    /**
     * Runs on the main looper because it reads view visibility. An entry counts as seen when
     * getLocalVisibleRect reports some part of its row on screen. The exposed flag makes
     * onImpression fire at most once per entry, even though the scan repeats every 100 ms.
     */
    public Runnable impressionRunnable = new Runnable() {
        @Override
        public void run() {
            if (loaded) {
                for (ExposureItem exposure : exposures.values()) {
                    if (exposure != null) {
                        // view在屏幕中可见且尚未计过曝光时，记一次曝光
                        if (exposure.view.getLocalVisibleRect(new Rect()) && !exposure.exposed) {
                            exposure.item.onImpression(exposure.view);
                            exposure.exposed = true;
                            // getView always empties the row before adding one NativeCPUView, so
                            // child 0 is the view for the current item. The ad counters are
                            // reported only when that view says it holds an ad.
                            View mAdContainer = ((ViewGroup) exposure.view).getChildAt(0);
                            if (mAdContainer != null && mAdContainer instanceof NativeCPUView && ((NativeCPUView) mAdContainer).isAdItem()) {
                                AdLogger.d( "Baidu", "ad impress");
                                EventReporter.report( "ad_show_total", null);
                                EventReporter.report( "ad_show_baidu", null);
                            } else {
                                AdLogger.d( "Baidu", "content impress");
                            }
                        }
                    }
                }
            }
            // The timer keeps itself alive by re-posting, one run each 100 ms, until stopped is
            // set.
            if (!stopped) {
                handler.postDelayed(impressionRunnable, 100);
            }
        }
    };

    /**
     * The handler must exist before the runnable is first posted at the end. The refresh view must
     * be non-null, because its listeners and list view are taken from it here.
     */
    public FeedController(Context context, String slotId, int channel, RefreshAndLoadMoreView refreshView) {
        exposures = new HashMap<>();
        items = new ArrayList<>();
        pageCount = 1;
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.slotId = slotId;
        this.channel = channel;
        // Passes this controller as the listener, so all load results and errors come back to the
        // callbacks below.
        cpuManager = new NativeCPUManager(context, slotId, this);
        cpuManager.setLpFontSize(CpuLpFontSize.REGULAR);
        cpuManager.setLpDarkMode(false);// 主题是否为夜间模式

        bgColor = Color.WHITE;
        textSize = 18;

        this.refreshView = refreshView;
        // 加载与刷新监听器
        this.refreshView.setLoadAndRefreshListener(new FeedLoadListener(this));
        // 滚动监听器
        this.refreshView.setOnScrollListener(new FeedScrollListener(this));
        listView = this.refreshView.getListView();
        listView.setCacheColorHint(Color.WHITE);

        adapter = new FeedAdapter(context);
        listView.setOnItemClickListener(new FeedItemClickListener(this));
        listView.setAdapter(adapter);
        // The adapter keeps its own copies of the colour and text size, and they are copied here
        // from the controller's defaults. Changing the controller's fields later does not restyle
        // rows unless the adapter fields are also set and the list is notified.
        adapter.bgColor = bgColor;
        adapter.textSize = textSize;
        adapter.notifyDataSetChanged();
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
        //每隔100ms计算一次可见View是否已曝光
        handler.postDelayed(impressionRunnable, 100);            // 并且打开定时器
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onAdStatusChanged(String appPackage) {
        if (!TextUtils.isEmpty(appPackage) && items != null) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                IBasicCPUData adData = items.get(i);
                if (adData != null && adData.isDownloadApp()) {
                    appPackage.equals(adData.getAppPackageName());
                }
            }
        }
    }

    /**
     * Resets the same spinner, loading flag and footer as a successful load. It leaves items and
     * loaded unchanged, so the rows already shown stay on screen.
     */
    @Override
    public void onAdError(String s, int i) {
        refreshView.swipeRefreshLayout.setRefreshing(false);
        refreshView.loading = false;
        refreshView.footerLayout.setVisibility(View.GONE);
        AdLogger.i( "Baidu", "onAdError: " + s);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> adResponses) {

        // A load that finishes while the pull-to-refresh spinner is showing replaces the list. Any
        // other load, such as load-more, appends the new items to the end.
        if (refreshView.swipeRefreshLayout.isRefreshing()) {
            items.clear();
        }
        if (adResponses != null && adResponses.size() > 0) {
            items.addAll(adResponses);
        }
        // also after a refresh that cleared the list and brought nothing
        adapter.notifyDataSetChanged();
        refreshView.swipeRefreshLayout.setRefreshing(false);
        refreshView.loading = false;
        refreshView.footerLayout.setVisibility(View.GONE);
        // Set on every successful callback, even an empty one, which is what lets the impression
        // timer start scanning.
        loaded = true;
        AdLogger.i( "Baidu", "onAdLoaded");
    }

    @Override
    public void onAdClick() {
        AdLogger.i( "Baidu", "onAdClick");
    }

    /**
     * Links a bound row view to the item shown in it. The view is replaced when the row is
     * recycled for the same item, and the exposed flag is set once by the timer.
     */
    public class ExposureItem {
        public View view;
        public boolean exposed;
        public IBasicCPUData item;

        public ExposureItem(View convertView, IBasicCPUData adData) {
            exposed = false;
            this.item = adData;
            this.view = convertView;
        }
    }

    @Override
    public void onAdImpression() {
        AdLogger.d( "Baidu", "onAdImpression");
    }

    @Override
    public void onContentClick() {
        AdLogger.i( "Baidu", "onContentClick");
    }

    @Override
    public void onContentImpression() {
        AdLogger.d( "Baidu", "onContentImpression");
    }

    /**
     * Reads the controller's items list directly, so the count and rows always follow the latest
     * onAdLoaded. There is no separate copy of the data.
     */
    public class FeedAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public BindSettings bindSettings;
        public int bgColor;
        public int textSize;
        public Context context;

        public FeedAdapter(Context context) {
            bgColor = Color.WHITE;
            textSize = 18;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            bindSettings = new BindSettings(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Positions come from getCount, so they are within 0..items.size()-1 as long as items
            // is only changed before notifyDataSetChanged.
            final IBasicCPUData adData = items.get(position);
            if (convertView == null) {
                // 如果只开发一种信息流样式,直接使用inflate加载layout即可，不需要判断类型
                convertView = inflater.inflate(R.layout.feed_native_listview_item, null);
            } else {
                // 复用时先移除旧的子view
                ((ViewGroup) convertView).removeAllViews();
            }

            // A new item view is built on every bind; only the outer row container is reused.
            NativeCPUView cpuView = new NativeCPUView(FeedController.this.context, null);

            // On a white background, titles and app details are black and author and extra info
            // are grey. Any other background uses the light grey for both.
            int titleColor = Color.parseColor("#CBCBCB");   // 灰色
            int subTitleColor = titleColor;
            if (bgColor == Color.WHITE) {
                subTitleColor = Color.BLACK;
                titleColor = Color.GRAY;
            }
            // 按背景色和文字大小设置样式
            cpuView.rootLayout.setBackgroundColor(bgColor);
            cpuView.titleView.setTextColor(subTitleColor);
            cpuView.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            cpuView.infoLayout.setBackgroundColor(bgColor);
            cpuView.authorView.setTextColor(titleColor);
            // Secondary text is scaled relative to the main size. With the default 18 sp, author
            // and extra info become 14 sp and the label 12 sp.
            cpuView.authorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
            cpuView.extraInfoView.setTextColor(titleColor);
            cpuView.extraInfoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
            cpuView.appInfoLayout.setBackgroundColor(bgColor);
            cpuView.appNameView.setTextColor(subTitleColor);
            cpuView.appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            cpuView.appVersionView.setTextColor(subTitleColor);
            cpuView.appVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            cpuView.privacyView.setTextColor(subTitleColor);
            cpuView.privacyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            cpuView.permissionView.setTextColor(subTitleColor);
            cpuView.permissionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            cpuView.appPublisherView.setTextColor(subTitleColor);
            cpuView.appPublisherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            cpuView.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);
            // Only the three preset sizes 13, 18 and 23 rescale the close button. Any other size
            // keeps the view's existing scale.
            if (textSize == 13) {
                cpuView.closeView.setScaleX(0.7F);
                cpuView.closeView.setScaleY(0.7F);
            } else if (textSize == 18) {
                cpuView.closeView.setScaleX(1.0F);
                cpuView.closeView.setScaleY(1.0F);
            } else if (textSize == 23) {
                cpuView.closeView.setScaleX(1.5F);
                cpuView.closeView.setScaleY(1.5F);
            }
            if (cpuView.getParent() != null) {
                ((ViewGroup) cpuView.getParent()).removeView(cpuView);   // 从原父布局中移除
            }
            BindSettings settings = bindSettings;
            if (adData != null) {
                cpuView.type = adData.getType();
                cpuView.title = adData.getTitle();
                int duration = adData.getDuration();
                // Seconds are split into minutes and seconds. For example, 125 gives "02:05", and
                // 3600 gives "60:00" because minutes are not wrapped into hours.
                cpuView.duration = String.format(Locale.getDefault(), "%02d:%02d", duration / 60, duration % 60);
                cpuView.label = adData.getLabel();
                List<String> imageUrls = adData.getImageUrls();
                List<String> smallImageUrls = adData.getSmallImageUrls();
                // 优先使用小图，其次大图，都没有时使用缩略图
                if (smallImageUrls != null && smallImageUrls.size() == 3) {
                    cpuView.firstImageUrl = smallImageUrls.get(0);
                    cpuView.secondImageUrl = smallImageUrls.get(1);
                    cpuView.thirdImageUrl = smallImageUrls.get(2);
                } else if (imageUrls != null && imageUrls.size() == 3) {
                    cpuView.firstImageUrl = imageUrls.get(0);
                    cpuView.secondImageUrl = imageUrls.get(1);
                    cpuView.thirdImageUrl = imageUrls.get(2);
                } else if (smallImageUrls != null && smallImageUrls.size() == 1) {
                    cpuView.firstImageUrl = smallImageUrls.get(0);
                } else if (smallImageUrls != null && smallImageUrls.size() == 2) {
                    cpuView.firstImageUrl = smallImageUrls.get(0);
                    cpuView.secondImageUrl = smallImageUrls.get(1);
                } else if (imageUrls != null && imageUrls.size() == 1) {
                    cpuView.firstImageUrl = imageUrls.get(0);
                } else if (imageUrls != null && imageUrls.size() == 2) {
                    cpuView.firstImageUrl = imageUrls.get(0);
                    cpuView.secondImageUrl = imageUrls.get(1);
                } else {
                    cpuView.firstImageUrl = adData.getThumbUrl();
                    cpuView.secondImageUrl = "";
                    cpuView.thirdImageUrl = "";
                }
                // Ad items get a brand name, with a fixed fallback label when it is empty, plus a
                // fixed extra-info label and a visible close button. Both the close button and the
                // extra-info text get click handlers.
                if ("ad".equalsIgnoreCase(cpuView.type)) {
                    cpuView.author = adData.getBrandName();
                    if (TextUtils.isEmpty(cpuView.author)) {
                        cpuView.author = "\u7cbe\u9009\u63a8\u8350";
                    }
                    cpuView.extraInfo = "\u5e7f\u544a";
                    cpuView.closeView.setVisibility(View.VISIBLE);
                    cpuView.closeView.setOnClickListener(new HomeUnionClickListener(cpuView));
                    cpuView.extraInfoView.setClickable(true);
                    cpuView.extraInfoView.setOnClickListener(new UnionClickListener(cpuView));
                    // The two info blocks are mutually exclusive. A download-app ad shows the app
                    // block (name, version, publisher, privacy, permissions), and any other ad
                    // shows the normal author line.
                    cpuView.infoLayout.setVisibility(adData.isDownloadApp() ? View.GONE : View.VISIBLE);
                    cpuView.appInfoLayout.setVisibility(adData.isDownloadApp() ? View.VISIBLE : View.GONE);
                    cpuView.appNameView.setText(adData.getBrandName());
                    cpuView.appVersionView.setText(CommonUtils.newStringBuilder("\u7248\u672c:")
                            .append(adData.getAppVersion()).toString());
                    cpuView.appPublisherView.setText(adData.getAppPublisher());
                    cpuView.privacyView.setOnClickListener(new AppPrivacyClickListener(cpuView, adData));
                    cpuView.permissionView.setOnClickListener(new AppPermissionClickListener(cpuView, adData));
                } else {
                    cpuView.appInfoLayout.setVisibility(View.GONE);
                    cpuView.infoLayout.setVisibility(View.VISIBLE);
                    cpuView.closeView.setVisibility(View.GONE);
                    // News and image items show the author and a formatted update time. Video
                    // items show the author and a play count. Any other type leaves author and
                    // extraInfo at the view's defaults.
                    if ("news".equalsIgnoreCase(cpuView.type)) {
                        cpuView.author = adData.getAuthor();
                        cpuView.extraInfo = cpuView.formatTime(adData.getUpdateTime());
                    } else if ("image".equalsIgnoreCase(cpuView.type)) {
                        cpuView.author = adData.getAuthor();
                        cpuView.extraInfo = cpuView.formatTime(adData.getUpdateTime());
                    } else if ("video".equalsIgnoreCase(cpuView.type)) {
                        cpuView.author = adData.getAuthor();
                        int playCounts = adData.getPlayCounts();
                        StringBuilder builder = new StringBuilder("\u64ad\u653e: ");
                        // Counts below zero are shown as 0. Counts under 10000 are shown as they
                        // are. Above that, the count is shown in units of ten thousand with one
                        // truncated decimal, and the decimal is dropped only when the remainder is
                        // exactly zero.
                        if (playCounts < 0) {
                            builder.append(0);
                        } else if (playCounts < 10000) {
                            builder.append(playCounts);
                        } else {
                            // 一万以上以“万”为单位，保留一位小数
                            builder.append(playCounts / 10000);
                            // Worked example: 12345 gives 1 and remainder 2345, and 2345/1000 is
                            // 2, so the text reads "1.2" before the unit. For 10500, the remainder
                            // 500 still adds ".0", and 20000 gives just "2".
                            int remainder = playCounts % 10000;
                            if (remainder > 0) {
                                builder.append(".");
                                builder.append(remainder / 1000);
                            }
                            builder.append("\u4e07");
                        }
                        cpuView.extraInfo = builder.toString();
                    }
                }
                // The settings are created in the adapter constructor and never replaced here. The
                // final numeric argument selects text binding (1) or image binding (2).
                if (settings != null) {
                    boolean isVideo = "video".equalsIgnoreCase(cpuView.type);
                    cpuView.bindContent(cpuView.titleView, settings, cpuView.title, 1);
                    // The three-image layout needs both the second and third URLs non-empty;
                    // otherwise only the first URL is shown in the big image. For example, two
                    // small images give a big image of the first one only.
                    if (!TextUtils.isEmpty(cpuView.secondImageUrl) && !TextUtils.isEmpty(cpuView.thirdImageUrl)) {
                        cpuView.bindContent(cpuView.leftImageView, settings, cpuView.firstImageUrl, 2);
                        cpuView.bindContent(cpuView.middleImageView, settings, cpuView.secondImageUrl, 2);
                        cpuView.bindContent(cpuView.rightImageView, settings, cpuView.thirdImageUrl, 2);
                        cpuView.bigImageView.setVisibility(View.GONE);
                    } else {
                        cpuView.bindContent(cpuView.bigImageView, settings, cpuView.firstImageUrl, 2);
                        cpuView.leftImageView.setVisibility(View.GONE);
                        cpuView.middleImageView.setVisibility(View.GONE);
                        cpuView.rightImageView.setVisibility(View.GONE);
                    }
                    cpuView.durationView.setText(cpuView.duration);
                    // The play icon and duration appear only for video items, although the
                    // duration text is set for every type.
                    cpuView.playIconView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                    cpuView.durationView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                    cpuView.bindContent(cpuView.labelView, settings, cpuView.label, 1);
                    cpuView.bindContent(cpuView.authorView, settings, cpuView.author, 1);
                    cpuView.bindContent(cpuView.extraInfoView, settings, cpuView.extraInfo, 1);
                }
            }
            ((ViewGroup) convertView).addView(cpuView);
            // One entry per position and item, created on its first bind. Later binds of the same
            // item only swap in the recycled row view; a new item there (after a refresh) gets a
            // new entry, so its impression is counted.
            ExposureItem exposure = exposures.get(String.valueOf(position));
            if (exposure == null || exposure.item != adData) {
                exposures.put(String.valueOf(position), new ExposureItem(convertView, adData));
            } else {
                exposure.view = convertView;
            }
            return convertView;
        }

    }
    /**
     * Each call sends a fresh request whose items arrive later through onAdLoaded or onAdError, so
     * calls made before the controller is constructed have nowhere to report.
     */
    public void requestAd(int requestCount) {

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();

        // 以下参数为可选
        builder.setDownloadAppConfirmPolicy(3);
        // 没有保存过用户id时，生成一个16位的随机id并保存
        String tmpUserId = AppSettings.preferences.getString("outer_id", "");
        if (TextUtils.isEmpty(tmpUserId)) {
            // A random UUID with its dashes removed is 32 hex characters; the first 16 are kept
            // and saved under outer_id. Every later call reuses the saved id.
            tmpUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            CommonUtils.putString(AppSettings.preferences, "outer_id", tmpUserId);
        }
        builder.setCustomUserId(tmpUserId);

        // The parameters must be set on the manager before loadAd, which sends the request using
        // them.
        cpuManager.setRequestParameter(builder.build());
        /**
         * 设置请求超时时间
         */
        cpuManager.setRequestTimeoutMillis(15000);

        // requestCount and the channel chosen at construction are passed straight to the SDK.
        cpuManager.loadAd(requestCount, channel, true);
    }
}
