/*
 * Request body that writes a multipart/form-data payload: first the text fields, then each file
 * streamed from disk, then any byte-array parts. Each part opens with the random boundary, and a
 * final delimiter closes the payload. HttpRequest2.multipartBody creates it with the fields and
 * then calls setFiles, so either map may be null.
 */
package com.velrodor.base.http;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

class MultipartBody extends RequestBody2 {
    private final Map<String, String> fields;
    private Map<String, File> files;
    private Map<String, byte[]> binaryParts;
    /**
     * A new random UUID for each body. getContentType advertises the same value that writeTo uses,
     * so both must come from this one field.
     */
    private final String boundary = UUID.randomUUID().toString();

    MultipartBody(Map<String, String> fields) {
        this.fields = fields;
    }

    void setFiles(Map<String, File> files) {
        this.files = files;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        StringBuilder builder = new StringBuilder();
        // All field parts are gathered in the builder and written with a single write. Each part
        // has its own headers, a blank line, and then the value followed by CRLF.
        if (fields != null && fields.size() > 0) {
            for (Map.Entry<String, String> item : fields.entrySet()) {
                builder.append("--").append(boundary).append("\r\n");
                builder.append("Content-Disposition: form-data; name=\"" + item.getKey() + "\"\r\n");
                builder.append("Content-Type: text/plain; charset=UTF-8\r\n");
                builder.append("Content-Transfer-Encoding: 8bit\r\n");
                builder.append("\r\n");
                builder.append(item.getValue());
                builder.append("\r\n");
            }
            stream.write(builder.toString().getBytes());
        }
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, File> item : files.entrySet()) {
                // The builder is reset for each file, so it holds only that part's header.
                builder.setLength(0);
                builder.append("--").append(boundary).append("\r\n");
                // The part name is the map key, and the filename is the last path component of the
                // File.
                builder.append("Content-Disposition: form-data; name=\"" + item.getKey() + "\"; filename=\"" + item.getValue().getName() + "\"\r\n");
                builder.append("Content-Type: application/octet-stream; charset=UTF-8\r\n");
                builder.append("\r\n");
                stream.write(builder.toString().getBytes());
                // The file is copied in 1024-byte reads, so it is never loaded whole; the stream
                // is closed even when a read or write fails.
                FileInputStream in = new FileInputStream(item.getValue());
                try {
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    while ((length = in.read(buffer, 0, buffer.length)) != -1) {
                        stream.write(buffer, 0, length);
                    }
                } finally {
                    in.close();
                }
                // CRLF ends the part's data before the next boundary.
                stream.write("\r\n".getBytes());
            }
        }
        if (binaryParts != null && binaryParts.size() > 0) {
            for (Map.Entry<String, byte[]> item : binaryParts.entrySet()) {
                builder.setLength(0);
                builder.append("--").append(boundary).append("\r\n");
                builder.append("Content-Disposition: form-data; name=\"" + item.getKey() + "\"; filename=\"" + "no_name" + "\"\r\n");
                builder.append("Content-Type: application/octet-stream; charset=UTF-8\r\n");
                builder.append("\r\n");
                stream.write(builder.toString().getBytes());
                stream.write(item.getValue());
                stream.write("\r\n".getBytes());
            }
        }

        // The builder is non-empty only if at least one part was written. An empty body therefore
        // gets no closing delimiter; otherwise --boundary-- follows the last part.
        if (builder.length() > 0) {
            stream.write(("--" + boundary + "--\r\n").getBytes());
        }
    }
}
