// Stand-in for the reactive library's (RxJava 2, hidden-named copy) one-value source, as the app
// calls it: io.reactivex.Single under its hidden name, with create, subscribe-on, observe-on,
// delay, compose and subscribe under the hidden names the app uses.
package O0OoOO00o0o0.oo0o0o0o0o0O;

import O0OoOO00o0o0.oo0o0o0o0o0O.QoOOO0o0o0o0o0000.O0oo0O0o0O0o_2;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class O0o0OOOOO0000OOOOOOo<T> extends Single<T> {

    static <T> O0o0OOOOO0000OOOOOOo<T> wrap(final SingleSource<T> source) {
        return new O0o0OOOOO0000OOOOOOo<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** Create: runs the source for each subscriber. */
    public static <T> O0o0OOOOO0000OOOOOOo<T> oo0o0o0o0o0O(o0O0OO0o0o0O0o00<T> source) {
        return wrap(Single.create(source));
    }

    /** Subscribe-on: runs the source's work on the scheduler. */
    @Override
    public O0o0OOOOO0000OOOOOOo<T> OOOoOoooo0o0o0o0(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** Observe-on: delivers the value or the error on the scheduler. */
    @Override
    public O0o0OOOOO0000OOOOOOo<T> oo0o0o0o0o0O(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** Delay: delivers the value that much later on the background scheduler (an error at once). */
    public O0o0OOOOO0000OOOOOOo<T> oo0o0o0o0o0O(final long time, final TimeUnit unit) {
        return wrap(lift(observer -> new Link<T>(observer) {
            @Override
            public void onSuccess(T value) {
                task = Schedulers.OOOoOoooo0o0o0o0.scheduleDirect(() -> super.onSuccess(value), time, unit);
            }

            @Override
            public void onError(Throwable e) {
                task = Schedulers.OOOoOoooo0o0o0o0.scheduleDirect(() -> super.onError(e), 0L, unit);
            }
        }));
    }

    /** Compose: applies the transformer to this chain. */
    @SuppressWarnings("unchecked")
    public <R> O0o0OOOOO0000OOOOOOo<R> oo0o0o0o0o0O(SingleTransformer<? super T, ? extends R> transformer) {
        return wrap(((SingleTransformer<T, R>) transformer).apply(this));
    }

    /** Subscribe with a success consumer; an error goes to the uncaught-exception handler. */
    public Disposable oo0o0o0o0o0O(O0oo0O0o0O0o_2<? super T> onSuccess) {
        return subscribe(onSuccess);
    }

    /** Subscribe with an observer. */
    public void oo0o0o0o0o0O(SingleObserver<? super T> observer) {
        subscribe(observer);
    }
}
