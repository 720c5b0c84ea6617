/*
 * Generic single-method callback that receives one value of type T.
 */
package app.feature.event.dispatch;

public interface ValueListener<T> {
    void accept(T t);
}
