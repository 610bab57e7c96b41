package cn.com.xy.sms.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.xy.sms.sdk.constant.Constant;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The parse patterns of the scenes: table tb_parse_item. The rules that ship with the app (assets
 * xy/parse_item.txt, one "scene_id TAB match_id TAB type TAB pattern" a line) are put in when the
 * table is created.
 */
public class ParseItemManager {

    private static final String DB_NAME = "xy_parse_item.db";
    private static final String TABLE_NAME = "tb_parse_item";
    private static final String RULES_FILE = "xy/parse_item.txt";

    private static SQLiteOpenHelper helper;

    private static synchronized SQLiteDatabase getSpecialDatebase() {
        if (helper == null) {
            final Context context = Constant.getContext();
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("create table if not exists " + TABLE_NAME
                            + " (id INTEGER PRIMARY KEY, scene_id TEXT, match_id TEXT, type INTEGER, pattern TEXT)");
                    loadRules(context, db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static void loadRules(Context context, SQLiteDatabase db) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(RULES_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cols = line.split("\t", 4);
                if (line.startsWith("#") || cols.length < 4) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("scene_id", cols[0]);
                values.put("match_id", cols[1]);
                values.put("type", Integer.valueOf(cols[2]));
                values.put("pattern", cols[3]);
                db.insert(TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the scene has no pattern for this match id and type.
     */
    public static String getParsePatternString(String sceneId, String matchId, int type) {
        Cursor cursor = null;
        try {
            cursor = getSpecialDatebase().query(TABLE_NAME, new String[]{"pattern"},
                    "scene_id = ? and match_id = ? and type = ?",
                    new String[]{sceneId, matchId, String.valueOf(type)}, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static synchronized void closeSpecialDatebase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
