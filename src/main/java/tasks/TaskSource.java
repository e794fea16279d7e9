package tasks;

import taskimpl.TaskImpl;

/**
 * Producer side: the holder sets the outcome, and consumers read it through getTask().
 */
public class TaskSource {
    private final TaskImpl source = new TaskImpl();

    public Task getTask() {
        return source;
    }

    public void setException(Exception exception) {
        this.source.setException(exception);
    }

    public void setResult(Object result) {
        this.source.setResult(result);
    }
}
