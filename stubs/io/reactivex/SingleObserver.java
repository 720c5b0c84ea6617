// Stand-in for RxJava 2's io.reactivex.SingleObserver (io.reactivex.rxjava2:rxjava).
package io.reactivex;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T value);

    void onError(Throwable e);
}
