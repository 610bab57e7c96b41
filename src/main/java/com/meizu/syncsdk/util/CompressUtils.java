/*
 * Shrinks sync payload strings with gzip and inflates gzip streams back to text. compress leaves
 * short strings untouched and marks its output with a "!g" prefix followed by the gzip bytes
 * carried as ISO-8859-1 characters. decompress takes a raw gzip stream with no prefix. An I/O
 * failure in either direction is logged and rethrown as a SyncException carrying a
 * direction-specific error code.
 */
package com.meizu.syncsdk.util;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtils {

    private final static String TAG = CompressUtils.class.getSimpleName();

    private static int MIN_COMPRESS_SIZE = 400;
    private static String COMPRESS_PREFIX = "!g";
    private static int FLAG_VERSION = 2;

    public static String compress(String str) throws SyncException {
        if (str == null || str.length() == 0) {
            return "";
        }
        byte[] buf = str.getBytes();
        // At or under MIN_COMPRESS_SIZE bytes the input comes back unchanged, so the prefix only
        // appears on strings longer than 400 bytes.
        if(buf.length <= MIN_COMPRESS_SIZE){
            return str;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(buf);
            // Closing finishes the stream and writes the gzip trailer into out; reading out before
            // this would give incomplete data.
            gzip.close();
            // ISO-8859-1 maps each byte 0-255 to exactly one char, so the binary gzip data
            // survives the trip into a String.
            String res = COMPRESS_PREFIX + out.toString("ISO-8859-1");
            return res;

        } catch (IOException e) {
            SyncException exception = new SyncException(SyncException.ErrorCode.COMPRESS_IO_EXCEPTION, e);
            Logger.trace(TAG, exception);
            throw exception;
        } finally {
            try {
                if (gzip != null) {
                    gzip.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // Do Nothing
            }
        }
    }

    public static String decompress(InputStream str) throws SyncException {
        if (str == null) {
            return "";
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPInputStream gunzip = null;
        try {
            // The constructor reads the gzip header, so input that is not gzip fails here with an
            // IOException, which is reported as UNCOMPRESS_IO_EXCEPTION.
            gunzip = new GZIPInputStream(str);

            byte[] buffer = new byte[1024];
            int n;
            // Reads in 1024-byte chunks until read returns -1 at the end of the inflated data.
            while ((n = gunzip.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The inflated bytes are decoded as UTF-8.
            return out.toString("utf-8");

        } catch (IOException e) {
            SyncException exception = new SyncException(SyncException.ErrorCode.UNCOMPRESS_IO_EXCEPTION, e);
            Logger.trace(TAG, e);
            throw exception;
        } finally {
            try {
                if (gunzip != null) {
                    gunzip.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // Do Nothing
            }
        }
    }
}
