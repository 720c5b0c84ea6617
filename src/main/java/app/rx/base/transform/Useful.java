package app.rx.base.transform;

import io.reactivex.SingleTransformer;

/**
 * Compose step of the WeChat clean chain: hands the chain on as it is.
 */
public class Useful {

    public static <T> SingleTransformer<T, T> transformer() {
        // Returns the upstream itself and adds no operator.
        return upstream -> upstream;
    }
}
