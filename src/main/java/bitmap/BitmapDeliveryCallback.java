/*
 * Handles the network result for one image cache key, doing its work on the loader's executor
 * rather than the calling thread. On success the decoded bitmap goes into the image cache, with
 * raw bytes kept only when the LoadCallback accepts them. On success or error, the waiting
 * RequestEntry is taken out of inFlightRequests, given the outcome, and parked in
 * finishedRequests. A DeliverResultsTask is then posted to the main-thread handler after
 * delayMillis.
 */
package bitmap;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.adnet.cache.Cache;
import com.bytedance.sdk.component.adnet.core.Response;

public class BitmapDeliveryCallback implements Response.Callback<Bitmap> {
   public final ImageLoader imageLoader;
   /**
    * Key shared by imageCache, inFlightRequests and finishedRequests for this request.
    */
   public final String cacheKey;

   /**
    * Only consulted on success, to decide whether raw bytes are cached.
    */
   public final ImageLoader.LoadCallback loadCallback;

   public BitmapDeliveryCallback(ImageLoader imageLoader, String cacheKey, ImageLoader.LoadCallback loadCallback) {
      this.imageLoader = imageLoader;
      this.cacheKey = cacheKey;
      this.loadCallback = loadCallback;
   }

   @Override
   public void onResponse(final Response<Bitmap> response) {
      this.imageLoader.executor.execute(new Runnable() {
         @Override
         public void run() {
            // 缓存图片数据，并更新等待中的请求
            ImageLoader loader = BitmapDeliveryCallback.this.imageLoader;
            String key = BitmapDeliveryCallback.this.cacheKey;
            ImageLoader.LoadCallback callback = BitmapDeliveryCallback.this.loadCallback;

            Cache.Entry entry = response.cacheEntry;
            // Bytes are kept only when a cache entry exists and the callback accepts them;
            // otherwise an empty array is stored instead of null.
            byte[] data = entry != null && callback.accepts(entry.data) ? entry.data : new byte[0];
            // LruImageCache.put silently skips a null result bitmap or an empty key, so a failed
            // decode caches nothing.
            loader.imageCache.put(key, response.result, data);
            // Removing the key from inFlightRequests ends the in-flight state, so a later request
            // for this key is not joined to this one.
            ImageLoader.RequestEntry requestEntry = loader.inFlightRequests.remove(key);
            // A null entry means nothing is waiting under this key, so nothing is parked or
            // posted.
            if (requestEntry != null) {
               requestEntry.bitmap = response.result;
               requestEntry.response = response;
               loader.finishedRequests.put(key, requestEntry);
               // Schedules DeliverResultsTask for this key on the main thread after delayMillis, 50
               // ms by default.
               loader.handler.postDelayed(new DeliverResultsTask(loader, key), loader.delayMillis);
            }
         }
      });
   }

   @Override
   public void onErrorResponse(final Response<Bitmap> response) {
      this.imageLoader.executor.execute(new Runnable() {
         @Override
         public void run() {
            // 记录错误信息，并更新等待中的请求
            ImageLoader loader = BitmapDeliveryCallback.this.imageLoader;
            String key = BitmapDeliveryCallback.this.cacheKey;

            // The error path leaves imageCache untouched and records only the error and response.
            ImageLoader.RequestEntry requestEntry = loader.inFlightRequests.remove(key);
            if (requestEntry != null) {
               requestEntry.error = response.error;
               requestEntry.response = response;
               loader.finishedRequests.put(key, requestEntry);
               loader.handler.postDelayed(new DeliverResultsTask(loader, key), loader.delayMillis);
            }
         }
      });
   }


}
