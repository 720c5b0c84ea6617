package image.cache;

import app.sdk.media.image.loader.BitmapPool;
import app.sdk.media.image.loader.RequestPool;

/**
 * The default pools of an ImageFactory (nothing in the app takes from them).
 */
public class PoolFactory {

    public static class LruRequestPool implements RequestPool {

        public LruRequestPool(int maxCount, int maxSize) {
        }
    }

    public static class LruBitmapPool implements BitmapPool {

        public LruBitmapPool(int maxCount, int maxSize) {
        }
    }

    /**
     * Takes the pool it wraps; the Lru pools take a count and a size limit.
     */
    public static class BitmapPoolWrapper implements BitmapPool {

        public BitmapPoolWrapper(BitmapPool pool) {
        }
    }
}
