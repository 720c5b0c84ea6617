/*
 * Keeps one process-wide factory, which initialize builds from a required CacheConfig and
 * getInstance hands out. The constructor sets the cache sizes, taking them from the config or
 * deriving defaults from the heap and free internal storage. Each getter builds its object on the
 * first call, using the one in the config if present and otherwise a default, and keeps it in the
 * public field. The default disk cache calls getExecutor, so asking for it also sets the executor.
 */
package image.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import app.sdk.media.image.loader.ImageCache;
import app.sdk.media.image.loader.BitmapPool;
import app.sdk.media.image.loader.CacheConfig;
import app.sdk.media.image.loader.DiskCache;
import app.sdk.media.image.loader.CacheSizes;
import app.sdk.media.image.loader.ErrorListener;
import app.sdk.media.image.loader.RequestPool;
import app.sdk.media.image.loader.executor.LoaderExecutors;
import app.security.scan.view.ImageErrorListenerHolder;

public class ImageFactory {

    public static volatile ImageFactory instance;

    /**
     * Each call replaces the instance, so objects built lazily by an earlier factory are not
     * reused, and the config's listener also becomes the global error listener.
     */
    public static synchronized void initialize(Context context, CacheConfig config) {
        instance = new ImageFactory(context, config);
        ImageErrorListenerHolder.listener = config.listener;
    }

    public static ImageFactory getInstance() {
        // Calling before initialize fails here instead of later with a null factory.
        if (instance == null)
            throw new NullPointerException("ImageFactory was not initialized!");
        return instance;
    }

    public final CacheConfig config;
    public CacheSizes cacheSizes;
    public RequestPool requestPool;
    public DiskCache diskCache;
    public ExecutorService executor;
    public BitmapPool bitmapPool;
    public ImageCache imageCache;
    public ErrorListener listener;
    //允许合并的请求
    public Map<String, List<NetworkTask>> mergeableRequests = new ConcurrentHashMap<>();

    public ImageFactory(Context context, CacheConfig config) {
        if (null == config) throw new NullPointerException();
        this.config = config;
        this.cacheSizes = config.cacheSizes;
        // The defaults are built only when the config supplies no cache sizes.
        if (null == cacheSizes) {
            // Defaults: 1/16 of the heap, and 1/16 of the free internal storage but at least 10 MB
            int memoryCacheSize = Long.valueOf(Runtime.getRuntime().maxMemory()).intValue() / 16;
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // With 4096-byte blocks, 1,000,000 free blocks give 256,000,000 bytes, while 20,000
            // free blocks give 5,120,000 and are raised to the 10,485,760-byte floor.
            long diskCacheSize = Math.max(availableBlocks * blockSize / 16, 10 * 1024 * 1024);
            File file = new File(context.getFilesDir(), "image");
            cacheSizes = new CacheSizes(memoryCacheSize, diskCacheSize, file);
        }
    }

    public DiskCache getDiskCache() {
        // Only a null check guards the build, so a non-null value already placed in the public
        // field takes precedence over the config.
        if (null == diskCache) {
            DiskCache cache = config.diskCache;
            if (null == cache)
                cache = new DiskCacheFactory.DefaultDiskCache(cacheSizes.memoryCacheSize, cacheSizes.diskCacheSize, getExecutor());
            diskCache = cache;
        }
        return diskCache;
    }

    public RequestPool getRequestPool() {
        if (null == requestPool) {
            RequestPool pool = config.requestPool;
            if (null == pool)
                pool = new PoolFactory.LruRequestPool(cacheSizes.poolSize, Integer.MAX_VALUE);
            requestPool = pool;
        }
        return requestPool;
    }

    public ExecutorService getExecutor() {
        if (null == executor) {
            ExecutorService service = config.executor;
            if (null == service)
                service = LoaderExecutors.newExecutor();
            executor = service;
        }
        return executor;
    }

    public BitmapPool getBitmapPool() {
        if (null == bitmapPool) {
            BitmapPool pool = config.bitmapPool;
            // A pool from the config is wrapped just like the default one, so callers always
            // receive a BitmapPoolWrapper.
            if (null != pool)
                pool = new PoolFactory.BitmapPoolWrapper(pool);
            else {
                pool = new PoolFactory.BitmapPoolWrapper(new PoolFactory.LruBitmapPool(cacheSizes.poolSize, Integer.MAX_VALUE));
            }
            bitmapPool = pool;
        }
        return bitmapPool;
    }

}
