// Stand-in for rx.core.retry.RetryPolicy of the relocated reactive library (rx.core.*), which the
// app only creates (no-argument, generic) and hands to its own app.retry.core.handler.RetryHandler.
package rx.core.retry;

public class RetryPolicy<T> {
}
