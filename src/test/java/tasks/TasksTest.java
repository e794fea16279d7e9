/*
 * Tests the task API: TaskSource makes a task and sets its outcome, listeners receive the outcome
 * whether they were added before or after it was set, and Tasks.await blocks for it. Every await
 * that should succeed or fail runs on a fresh thread through onOtherThread, and its value or
 * exception is carried back to the test. Calling await directly on the test thread is done only to
 * check that it is refused.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Robolectric gives Android's main thread, the one that await refuses: the test's own. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private static Object onOtherThread(Callable<Object> callable) throws Exception {
        // A FutureTask carries the callable's return value or exception back; the ten-second limit
        // turns a hung await into a TimeoutException instead of a stuck run.
        FutureTask<Object> future = new FutureTask<>(callable);
        new Thread(future).start();
        return future.get(10, TimeUnit.SECONDS);
    }

    private static Throwable awaitFailure(Task task) throws Exception {
        // assertThrows runs on the other thread; await's ExecutionException wraps the task's
        // exception, and getCause hands it back for an identity check.
        return (Throwable) onOtherThread(() -> assertThrows(ExecutionException.class, () -> Tasks.await(task)).getCause());
    }

    @Test
    public void resultReachesSuccessAndCompleteListenersAddedBeforeAndAfterIt() {
        TaskSource source = new TaskSource();
        Task task = source.getTask();
        List<Object> seen = new ArrayList<>();
        // Added before the result: one listener each for success, failure and completion; failure
        // never fires, and the completion listener adds the task itself.
        task.addOnSuccessListener(seen::add).addOnFailureListener(seen::add).addOnCompleteListener(seen::add);
        source.setResult("done");
        // Added after the result: the success listener runs at once and adds the second "done".
        task.addOnSuccessListener(seen::add).addOnFailureListener(seen::add);
        assertEquals(Arrays.asList("done", task, "done"), seen);
    }

    @Test
    public void exceptionReachesFailureListenersAddedBeforeAndAfterIt() {
        TaskSource source = new TaskSource();
        Exception failure = new IOException("offline");
        List<Object> seen = new ArrayList<>();
        // Failure listeners added before and after the exception each add the same instance, and
        // success listeners add nothing.
        source.getTask().addOnSuccessListener(seen::add).addOnFailureListener(seen::add);
        source.setException(failure);
        source.getTask().addOnSuccessListener(seen::add).addOnFailureListener(seen::add);
        assertEquals(Arrays.asList(failure, failure), seen);
    }

    @Test
    public void awaitWaitsOnAnotherThreadForTheResult() throws Exception {
        TaskSource source = new TaskSource();
        // await runs on its own thread, not the test's, so it is not refused.
        FutureTask<Object> waiter = new FutureTask<>(() -> Tasks.await(source.getTask()));
        Thread thread = new Thread(waiter);
        thread.start();
        // Spins until the waiter blocks, so the result is set while await is already waiting
        // rather than before it starts.
        while (thread.getState() != Thread.State.WAITING) {
            Thread.sleep(1);
        }
        source.setResult(42);
        assertEquals(42, waiter.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void awaitThrowsTheFailureAndIsRefusedOnTheMainThread() throws Exception {
        TaskSource source = new TaskSource();
        Exception failure = new IOException("offline");
        // Set before await, so await finds the task already failed.
        source.setException(failure);
        assertSame(failure, awaitFailure(source.getTask()));
        // Refused on the test thread, which is the main thread here, even though the task is
        // already complete.
        assertThrows(IllegalStateException.class, () -> Tasks.await(source.getTask()));
    }

    @Test
    public void callInBackgroundGivesTheCallablesResultOrException() throws Exception {
        // The callable runs on a background thread; the test thread never awaits directly.
        Task ok = Tasks.callInBackground(() -> "ran");
        IOException failure = new IOException("offline");
        // The lambda throws a checked IOException, which a Callable may do.
        Task bad = Tasks.callInBackground(() -> {
            throw failure;
        });
        assertEquals("ran", onOtherThread(() -> Tasks.await(ok)));
        // The exact exception thrown, unwrapped from the ExecutionException.
        assertSame(failure, awaitFailure(bad));
    }
}
