/*
 * Holds the open id, uid and link URL parsed from the server's reply.
 */
package com.meizu.flyme.stepinsurancelib.server;

public class CpLinkInfo {

    public String openId;
    public String uid;
    public String linkUrl;
}
