/*
 * Builds two kinds of executor, both on daemon threads: a pool that grows on demand and a single
 * worker.
 */
package taskimpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Daemon threads, so that an idle executor never keeps the process alive.
 */
public final class ExecutorFactory {

    private ExecutorFactory() {
    }

    public static ExecutorService newBackgroundExecutor() {
        // Cached pool: it reuses an idle thread or starts a new one for each task, without limit,
        // and ends threads that stay idle for sixty seconds.
        return Executors.newCachedThreadPool(ExecutorFactory::newDaemonThread);
    }

    public static ExecutorService newLightweightExecutor() {
        // One worker thread runs the tasks one at a time, in the order they were submitted.
        return Executors.newSingleThreadExecutor(ExecutorFactory::newDaemonThread);
    }

    private static Thread newDaemonThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
