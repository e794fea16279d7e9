/*
 * Outcome of work done elsewhere, read through the getters or delivered to listeners; each add
 * method returns a Task, so registrations can be chained.
 */
package tasks;

/**
 * Consumer side of an outcome: a result on success, an exception on failure. A listener added
 * after the outcome is set runs at once; one added before runs when it is set.
 */
public interface Task {
    public boolean isComplete();

    /**
     * False while pending as well as after failure; isComplete tells the two apart.
     */
    public boolean isSuccessful();

    public Object getResult();

    public Exception getException();

    public Task addOnSuccessListener(SuccessListener listener);

    public Task addOnFailureListener(FailureListener listener);

    public Task addOnCompleteListener(OnCompleteListener listener);
}
