// Stand-in for RxJava 2's io.reactivex.internal.observers.ConsumerSingleObserver
// (io.reactivex.rxjava2:rxjava): hands the value or the error to a consumer; once disposed it
// hands on nothing and cancels the work upstream.
package io.reactivex.internal.observers;

import O0OoOO00o0o0.oo0o0o0o0o0O.QoOOO0o0o0o0o0000.O0oo0O0o0O0o_2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class ConsumerSingleObserver<T> implements SingleObserver<T>, Disposable {

    private final O0oo0O0o0O0o_2<? super T> onSuccess;
    private final O0oo0O0o0O0o_2<? super Throwable> onError;
    private volatile boolean disposed;
    private volatile Disposable upstream;

    public ConsumerSingleObserver(O0oo0O0o0O0o_2<? super T> onSuccess, O0oo0O0o0O0o_2<? super Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T value) {
        if (!disposed) {
            onSuccess.accept(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!disposed) {
            onError.accept(e);
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }
}
