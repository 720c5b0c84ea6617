// Stand-in for the Pangle adnet network library (com.bytedance.sdk.component.adnet): turns a response's
// bytes into a bitmap.
package com.bytedance.sdk.component.adnet.decode;

import android.graphics.Bitmap;

public interface BitmapDecoder {
    Bitmap decode(byte[] data);
}
