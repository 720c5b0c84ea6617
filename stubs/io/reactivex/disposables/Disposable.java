// Stand-in for RxJava 2's io.reactivex.disposables.Disposable (io.reactivex.rxjava2:rxjava).
package io.reactivex.disposables;

public interface Disposable {

    /** Cancels the work or delivery this handle stands for. */
    void dispose();
}
