/*
 * Callback that receives a Task once it has completed.
 */
package tasks;

public interface CompletionCallback {
    public void onComplete(Task task);
}
