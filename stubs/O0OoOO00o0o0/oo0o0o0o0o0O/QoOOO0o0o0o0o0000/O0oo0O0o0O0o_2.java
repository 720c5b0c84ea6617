// Stand-in for the reactive library's (RxJava 2, hidden-named copy) value consumer, as the app
// names it: the callback a subscribe hands each value (or error) to.
package O0OoOO00o0o0.oo0o0o0o0o0O.QoOOO0o0o0o0o0000;

public interface O0oo0O0o0O0o_2<T> {

    void accept(T t);
}
