package image.cache;

import android.util.LruCache;

import java.util.concurrent.ExecutorService;

import app.sdk.media.image.loader.DiskCache;

public class DiskCacheFactory {

    /**
     * The default cache: the bytes of each key in memory, up to memorySize bytes.
     */
    public static class DefaultDiskCache implements DiskCache {
        public final LruCache<String, byte[]> memory;
        public final long diskSize;
        public final ExecutorService executor;

        public DefaultDiskCache(int memorySize, long diskSize, ExecutorService executor) {
            this.memory = new LruCache<String, byte[]>(memorySize) {
                @Override
                protected int sizeOf(String key, byte[] value) {
                    return value.length;
                }
            };
            this.diskSize = diskSize;
            this.executor = executor;
        }

        @Override
        public byte[] get(String key) {
            return memory.get(key);
        }

        @Override
        public void put(String key, byte[] data) {
            memory.put(key, data);
        }
    }
}
