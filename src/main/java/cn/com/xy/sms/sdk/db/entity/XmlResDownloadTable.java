/*
 * Keeps XML resource download tasks in tb_xml_res_download, one row per url, and returns them as
 * XmlResTask objects. addTask inserts a url as a pending row (status 0) only when the url has no
 * row yet. queryPendingTask picks one pending row, stamps its last_load_time so it is held back
 * for six hours, and returns it. markDownloaded sets status 1, which isDownloaded then reports.
 * Every database access goes through DBManager, and exceptions are caught, so failures end as
 * no-ops, false or null.
 */
package cn.com.xy.sms.sdk.db.entity;

import android.content.ContentValues;

import cn.com.xy.sms.sdk.db.DBManager;
import cn.com.xy.sms.sdk.db.XyCursor;
import cn.com.xy.sms.sdk.util.StringUtils;

public final class XmlResDownloadTable {
    /**
     * Status codes: 0 for a pending row (Java default), 1 once downloaded; the queries below use
     * the matching literals "0" and "1".
     */
    private static int STATUS_NOT_DOWNLOADED;
    private static int STATUS_DOWNLOADED = 1;
    private static String ID = "id";
    private static String SCENE_ID = "scene_id";
    private static String URL = "url";
    private static String STATUS = "status";
    private static String POS = "pos";
    private static String INSERT_TIME = "insert_time";
    private static String LAST_LOAD_TIME = "last_load_time";
    private static String TABLE_NAME = "tb_xml_res_download";
    private static String SCENE_TYPE = "sceneType";
    private static String DROP_TABLE = " DROP TABLE IF EXISTS tb_xml_res_download";
    /**
     * last_load_time, sceneType and insert_time default to 0; addTask never sets last_load_time,
     * so a new row is older than any six-hour cutoff and queryPendingTask can pick it at once.
     */
    public static String CREATE_TABLE = "create table  if not exists tb_xml_res_download (id INTEGER PRIMARY KEY,scene_id TEXT,url TEXT,status INTEGER,pos INTEGER,last_load_time INTEGER DEFAULT '0' ,sceneType INTEGER DEFAULT '0',insert_time INTEGER DEFAULT '0' )";

    /**
     * A null selection makes the delete remove every row of the table.
     */
    public static void deleteAll() {
        try {
            DBManager.delete("tb_xml_res_download", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes status 1 to the row with this id, and that is the value isDownloaded looks for; the
     * status argument is not the value stored.
     */
    public static void markDownloaded(long id, int status) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("status", Integer.valueOf(1));
            DBManager.update("tb_xml_res_download", contentValues, "id = ?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps the row with the current time in milliseconds, passed as a string; the INTEGER column
     * lets SQLite compare it numerically with the cutoff in queryPendingTask.
     */
    private static void updateLastLoadTime(XmlResTask xmlResTask) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("last_load_time", System.currentTimeMillis() + "");
            DBManager.update("tb_xml_res_download", contentValues, "id = ?", new String[]{xmlResTask.id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same stamp with a caller-chosen time; any time more than 21,600,000 ms before now, such as
     * 0, makes a pending row eligible for queryPendingTask again.
     */
    public static void updateLastLoadTime(XmlResTask xmlResTask, long time) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("last_load_time", time + "");
            DBManager.update("tb_xml_res_download", contentValues, "id = ?", new String[]{xmlResTask.id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addTask(String sceneId, String url, int status, int pos, int sceneType) {
        XyCursor xyCursor = null;
        try {
            // Looks for any row with this url, whatever its status, so a url that was already
            // downloaded is never added again.
            xyCursor = DBManager.query("tb_xml_res_download", new String[]{"id", "scene_id", "url", "status", "pos"}, "url = ? ", new String[]{url});
            // only insert when no row for this url exists yet
            if (xyCursor == null || xyCursor.getCount() <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("scene_id", sceneId);
                contentValues.put("url", url);
                // Status and pos are written as 0 rather than taken from the arguments, so every
                // new row starts pending.
                contentValues.put("status", Integer.valueOf(0));
                contentValues.put("pos", Integer.valueOf(0));
                contentValues.put("sceneType", Integer.valueOf(sceneType));
                contentValues.put("insert_time", Long.valueOf(System.currentTimeMillis()));
                DBManager.insert("tb_xml_res_download", contentValues);
            }
            // Closes the cursor on the normal path; each catch branch closes it as well, because
            // there is no finally block.
            XyCursor.closeCursor(xyCursor, true);
        } catch (Exception e) {
            e.printStackTrace();
            XyCursor.closeCursor(xyCursor, true);
        } catch (Throwable th) {
            // Non-Exception throwables still close the cursor before they are rethrown.
            XyCursor.closeCursor(xyCursor, true);
            throw th;
        }
    }

    /**
     * Returns true only when a row for this url has status 1; a url rejected by
     * StringUtils.isNull, no match, or a query exception gives false.
     */
    public static boolean isDownloaded(String url) {
        if (StringUtils.isNull(url)) {
            return false;
        }
        XyCursor xyCursor = null;
        try {
            xyCursor = DBManager.query("tb_xml_res_download", new String[]{"id", "url", "status"}, "url = ? and status = ?", new String[]{url, "1"});
            // A null cursor counts as no match.
            return (xyCursor == null || xyCursor.getCount() <= 0) ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            XyCursor.closeCursor(xyCursor, true);
        }
        return false;
    }

    private static ContentValues buildContentValues(String sceneId, String url, int status, int pos, int sceneType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("scene_id", sceneId);
        contentValues.put("url", url);
        contentValues.put("status", Integer.valueOf(status));
        contentValues.put("pos", Integer.valueOf(pos));
        contentValues.put("sceneType", Integer.valueOf(sceneType));
        contentValues.put("insert_time", Long.valueOf(System.currentTimeMillis()));
        return contentValues;
    }

    /**
     * Hands out at most one pending row and claims it by stamping last_load_time, so calls within
     * the next six hours skip it. Example: at now = 30,000,000 the cutoff is 8,400,000, so a row
     * stamped at 10,000,000 is skipped and one still at 0 is returned.
     */
    public static XmlResTask queryPendingTask() {
        XyCursor xyCursor = null;
        try {
            // pending tasks not tried within the last six hours
            xyCursor = DBManager.query("tb_xml_res_download", new String[]{"id", "scene_id", "url", "status", "pos", "sceneType"}, "status= ? and last_load_time < ?", new String[]{"0", (System.currentTimeMillis() - 21600000L) + ""}, null, null, "", "1");
            if (xyCursor == null || xyCursor.getCount() <= 0) {
                return null;
            }
            int columnIndex = xyCursor.getColumnIndex("id");
            int columnIndex2 = xyCursor.getColumnIndex("scene_id");
            int columnIndex3 = xyCursor.getColumnIndex("status");
            int columnIndex4 = xyCursor.getColumnIndex("pos");
            int columnIndex5 = xyCursor.getColumnIndex("url");
            int columnIndex6 = xyCursor.getColumnIndex("sceneType");
            // Guards against an empty result, though the count check above should already have
            // caught it.
            if (!xyCursor.moveToNext()) {
                return null;
            }
            long id = xyCursor.getLong(columnIndex);
            xyCursor.getString(columnIndex2);
            xyCursor.getInt(columnIndex3);
            xyCursor.getInt(columnIndex4);
            int sceneType = xyCursor.getInt(columnIndex6);
            String url = xyCursor.getString(columnIndex5);
            XmlResTask xmlResTask = new XmlResTask();
            xmlResTask.id = id;
            xmlResTask.url = url;
            xmlResTask.sceneType = sceneType;
            // The stamp is written before the finally block closes the cursor; if the update fails
            // it is only printed, and the task is still returned.
            updateLastLoadTime(xmlResTask);
            return xmlResTask;
        } catch (Exception e) {
            return null;
        } finally {
            XyCursor.closeCursor(xyCursor, true);
        }
    }

    /**
     * Finds the pending row for one url without the six-hour check, so a recently stamped row is
     * still found. Its stamp is refreshed, which keeps the no-argument queryPendingTask from
     * picking the row for another six hours.
     */
    public static XmlResTask queryPendingTask(String url) {
        XyCursor xyCursor = null;
        try {
            // The url is bound as a parameter; a null url is passed through to DBManager as is.
            xyCursor = DBManager.query("tb_xml_res_download", new String[]{"id", "scene_id", "url", "status", "pos", "sceneType"}, "status= ? and url =? ", new String[]{"0", url}, null, null, "", "1");
            if (xyCursor == null || xyCursor.getCount() <= 0) {
                return null;
            }
            int columnIndex = xyCursor.getColumnIndex("id");
            int columnIndex2 = xyCursor.getColumnIndex("scene_id");
            int columnIndex3 = xyCursor.getColumnIndex("status");
            int columnIndex4 = xyCursor.getColumnIndex("pos");
            int columnIndex5 = xyCursor.getColumnIndex("url");
            int columnIndex6 = xyCursor.getColumnIndex("sceneType");
            if (!xyCursor.moveToNext()) {
                return null;
            }
            long id = xyCursor.getLong(columnIndex);
            xyCursor.getString(columnIndex2);
            xyCursor.getInt(columnIndex3);
            xyCursor.getInt(columnIndex4);
            int sceneType = xyCursor.getInt(columnIndex6);
            String taskUrl = xyCursor.getString(columnIndex5);
            XmlResTask xmlResTask = new XmlResTask();
            xmlResTask.id = id;
            xmlResTask.url = taskUrl;
            xmlResTask.sceneType = sceneType;
            updateLastLoadTime(xmlResTask);
            return xmlResTask;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            XyCursor.closeCursor(xyCursor, true);
        }
    }
}
