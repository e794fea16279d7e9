/*
 * Runs a callable on a given executor and delivers its outcome into a new TaskImpl. It also holds
 * static helpers for blocking on a task: a main-thread guard, a one-shot latch listener and an
 * unwrapper for a finished task's outcome. getResult expects a completed task; on an incomplete
 * one it throws an ExecutionException with a null cause.
 */
package taskimpl;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;

public final class TaskHelper {

    public TaskHelper() {
    }

    /**
     * The returned task gets the callable's result, or the exception it threw.
     */
    public Task call(Executor executor, Callable callable) {
        final TaskImpl task = new TaskImpl();
        // The callable runs on the executor's thread, so callbacks already waiting on the task
        // also run there when it completes.
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static void checkNotMainThread(String message) {
        // A thread with no Looper gets null from myLooper and passes; only the main thread throws.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static Object getResult(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Either outcome counts the latch down once.
     */
    public static final class AwaitListener implements SuccessListener, FailureListener {
        /**
         * One count is enough: a task fires either its success listeners or its failure listeners,
         * never both, so exactly one of these methods opens the latch.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onSuccess(Object result) {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception exception) {
            latch.countDown();
        }
    }
}
