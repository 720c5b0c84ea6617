package image.cache;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.sdk.media.image.loader.task.DeliverTask;
import app.security.scan.view.ImageErrorListenerHolder;

/**
 * A request's queue of work, drained by a DispatchWorker, with a listener told when each piece
 * starts and finishes.
 */
public class NetworkTask {
    /**
     * volatile, so a cancel set on one thread is seen by the thread draining the queue without
     * locking.
     */
    public volatile boolean canceled;
    /**
     * Work may be added while a worker polls; polling an empty queue gives null.
     */
    public final Queue<DeliverTask> queue = new ConcurrentLinkedQueue<>();
    public Listener listener;

    public interface Listener {
        void onStart(String key, NetworkTask task);

        void onFinish(String key, NetworkTask task);
    }

    /**
     * Reports a status (1003 canceled, 2000 failed) to the factory's error listener.
     */
    public static void notifyStatus(NetworkTask task, int code, String message, Throwable throwable) {
        // With no listener set, the status is dropped.
        if (ImageErrorListenerHolder.listener != null) {
            ImageErrorListenerHolder.listener.onError(code, message, throwable);
        }
    }
}
