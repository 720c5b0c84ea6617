// Stand-in for the MSA device-id SDK (com.bun.miitmdid.core): reads no device id; it answers at once
// that the device is not supported (OnSupport(false, null)) and returns the SDK's "device not supported"
// code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /**
     * This reports no support on every device; the SDK asks the device.
     */
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
