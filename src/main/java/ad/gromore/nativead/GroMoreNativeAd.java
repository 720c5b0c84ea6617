/*
 * Loads one mediated native ad for a slot id and renders it into a caller-supplied RelativeLayout,
 * reporting load, failure, show, click and close events to an AdEventListener. loadAd reuses a
 * fresh entry from the shared NativeAdCache or requests a new ad once the SDK configuration is
 * ready, and the result lands in nativeAd. renderAd then picks a large-image, video or express
 * path from the ad's properties; the first two share bindViews for registration and text. Callers
 * load before rendering, forward resume and pause, and call destroy to release the ad and the
 * pending config callback.
 */
package ad.gromore.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.telvorix.wifi.R;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.config.video.VideoOptions;
import app.util.AppUtils;
import app.sdk.ad.channel.ChannelUtil;
import app.core.main.log.AdLogger;
import app.image.loader.ImageLoader;

public class GroMoreNativeAd {
    /**
     * Used to inflate layouts and load images; renderExpressAd casts it to Activity when the ad
     * has a dislike option, so it must be an Activity in that case.
     */
    public Context context;
    public AdEventListener listener;
    public String codeId;
    /**
     * Pixel width for the media area and the express view; requestNativeAd converts it to dp for
     * the ad request.
     */
    public int imageWidth;
    /**
     * Each successful render clears this container and adds exactly one ad view; choosing a
     * dislike reason clears it too.
     */
    public RelativeLayout container;
    /**
     * Current ad; both load paths destroy the previous one before overwriting it.
     */
    public TTNativeAd nativeAd;
    public TTUnifiedNativeAd unifiedNativeAd;

    /**
     * Set only when an ad is actually obtained, so loadAd ignores calls for five minutes after a
     * success but not after a failure.
     */
    public long lastLoadTime = 0;
    /**
     * Selects the fullscreen layouts and makes the media area match its parent instead of using
     * the 16:9 size.
     */
    public boolean fullScreen = false;

    /**
     * Views found in the inflated layout that bindViews fills with ad text and registers with the
     * SDK; actionButton goes only into the click list.
     */
    public static class NativeViewHolder {
        public TextView title;
        public TextView description;
        public ImageView icon;

        public TextView actionButton;
    }

    /**
     * Adds the main image so bindViews can register it and renderLargePicAd can size it.
     */
    public static class ImageViewHolder extends NativeViewHolder {
        public ImageView mainImage;
    }

    /**
     * Adds the frame the SDK uses as media view for video ads.
     */
    public static class VideoViewHolder extends NativeViewHolder {
        public FrameLayout mediaContainer;
    }

    public GroMoreNativeAd(Context context, RelativeLayout container, String codeId, int imageWidth, AdEventListener listener) {
        this.context = context;
        this.container = container;
        this.codeId = codeId;
        this.imageWidth = imageWidth;
        this.listener = listener;
    }

    public GroMoreNativeAd(Context context, boolean fullScreen, RelativeLayout container, String codeId, int imageWidth, AdEventListener listener) {
        this(context, container, codeId, imageWidth, listener);
        this.fullScreen = fullScreen;
    }

    /**
     * Returns false when no ad is loaded, when the image mode matches no case, or when any
     * rendering step throws, including a failed Activity cast in the express path.
     */
    public boolean renderAd() {
        if (nativeAd == null) {
            return false;
        }
        try {
            int type;
            // The express check comes first, so an express ad's image mode is never consulted;
            // mode 3 maps to case 1, mode 5 to case 2, and every other mode falls to the default
            // and returns false.
            if (nativeAd != null && nativeAd.isExpressAd()) {
                type = 3;
            } else if (nativeAd.getAdImageMode() == 3) {
                type = 1;
            } else if (nativeAd.getAdImageMode()==5) {
                type=2;
            }else {
                type = 0;
            }

            switch (type) {
                case 1:     //大图片
                    return renderLargePicAd();
                case 2:     //视频
                    return renderVideoAd();
                case 3:     //模板
                    return renderExpressAd();
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Inflates a large-image layout, binds the ad to it and replaces the container's content;
     * returns false only if the container or inflated view is null.
     */
    public final boolean renderLargePicAd() {
        int layoutResId = fullScreen ? R.layout.native_ad_item_largepic_fullscreen : R.layout.native_ad_item_largepic;
        View adView = LayoutInflater.from(context).inflate(layoutResId, null, false);
        if (container != null && adView != null) {
            ImageViewHolder holder = new ImageViewHolder();
            holder.title = adView.findViewById(R.id.native_ad_title);
            holder.description = adView.findViewById(R.id.native_ad_desc);
            holder.mainImage = adView.findViewById(R.id.native_ad_content_image_area);
            holder.icon = adView.findViewById(R.id.native_ad_image);
            holder.actionButton = adView.findViewById(R.id.native_ad_install_btn);

            // The binder's ids must match the views looked up above, since the SDK locates them
            // inside the same layout resource.
            TTViewBinder viewBinder = new TTViewBinder.Builder(layoutResId)
                    .titleId(R.id.native_ad_title)
                    .decriptionTextId(R.id.native_ad_desc)
                    .mainImageId(R.id.native_ad_content_image_area)
                    .callToActionId(R.id.native_ad_install_btn)
                    .iconImageId(R.id.native_ad_image).build();

            bindViews(adView, holder, nativeAd, viewBinder);

            // The main image is loaded here directly; bindViews only loads the icon.
            if (nativeAd.getImageUrl() != null) {
                ImageLoader.with(context).load(nativeAd.getImageUrl()).into(holder.mainImage);
            }

            RelativeLayout.LayoutParams lp = null;
            if (fullScreen) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // Keeps a 16:9 box rounded to the nearest pixel: imageWidth 720 gives 720 * 9 / 16
                // + 0.5 = 405.5, truncated to 405.
                lp = new RelativeLayout.LayoutParams(imageWidth, (int) (imageWidth * 9.f / 16 + 0.5f));
            }
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.mainImage.setLayoutParams(lp);


            // The whole ad view spans the container width and is centred; removing old children
            // first keeps only one ad shown.
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.removeAllViews();
            container.addView(adView, lp);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same flow as renderLargePicAd, but the media frame is handed to the binder as the media view
     * and no image is loaded here.
     */
    public final boolean renderVideoAd() {
        int layoutResId = fullScreen ? R.layout.native_ad_item_video_fullscreen : R.layout.native_ad_item_video;
        View adView = LayoutInflater.from(context).inflate(layoutResId, null, false);
        if (container != null && adView != null) {
            VideoViewHolder holder = new VideoViewHolder();
            holder.title = adView.findViewById(R.id.native_ad_title);
            holder.description = adView.findViewById(R.id.native_ad_desc);
            holder.mediaContainer = adView.findViewById(R.id.native_ad_content_image_area);
            holder.icon = adView.findViewById(R.id.native_ad_image);
            holder.actionButton = adView.findViewById(R.id.native_ad_install_btn);

            TTViewBinder viewBinder = new TTViewBinder.Builder(layoutResId)
                    .titleId(R.id.native_ad_title)
                    .decriptionTextId(R.id.native_ad_desc)
                    .mediaViewIdId(R.id.native_ad_content_image_area)
                    .callToActionId(R.id.native_ad_install_btn)
                    .iconImageId(R.id.native_ad_image).build();

            bindViews(adView, holder, nativeAd, viewBinder);

            RelativeLayout.LayoutParams lp = null;
            if (fullScreen) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp = new RelativeLayout.LayoutParams(imageWidth, (int) (imageWidth * 9.f / 16 + 0.5f));
            }
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.mediaContainer.setLayoutParams(lp);


            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.removeAllViews();
            container.addView(adView, lp);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true as soon as render() starts without throwing; the view is attached later in
     * onRenderSuccess, so true does not mean the ad is visible, and the container is only checked
     * there.
     */
    public final boolean renderExpressAd() {
        final View adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_native_express, null, false);

        // Only ads offering dislike get the callback, which needs an Activity.
        if (nativeAd.hasDislike()) {
            nativeAd.setDislikeCallback((Activity) context, new TTDislikeCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int i, String s) {
                    // Picking a reason removes the ad from screen and reports a close.
                    if (container != null) {
                        container.removeAllViews();
                    }
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }

            });
        }

        // Set before render() is called so the render, show and click callbacks below reach this
        // instance.
        nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
            @Override
            public void onRenderSuccess(float width, float height) {
                AdLogger.d("GroMore", "onRenderSucess, width: " + width + "; height: " + height);

                RelativeLayout relativeLayout = adView.findViewById(R.id.iv_listitem_express);
                if (container != null && relativeLayout != null) {
                    View expressView = nativeAd.getExpressView();
                    int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                    int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

                    // Unless the size is exactly -1 by -2, the view is scaled to imageWidth
                    // keeping the rendered ratio: 300 by 250 with imageWidth 600 gives a height of
                    // 600 * 250 / 300 = 500.
                    if (width != -1 || height != -2) {
                        adWidth = imageWidth;
                        adHeight = (int) (adWidth*height/width);
                    }
                    if (expressView != null) {
                        // A View may have only one parent, so it is detached from any earlier
                        // holder before addView, which would otherwise throw.
                        ViewParent viewParent = expressView.getParent();
                        if (viewParent instanceof ViewGroup) {
                            ((ViewGroup) viewParent).removeView(expressView);
                        }

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                        relativeLayout.removeAllViews();
                        relativeLayout.addView(expressView, layoutParams);
                    }


                    // The wrapper is added to the container even when getExpressView returned
                    // null.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    container.removeAllViews();
                    container.addView(adView, lp);
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                AdLogger.d("GroMore", "onRenderFail");
            }

            @Override
            public void onAdClick() {
                AdLogger.d("GroMore", "expressad onAdClick");
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                AdLogger.d("GroMore", "expressad onAdShow");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

        });
        try {
            nativeAd.render();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Calls within five minutes of the last successful load return at once, keeping the current
     * ad.
     */
    public void loadAd() {
        long now = System.currentTimeMillis();
        if (now - lastLoadTime < 5 * 60 * 1000) {
            return;
        }

        NativeAdCache cacheManager = NativeAdCache.getInstance();

        TTNativeAd cachedAd = null;
        CachedNativeAd ad = cacheManager.cachedAds.get(codeId);
        // A cached ad younger than five minutes is taken and removed from the cache, so each
        // cached entry is used at most once.
        if (ad != null && System.currentTimeMillis() - ad.loadTime < 5 * 60 * 1000) {
            cachedAd = ad.nativeAd;
            cacheManager.cachedAds.remove(codeId);
        } else {
            // A stale cached ad is destroyed before removal so it is released rather than dropped.
            if (ad != null) {
                // Cached ad is stale: release it
                ad.nativeAd.destroy();
                cacheManager.cachedAds.remove(codeId);
            }
            cachedAd = null;
        }
        if (cachedAd == null) {
            // If the mediation config is not ready yet, the request is deferred to configCallback,
            // which calls requestNativeAd once it loads.
            if (TTMediationAdSdk.configLoadSuccess()) {
                requestNativeAd();
            } else {
                TTMediationAdSdk.registerConfigCallback(configCallback);
            }
        } else {
            // The cached path reports onAdLoaded synchronously, before loadAd returns.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = cachedAd;
            lastLoadTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }

    /**
     * Creates a new loader on each call and asks for one ad; the result replaces nativeAd only on
     * success.
     */
    public final void requestNativeAd() {
        // id 是gromore对应的广告位
        unifiedNativeAd = new TTUnifiedNativeAd(context, codeId);

        TTVideoOption videoOption = VideoOptions.buildVideoOption();

        // Logo placed at the top-right corner, 40 by 13 dp.
        FrameLayout.LayoutParams gdtLogoParam = new FrameLayout.LayoutParams(AppUtils.dpToPx(40),
                AppUtils.dpToPx(13), Gravity.TOP | Gravity.RIGHT);

        // Width is sent in dp with height 0, and the ad count is 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setImageAdSize(AppUtils.pxToDp(imageWidth), 0)
                .setAdCount(1)
                .setGdtNativeAdLogoParams(gdtLogoParam)
                .build();

        unifiedNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // Only a list of exactly one ad is accepted; a null, empty or longer list changes
                // nothing and calls no listener method.
                if (list != null && list.size() == 1) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = list.get(0);
                    lastLoadTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    AdLogger.d("GroMore", "native ad loaded: " + nativeAd.getPreEcpm());
                }

            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                AdLogger.d("GroMore", "native ad loaded fail: " + adError.message);
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });
    }

    /**
     * Registered by loadAd when the config is not yet loaded, and unregistered in destroy so a
     * late config load issues no request.
     */
    public TTSettingConfigCallback configCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            requestNativeAd();
        }
    };

    public void resume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    public void pause() {
        if(nativeAd!=null) {
            nativeAd.onPause();
        }
    }

    /**
     * Releases the current ad and removes the deferred-request callback; call it when the host
     * goes away.
     */
    public void destroy() {
        if(nativeAd!=null) {
            nativeAd.destroy();
        }

        TTMediationAdSdk.unregisterConfigCallback(configCallback);
    }




    /**
     * Sets show and click forwarding, registers views with the SDK, then fills title, description,
     * icon and the action button.
     */
    public final void bindViews(View adView, NativeViewHolder holder, TTNativeAd nativeAd, TTViewBinder viewBinder) {
        nativeAd.setTTNativeAdListener(new TTNativeAdListener() {
            @Override
            public void onAdClick() {
                AdLogger.d("GroMore", "native ad onAdClick");
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                AdLogger.d("GroMore", "native ad onAdShow");
                if (listener != null) {
                    listener.onAdShow();
                }
            }


        });

        // The root and content views are registered for interaction, while clickViews holds only
        // the action button; which view type is added depends on the holder subclass.
        List<View> viewsToRegister = new ArrayList<>();
        viewsToRegister.add(adView);
        viewsToRegister.add(holder.title);
        viewsToRegister.add(holder.description);
        viewsToRegister.add(holder.icon);

        if (holder instanceof ImageViewHolder) {
                viewsToRegister.add(((ImageViewHolder) holder).mainImage);
        } else if (holder instanceof VideoViewHolder) {
            viewsToRegister.add(((VideoViewHolder) holder).mediaContainer);
        }

        List<View> clickViews = new ArrayList<>();
        clickViews.add(holder.actionButton);

        // The cast requires the inflated layout's root to be a ViewGroup.
        ViewGroup root = (ViewGroup) adView;
        nativeAd.registerView(root, viewsToRegister, clickViews, viewBinder);

        holder.title.setText(nativeAd.getTitle());
        holder.description.setText(nativeAd.getDescription());

        String iconUrl = nativeAd.getIconUrl();
        if (iconUrl != null) {
            ImageLoader.with(context).load(iconUrl).into(holder.icon);
        }

        TextView actionButton = holder.actionButton;
        // The channel setting chooses between interaction-based labels and one fixed confirm
        // label.
        if (ChannelUtil.useInteractionActionText()) {
            // Types 4, 2 and 3 show the ad's own action text with a fixed fallback when empty,
            // type 5 always shows a fixed label, and any other type hides the button.
            switch (nativeAd.getInteractionType()) {
                case 4:
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(TextUtils.isEmpty(nativeAd.getActionText()) ? "立即下载" : nativeAd.getActionText());
                    break;
                case 5:
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("立即拨打");
                    break;
                case 2:
                case 3:
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(TextUtils.isEmpty(nativeAd.getActionText()) ? "查看详情" : nativeAd.getActionText());
                    break;
                default:
                    actionButton.setVisibility(View.GONE);
            }
        } else {
            // Without interaction labels the button is always shown with the confirm string
            // resource.
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.confirm);
        }
    }

}
