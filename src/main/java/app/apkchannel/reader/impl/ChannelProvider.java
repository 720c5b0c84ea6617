package app.apkchannel.reader.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the channel packed into the installed app: the manifest's meta-data "channel" of the
 * application. Null when there is none.
 */
public class ChannelProvider {

    public static final String META_DATA_CHANNEL = "channel";

    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle and a missing channel entry both give null.
            Object channel = metaData == null ? null : metaData.get(META_DATA_CHANNEL);
            // A number value in the manifest comes back as its text via toString.
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
