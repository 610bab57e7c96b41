package com.cyrarex.kakalib.task.executor;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Runs AsyncTasks on the executor it was built with.
 */
public class TaskExecutor {

    private Executor executor;

    TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(executor, params);
    }
}
