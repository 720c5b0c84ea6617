// Stand-in for RxJava 2's io.reactivex.Single (io.reactivex.rxjava2:rxjava): a source of one value
// or an error, with the operators the app calls. The app also calls subscribe-on and observe-on
// under hidden names (OOOoOoooo0o0o0o0, oo0o0o0o0o0O); O0OoOO00o0o0.oo0o0o0o0o0O.O0o0OOOOO0000OOOOOOo
// is this class under its hidden name.
package io.reactivex;

import O0OoOO00o0o0.oo0o0o0o0o0O.QoOOO0o0o0o0o0000.O0oo0O0o0O0o_2;
import O0OoOO00o0o0.oo0o0o0o0o0O.o0O0OO0o0o0O0o00;
import O0OoOO00o0o0.oo0o0o0o0o0O.o0o0oooo0000ooOOO;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Single<T> implements SingleSource<T> {

    protected abstract void subscribeActual(SingleObserver<? super T> observer);

    @Override
    public final void subscribe(SingleObserver<? super T> observer) {
        subscribeActual(observer);
    }

    /** Runs the source for each subscriber; a throw from it becomes the error. */
    public static <T> Single<T> create(final o0O0OO0o0o0O0o00<T> source) {
        return new Single<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                Emitter<T> emitter = new Emitter<>(observer);
                observer.onSubscribe(emitter);
                try {
                    source.oo0o0o0o0o0O(emitter);
                } catch (Throwable e) {
                    emitter.onError(e);
                }
            }
        };
    }

    /** Subscribes to the source (runs its work) on the scheduler. */
    public Single<T> subscribeOn(final Scheduler scheduler) {
        final Single<T> source = this;
        return new Single<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                final Link<T> link = new Link<>(observer);
                observer.onSubscribe(link);
                link.task = scheduler.scheduleDirect(() -> source.subscribe(link), 0L, TimeUnit.MILLISECONDS);
            }
        };
    }

    /** Subscribe-on. */
    public Single<T> OOOoOoooo0o0o0o0(Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    /** Delivers the value or the error on the scheduler. */
    public Single<T> observeOn(final Scheduler scheduler) {
        return lift(observer -> new Link<T>(observer) {
            @Override
            public void onSuccess(T value) {
                task = scheduler.scheduleDirect(() -> super.onSuccess(value), 0L, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onError(Throwable e) {
                task = scheduler.scheduleDirect(() -> super.onError(e), 0L, TimeUnit.MILLISECONDS);
            }
        });
    }

    /** Observe-on. */
    public Single<T> oo0o0o0o0o0O(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    /** Fails with a TimeoutException (on the background scheduler) if no value comes in time. */
    public Single<T> timeout(final long timeout, final TimeUnit unit) {
        return lift(observer -> {
            final Link<T> link = new Link<T>(observer) {
                @Override
                public void onSuccess(T value) {
                    Disposable timer = task;
                    if (timer != null) {
                        timer.dispose();
                    }
                    super.onSuccess(value);
                }
            };
            link.task = Schedulers.OOOoOoooo0o0o0o0.scheduleDirect(() -> {
                Disposable source = link.upstream;
                if (source != null) {
                    source.dispose();
                }
                link.onError(new TimeoutException());
            }, timeout, unit);
            return link;
        });
    }

    /** On an error, goes on with the source the function gives for it. */
    public Single<T> onErrorResumeNext(final Function<? super Throwable, ? extends SingleSource<? extends T>> resume) {
        return lift(observer -> new Link<T>(observer) {
            boolean resumed;

            @Override
            public void onError(Throwable e) {
                if (resumed || get()) {
                    super.onError(e);
                    return;
                }
                resumed = true;
                SingleSource<? extends T> next;
                try {
                    next = resume.apply(e);
                } catch (Throwable failure) {
                    super.onError(failure);
                    return;
                }
                next.subscribe(this);
            }
        });
    }

    public Disposable subscribe(O0oo0O0o0O0o_2<? super T> onSuccess) {
        return subscribe(onSuccess, Functions.ooO00O0OOO000);
    }

    public Disposable subscribe(O0oo0O0o0O0o_2<? super T> onSuccess, O0oo0O0o0O0o_2<? super Throwable> onError) {
        ConsumerSingleObserver<T> observer = new ConsumerSingleObserver<>(onSuccess, onError);
        subscribe(observer);
        return observer;
    }

    /** A Single whose subscribers each get a Link from the operator, which this one feeds. */
    protected Single<T> lift(final Function<SingleObserver<? super T>, Link<T>> operator) {
        final Single<T> source = this;
        return new Single<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                Link<T> link = operator.apply(observer);
                observer.onSubscribe(link);
                source.subscribe(link);
            }
        };
    }

    /**
     * Hands one value or error on to the downstream observer, once; after dispose() it hands on
     * nothing and disposes the upstream and its pending task. The flag is set on delivery or dispose.
     */
    protected static class Link<T> extends AtomicBoolean implements SingleObserver<T>, Disposable {
        protected final SingleObserver<? super T> downstream;
        protected volatile Disposable upstream;
        protected volatile Disposable task;

        protected Link(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            if (get()) {
                d.dispose();
            }
        }

        @Override
        public void onSuccess(T value) {
            if (compareAndSet(false, true)) {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (compareAndSet(false, true)) {
                downstream.onError(e);
            }
        }

        @Override
        public void dispose() {
            set(true);
            Disposable source = upstream;
            if (source != null) {
                source.dispose();
            }
            Disposable pending = task;
            if (pending != null) {
                pending.dispose();
            }
        }
    }

    static final class Emitter<T> extends Link<T> implements o0o0oooo0000ooOOO<T> {
        Emitter(SingleObserver<? super T> downstream) {
            super(downstream);
        }
    }
}
