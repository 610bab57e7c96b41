package com.meizu.flyme.wallet.model.mine;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The account's coming redemptions, the nearest first.
 */
@Keep
public class MineLastRedeemInfo {

    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    @Keep
    public static class Row {
        private long time;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
