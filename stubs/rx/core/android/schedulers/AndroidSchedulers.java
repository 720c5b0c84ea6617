// Stand-in for rx.core.android.schedulers.AndroidSchedulers, the relocated copy of RxAndroid's
// AndroidSchedulers: delivers on the main looper.
package rx.core.android.schedulers;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
