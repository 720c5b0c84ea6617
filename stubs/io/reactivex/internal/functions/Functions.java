// Stand-in for RxJava 2's io.reactivex.internal.functions.Functions (io.reactivex.rxjava2:rxjava):
// the stock consumers the app passes to subscribe.
package io.reactivex.internal.functions;

import O0OoOO00o0o0.oo0o0o0o0o0O.QoOOO0o0o0o0o0000.O0oo0O0o0O0o_2;

public final class Functions {

    /** Takes a value and does nothing with it. */
    public static final O0oo0O0o0O0o_2<Object> EMPTY_CONSUMER = value -> { };

    /** Success consumer that ignores the value. */
    public static final O0oo0O0o0O0o_2<Object> oooO0O0OO0O0OO0o0o0_3 = EMPTY_CONSUMER;

    /** Error consumer for a subscribe that gave none: the error goes to the thread's uncaught-exception handler. */
    public static final O0oo0O0o0O0o_2<Throwable> ooO00O0OOO000 = error -> {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    };

    private Functions() {
    }
}
