// Stand-in for the reyun tracking SDK (com.reyun.tracking.sdk): sends nothing anywhere; its set-up and
// each event are only written to the log.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

public class Tracking {

    public static void initWithKeyAndChannelId(Application app, String appKey, String channelId) {
        Log.d("Tracking", "init, channel " + channelId);
    }

    public static void setEvent(String event) {
        Log.d("Tracking", event);
    }
}
