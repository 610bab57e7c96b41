/*
 * Holds the base remark string cMark for block entries and decides from it, together with the
 * device's step counter support, whether an entry is filtered.
 */
package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.utils.DeviceInfo;

@Keep
public class BaseBlockInfo {
    protected String cMark; // remarks for special entrance, such as STEP_COUNTER

    public String getcMark() {
        return cMark;
    }

    public void setcMark(String cMark) {
        this.cMark = cMark;
    }

    /**
     * 通过cMark字段过滤信息：cMark为空，或cMark为step_counter且计步检查成立时返回false
     */
    public boolean filterByCMark() {
        // The comparison is case-sensitive against the lowercase value. Any other non-empty mark
        // yields true. The device check only runs when the mark matches.
        if (TextUtils.isEmpty(cMark) || ("step_counter".equals(cMark) && DeviceInfo.hasStepCounter(WalletApplication.getInstance().getAppContext()))) {
            return false;
        }
        return true;
    }
}
