/*
 * Callback that receives the exception a task failed with.
 */
package tasks;

public interface FailureListener {
    public void onFailure(Exception exception);
}
