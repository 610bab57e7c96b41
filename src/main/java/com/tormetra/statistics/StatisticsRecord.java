/*
 * Immutable aggregated statistics row: bid, key, type, name, summed value and row count. Equality
 * and hashCode use only bid and key, so records that differ in name, type or amounts count as one
 * map key, which lets StatisticsCache gather every name of a key into one value list.
 */
package com.tormetra.statistics;

final class StatisticsRecord {
    public final String bid;
    public final String key;
    public final int type;
    public final String name;

    public final float value;
    public final int count;

    public StatisticsRecord(String bid, String key, int type, String name, float value, int count) {
        this.bid = bid;
        this.key = key;

        this.type = type;
        this.name = name;

        this.value = value;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StatisticsRecord that = (StatisticsRecord)o;
        return (bid != null ? bid.equals(that.bid) : that.bid == null) &&
                (key != null ? key.equals(that.key) : that.key == null);
    }

    @Override
    public int hashCode() {
        int result = (bid != null ? bid.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }
}
