/*
 * Drains a NetworkTask's queue on a worker thread, delivers each DeliverTask to it with optional
 * listener callbacks around each one, then reports cancellation or any thrown error through
 * NetworkTask.notifyStatus.
 */
package image.cache;

import app.sdk.media.image.loader.task.DeliverTask;

public class DispatchWorker implements Runnable {

    public final NetworkTask networkTask;

    public DispatchWorker(NetworkTask networkTask) {
        this.networkTask = networkTask;
    }

    @Override
    public void run() {
        try {
            while (!networkTask.canceled) {
                DeliverTask task = networkTask.queue.poll();
                if (task == null) {
                    // An empty queue ends the run without reporting any status, unless the task
                    // was also canceled.
                    break;
                }
                if (null != networkTask.listener)
                    networkTask.listener.onStart(task.getKey(), networkTask);
                task.deliver(networkTask);
                if (null != networkTask.listener)
                    networkTask.listener.onFinish(task.getKey(), networkTask);
            }
            if (networkTask.canceled)
                NetworkTask.notifyStatus(networkTask, 1003, "canceled", null);
        } catch (Throwable e) {
            // Any Throwable from a delivery or a listener stops the loop, so tasks still queued
            // are not delivered by this worker.
            NetworkTask.notifyStatus(networkTask, 2000, e.getMessage(), e);
            if (null != networkTask.listener)
                networkTask.listener.onFinish("exception", networkTask);
        }
    }
}
