/*
 * Adds the number of loans still due to the count inherited from MineBusinessCountInfo, and
 * toString prints both, for example count=3 due_count=1.
 */
package com.meizu.flyme.wallet.model.mine;

import android.support.annotation.Keep;

@Keep
public class MineLoanCountInfo extends MineBusinessCountInfo {

    private int due_count; //待还总笔数

    public int getDue_count() {
        return due_count;
    }

    public void setDue_count(int due_count) {
        this.due_count = due_count;
    }

    @Override
    public String toString() {
        return "MineLoanCountInfo **** [count=" + count + " due_count=" + due_count + "]";
    }
}
