/*
 * Holder for one tb_xml_res_download row; the queries in XmlResDownloadTable fill id, url and
 * sceneType.
 */
package cn.com.xy.sms.sdk.db.entity;

public final class XmlResTask {
    public long id;
    public String sceneId;
    public String url;
    public int status;
    public int pos;
    public int sceneType;
    private long insertTime;
}
