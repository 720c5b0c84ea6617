/*
 * An in-memory LRU cache of bitmap-and-bytes pairs per key, capped by bytes at one sixteenth of
 * the maximum heap. Reads catch every Throwable, returning null or an empty array on a miss or
 * failure. Writes ignore empty keys and null bitmaps.
 */
package bitmap;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.widget.ImageView;

import com.bytedance.sdk.component.adnet.core.LogUtils;

public class LruImageCache implements ImageLoader.ImageCache {
   public LruCache<String, Pair<Bitmap, byte[]>> cache;


   public LruImageCache() {
      int maxMemory = Long.valueOf(Runtime.getRuntime().maxMemory()).intValue();
      // For example, a 268435456-byte heap limit gives a 16777216-byte capacity.
      int maxSize = maxMemory / 16;
      this.cache = new LruCache<String, Pair<Bitmap, byte[]>>(maxSize) {
         // 条目大小 = 字节数组长度 + bitmap占用的内存
         @Override
         public int sizeOf(String key, Pair<Bitmap, byte[]> value) {
            Bitmap bitmap = value.first;
            byte[] data = value.second;
            int size = 0;
            if (data != null) {
               size = data.length;
            }
            if (bitmap != null) {
               // Pixel memory is row bytes times height; a 100×100 ARGB_8888 bitmap adds 400 × 100
               // = 40000.
               size = size + bitmap.getRowBytes() * bitmap.getHeight();
            }
            return size;
         }
      };
   }


   @Override
   public byte[] getData(String key) {
      try {
         Pair<Bitmap, byte[]> pair = this.cache.get(key);
         byte[] data;
         if (pair != null) {
            data = pair.second;
         } else {
            // A miss and a stored null array both come back as an empty array, so callers never
            // get null.
            data = new byte[0];
         }

         if (data == null) {
            data = new byte[0];
         }

         return data;
      } catch (Throwable e) {
         LogUtils.error(e, "DefaultImageCache get bitmap error");
         return new byte[0];
      }
   }

   @Override
   public Bitmap getBitmap(String key) {
      try {
         Pair<Bitmap, byte[]> pair = this.cache.get(key);
         return pair != null ? pair.first : null;
      } catch (Throwable e) {
         LogUtils.error(e, "DefaultImageCache get bitmap error");
         return null;
      }
   }

   @Override
   public void put(String key, Bitmap bitmap, byte[] data) {
      // An empty key or null bitmap is dropped silently, so every stored pair has a bitmap.
      if (!TextUtils.isEmpty(key)) {
         if (bitmap != null) {
            try {
               Pair<Bitmap, byte[]> pair = new Pair<>(bitmap, data);
               this.cache.put(key, pair);
            } catch (Throwable e) {
               LogUtils.error(e, "DefaultImageCache put bitmap error");
            }

         }
      }
   }

   @Override
   public String createKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
      // A null key from here would be rejected by put, since TextUtils.isEmpty treats null as
      // empty.
      return null;
   }
}
