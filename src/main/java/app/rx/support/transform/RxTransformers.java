package app.rx.support.transform;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers the app composes into its chains.
 */
public class RxTransformers {

    /** Does the chain's work in the background and delivers its value on the main thread. */
    public static <T> SingleTransformer<T, T> ioToMain() {
        // subscribeOn sets where the upstream work runs, and observeOn sets where the value and
        // errors arrive.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
