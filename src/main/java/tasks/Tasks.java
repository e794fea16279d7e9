/*
 * Blocking and background helpers over Task: await refuses the UI thread, returns at once for a
 * completed task and otherwise blocks until completion, while callInBackground runs a Callable on
 * the background executor.
 */
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import taskimpl.TaskHelper;

public abstract class Tasks
{
    private static TaskHelper helper = new TaskHelper();

    public static Object await(final Task task) throws InterruptedException, ExecutionException
    {
        TaskHelper.checkNotMainThread("await must not be called on the UI thread");
        if (task.isComplete())
        {
            return TaskHelper.getResult(task);
        }
        final TaskHelper.AwaitListener listener = new TaskHelper.AwaitListener();
        // One listener serves both outcomes, so the latch is released whether the task succeeds or
        // fails.
        task.addOnSuccessListener(listener).addOnFailureListener(listener);
        listener.latch.await();
        return TaskHelper.getResult(task);
    }

    public static Task callInBackground(Callable callable) {
        return helper.call(TaskExecutors.getBackgroundExecutor(), callable);
    }
}
