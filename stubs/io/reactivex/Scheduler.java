// Stand-in for RxJava 2's io.reactivex.Scheduler (io.reactivex.rxjava2:rxjava): runs a task on its
// thread(s), now or after a delay.
package io.reactivex;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    /** Runs the task after the delay (at once when it is 0); disposing it drops a task not yet run. */
    public abstract Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit);
}
