/*
 * Plain holder for one quote server endpoint. equals and hashCode both use only host, port and
 * label, so entries that differ just in note, l2 or priority count as the same address.
 */
package com.velrodor.sdk.market.model;

/**
 * 行情服务器地址.
 */
public final class ServerAddress {

    public String host = "";
    public int port = 80;
    public String label = "";
    public String note = "";
    public boolean l2 = false;

    public int priority = 0;

    public ServerAddress() {
    }

    public ServerAddress(String host, int port, String label, boolean l2) {
        this.host = host;
        this.port = port;
        this.label = label;
        this.l2 = l2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        ServerAddress addr = (ServerAddress) o;
        return (host.equals(addr.host) && port == addr.port && label.equals(addr.label));
    }

    @Override
    public int hashCode() {
        // Combines with multiplier 31: host "a" (hash 97), port 80 and label "b" (hash 98) give 31
        // * (31 * 97 + 80) + 98 = 95795.
        int h = host == null ? 0 : host.hashCode();
        h = 31 * h + port;
        return 31 * h + (label == null ? 0 : label.hashCode());
    }
}
