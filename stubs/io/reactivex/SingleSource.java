// Stand-in for RxJava 2's io.reactivex.SingleSource (io.reactivex.rxjava2:rxjava).
package io.reactivex;

public interface SingleSource<T> {

    void subscribe(SingleObserver<? super T> observer);
}
