// Stand-in for rx.core.schedulers.Schedulers, the relocated copy of RxJava 2's Schedulers.
package rx.core.schedulers;

import io.reactivex.Scheduler;

public final class Schedulers {

    /** The background (I/O) scheduler: work runs off the main thread. */
    public static final Scheduler IO = io.reactivex.schedulers.Schedulers.OOOoOoooo0o0o0o0;

    private Schedulers() {
    }
}
