// Stand-in for the reactive library's (RxJava 2, hidden-named copy) scheduler holder, as the app
// reads it: the background scheduler (io.reactivex.schedulers.Schedulers holds the same one).
package O0OoOO00o0o0.oo0o0o0o0o0O.a;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class oo0o0o0o0o0O_2 {

    /** The background scheduler: work runs off the main thread. */
    public static final Scheduler OOOoOoooo0o0o0o0 = Schedulers.OOOoOoooo0o0o0o0;

    private oo0o0o0o0o0O_2() {
    }
}
