/*
 * Fixed thread pool sized to the CPU count, at least two threads: one core gives two, eight cores
 * give eight.
 */
package app.sdk.media.image.loader.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoaderExecutors {

    public static ExecutorService newExecutor() {
        return Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    }
}
