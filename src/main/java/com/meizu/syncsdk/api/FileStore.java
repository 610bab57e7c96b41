package com.meizu.syncsdk.api;

import com.meizu.syncsdk.model.SyncItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Interface to be implemented by apps to do file IO
 */
public interface FileStore {

    /**
     * Get file url
     * @param uri
     * @param file
     * @return url
     */
    String resolveUrl(String uri, SyncItem file);

    /**
     * @param model
     * @param file
     * @return file at given path
     * @throws IOException
     */
    File getFile(String model, SyncItem file) throws IOException;

    /**
     * Write the content of the stream for the given file
     * @param model
     * @param file
     * @param stream
     * @throws IOException
     */
    void writeStream(String model, SyncItem file, InputStream stream) throws IOException;

    /**
     * delete file from persisted path
     * @param model
     * @param remove
     */
    void deleteFiles(String model, List<String> remove);

    /**
     * List all files existing under parent path from disk
     * @param model
     * @param key
     * @param parent
     * @return files' path name list
     */
    List<String> listFiles(String model, String key, boolean parent);

    /**
     * Read the local value of the file item, compared with its checksum during sync
     * @param uri
     * @param item
     * @return local value of the file item
     */
    String readText(String uri, SyncItem item);
}
