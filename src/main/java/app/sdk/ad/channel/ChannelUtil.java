package app.sdk.ad.channel;

import android.content.Context;
import android.text.TextUtils;

import app.apkchannel.reader.impl.ChannelProvider;
import app.core.main.log.AdLogger;
import app.util.AppUtils;

import org.litepal.LitePalApplication;

public class ChannelUtil {

    public static boolean enabled = true;

    /**
     * True for the default channel, and for any sub-channel suffix on it, since only the prefix
     * "zb-2" is checked.
     */
    public static boolean isZb2() {
        String channel = getChannel();
        if (channel.startsWith("zb-2")) {
            return true;
        }
        return false;
    }

    /**
     * Matches "site" anywhere, so a sub-channel containing it also counts.
     */
    public static boolean isSite() {
        String channel = getChannel();
        if (channel.contains("site")) {
            return true;
        }
        return false;
    }

    /**
     * Packed channel, or "zb-2" when none, plus "_" and the sub-channel when set: "zb-2" and "a"
     * give "zb-2_a".
     */
    public static String getChannel() {
        Context context = LitePalApplication.getContext();
        String channel = ChannelProvider.getChannel(context);
        // fall back to the default channel when none is packed into the apk
        if(TextUtils.isEmpty(channel)) {
            channel = "zb-2";
        }
        String subChannel = AppUtils.getSubChannel();
        if (!TextUtils.isEmpty(subChannel)) {
            channel = channel + "_" + subChannel;
        }
        AdLogger.debug("CHANNEL", "Channel id is " + channel);
        return channel;
    }

    /**
     * Whether a native ad's action button follows its interaction type (else it says confirm).
     */
    public static boolean useInteractionActionText() {
        return enabled;
    }
}
