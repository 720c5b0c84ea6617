package app.config.remote.ad.AdSettings;

/**
 * Ad slot ids of the WeChat clean screen.
 */
public class WeChatAdSlots {

    // native ad slot shown after a WeChat clean (placeholder id, like the screen's own)
    public static String getClenWeSecondID() {
        // Every caller gets the same fixed string.
        return "YOUR_AD_SLOT_ID";
    }
}
