/*
 * Holds the shared state for bitmap loading: a cached thread pool for cache-update work, maps of
 * in-flight and finished requests keyed by cache key, a main-thread handler, the request queue and
 * an image cache. A RequestEntry collects every ImageResult waiting on one request and records its
 * bitmap, error and response. The entry stays in inFlightRequests until BitmapDeliveryCallback
 * moves it to finishedRequests for delayed delivery. LoadCallback receives start, result and
 * completion events, and ImageCache stores a bitmap with its raw bytes per key.
 */
package bitmap;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bytedance.sdk.component.adnet.core.Request;
import com.bytedance.sdk.component.adnet.err.VAdError;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bytedance.sdk.component.adnet.core.RequestQueue;
import com.bytedance.sdk.component.adnet.core.Response;
import app.base.common.util.CommonUtils;

public class ImageLoader {

    public final ExecutorService executor;
    /**
     * Delay in milliseconds before DeliverResultsTask runs for a delivered key.
     */
    public int delayMillis = 50;
    public final ImageLoader.ImageCache imageCache;

    /**
     * Entries are removed by BitmapDeliveryCallback on success or error, ending the in-flight
     * state for that key.
     */
    public final Map<String, ImageLoader.RequestEntry> inFlightRequests;

    /**
     * Entries that have finished and are waiting for their delayed DeliverResultsTask.
     */
    public final Map<String, ImageLoader.RequestEntry> finishedRequests;

    public final Handler handler;

    public final RequestQueue requestQueue;

    public ImageLoader(RequestQueue requestQueue, ImageLoader.ImageCache imageCache) {
        this.executor = Executors.newCachedThreadPool();
        this.inFlightRequests = CommonUtils.newMap();
        this.finishedRequests = CommonUtils.newMap();
        this.handler = new Handler(Looper.getMainLooper());
        this.requestQueue = requestQueue;
        // A null cache falls back to an in-memory LruImageCache.
        if (imageCache == null) {
            imageCache = new LruImageCache();
        }

        this.imageCache = imageCache;
    }

    public static class RequestEntry {
        public Bitmap bitmap;

        public final List<ImageLoader.ImageResult> results;

        public VAdError error;

        public Response<Bitmap> response;

        /**
         * The request argument is not stored; the entry starts with one waiting result.
         */
        public RequestEntry(Request<?> request, ImageLoader.ImageResult result) {
            this.results = CommonUtils.newList();
            this.results.add(result);
        }
    }

    public interface LoadListener {
    }

    public class ImageResult {
        public final ImageLoader.LoadCallback callback;

        public Bitmap bitmap;

        /**
         * Only the bitmap and callback are kept; the bytes, URL and key are not stored.
         */
        public ImageResult(byte[] data, Bitmap bitmap, String url, String key, ImageLoader.LoadCallback callback) {
            this.bitmap = bitmap;
            this.callback = callback;
        }
    }

    public interface LoadCallback extends Response.Callback<Bitmap> {

        void onStart();

        /**
         * DeliverTask always passes true here.
         */
        void onResult(ImageResult result, boolean isImmediate);

        /**
         * BitmapDeliveryCallback asks this to decide whether raw bytes are cached beside the
         * bitmap.
         */
        boolean accepts(byte[] data);

        void onComplete();
    }

    public interface ImageCache {
        // 根据key取图片
        Bitmap getBitmap(String key);

        // 根据key取图片字节数组
        byte[] getData(String key);

        void put(String key, Bitmap bitmap, byte[] data);

        /**
         * LruImageCache returns null here.
         */
        String createKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType);
    }
}
