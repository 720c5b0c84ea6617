package app.sdk.media.image.loader;

public interface RequestPool {
    Object get(String key);

    void put(String key, Object request);
}
