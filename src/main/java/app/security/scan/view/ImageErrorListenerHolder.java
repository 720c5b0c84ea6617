package app.security.scan.view;

import app.sdk.media.image.loader.ErrorListener;

/**
 * Holds the error listener of the current ImageFactory.
 */
public class ImageErrorListenerHolder {
    /**
     * One static slot for the whole process. It is null until assigned, and assigning replaces the
     * previous listener.
     */
    public static ErrorListener listener;
}
