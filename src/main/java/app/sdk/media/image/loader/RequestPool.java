/*
 * Marker for CacheConfig's request pool part; declares no methods.
 */
package app.sdk.media.image.loader;

public interface RequestPool {
}
