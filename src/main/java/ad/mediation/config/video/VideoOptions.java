package ad.mediation.config.video;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * The video play options given with each GroMore ad request, one per ad kind.
 */
public class VideoOptions {

    /**
     * Every ad kind gets the builder's defaults; nothing is set on any of them.
     */
    public static TTVideoOption getFullVideoOption() {
        return new TTVideoOption.Builder().build();
    }

    public static TTVideoOption getNativeVideoOption() {
        return new TTVideoOption.Builder().build();
    }

    /**
     * Returns the native option, so changing getNativeVideoOption changes this too.
     */
    public static TTVideoOption buildVideoOption() {
        return getNativeVideoOption();
    }

    public static TTVideoOption interstitialVideoOption() {
        return new TTVideoOption.Builder().build();
    }

    public static TTVideoOption rewardVideoOption() {
        return new TTVideoOption.Builder().build();
    }
}
