package app.sdk.media.image.loader;

import java.io.File;

/**
 * The cache sizes: memory and disk budgets in bytes (for a cache in dir), and how many entries the
 * request and bitmap pools keep.
 */
public class CacheSizes {
    public final int memoryCacheSize;
    public final long diskCacheSize;
    /**
     * Not final, so it can be changed after construction. It defaults to 20 entries.
     */
    public int poolSize = 20;

    public CacheSizes(int memoryCacheSize, long diskCacheSize, File dir) {
        this.memoryCacheSize = memoryCacheSize;
        this.diskCacheSize = diskCacheSize;
    }
}
