// Stand-in for the Baidu mobads SDK (com.baidu.mobads): SDK-wide settings; here only the version, which
// names this stand-in.
package com.baidu.mobads;

public class AdSettings {

    public static String getSDKVersion() {
        // The SDK returns its own version string here.
        return "stand-in";
    }
}
