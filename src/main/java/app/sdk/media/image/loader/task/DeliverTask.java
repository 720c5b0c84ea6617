package app.sdk.media.image.loader.task;

import image.cache.NetworkTask;

/**
 * One queued piece of work of a NetworkTask, delivered by its DispatchWorker.
 */
public interface DeliverTask {
    String getKey();

    void deliver(NetworkTask task);
}
