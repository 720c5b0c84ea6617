package app.rx.support.transform;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers the app composes into its chains.
 */
public class RxTransformers {

    /** Does the chain's work in the background and delivers its value on the main thread. */
    public static <T> SingleTransformer<T, T> of(O0OoOO00o0o0.oo0o0o0o0o0O.b.oo0o0o0o0o0O_2<T> x) {
        return upstream -> upstream.subscribeOn(Schedulers.OOOoOoooo0o0o0o0).observeOn(AndroidSchedulers.mainThread());
    }
}
