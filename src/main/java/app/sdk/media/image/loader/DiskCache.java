package app.sdk.media.image.loader;

public interface DiskCache {
    byte[] get(String key);

    void put(String key, byte[] data);
}
