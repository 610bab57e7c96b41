/*
 * Pairs a name with a file to send in an upload. Both constructors reject a null file argument,
 * and the name may be null.
 */
package com.obverix.muna.httprequest;

import java.io.File;

public class UploadFile {

    private File mFile;

    private String mName;

    public UploadFile(String name, File file) {
        if (file == null) {
            throw new IllegalArgumentException("file cannot be null");
        }

        mName = name;
        mFile = file;
    }

    public UploadFile(String name, String filePath) {
        if (filePath == null) {
            throw new IllegalArgumentException("filePath cannot be null");
        }

        mName = name;
        File file = new File(filePath);
        // The path form also throws IllegalArgumentException when the path does not exist or names
        // a directory.
        if ((!file.exists()) || (!file.isFile())) {
            throw new IllegalArgumentException("file not found: " + filePath);
        }
        mFile = file;
    }

    public String getName() {
        return mName;
    }

    public File getFile() {
        return mFile;
    }
}
