/*
 * Defines one row of the tb_public_info table, plus the SQL text to create, extend and drop that
 * table. Field names match the column names, except that hasMenu is stored in the int column
 * hasmenu.
 */
package cn.com.xy.sms.sdk.db.entity.pubinfo;

import java.util.List;

public class PubInfo {
    public int id;
    public int pubId;
    public String pubName;
    public String pubType;
    public String classifyCode;
    public String weiXin;
    public String weiBoName;
    public String weiBoUrl;
    public String introduce;
    public String address;
    public String faxNum;
    public String webSite;
    public String moveWebSite;
    public String versionCode;
    public String email;
    public String parentPubId;
    public String slogan;
    public String rectLogoName;
    public String circleLogoName;
    public String extend;
    public boolean hasMenu;
    public long loadMenuTime;
    public long updateInfoTime;

    public String purpose = null; //功能
    public List<PubNumInfo> pubNumInfolist = null;//号码列表
    public List<PubMenuInfo> pubMenuInfolist = null;//菜单列表

    /**
     * Appends only once pubNumInfolist has been assigned a list; while it is still null, the
     * number is dropped without error.
     */
    public void addNumList(PubNumInfo pubNumInfo) {
        if (pubNumInfolist != null) {
            pubNumInfolist.add(pubNumInfo);
        }
    }

    public void addMeneList() {

    }

    public final static String TABLE_NAME = "tb_public_info";

    /**
     * Adds classifyCode to an existing table; CREATE_TABLE already has this column, so running it
     * on a freshly created table fails with a duplicate column.
     */
    public final static String ADD_classifyCode = "ALTER TABLE " + TABLE_NAME
            + " ADD COLUMN classifyCode TEXT";

    /**
     * pubId is not null and unique, so a second row with the same pubId is rejected; "if not
     * exists" makes repeated runs do nothing.
     */
    public final static String CREATE_TABLE = " create table  if not exists " + TABLE_NAME + " ("
            + " id INTEGER PRIMARY KEY," + " pubId INTEGER not null unique,"
            + " pubName TEXT not null," + " pubType TEXT," + " classifyCode TEXT,"
            + " weiXin TEXT," + " weiBoName TEXT," + " weiBoUrl TEXT," + " introduce TEXT,"
            + " address TEXT," + " faxNum TEXT," + " webSite TEXT," + " moveWebSite TEXT,"
            + " versionCode TEXT," + " email TEXT," + " parentPubId int," + " slogan TEXT,"
            + " rectLogoName TEXT," + " circleLogoName TEXT," + " extend TEXT," + " hasmenu int,"
            + " loadMenuTime long," + " updateInfoTime long )";

    /**
     * Removes the table and all its rows; "IF EXISTS" avoids an error when it is absent.
     */
    public static final String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;
}
