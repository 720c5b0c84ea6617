// Stand-in for rx.core.retry.RetryPolicy, a retry policy type of an outside library that the app
// only creates (no-argument, generic) and hands to its own app.retry.core.handler.RetryHandler.
package rx.core.retry;

public class RetryPolicy<T> {
}
