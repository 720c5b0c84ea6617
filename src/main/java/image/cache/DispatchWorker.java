package image.cache;

import app.sdk.media.image.loader.task.DeliverTask;

public class DispatchWorker implements Runnable {

    public final NetworkTask dispatcher;

    public DispatchWorker(NetworkTask dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        try {
            // Drains the queue until it is empty or canceled; an empty poll ends the worker rather
            // than waiting for more tasks.
            while (!dispatcher.canceled) {
                DeliverTask task = dispatcher.queue.poll();
                if (task == null) {
                    break;
                }
                if (null != dispatcher.listener)
                    dispatcher.listener.onStart(task.getKey(), dispatcher);
                task.deliver(dispatcher);
                if (null != dispatcher.listener)
                    dispatcher.listener.onFinish(task.getKey(), dispatcher);
            }
            if (dispatcher.canceled)
                NetworkTask.notifyStatus(dispatcher, 1003, "canceled", null);
        } catch (Throwable e) {
            // Any throwable, including one thrown by a listener, ends the drain, so later queued
            // tasks are not delivered.
            NetworkTask.notifyStatus(dispatcher, 2000, e.getMessage(), e);
            if (null != dispatcher.listener)
                dispatcher.listener.onFinish("exception", dispatcher);
        }
    }
}
