/*
 * Callback for a successful outcome; the result can be null, because a task completed with a null
 * result still succeeds.
 */
package tasks;

/**
 * Only the result is passed; the task is not.
 */
public interface SuccessListener {
    public void onSuccess(Object result);
}
