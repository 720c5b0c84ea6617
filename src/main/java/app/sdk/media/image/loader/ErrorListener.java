/*
 * Receives a failure as numeric code, message and throwable.
 */
package app.sdk.media.image.loader;

public interface ErrorListener {
    void onError(int code, String message, Throwable throwable);
}
