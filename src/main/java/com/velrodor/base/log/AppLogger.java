/*
 * Static logger that writes each message to logcat and also appends it to a daily file on external
 * storage. The first logging call records the process id and creates a FileLogWriter, whose
 * background HandlerThread does all file work in queue order: it first removes old files, then
 * appends each queued entry. Callers only build a LogEntry and post it, so logging never waits on
 * disk. The warning and error variants append a Throwable's stack trace to the message.
 */
package com.velrodor.base.log;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 应用日志
 *
 */
public final class AppLogger {
    /**
     * Timestamp format for every line; it is used in LogEntry.format, which runs on the writer
     * thread.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Gives one file per calendar day, named log_<package>_yyyyMMdd.log.
     */
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    private static FileLogWriter fileLogWriter;
    private static int pid;
    /**
     * volatile so that a thread which sees true also sees the pid and fileLogWriter values set
     * before it.
     */
    private static volatile boolean initialized = false;

    /**
     * Double-checked, so only the first calls take the lock. The context is read only during
     * setup, for its package name, and is ignored afterwards.
     */
    private static boolean ensureInitialized(Context context) {
        if (!initialized) {
            synchronized (AppLogger.class) {
                if (!initialized) {
                    pid = android.os.Process.myPid();
                    fileLogWriter = new FileLogWriter(context.getPackageName());
                    fileLogWriter.scheduleCleanup();
                    initialized = true;
                }
            }
        }
        return initialized;
    }

    private static String stackTraceOf(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static void verbose(Context context, String tag, String msg) {
        Log.v(tag, msg);
        if (ensureInitialized(context)) {
            fileLogWriter.append(tag, msg);
        }
    }

    public static void debug(Context context, String tag, String msg) {
        Log.d(tag, msg);
        if (ensureInitialized(context)) {
            fileLogWriter.append(tag, msg);
        }
    }

    public static void warn(Context context, String tag, String msg) {
        warnWithThrowable(context, tag, msg, null);
    }

    /**
     * With a Throwable, the stack trace follows the message on a new line, or stands alone when
     * msg is null.
     */
    public static void warnWithThrowable(Context context, String tag, String msg, Throwable t) {
        String log = msg;
        if (t != null) {
            log = log != null ? log + "\n" + stackTraceOf(t) : stackTraceOf(t);
        }
        Log.w(tag, log);
        if (ensureInitialized(context)) {
            fileLogWriter.append(tag, log);
        }
    }

    public static void error(Context context, String tag, String msg) {
        errorWithThrowable(context, tag, msg, null);
    }

    public static void errorThrowable(Context context, String tag, Throwable t) {
        errorWithThrowable(context, tag, null, t);
    }

    public static void errorWithThrowable(Context context, String tag, String msg, Throwable t) {
        String log = msg;
        if (t != null) {
            log = log != null ? log + "\n" + stackTraceOf(t) : stackTraceOf(t);
        }
        Log.e(tag, log);
        if (ensureInitialized(context)) {
            fileLogWriter.append(tag, log);
        }
    }

    /**
     * Owns the background thread and the log directory. Message what 0 carries a LogEntry to write
     * and what 1 starts cleanup; both run one at a time on that thread.
     */
    private static class FileLogWriter implements Handler.Callback {
        final File logDir;
        final String filePrefix;
        final String fileSuffix;
        final Handler handler;

        FileLogWriter(String prefix) {
            HandlerThread thread = new HandlerThread("FileLogThread");
            thread.start();
            this.handler = new Handler(thread.getLooper(), this);
            // Logs go to UPLog at the root of external storage; filePrefix tells this app's files
            // apart from others in that directory.
            logDir = new File(Environment.getExternalStorageDirectory(), "UPLog/");
            filePrefix = "log_" + prefix + "_";
            fileSuffix = ".log";
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
        }

        /**
         * The thread id and time are taken here on the caller's thread, so each line shows who
         * logged and when, not when the writer reached it.
         */
        void append(String tag, String msg) {
            LogEntry entry = new LogEntry(tag, msg, android.os.Process
                    .myTid(), System.currentTimeMillis());
            handler.obtainMessage(0, entry).sendToTarget();
        }

        void scheduleCleanup() {
            handler.obtainMessage(1).sendToTarget();
        }

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    writeEntry((LogEntry) message.obj);
                    break;
                case 1:
                    deleteExpiredFiles();
                    break;
            }
            return true;
        }

        private void writeEntry(LogEntry entry) {
            if (logDir == null) {
                return;
            }
            // The day comes from the write time, not from entry.timestamp, so an entry queued just
            // before midnight can land in the next day's file.
            File file = new File(logDir, filePrefix +
                    dayFormat.format(new Date()) + fileSuffix);
            FileWriter writer = null;
            try {
                // The file is opened in append mode for each entry. An IOException drops that
                // entry silently, and the writer is closed either way.
                writer = new FileWriter(file, true);
                writer.append(entry.format());
                writer.flush();
            } catch (IOException e) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }

        // Removes this app's log files last modified more than five days ago.
        private void deleteExpiredFiles() {
            if (!logDir.exists()) {
                return;
            }
            File[] files = logDir.listFiles();
            if (files == null || files.length <= 0) {
                return;
            }
            for (File file : files) {
                // Matches only files with this app's prefix and the .log suffix. Five days is 5 *
                // 86400000 = 432,000,000 ms, which fits in an int; Math.abs means a modification
                // time more than five days in the future also counts.
                if (file.getName().startsWith(filePrefix)
                        && file.getName().endsWith(fileSuffix)
                        && Math.abs(System.currentTimeMillis() - file.lastModified()) >
                            5 * 86400000) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Snapshot of one logging call, carried from the caller to the writer thread.
     */
    private static class LogEntry {
        String tag;
        String message;
        int threadId;
        long timestamp;

        LogEntry(String tag, String msg, int threadId, long timestamp) {
            this.tag = tag;
            this.message = msg;
            this.threadId = threadId;
            this.timestamp = timestamp;
        }

        /**
         * Line layout is [pid] [threadId] yyyy-MM-dd HH:mm:ss.SSS tag: message, ending in a
         * newline; pid is the static value recorded at initialization.
         */
        String format() {
            StringBuilder builder = new StringBuilder(256);
            builder.append("[")
                    .append(pid)
                    .append("] ");
            builder.append("[")
                    .append(threadId)
                    .append("] ");
            builder.append(dateFormat.format(new Date(timestamp)));
            builder.append(" ").append(tag);
            builder.append(": ").append(message);
            builder.append("\n");
            return builder.toString();
        }
    }
}
