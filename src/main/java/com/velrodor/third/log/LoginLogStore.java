/*
 * Keeps a process-wide, in-memory list of login and logout records with the newest at index 0.
 * ThirdLoginManager's login and logout paths fill it, and the log screen reads it. The list stays
 * null until the first record is added, and nothing in this class clears it.
 */
package com.velrodor.third.log;

import android.content.Context;

import com.velrodor.third.manager.ThirdLoginManager;
import com.velrodor.third.manager.user.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 登录日志记录。
 */
public class LoginLogStore {

    /**
     * Never changed in this class, so records are written while it stays true.
     */
    private static boolean enabled = true;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Null until the first add, so callers of getEntries must handle null.
     */
    private static List<LoginLogEntry> entries;

    /** Returns the login log entries (newest first). */
    public static List<LoginLogEntry> getEntries() {
        return entries;
    }

    /**
     * 添加登录日志
     *
     * @param loginInfo 登录信息
     */
    public static void addLoginEntry(UserInfo loginInfo) {
        // A null login info writes no record.
        if (enabled && loginInfo != null) {
            LoginLogEntry entry = new LoginLogEntry();
            entry.setUid(loginInfo.uid);
            entry.setUserName(loginInfo.userName);
            entry.setMobile(loginInfo.mobile);
            // The function key is optional; without one, the record's key stays unset.
            if (loginInfo.funKey != null) {
                entry.setFunKey(loginInfo.funKey.funId);
            }
            entry.setTime(formatNow());
            entry.setType(0);
            if (entries == null) {
                entries = new ArrayList<>();
            }
            // Inserting at index 0 keeps the newest record first, so the list reads in reverse
            // time order.
            entries.add(0, entry);
        }
    }

    /**
     * 添加登出日志
     *
     * @param ctx 上下文环境
     */
    public static void addSessionEntry(Context ctx) {
        if (enabled) {
            LoginLogEntry entry = new LoginLogEntry();
            // Reads the manager's current login. logout calls this before clearing it, otherwise
            // no record would be written. A logout record stores only uid, time and type 1.
            UserInfo loginInfo = ThirdLoginManager.getInstance(ctx).getLoginInfo();
            if (loginInfo != null) {
                entry.setUid(loginInfo.uid);
                entry.setTime(formatNow());
                entry.setType(1);
                if (entries == null) {
                    entries = new ArrayList<>();
                }
                entries.add(0, entry);
            }
        }
    }

    /**
     * 获取当前时间
     *
     * @return 返回当前时间
     */
    private static String formatNow() {
        // Formats the current wall-clock time, to the second, with the shared pattern.
        return dateFormat.format(new Date());
    }
}
