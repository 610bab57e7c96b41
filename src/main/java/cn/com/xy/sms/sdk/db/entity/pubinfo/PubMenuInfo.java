package cn.com.xy.sms.sdk.db.entity.pubinfo;

/**
 * One menu entry of a public account (an entry of PubInfo.pubMenuInfolist).
 */
public class PubMenuInfo {
}
