package cn.com.xy.sms.sdk.db.entity.pubinfo;

/**
 * One number of a public account (an entry of PubInfo.pubNumInfolist).
 */
public class PubNumInfo {
}
