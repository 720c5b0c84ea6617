// Stand-in for the Baidu mobads SDK (com.baidu.mobads): which device data the SDK may read. The stand-in
// reads none, so the grants are taken and dropped.
package com.baidu.mobads;

public class MobadsPermissionSettings {

    public static void setPermissionAppList(boolean allowed) {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }
}
