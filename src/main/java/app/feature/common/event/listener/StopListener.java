package app.feature.common.event.listener;

/**
 * Callback to notify observers that something has stopped.
 */

public interface StopListener {
    /**
     * Carries no data; implementers learn only that a stop happened.
     */
    void onStop();
}
