/*
 * Runs background work on one shared worker thread, in the order it was submitted.
 */
package com.pridator.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background pool: tasks run off the caller's thread, one after another.
 */
public class ThreadPoolService {

    /**
     * With a single thread, a task starts only after every earlier one has finished, and
     * TtlRefreshTest relies on that order.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        sExecutor.execute(task);
    }
}
