// Stand-in for a type of the reactive library (RxJava 2, hidden-named copy) that the app only
// creates (no-argument, generic) and hands to its own transformer factories
// (app.rx.support.transform.RxTransformers.of, app.rx.base.transform.Useful.transformer).
package O0OoOO00o0o0.oo0o0o0o0o0O.b;

public class oo0o0o0o0o0O_2<T> {
}
