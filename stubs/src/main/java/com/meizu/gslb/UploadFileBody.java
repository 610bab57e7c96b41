/*
 * Stand-in for the vendor's GSLB HTTP client SDK: one file part of a multipart request.
 */
package com.meizu.gslb;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadFileBody {
    private final File file;
    private final String fileName;

    private UploadFileBody(File file, String fileName) {
        this.file = file;
        this.fileName = fileName;
    }

    public static UploadFileBody create(File file, String fileName) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        return new UploadFileBody(file, fileName);
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }
}
