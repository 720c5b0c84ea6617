// Stand-in for the reactive library's (RxJava 2, hidden-named copy) one-value emitter, as the app
// calls it: the source hands its single value to onSuccess.
package O0OoOO00o0o0.oo0o0o0o0o0O;

public interface o0o0oooo0000ooOOO<T> {

    void onSuccess(T value);
}
