// Stand-in for rx.core.Single, the relocated copy of RxJava 2's io.reactivex.Single: the same
// class under that name (create and the operators come from io.reactivex.Single).
package rx.core;

public abstract class Single<T> extends io.reactivex.Single<T> {
}
