package com.tormetra.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.Pools;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tormetra.TAFProviderClient;
import com.tormetra.util.ContextHelper;

public final class StatisticsClient {

    private static final HandlerThread worker = new HandlerThread("TAFStatistics");
    private static final Pools.SynchronizedPool<EventTask> pool;

    static {
        worker.setPriority(Thread.MIN_PRIORITY);
        worker.start();

        pool = new Pools.SynchronizedPool<EventTask>(64);
    }

    private final Context context;

    private final String bid;
    private final SparseArray<Long> lastTimes;
    private final Handler handler;

    public StatisticsClient(Context context, String bid) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (TextUtils.isEmpty(bid)) {
            throw new IllegalArgumentException("bid is empty");
        }
        this.context = ContextHelper.getAppContext(context);
        this.bid = bid;
        this.lastTimes = new SparseArray<Long>();
        this.handler = new Handler(worker.getLooper());
    }

    /**
     * 记录次数（Record a single event）
     *
     * @param key  事件名称（The event name）
     */
    public void record(String key) {
        record(key, "");
    }

    /**
     * 记录次数（Record a single event）
     *
     * @param key  事件名称（The event name）
     * @param args 变量(parameter)
     */
    public void record(String key, String[] args) {
        record(key, "", args);
    }

    /**
     * 记录次数（Record a single event）
     *
     * @param key  事件名称（The event name）
     * @param name 事件标签（The event label）
     */
    public void record(String key, String name) {
        record(key, name, null);
    }

    /**
     * 记录次数（Record a single event）
     *
     * @param key  事件名称（The event name）
     * @param name 事件标签（The event label）
     * @param args 变量(parameter)
     */
    public void record(String key, String name, String[] args) {
        recordValue(key, name, args, 1);
    }

    /**
     * @param key   事件名称（The event name）
     * @param name  事件标签（The event label）
     * @param args  变量(parameter)
     * @param count 变量(parameter)
     */
    public void recordCount(String key, String name, String[] args, int count) {
        String fullName = joinKey(name, args);

        // Type 1 without a name, 3 with one
        int type = TextUtils.isEmpty(fullName) ? 1 : 3;
        enqueue(key, type, fullName, count);
    }

    /**
     * @param key   事件名称（The event name）
     * @param name  事件标签（The event label）
     * @param args  变量(parameter)
     * @param value 变量(parameter)
     */
    public void recordValue(String key, String name, String[] args, int value) {
        String fullName = joinKey(name, args);

        // Type 2 without a name, 4 with one
        int type = TextUtils.isEmpty(fullName) ? 2 : 4;
        enqueue(key, type, fullName, value);
    }

    private void enqueue(String key, int type, String name, int value) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("key is empty");
        }

        EventTask task = pool.acquire();
        if (task == null) {
            task = new EventTask();
        }
        task.fill(context, bid, key, type, name, value);
        handler.post(task);
    }

    private String joinKey(String key, String[] args) {
        if (args != null && args.length > 0) {
            int size = args.length;

            StringBuilder builder = new StringBuilder(32);
            builder.append(key);
            for (int i = 0; i < size; i++) {
                builder.append("_");
                builder.append(args[i]);
            }

            key = builder.toString();
        }
        return key;
    }

    static class EventTask implements Runnable {
        Context context;
        final ContentValues values = new ContentValues(6);

        public void fill(Context context, String bid, String key, int type, String name, int value) {
            this.context = context;

            values.put("bid", bid);
            values.put("key", key);
            values.put("type", type);
            values.put("name", name);
            values.put("value", value);
        }

        public void reset() {
            this.context = null;
            values.clear();
        }

        @Override
        public void run() {
            try {
                TAFProviderClient.insertRemote(context, "statistics", "statistics", values);
            } finally {
                reset();
                pool.release(this);
            }
        }
    }
}
