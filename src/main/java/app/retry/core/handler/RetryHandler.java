package app.retry.core.handler;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import rx.core.retry.RetryPolicy;

/**
 * Error resumer for a chain whose error only means "stop waiting": the chain goes on with an empty
 * (null) value, so the subscriber's success step runs.
 */
public class RetryHandler {

    public static <T> Function<Throwable, SingleSource<T>> create(RetryPolicy<T> policy) {
        // Whatever the error, the resumed source succeeds with null at once, so the success step
        // must handle null.
        return error -> observer -> {
            // onSubscribe has to come before onSuccess for the observer.
            observer.onSubscribe(Disposables.empty());
            observer.onSuccess(null);
        };
    }
}
