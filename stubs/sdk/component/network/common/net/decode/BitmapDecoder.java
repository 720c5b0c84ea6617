// Stand-in for the Pangle adnet network library (renamed copy, sdk.component.network.common.net): turns a response's
// bytes into a bitmap.
package sdk.component.network.common.net.decode;

import android.graphics.Bitmap;

public interface BitmapDecoder {
    Bitmap decode(byte[] data);
}
