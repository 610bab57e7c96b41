/*
 * Wraps the list of PageInfo items in itemVoList, with a plain getter and setter. The list is null
 * until it is set.
 */
package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class PageModel {
    private List<PageInfo> itemVoList;

    public List<PageInfo> getItemVoList() {
        return itemVoList;
    }

    public void setItemVoList(List<PageInfo> itemVoList) {
        this.itemVoList = itemVoList;
    }
}
