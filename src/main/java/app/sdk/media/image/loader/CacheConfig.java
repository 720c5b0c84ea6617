package app.sdk.media.image.loader;

import java.util.concurrent.ExecutorService;

/**
 * What an ImageFactory is built with; every part left null gets the factory's default.
 */
public class CacheConfig {
    public CacheSizes cacheSizes;
    public ErrorListener listener;
    public DiskCache diskCache;
    public RequestPool requestPool;
    /**
     * An executor from LoaderExecutors.newExecutor has at least two threads.
     */
    public ExecutorService executor;
    public BitmapPool bitmapPool;
}
