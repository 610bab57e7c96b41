/*
 * Scans a command string for "#<code>{<args>}" tokens and maps each numeric code to a maintenance
 * action: 5 resynchronises ICCID or card data, 6 refreshes scene configuration, 10 deletes
 * match-cache entries by id and 11 runs a raw SQL statement. executeCommands is the public entry
 * and handles qualifying tokens in the order they appear; deleteMatchCaches and executeSql do the
 * work for codes 10 and 11. executeCommand and syncIccid repeat the same dispatch and card-sync
 * choice for a single code and argument pair. The class has no fields, so calls share no state.
 */
package cn.com.xy.sms.sdk.net.command;

import android.database.sqlite.SQLiteDatabase;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.DBManager;
import cn.com.xy.sms.sdk.db.entity.IccidInfo;
import cn.com.xy.sms.sdk.db.entity.IccidInfoManager;
import cn.com.xy.sms.sdk.db.entity.MatchCacheManager;
import cn.com.xy.sms.sdk.db.entity.pubinfo.PubInfoInitializer;
import cn.com.xy.sms.sdk.iccid.sync.IccidSyncHelper;
import cn.com.xy.sms.sdk.util.SceneconfigUtil;
import cn.com.xy.sms.sdk.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommandRunner {
    // Runs every "#<code>{<args>}" command whose arguments contain "-noWait"
    public static void executeCommands(String json) {
        // Group 1 is one or two digits and group 2 runs up to the first closing brace, so
        // "#5{-cardId=123 -noWait}" gives code "5" and args "-cardId=123 -noWait".
        Matcher m = Pattern.compile("#([0-9]{1,2})\\{([^\\}]+)\\}").matcher(json);
        while (m.find()) {
            if (m.group(2).contains("-noWait")) {
                String code = m.group(1);
                String args = m.group(2);
                int commandId;
                try {
                    commandId = Integer.valueOf(code).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    commandId = -1;
                }
                // Any code not listed, including -1 from a failed parse, falls to default and does
                // nothing.
                switch (commandId) {
                    case 5:
                        PubInfoInitializer.init();
                        IccidInfo deftIccidInfo = IccidInfoManager.queryDeftIccidInfo(Constant.getContext());
                        // Group 2 only starts right after an "=" and stops at whitespace, so
                        // find() backtracks group 1 to "-cardId=" and yields "123"; args with no
                        // "=" give no match and leave defaultCardId null, while "-x= -noWait"
                        // yields an empty string.
                        Matcher paramMatcher = Pattern.compile("([^\\s]*)((?<==)[^\\s]*)").matcher(args);
                        String defaultCardId = null;
                        if (paramMatcher.find() && paramMatcher.groupCount() >= 2) {
                            defaultCardId = paramMatcher.group(2);
                        }
                        // An explicit card id always wins and is synced by id; without one, the
                        // stored default ICCID is synced, and if there is none either, syncByIccid
                        // gets two empty strings.
                        if (deftIccidInfo != null) {
                            if (defaultCardId == null || defaultCardId.trim().length() <= 0) {
                                IccidSyncHelper.syncByIccid(deftIccidInfo.areaCode, deftIccidInfo.iccid);
                                break;
                            }
                            String areaCode = deftIccidInfo.areaCode;
                            String iccid = deftIccidInfo.iccid;
                            IccidSyncHelper.syncByCardId(defaultCardId);
                            break;
                        } else if (defaultCardId == null || defaultCardId.trim().length() <= 0) {
                            IccidSyncHelper.syncByIccid("", "");
                            break;
                        } else {
                            IccidSyncHelper.syncByCardId(defaultCardId);
                            break;
                        }
                    case 6:
                        SceneconfigUtil.updateData();
                        break;
                    case 10:
                        deleteMatchCaches(args);
                        break;
                    case 11:
                        executeSql(args);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs one code and argument pair without the "-noWait" filter, using the same rules as the
     * dispatch loop, with the SQL step written inline instead of calling executeSql.
     */
    private static void executeCommand(String code, String args) {
        int commandId;
        String defaultCardId = null;
        SQLiteDatabase db = null;
        try {
            commandId = Integer.valueOf(code).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            commandId = -1;
        }
        switch (commandId) {
            case 5:
                PubInfoInitializer.init();
                IccidInfo deftIccidInfo = IccidInfoManager.queryDeftIccidInfo(Constant.getContext());
                Matcher m = Pattern.compile("([^\\s]*)((?<==)[^\\s]*)").matcher(args);
                if (m.find() && m.groupCount() >= 2) {
                    defaultCardId = m.group(2);
                }
                if (deftIccidInfo == null) {
                    if (defaultCardId != null && defaultCardId.trim().length() > 0) {
                        IccidSyncHelper.syncByCardId(defaultCardId);
                        break;
                    }
                    IccidSyncHelper.syncByIccid("", "");
                    break;
                } else if (defaultCardId == null || defaultCardId.trim().length() <= 0) {
                    IccidSyncHelper.syncByIccid(deftIccidInfo.areaCode, deftIccidInfo.iccid);
                    break;
                } else {
                    String areaCode = deftIccidInfo.areaCode;
                    String iccid = deftIccidInfo.iccid;
                    IccidSyncHelper.syncByCardId(defaultCardId);
                    break;
                }
            case 6:
                SceneconfigUtil.updateData();
                break;
            case 10:
                deleteMatchCaches(args);
                break;
            case 11:
                // Only the literal "-sql=" marker is removed; everything else in args is run as
                // SQL.
                if (!StringUtils.isNull(args)) {
                    try {
                        String sql = args.replace("-sql=", "");
                        db = DBManager.getSQLiteDatabase();
                        db.execSQL(sql);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        DBManager.close(db);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the card-id rule from the dispatch loop: a non-blank value after "=" in args is synced
     * by card id, otherwise the default ICCID record is used, or empty strings if there is no such
     * record.
     */
    private static void syncIccid(String args) {
        PubInfoInitializer.init();
        IccidInfo deftIccidInfo = IccidInfoManager.queryDeftIccidInfo(Constant.getContext());
        Matcher m = Pattern.compile("([^\\s]*)((?<==)[^\\s]*)").matcher(args);
        String defaultCardId = null;
        if (m.find() && m.groupCount() >= 2) {
            defaultCardId = m.group(2);
        }
        if (deftIccidInfo != null) {
            if (defaultCardId != null && defaultCardId.trim().length() > 0) {
                String areaCode = deftIccidInfo.areaCode;
                String iccid = deftIccidInfo.iccid;
                IccidSyncHelper.syncByCardId(defaultCardId);
            } else {
                IccidSyncHelper.syncByIccid(deftIccidInfo.areaCode, deftIccidInfo.iccid);
            }
        } else if (defaultCardId != null && defaultCardId.trim().length() > 0) {
            IccidSyncHelper.syncByCardId(defaultCardId);
        } else {
            IccidSyncHelper.syncByIccid("", "");
        }
    }

    /**
     * Expects "-ids=a1,b2", which becomes the ids "a1" and "b2"; each id is deleted with the
     * current time in milliseconds, and entries that StringUtils.isNull flags, such as the gap in
     * "a1,,b2", are skipped.
     */
    private static void deleteMatchCaches(String args) {
        if (!StringUtils.isNull(args)) {
            for (String id : args.replace("-ids=", "").split(",")) {
                if (!StringUtils.isNull(id)) {
                    MatchCacheManager.deleteMatchCache(id, System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Strips "-sql=" and runs the rest as one execSQL statement. Failures are printed and
     * swallowed, so callers never see them.
     */
    private static void executeSql(String args) {
        if (!StringUtils.isNull(args)) {
            SQLiteDatabase db = null;
            try {
                String sql = args.replace("-sql=", "");
                db = DBManager.getSQLiteDatabase();
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when getSQLiteDatabase threw, so DBManager.close may be passed null
                // here.
                DBManager.close(db);
            }
        }
    }
}
