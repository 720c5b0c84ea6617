package thirdparty.query.loader;

/**
 * The status of one image load, handed to BitmapLoader.onBitmapLoaded.
 */
public class LoadStatus {
}
