/*
 * Listener that receives a Task once it has completed.
 */
package tasks;

public interface OnCompleteListener {
    public void onComplete(Task task);
}
