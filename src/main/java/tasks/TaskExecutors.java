/*
 * Holds the task executors in one instance created at class load: a background ExecutorService
 * reached only from within this package, a public lightweight executor, and an inline executor.
 * Both pooled executors come from ExecutorFactory.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import taskimpl.ExecutorFactory;

public final class TaskExecutors
{
    private static final TaskExecutors instance = new TaskExecutors();

    private final ExecutorService backgroundExecutor = ExecutorFactory.newBackgroundExecutor();
    private final Executor inlineExecutor = new InlineExecutor();
    private final Executor lightweightExecutor = ExecutorFactory.newLightweightExecutor();

    private TaskExecutors()
    {
    }

    static ExecutorService getBackgroundExecutor()
    {
        return instance.backgroundExecutor;
    }

    public static Executor getLightweightExecutor()
    {
        return instance.lightweightExecutor;
    }

    /**
     * Runs each runnable immediately on the calling thread, so the work finishes before execute
     * returns.
     */
    static final class InlineExecutor implements Executor
    {
        @Override
        public final void execute(Runnable runnable)
        {
            runnable.run();
        }
    }
}
