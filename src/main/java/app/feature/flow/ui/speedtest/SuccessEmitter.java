/*
 * Shared, stateless SingleOnSubscribe that succeeds at once with 0 on every subscription. It
 * serves as a trigger for delayed work.
 */
package app.feature.flow.ui.speedtest;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SuccessEmitter implements SingleOnSubscribe {

    public static final SuccessEmitter INSTANCE = new SuccessEmitter();

    private SuccessEmitter() {
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        emitter.onSuccess(0);
    }
}
