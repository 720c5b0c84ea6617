// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api): user segment info (the channel);
// the stand-in serves no segments, so the value is dropped.
package com.bytedance.msdk.api;

public class UserInfoForSegment {

    public void setChannel(String channel) {
    }
}
