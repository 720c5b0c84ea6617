// Stand-in for the reactive library's (RxAndroid, hidden-named copy) main-thread scheduler holder,
// as the app calls it (io.reactivex.android.schedulers.AndroidSchedulers holds the same one).
package O0OoOO00o0o0.oo0o0o0o0o0O.oOQ0o0O0o0o0O00.oo0o0o0o0o0O;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class oo0o0o0o0o0O_2 {

    private oo0o0o0o0o0O_2() {
    }

    /** The main-thread scheduler: delivers on the main looper. */
    public static Scheduler oo0o0o0o0o0O() {
        return AndroidSchedulers.mainThread();
    }
}
