package app.rx.base.transform;

import io.reactivex.SingleTransformer;

/**
 * Compose step of the WeChat clean chain: hands the chain on as it is.
 */
public class Useful {

    public static <T> SingleTransformer<T, T> transformer(O0OoOO00o0o0.oo0o0o0o0o0O.b.oo0o0o0o0o0O_2<T> x) {
        return upstream -> upstream;
    }
}
