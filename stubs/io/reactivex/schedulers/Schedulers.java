// Stand-in for RxJava 2's io.reactivex.schedulers.Schedulers (io.reactivex.rxjava2:rxjava): the
// background scheduler, a plain thread pool with a timer for delayed tasks.
package io.reactivex.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class Schedulers {

    private static final ThreadFactory THREADS = run -> {
        Thread thread = new Thread(run, "rx-background");
        thread.setDaemon(true);
        return thread;
    };
    private static final ExecutorService POOL = Executors.newCachedThreadPool(THREADS);
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(THREADS);

    /** The background (I/O) scheduler: work runs off the main thread. */
    public static final Scheduler OOOoOoooo0o0o0o0 = new Scheduler() {
        @Override
        public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
            Future<?> future = delay <= 0 ? POOL.submit(run) : TIMER.schedule(() -> POOL.execute(run), delay, unit);
            return () -> future.cancel(true);
        }
    };

    private Schedulers() {
    }
}
