package ads.loader;

/**
 * Runs the task on the thread that picks it up, recording that thread as the task's worker first.
 */
public final class LoadTaskRunnable implements Runnable {
    public final LoadTask task;

    public LoadTaskRunnable(LoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Set before runTask, so the task can reach the thread it runs on from its first step.
        task.worker = Thread.currentThread();
        task.runTask();
    }
}
