package com.meizu.open.pay.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行; 第二个参数为完成后的回调, 可为空
 */
public class TaskExecutor {

    private static TaskExecutor sInstance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskExecutor getInstance() {
        if (sInstance == null) {
            sInstance = new TaskExecutor();
        }
        return sInstance;
    }

    public void execute(Runnable task) {
        execute(task, null);
    }

    public void execute(final Runnable task, final Runnable done) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    if (done != null) {
                        done.run();
                    }
                }
            }
        });
    }
}
