/*
 * Logs messages at or above a minimum level both to logcat and, as one-line JSON records, to
 * tmp.log in the app's files/log directory. A static initializer runs init, which picks DEBUG for
 * debuggable builds and ERROR otherwise, then probes the file by writing a first record. Every
 * level method checks sInited and throws IllegalStateException if init has not run. writeFile
 * rotates tmp.log into a log-<millis>.log file once it passes 100 KiB and prunes those files to
 * the five newest. flush rotates on demand and moves the kept files into an archive directory, and
 * all file work is serialized on the class lock.
 */
package com.obverix.muna.logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StatFs;
import android.util.Log;

import com.obverix.muna.base.ContextHolder;
import com.obverix.muna.base.utils.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class MuLog {
    protected static final String LOG_TAG = "APP_LOG";
    private static final String LOG_PATH_SUF = ".log";
    /**
     * Active file that every record is appended to; it is set only when the log directory exists
     * or could be made.
     */
    private static String sTmpLogfile;
    /**
     * Log directory with a trailing separator, so file names are appended to it directly.
     */
    private static String sLogPath;
    /**
     * Minimum level that isNeedLog lets through; init replaces this default with DEBUG or ERROR.
     */
    private static int sLogLevel = Log.INFO;
    public static final int NO_LOG = -1;
    /**
     * Once tmp.log grows past this many bytes (102,400), the next write rotates it.
     */
    private static final int FILE_SIZE = 100 * 1024; // bytes
    /**
     * Number of newest rotated files kept; older ones are deleted.
     */
    private static final int TOTAL_FILE_NUM = 5;
    public static final String LINE_SPLIT = System.getProperty("line.seperator", "\n");
    /**
     * Cleared when the log file cannot be created or written, or when the disk is nearly full.
     * Nothing here sets it back, so file output stays off for the rest of the process while logcat
     * output continues.
     */
    private static boolean sWriteToFileable = true;
    private static boolean sInited = false;

    static {
        // Runs on class load, so the holder must already have a context; a null makes init throw,
        // which fails class initialization.
        init(ContextHolder.getApplicationContext());
    }

    private MuLog() {
    }

    /**
     * The body runs at most once. It holds the same class lock as writeFile and flush, so no
     * record is written while the paths are being set.
     */
    public static synchronized void init(Context context) {
        if (!sInited) {
            if (context == null)
                throw new NullPointerException("context cannot be null");
            try {
                //if debug mode, use debug level log
                boolean debug = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
                // Release builds log only ERROR and above.
                if (debug) {
                    sLogLevel = Log.DEBUG;
                } else {
                    sLogLevel = Log.ERROR;
                }
                String dir = context.getFilesDir().getAbsolutePath() + File.separator + "log";
                File file = new File(dir);
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        sWriteToFileable = false;
                        // The class is still marked initialized, so logging falls back to logcat
                        // only.
                        sInited = true;
                        return;
                    }
                }
                sLogPath = file.getAbsolutePath() + File.separator;
                sTmpLogfile = file.getAbsolutePath() + File.separator + "tmp.log";
                // Writes a first record directly, without rotation, to check that the file is
                // writable; an IOException turns file output off.
                String msg = packingLogMessage(Log.INFO, LOG_TAG, "MuLog:Init Ok", null);
                FileWriter out = null;
                try {
                    out = new FileWriter(new File(sTmpLogfile), true);
                    out.append(msg).append(LINE_SPLIT);
                } catch (IOException e) {
                    Log.e(LOG_TAG, "MuLog init failed!", e);
                    sWriteToFileable = false;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            ;
                        }
                    }
                }
            } catch (Exception e) {
                // Any other setup failure also leaves logging to logcat only, yet the class is
                // still marked initialized below.
                sWriteToFileable = false;
            }
        }
        sInited = true;
    }

    /**
     * Every level method follows this pattern: return -1 when the level is filtered out, otherwise
     * append to the file and then return what android.util.Log returned. Example: in a release
     * build sLogLevel is ERROR (6) and DEBUG is 3, so 3 >= 6 fails and nothing is logged.
     */
    public static int debug(String tag, String msg) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.DEBUG)) {
            writeFile(Log.DEBUG, tag, msg, null);
            res = Log.d(tag, msg);
        }
        return res;
    }

    public static int debug(String tag, String msg, Throwable tr) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.DEBUG)) {
            writeFile(Log.DEBUG, tag, msg, tr);
            res = Log.d(tag, msg, tr);
        }
        return res;
    }

    public static int info(String tag, String msg) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.INFO)) {
            writeFile(Log.INFO, tag, msg, null);
            res = Log.i(tag, msg);
        }
        return res;
    }

    public static int info(String tag, String msg, Throwable tr) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.INFO)) {
            writeFile(Log.INFO, tag, msg, tr);
            res = Log.i(tag, msg, tr);
        }
        return res;
    }

    public static int warn(String tag, String msg) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.WARN)) {
            writeFile(Log.WARN, tag, msg, null);
            res = Log.w(tag, msg);
        }
        return res;
    }

    public static int warn(String tag, String msg, Throwable tr) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.WARN)) {
            writeFile(Log.WARN, tag, msg, tr);
            res = Log.w(tag, msg, tr);
        }
        return res;
    }

    /**
     * The record has no tg field because the message is null; the stack trace goes to er.
     */
    public static int warn(String tag, Throwable tr) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.WARN)) {
            writeFile(Log.WARN, tag, null, tr);
            res = Log.w(tag, tr);
        }
        return res;
    }

    public static int error(String tag, String msg) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.ERROR)) {
            writeFile(Log.ERROR, tag, msg, null);
            res = Log.e(tag, msg);
        }
        return res;
    }

    /**
     * The stack trace becomes the message itself, so in the file it lands in tg with line breaks
     * turned into tabs rather than in er.
     */
    public static int error(String tag, Throwable tr) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.ERROR)) {
            String msg = getStackTraceString(tr);
            writeFile(Log.ERROR, tag, msg, null);
            res = Log.e(tag, msg);
        }
        return res;
    }

    public static int error(String tag, String msg, Throwable tr) {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        int res = -1;
        if (isNeedLog(Log.ERROR)) {
            writeFile(Log.ERROR, tag, msg, tr);
            res = Log.e(tag, msg, tr);
        }
        return res;
    }

    /**
     * Returns the archive directory path when tmp.log exists, otherwise an empty string; the class
     * lock keeps writes from interleaving with the renames.
     */
    public static String flush() {
        if (!sInited) {
            throw new IllegalStateException("This class is not initialization");
        }
        String retFilePath = "";
        synchronized (MuLog.class) {
            File f = new File(sTmpLogfile);
            if (f.exists()) {
                retFilePath = archive(f);
            }
        }
        return retFilePath;
    }

    private static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /**
     * Builds one JSON record per call: ac is always LG, tm the epoch millis, ti the bracketed
     * level name, ta the tag, tg the bracketed thread name followed by the message, and er the
     * stack trace cut to 4096 characters. ta, tg and er are left out when their input is null.
     */
    private static String packingLogMessage(final int level, final String tag, final String message, Throwable tr) {
        String tmp = null;
        JSONObject o = new JSONObject();
        try {
            o.put("ac", "LG");
            o.put("tm", System.currentTimeMillis());
            o.put("ti", getLevelStr(level));
            if (tag != null) {
                o.put("ta", tag);
            }
            if (message != null) {
                StringBuilder str = new StringBuilder();
                // Replacing line breaks with tabs keeps each record on a single line of the file.
                str.append("[").append(Thread.currentThread().getName()).append("]").append(message.replaceAll(LINE_SPLIT, "\t"));
                o.put("tg", str.toString());
            }
            tmp = null;
            if (tr != null) {
                final String s = getStackTraceString(tr);
                if (s != null) {
                    tmp = s;
                    if (s.length() > 4096) {
                        tmp = s.substring(0, 4096);
                    }
                }
                o.put("er", tmp.replaceAll(LINE_SPLIT, "\t"));
            }
        } catch (JSONException ex) {

        }
        // If a put threw, the record holds only the fields added before the failure.
        return o.toString();
    }

    /**
     * The record is built outside the lock; the size check, rotation and append then run under the
     * class lock, so concurrent callers never rotate and append at once. The writer is opened in
     * append mode and closed for every record.
     */
    public static void writeFile(final int level, final String tag, final String message, final Throwable tr) {
        if (!sWriteToFileable) {
            return;
        }
        final String logline = packingLogMessage(level, tag, message, tr);
        synchronized (MuLog.class) {
            checkTemporaryLogSize();
            FileWriter out = null;
            try {
                out = new FileWriter(new File(sTmpLogfile), true);
                out.append(logline).append(LINE_SPLIT);
            } catch (IOException ex) {
                Log.w(LOG_TAG, "Write log into file failed.", ex);
                // A failed write turns file output off only when free space is under the
                // isDiskFull threshold; otherwise the next call tries again.
                if (isDiskFull()) {
                    sWriteToFileable = false;
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ex2) {
                    }
                }
            }
        }
    }

    public static String readFromTmpLog() {
        return FileUtil.readFileToString(sTmpLogfile);
    }

    /**
     * Android levels rise from VERBOSE (2) to ASSERT (7), so a call passes when its level is at or
     * above the minimum.
     */
    private static boolean isNeedLog(int level) {
        return level >= sLogLevel;
    }

    /**
     * Example: tmp.log at 102,401 bytes is renamed to log-<now>.log. An existing file of that name
     * is deleted first, since two rotations in one millisecond give the same name. If the rename
     * fails, tmp.log is deleted and its contents are lost, so the next append starts an empty
     * file.
     */
    private static void checkTemporaryLogSize() {
        File logFile = new File(sTmpLogfile);
        if (logFile.exists()) {
            if (logFile.length() > FILE_SIZE) {
                String destLogFileName = getLogFileName();
                File destLogFile = new File(destLogFileName);
                if (destLogFile.exists()) {
                    destLogFile.delete();
                }
                boolean retSucc = logFile.renameTo(destLogFile);
                if (!retSucc) {
                    logFile.delete();
                }
                getLastListAndCleanEarliestLog();
            }
        }
    }

    /**
     * Rotates tmp.log as checkTemporaryLogSize does and prunes to the five newest. It then empties
     * and recreates the archive directory and moves the kept files into it, deleting any file that
     * fails to move. Returns the directory path with its trailing separator.
     */
    private static String archive(File tmpLogFile) {
        String destLogFileName = getLogFileName();
        File destLogFile = new File(destLogFileName);
        if (destLogFile.exists()) {
            destLogFile.delete();
        }
        boolean retSucc = tmpLogFile.renameTo(destLogFile);
        if (!retSucc) {
            tmpLogFile.delete();
        }
        ArrayList<String> lastFiles = getLastListAndCleanEarliestLog();
        String archiveDir = sLogPath + "archive" + File.separator;
        File ad = new File(archiveDir);
        deleteFileDir(ad);
        ad.mkdirs();
        for (String filename : lastFiles) {
            File f = new File(sLogPath + filename);
            String destFileName = archiveDir + f.getName();
            retSucc = f.renameTo(new File(destFileName));
            if (!retSucc) {
                f.delete();
            }
        }
        return archiveDir;
    }

    /**
     * Deletes depth first, since File.delete removes only an empty directory. For a path that is
     * not a directory, list returns null and only the path itself is deleted. Returns whether that
     * final delete succeeded.
     */
    private static boolean deleteFileDir(File f) {
        String[] filelist = f.list();
        if (filelist != null) {
            for (String name : filelist) {
                File ff = new File(f, name);
                if (ff.isDirectory()) {
                    deleteFileDir(ff);
                } else {
                    if (ff.exists()) {
                        ff.delete();
                    }
                }
            }
        }
        return f.delete();
    }

    /**
     * Collects names matching log-<digits>.log with their parsed timestamps, skipping names such
     * as log-.log that do not parse. With more than five files it keeps the five largest
     * timestamps and deletes the rest; otherwise it returns every match in directory order.
     */
    private static ArrayList<String> getLastListAndCleanEarliestLog() {
        File f = new File(sLogPath);
        String[] filelist = f.list();
        ArrayList<String> retList = new ArrayList<String>();
        if (filelist == null || filelist.length == 0) {
            return retList;
        }
        ArrayList<String> fullList = new ArrayList<String>();
        ArrayList<Long> timeLineList = new ArrayList<Long>();
        for (String s : filelist) {
            if (s.matches("^log-[0-9]*\\.log$")) {
                try {
                    Long time = Long.parseLong(s.replace("log-", "").replace(".log", ""));
                    timeLineList.add(time);
                    fullList.add(s);
                } catch (Exception e) {
                }
            }
        }
        // Example: seven files stamped 1 to 7 keep 7, 6, 5, 4 and 3, and files 1 and 2 are
        // deleted.
        if (fullList.size() > TOTAL_FILE_NUM) {
            while (retList.size() < TOTAL_FILE_NUM) {
                // Boxing as Long makes remove(Object) drop that timestamp rather than an index. A
                // zero means the timeline is empty and ends the loop.
                Long tmpLatestTime = getLastLogTime(timeLineList);
                if (tmpLatestTime == 0) {
                    break;
                }
                timeLineList.remove(tmpLatestTime);
                String s = "log-" + tmpLatestTime + ".log";
                // A name whose rebuilt form differs, such as log-007.log becoming log-7.log, is
                // not found here, stays in fullList and is deleted below.
                if (fullList.contains(s)) {
                    fullList.remove(s);
                    retList.add(s);
                }
            }
            for (String delS : fullList) {
                File ef = new File(sLogPath + delS);
                if (ef.exists()) {
                    ef.delete();
                }
            }
        } else {
            retList.addAll(fullList);
        }
        return retList;
    }

    /**
     * Returns the largest timestamp, or 0 for an empty list.
     */
    private static long getLastLogTime(ArrayList<Long> timeLineList) {
        Long retTime = 0L;
        for (Long t : timeLineList) {
            retTime = t > retTime ? t : retTime;
        }
        return retTime;
    }

    /**
     * Names a rotated file by the current epoch milliseconds, which the pruning step parses back.
     */
    private static String getLogFileName() {
        return (sLogPath + ("log-" + System.currentTimeMillis() + LOG_PATH_SUF));
    }

    /**
     * Maps an android.util.Log level to the label stored in ti; any other value gives [UNKNOWN].
     */
    private static String getLevelStr(int level) {
        String tag = "";
        switch (level) {
            case Log.DEBUG:
                tag = "[DEBUG]";
                break;
            case Log.INFO:
                tag = "[INFO]";
                break;
            case Log.WARN:
                tag = "[WARN]";
                break;
            case Log.VERBOSE:
                tag = "[VERBOSE]";
                break;
            case Log.ERROR:
                tag = "[ERROR]";
                break;
            case Log.ASSERT:
                tag = "[ASSERT]";
                break;
            default:
                tag = "[UNKNOWN]";
                break;
        }

        return tag;
    }

    /**
     * Formats the current time as [yy/MM/dd/ HH:mm:ss] followed by a space.
     */
    private static String getCurTime() {
        StringBuilder str = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd/ HH:mm:ss");
        String time = sdf.format(System.currentTimeMillis());
        str.append("[").append(time).append("]").append(" ");
        return str.toString();
    }

    /**
     * Multiplies available blocks by block size in long arithmetic; less than 50 MiB (52,428,800
     * bytes) free in the files directory counts as full.
     */
    private static boolean isDiskFull() {
        StatFs fsStatus = new StatFs(ContextHolder.getApplicationContext().getFilesDir().getAbsolutePath());
        long blockSize = fsStatus.getBlockSize();
        long availableBlocks = fsStatus.getAvailableBlocks();
        long available = availableBlocks * blockSize;
        if (available < (50 * 1024 * 1024)) {
            return true;
        }
        return false;
    }
}
