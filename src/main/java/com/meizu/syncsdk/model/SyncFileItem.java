package com.meizu.syncsdk.model;

/**
 * Data model for a file item carrying its path and checksum
 */
public class SyncFileItem extends SyncItem {

    /**
     * Starts null; set by the caller before the item reaches FileSyncTask.downloadFiles.
     */
    private String path;
    /**
     * Compared with FileStore.readText in downloadFiles. Null or empty means the remote side has
     * no content for this file.
     */
    private String checksum;

    public SyncFileItem(String key) {
        super(key);
    }

    /**
     * set path on file item
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * @return path of the file item
     */
    public String getPath() {
        return path;
    }

    /**
     * @return get file checksum
     */
    public String getChecksum() {
        return checksum;
    }

    /**
     * set checksum on file item
     * @param checksum
     */
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
