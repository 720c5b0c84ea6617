package image.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

import app.sdk.media.image.loader.BitmapPool;
import app.sdk.media.image.loader.RequestPool;

public class PoolFactory {

    /**
     * Keeps the last maxCount requests by key.
     */
    public static class LruRequestPool implements RequestPool {
        public final LruCache<String, Object> requests;

        public LruRequestPool(int maxCount, int maxSize) {
            requests = new LruCache<>(Math.min(maxCount, maxSize));
        }

        @Override
        public Object get(String key) {
            return requests.get(key);
        }

        @Override
        public void put(String key, Object request) {
            requests.put(key, request);
        }
    }

    /**
     * Keeps up to maxCount recycled bitmaps and hands one back for a matching size and config.
     */
    public static class LruBitmapPool implements BitmapPool {
        public final List<Bitmap> bitmaps = new ArrayList<>();
        public final int maxCount;

        public LruBitmapPool(int maxCount, int maxSize) {
            this.maxCount = Math.min(maxCount, maxSize);
        }

        @Override
        public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                    return bitmaps.remove(i);
                }
            }
            return null;
        }

        @Override
        public synchronized void put(Bitmap bitmap) {
            if (bitmap != null && !bitmap.isRecycled() && bitmap.isMutable()) {
                bitmaps.add(bitmap);
                if (bitmaps.size() > maxCount) {
                    bitmaps.remove(0);
                }
            }
        }
    }

    /**
     * Hands out the wrapped pool's bitmap, or a new one when it has none.
     */
    public static class BitmapPoolWrapper implements BitmapPool {
        public final BitmapPool pool;

        public BitmapPoolWrapper(BitmapPool pool) {
            this.pool = pool;
        }

        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            Bitmap bitmap = pool.get(width, height, config);
            return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void put(Bitmap bitmap) {
            pool.put(bitmap);
        }
    }
}
