// Stand-in for RxAndroid's io.reactivex.android.schedulers.AndroidSchedulers
// (io.reactivex.rxjava2:rxandroid): delivers on the main looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class AndroidSchedulers {

    private static final Scheduler MAIN_THREAD = new Scheduler() {
        @Override
        public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(run, unit.toMillis(delay));
            return () -> handler.removeCallbacks(run);
        }
    };

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
