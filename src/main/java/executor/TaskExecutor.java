package executor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import logging.Logger;

/** Runs work on the main thread ({@link #post}) or on a background pool ({@link #schedule}), after a delay. */
public final class TaskExecutor {
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The single timer thread only waits out delays. The work itself runs on the pool, so a long
     * task does not hold back later timers.
     */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    // Unbounded: a task may wait for others it schedules (an ad load waits for its sources' loads).
    private static final ExecutorService background = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void post(Runnable r, long delayMs) {
        // Even a delay of 0 queues the task, so it runs after the current main-thread work.
        main.postDelayed(r, delayMs);
    }

    public static void schedule(Runnable task, long delayMs) {
        timer.schedule(() -> background.execute(task), delayMs, TimeUnit.MILLISECONDS);
    }

    /** Background work whose failure is logged instead of lost. */
    public abstract static class ScheduledTask implements Runnable {
        public ScheduledTask() {
        }

        public abstract void execute() throws Exception;

        @Override
        public final void run() {
            try {
                // Only Exception is caught; an Error still escapes the task.
                execute();
            } catch (Exception e) {
                Logger.log(e, Log.ERROR, "TaskExecutor", "task failed");
            }
        }
    }
}
