package task;

/** A unit of work handed to {@link executor.TaskExecutor}. */
public abstract class RunnableTask implements Runnable {
    public RunnableTask() {
    }

    /**
     * Redeclared abstract so every subclass must supply its own run.
     */
    @Override
    public abstract void run();
}
