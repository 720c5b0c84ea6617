/*
 * Marker for CacheConfig's bitmap pool part; declares no methods.
 */
package app.sdk.media.image.loader;

public interface BitmapPool {
}
