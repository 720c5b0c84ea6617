// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api): told when the config has loaded.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
