package image.cache;

import java.util.concurrent.ExecutorService;

import app.sdk.media.image.loader.DiskCache;

/**
 * This is only a namespace for DefaultDiskCache; the outer class holds no state.
 */
public class DiskCacheFactory {

    /**
     * The default disk cache of an ImageFactory (nothing in the app reads from it).
     */
    public static class DefaultDiskCache implements DiskCache {

        public DefaultDiskCache(int memorySize, long diskSize, ExecutorService executor) {
        }
    }
}
