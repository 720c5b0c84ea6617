/*
 * The decoder reads only the image's bounds first, without allocating pixels, then doubles the
 * sample size while one more halving still stays at or above a limit, and finally decodes for real
 * with that sample and the given pixel config.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bytedance.sdk.component.adnet.core.Response;
import com.bytedance.sdk.component.adnet.decode.BitmapDecoder;

/**
 * The image request: how its bytes become a bitmap, sampled down by powers of two toward maxWidth x
 * maxHeight.
 */
public class ImageRequest {
   public final BitmapDecoder decoder;

   public ImageRequest(String url, Response.Callback<Bitmap> callback, final int maxWidth, final int maxHeight, ImageView.ScaleType scaleType, final Bitmap.Config config) {
      this.decoder = data -> {
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeByteArray(data, 0, data.length, options);
         int sample = 1;
         // Example: width 4000, maxWidth 1000: 4000/2=2000 gives 2, 4000/4=1000 gives 4,
         // 4000/8=500 stops, so the bitmap is 1000 wide. A limit of 0 or less is ignored on its
         // side.
         while ((maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth)
               || (maxHeight > 0 && options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
         }
         options.inJustDecodeBounds = false;
         options.inSampleSize = sample;
         options.inPreferredConfig = config;
         return BitmapFactory.decodeByteArray(data, 0, data.length, options);
      };
   }

   public Bitmap decode(byte[] data) {
      return decoder.decode(data);
   }
}
