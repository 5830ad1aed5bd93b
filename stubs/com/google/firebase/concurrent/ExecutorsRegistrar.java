// Stand-in for Firebase's executors (not served here): the shared scheduled executor.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public class ExecutorsRegistrar {
    private static ScheduledExecutorService executor;

    public static final Supplier<ScheduledExecutorService> a = () -> {
        synchronized (ExecutorsRegistrar.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            return executor;
        }
    };

    public static final Supplier<ScheduledExecutorService> b = a;
}
