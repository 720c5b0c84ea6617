package thirdparty.query.loader;

/**
 * The status of one image load, handed to DiskCacheLoader.onBitmapLoaded.
 */
public class BatterySaveNotifyItem {
}
