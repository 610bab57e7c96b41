/*
 * Serializable plain data holder for one bill entry: account, description, date, category, type
 * and note, plus id, icon, label, selection, read-only and visibility fields, with no behaviour of
 * its own.
 */
package com.meizu.flyme.wallet.service;

import java.io.Serializable;

class BillRecord implements Serializable {
    public String account;
    public String description;
    public long date;

    public String category;
    public int type;
    public boolean selected;
    public String note;

    public long id;
    public String icon;
    public String label;
    public boolean readOnly;
    public String visibility;
}
