/*
 * Describes one market query as parallel lists of type and code pairs, plus paging, sorting and
 * flag options and an opaque userData slot. Index accessors return 0 or null past the end instead
 * of throwing, so firstType and firstCode on an empty request yield 0 and null.
 */
package com.velrodor.sdk.market;

import java.util.ArrayList;
import java.util.List;

public final class QuoteRequest {
    /**
     * types and codes grow together through add and shrink together through clear, so index i in
     * one always matches index i in the other.
     */
    private final List<Integer> types = new ArrayList<Integer>(1);
    private final List<String> codes = new ArrayList<String>(1);

    private int sortField = 0;
    private int sortOrder = 0;
    private int start = 0;
    private int count = 0;

    private int flags = 0;
    private boolean reversed = false;
    private boolean cached = false;

    // 存放额外参数
    private Object userData;

    public QuoteRequest() {
    }

    public QuoteRequest(int type, String code) {
        add(type, code);
    }

    public void clear() {
        types.clear();
        codes.clear();
    }

    public void add(int type, String code) {
        types.add(Integer.valueOf(type));
        codes.add(code);
    }

    public int size() {
        return codes.size();
    }

    public int firstType() {
        return typeAt(0);
    }

    public int typeAt(int i) {
        // Example: with two entries added, typeAt(1) returns the second type and typeAt(2) returns
        // 0.
        return (i < size()) ? types.get(i).intValue() : 0;
    }

    public String firstCode() {
        return codeAt(0);
    }

    public String codeAt(int i) {
        return (i < size()) ? codes.get(i) : null;
    }

    public int getSortField() {
        return sortField;
    }

    public void setSortField(int sortField) {
        this.sortField = sortField;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isCached() {
        return cached;
    }

    public Object getUserData() {
        return userData;
    }

    /**
     * UPMarketMonitorAgent overwrites this with its task id when registering, and MarketResponse
     * copies it into its extra.
     */
    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
