package com.meizu.flyme.wallet.service;

import java.io.Serializable;

/**
 * One backed-up bill row: its ids, values and photo file name, as BackupService reads and writes
 * them.
 */
class BillRecord2 implements Serializable {
    public long id;
    public long categoryId;
    public long photoId;
    public String date;
    public String amount;
    public String description;
    public int type;
    public String sourceName;
    public String photoPath;
    public String uuid;
}
