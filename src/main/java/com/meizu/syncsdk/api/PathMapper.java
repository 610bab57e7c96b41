package com.meizu.syncsdk.api;

/**
 * Maps the key of a file item to a local file path.
 */
public interface PathMapper {

    /**
     * @param key from SyncFile.getKey
     * @return path based on key in the given SyncFile item.
     */
    String mapPath(String key);
}
