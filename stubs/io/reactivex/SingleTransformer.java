// Stand-in for RxJava 2's io.reactivex.SingleTransformer (io.reactivex.rxjava2:rxjava): what a
// compose step applies to the chain.
package io.reactivex;

public interface SingleTransformer<Upstream, Downstream> {

    SingleSource<Downstream> apply(Single<Upstream> upstream);
}
