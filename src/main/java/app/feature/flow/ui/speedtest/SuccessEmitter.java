package app.feature.flow.ui.speedtest;

import O0OoOO00o0o0.oo0o0o0o0o0O.o0O0OO0o0o0O0o00;
import O0OoOO00o0o0.oo0o0o0o0o0O.o0o0oooo0000ooOOO;

/**
 * Stateless singleton whose single emission only triggers the success chain.
 */
public final class SuccessEmitter implements o0O0OO0o0o0O0o00 {

    public static final SuccessEmitter INSTANCE = new SuccessEmitter();

    private SuccessEmitter() {
    }

    @Override
    public final void oo0o0o0o0o0O(o0o0oooo0000ooOOO emitter) {
        // The value 0 carries no meaning. Subscribers ignore it.
        emitter.onSuccess(0);
    }
}
