// Stand-in for the reactive library's (RxJava 2, hidden-named copy) one-value source body, as the
// app calls it: the code a create runs for each subscriber, handing its value to the emitter.
package O0OoOO00o0o0.oo0o0o0o0o0O;

public interface o0O0OO0o0o0O0o00<T> {

    void oo0o0o0o0o0O(o0o0oooo0000ooOOO<T> emitter);
}
