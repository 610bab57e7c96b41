package com.cyrarex.kakalib.task.executor;

import java.util.concurrent.Executors;

/**
 * Builds a TaskExecutor that runs one task at a time.
 */
public class TaskExecutorBuilder {

    public TaskExecutor build() {
        return new TaskExecutor(Executors.newSingleThreadExecutor());
    }
}
