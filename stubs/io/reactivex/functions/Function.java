// Stand-in for RxJava 2's io.reactivex.functions.Function (io.reactivex.rxjava2:rxjava).
package io.reactivex.functions;

public interface Function<T, R> {

    R apply(T t);
}
