/*
 * Settable task whose fields are guarded by its own lock; setResult and setException record the
 * outcome and hand the queued callbacks to the setting thread. Success and failure listeners are
 * wrapped as completion callbacks that test isSuccessful when they run, so each fires only for its
 * own outcome. Callbacks always run outside the lock, so one that blocks or calls back into the
 * task can't deadlock against it.
 */
package taskimpl;

import java.util.ArrayList;
import java.util.List;

import tasks.CompletionCallback;
import tasks.FailureListener;
import tasks.OnCompleteListener;
import tasks.SuccessListener;
import tasks.Task;

/**
 * The Task that holds the outcome. Listeners added before it is set wait as CompletionCallback
 * entries and run, in the order added, on the thread that sets it.
 */
public final class TaskImpl implements Task {
    /**
     * Callbacks added before the outcome is set; the list is emptied when it is set.
     */
    private final List<CompletionCallback> waiting = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        // complete is checked too: a pending task also has a null exception but is not successful.
        return complete && exception == null;
    }

    @Override
    public synchronized Object getResult() {
        // Null while pending and on failure, and it may be null on success too, so test
        // isSuccessful rather than the result.
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public Task addOnSuccessListener(SuccessListener listener) {
        return addCallback(task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    @Override
    public Task addOnFailureListener(FailureListener listener) {
        return addCallback(task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
        });
    }

    @Override
    public Task addOnCompleteListener(OnCompleteListener listener) {
        // The listener gets the task itself rather than a value, so it can read either outcome.
        return addCallback(listener::onComplete);
    }

    public void setResult(Object result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private Task addCallback(CompletionCallback callback) {
        // The check and the enqueue happen under one lock. A completion racing with this call
        // therefore either finds the callback queued or has already set complete, and the callback
        // is never lost.
        synchronized (this) {
            if (!complete) {
                waiting.add(callback);
                return this;
            }
        }
        // Already complete: the callback runs at once on the adding thread, outside the lock.
        callback.onComplete(this);
        return this;
    }

    private void complete(Object result, Exception exception) {
        List<CompletionCallback> callbacks;
        synchronized (this) {
            this.result = result;
            this.exception = exception;
            this.complete = true;
            // The list is copied and cleared under the lock and run after the lock is released.
            // Because complete is already true, a callback that adds another listener runs that
            // one directly instead of changing the list being looped over.
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (CompletionCallback callback : callbacks) {
            callback.onComplete(this);
        }
    }
}
