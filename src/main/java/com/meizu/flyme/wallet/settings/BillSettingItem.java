/*
 * Mutable row model for BillSettingsListAdapter; viewType (0 to 3) picks the row layout and value
 * holds a Boolean, String or SettingSyncStatusView.
 */
package com.meizu.flyme.wallet.settings;

public class BillSettingItem {
    public int viewType;
    public int id;
    public String title;
    public String summary;
    public Object value;

    public BillSettingItem(int viewType, int id, String title, String summary, Object value) {
        this.viewType = viewType;
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.value = value;
    }
}
