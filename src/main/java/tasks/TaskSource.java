/*
 * Producer side of a task: it hands out its TaskImpl as a Task and completes it through setResult
 * or setException.
 */
package tasks;

import taskimpl.TaskImpl;

public class TaskSource {
    private final TaskImpl task = new TaskImpl();

    public Task getTask() {
        return task;
    }

    public void setException(Exception exception) {
        this.task.setException(exception);
    }

    public void setResult(Object result) {
        this.task.setResult(result);
    }
}
