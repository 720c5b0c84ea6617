/*
 * An ImageRequest for bitmaps that lets the supplied LoadListener take over decoding when it also
 * implements BitmapDecoder.
 */
package bitmap;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.sdk.component.adnet.core.Response;
import com.bytedance.sdk.component.adnet.decode.BitmapDecoder;

public class BitmapRequest extends ImageRequest {
   public final ImageLoader.LoadListener loadListener;

   public BitmapRequest(ImageLoader imageLoader, String url, Response.Callback<Bitmap> callback, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config, ImageLoader.LoadListener loadListener) {
      // The ImageLoader argument is not stored; everything except the listener goes to
      // ImageRequest.
      super(url, callback, maxWidth, maxHeight, scaleType, config);
      this.loadListener = loadListener;
   }

   @Override
   public Bitmap decode(byte[] data) {
      // A loadListener that is also a BitmapDecoder decodes; otherwise the inherited decoder is used.
      return this.loadListener instanceof BitmapDecoder ? ((BitmapDecoder)this.loadListener).decode(data) : this.decoder.decode(data);
   }

}
