/*
 * A custom RelativeLayout for one feed row: it inflates a row layout into itself, looks up its
 * title, image, video, info-bar and app-download views, and exposes each under two sets of public
 * fields that point at the same objects. Callers fill it through bindContent, which shows or hides
 * a view by whether its data is empty and then either sets text or starts an asynchronous bitmap
 * load using the settings object it is passed. openUrl sends a link to whatever activity handles
 * ACTION_VIEW, and formatTime turns a publish time into a Chinese relative-time label.
 */
package com.telvorix.wifi.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.wifi.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import thirdparty.query.BindSettings;
import thirdparty.query.loader.BitmapLoader;
import thirdparty.query.loader.LoadStatus;

import org.apache.http.HttpHost;

public class NativeCPUView extends RelativeLayout {

    public View rootView;
    public ImageView leftImage;
    public ImageView midImage;
    public ImageView rightImage;
    public ImageView bigPicImage;
    public ImageView videoPlayIcon;

    public TextView topTextView;
    public TextView videoDuration;
    public TextView bottomLeadingText;
    public TextView bottomFirstText;
    public ImageView bottomAdLogo;
    public TextView bottomSecondText;
    public ImageView dislikeIcon;
    public View bottomContainer;

    public View appDownloadContainer;
    public TextView appName;
    public TextView appVersion;
    public TextView privacyLinkView;
    public TextView permissionLinkView;
    public TextView appPublisher;

    public String url;
    public String title;
    public String stopper;
    /**
     * Item type string read by isAdItem; unrelated to the int type argument of bindContent.
     */
    public String type;
    public String tag;
    public String source;
    public String time;
    public String category;
    public String key;
    public String duration, label, author, extraInfo, firstImageUrl, secondImageUrl, thirdImageUrl;

    // The names the feed adapter (app.sdk.ad.ui.FeedController) styles a row by: the same views as above.
    public View rootLayout, infoLayout, appInfoLayout;
    public TextView titleView, authorView, extraInfoView, labelView, appNameView, appVersionView, appPublisherView;
    public TextView privacyView, permissionView, durationView;
    public ImageView closeView, leftImageView, middleImageView, rightImageView, bigImageView, playIconView;

    public NativeCPUView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeCPUView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root it was given, so rootView is this
        // layout itself and the row views become its children; each lookup below returns null if
        // the layout lacks that id.
        rootView = inflater.inflate(R.layout.native_cpu_view, this, true);
        topTextView = rootView.findViewById(R.id.top_text_view);
        leftImage = rootView.findViewById(R.id.image_left);
        midImage = rootView.findViewById(R.id.image_mid);
        rightImage = rootView.findViewById(R.id.image_right);
        bigPicImage = rootView.findViewById(R.id.image_big_pic);
        videoPlayIcon = rootView.findViewById(R.id.video_play);
        videoDuration = rootView.findViewById(R.id.video_duration);
        bottomContainer = rootView.findViewById(R.id.bottom_container);
        bottomLeadingText = rootView.findViewById(R.id.bottom_00first_text);
        bottomFirstText = rootView.findViewById(R.id.bottom_first_text);
        bottomAdLogo = rootView.findViewById(R.id.bottom_container_adlogo);
        bottomSecondText = rootView.findViewById(R.id.bottom_second_text);
        dislikeIcon = rootView.findViewById(R.id.dislike_icon);
        appDownloadContainer = rootView.findViewById(R.id.app_download_container);
        appName = rootView.findViewById(R.id.app_name);
        appVersion = rootView.findViewById(R.id.app_version);
        privacyLinkView = rootView.findViewById(R.id.privacy_link);
        permissionLinkView = rootView.findViewById(R.id.permission_link);
        appPublisher = rootView.findViewById(R.id.app_publisher);
        // Second names for the same view objects; reassigning one field later changes only that
        // name, not its twin.
        rootLayout = rootView;
        titleView = topTextView;
        infoLayout = bottomContainer;
        authorView = bottomFirstText;
        extraInfoView = bottomSecondText;
        labelView = bottomLeadingText;
        closeView = dislikeIcon;
        appInfoLayout = appDownloadContainer;
        appNameView = appName;
        appVersionView = appVersion;
        appPublisherView = appPublisher;
        privacyView = privacyLinkView;
        permissionView = permissionLinkView;
        leftImageView = leftImage;
        middleImageView = midImage;
        rightImageView = rightImage;
        bigImageView = bigPicImage;
        playIconView = videoPlayIcon;
        durationView = videoDuration;
    }


    /**
     * True only for the exact lowercase string "ad"; a null type gives false.
     */
    public boolean isAdItem() {
        return "ad".equals(type);
    }

    // Hides the view when data is empty; otherwise type 1 shows data as text, type 2 loads it as an image url.
    public final void bindContent(View view, BindSettings settings, String data, int type) {
        if (TextUtils.isEmpty(data)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Any type other than 1 or 2 leaves the view visible with nothing bound.
            if (type == 1) {
                // Clears the per-bind options so nothing from an earlier bind carries over; plain
                // text needs no loader, so only mView matters here.
                settings.mView = view;
                settings.authHandle = null;
                settings.progress = null;
                settings.transformer = null;
                settings.policy = 0;
                settings.proxy = null;
                if (view instanceof TextView) {
                    ((TextView) view).setText(data);
                }
            } else if (type == 2) {
                settings.mView = view;
                settings.authHandle = null;
                settings.progress = null;
                settings.transformer = null;
                settings.policy = 0;
                settings.proxy = null;
                // The callback checks visibility because a later bind with empty data may have
                // hidden this view before the download ends; a late bitmap then stays off screen.
                BitmapLoader loader = new BitmapLoader() {
                    @Override
                    public void onBitmapLoaded(String url, ImageView view, Bitmap bitmap, LoadStatus status) {
                        if (view.getVisibility() == View.VISIBLE) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                };
                loader.targetWidth = 0;
                loader.fallbackId = 0;
                loader.url = data;
                loader.memCache = false;
                loader.fileCache = true;
                // A type 2 target that is not an ImageView stays visible but gets no load; the
                // load runs with settings.context as supplied by the caller.
                if (settings.mView instanceof ImageView) {
                    ImageView imageView = (ImageView) settings.mView;
                    // Held weakly so a pending load does not keep a scrolled-away row's view
                    // alive.
                    loader.imageViewRef = new WeakReference<>(imageView);
                    if (settings.progress != null) {
                        loader.progressRef = new WeakReference<>(settings.progress);
                    }
                    loader.policy = settings.policy;
                    if (settings.proxy != null) {
                        loader.proxy = new HttpHost(settings.proxy.getHostName(), settings.proxy.getPort());
                    }
                    loader.load(settings.context);
                    // Resets the options again after starting the load so the shared settings
                    // object is clean for the next bind; the loader already holds its own policy
                    // and proxy values.
                    settings.authHandle = null;
                    settings.progress = null;
                    settings.transformer = null;
                    settings.policy = 0;
                    settings.proxy = null;
                }
            }
        }
    }

    public static void openUrl(NativeCPUView cpuView, String urlLink) {
        // Any failure, such as no activity able to view the uri or a null link, is logged and
        // swallowed so a tap never crashes the feed.
        try {
            Intent toOpenItem = new Intent();
            Uri uri = Uri.parse(urlLink);
            toOpenItem.setData(uri);
            toOpenItem.setAction(Intent.ACTION_VIEW);
            cpuView.getContext().startActivity(toOpenItem);
        } catch (Throwable throwable) {
            Log.e("NativeCPUView", "Show url error: " + throwable.getMessage());
        }
    }

    // Turns a "yyyy-MM-dd HH:mm" timestamp into a relative label; returns the input if it cannot be parsed or lies in the future.
    public final String formatTime(String time) {
        try {
            // A new formatter per call, parsing in the device's default time zone; text that does
            // not match the pattern throws and ends in the catch below.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date pubDate = format.parse(time);
            if (pubDate == null) {
                return time;
            }

            long pubTime = pubDate.getTime();
            long currentTime = System.currentTimeMillis();
            if (currentTime < pubTime) {
                return time;
            }

            // Gap in whole seconds, rounded down; each bucket below divides it again with integer
            // division.
            long gapSeconds = (currentTime - pubTime) / 1000;

            if (gapSeconds < 60) {
                return "刚刚";
            }

            int i;
            // Example: a 150 second gap gives 150 / 60 = 2, so the label is 2 minutes ago.
            if (gapSeconds < 60 * 60) {
                i = (int) (gapSeconds / 60);
                return i + "分钟前";
            }

            if (gapSeconds < 60 * 60 * 24) {
                i = (int) (gapSeconds / (60 * 60));
                return i + "小时前";
            }

            if (gapSeconds < 60 * 60 * 24 * 30) {
                i = (int) (gapSeconds / (60 * 60 * 24));
                return i + "天前";
            }

            // Months count as 30 days: a 45-day gap of 3,888,000 seconds fails the 30-day test
            // above and gives 3,888,000 / 2,592,000 = 1 month ago.
            if (gapSeconds < 60 * 60 * 24 * 365) {
                i = (int) (gapSeconds / (60 * 60 * 24 * 30));
                return i + "月前";
            }

            // Years count as 365 days, so a 400-day gap gives 1 year ago; the int products in the
            // thresholds stay far below int overflow.
            i = (int) (gapSeconds / (60 * 60 * 24 * 365));
            return i + "年前";
        } catch (Throwable e) {
            // A null time also lands here and is returned as null.
            return time;
        }
    }
}
