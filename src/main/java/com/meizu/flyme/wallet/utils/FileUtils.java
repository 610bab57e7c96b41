/*
 * Unpacks zip archives from a file or a stream into a directory, reads asset text, deletes single
 * files, and downloads a file over the network. downloadAndUnzip queues a BinaryRequest; its
 * listener writes the received bytes to the destination path and, when that path contains ".zip",
 * hands the written file to unzipFile. Both unzip methods share BUFFER_SIZE and run the same
 * steps: prepare the output directory, check that each entry's canonical path stays inside it,
 * create parent directories, then copy that entry's bytes.
 */
package com.meizu.flyme.wallet.utils;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.flyme.wallet.network.BinaryRequest;
import com.meizu.flyme.wallet.network.RequestQueueManager;
import com.meizu.open.pay.sdk.util.PathUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    /**
     * PathUtils.checkPath runs before anything else, so any exception it throws stops the delete.
     * A directory path returns false and is left alone. Otherwise the result is File.delete, which
     * is also false when the file does not exist.
     */
    public static final boolean deleteFile(String pathString) {
        PathUtils.checkPath(pathString);
        File file = new File(pathString);
        return file.isDirectory() ? false : file.delete();
    }

    public static void unzipFile(File file, String outputDir) throws IOException {
        // A null or missing archive returns silently without touching outputDir.
        if (file == null || !file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file);
             BufferedInputStream in2 = new BufferedInputStream(in);
             ZipInputStream zipInput = new ZipInputStream(in2)) {
            File outDir = new File(outputDir);
            // mkdir creates only the last path level, so outputDir's parent must already exist. A
            // plain file sitting at outputDir is deleted and replaced by a directory.
            if (outDir != null) {
                if (!outDir.exists()) {
                    outDir.mkdir();
                } else if (!outDir.isDirectory()) {
                    outDir.delete();
                    outDir.mkdir();
                }
            }
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER_SIZE];
            // The trailing separator makes the prefix check exact: with outDir /data/out, a
            // sibling such as /data/out2/x does not match "/data/out/".
            String outDirPath = outDir.getCanonicalPath() + File.separator;
            while ((entry = zipInput.getNextEntry()) != null) {
                File outFile = new File(outDir, entry.getName());
                // Reject entries that would be written outside the target directory
                if (!outFile.getCanonicalPath().startsWith(outDirPath)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                // A directory entry needs itself created, while a file entry needs its parent.
                // mkdirs also builds missing intermediate levels.
                File parentFile = entry.isDirectory() ? outFile : outFile.getParentFile();
                if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            parentFile.getAbsolutePath());
                }
                if (entry.isDirectory()) {
                    continue;
                }

                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    int size;
                    // ZipInputStream.read returns -1 at the end of the current entry, not the end
                    // of the archive, so each output file gets only its own entry's bytes.
                    while ((size = zipInput.read(buffer)) != -1) {
                        out.write(buffer, 0, size);
                    }
                }
            }
        }
    }


    /**
     * readLine strips line terminators and none are appended back, so "a\nb" comes back as "ab".
     * On an IOException the trace is printed and any text read so far is returned, which is "" if
     * the asset could not be opened.
     */
    public static String readAssetText(Context context, String fileName) {
        StringBuffer text = new StringBuffer();
        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(
                new InputStreamReader(is, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text.toString();
    }

    /**
     * Copy buffer size shared by both unzip methods.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * Works like unzipFile but reads from a caller-supplied stream. There is no null check on in,
     * and closing the wrappers at the end of the try block also closes in.
     */
    public static void unzipStream(InputStream in, String outputDir) throws IOException {
        try (BufferedInputStream in2 = new BufferedInputStream(in);
             ZipInputStream zipInput = new ZipInputStream(in2)) {
            File outDir = new File(outputDir);
            if (outDir != null) {
                if (!outDir.exists()) {
                    outDir.mkdir();
                } else if (!outDir.isDirectory()) {
                    outDir.delete();
                    outDir.mkdir();
                }
            }
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER_SIZE];
            String outDirPath = outDir.getCanonicalPath() + File.separator;
            while ((entry = zipInput.getNextEntry()) != null) {
                File outFile = new File(outDir, entry.getName());
                // Reject entries that would be written outside the target directory
                if (!outFile.getCanonicalPath().startsWith(outDirPath)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                File parentFile = entry.isDirectory() ? outFile : outFile.getParentFile();
                if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            parentFile.getAbsolutePath());
                }
                if (entry.isDirectory()) {
                    continue;
                }
                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    int size;
                    while ((size = zipInput.read(buffer)) != -1) {
                        out.write(buffer, 0, size);
                    }
                }

            }
        }
    }

    public static void downloadAndUnzip(final String url, final String destPath) {
        // Makes sure StoragePaths.rootPath is a directory. If nothing exists there, delete returns
        // false and mkdir creates it. If a file exists there, it is replaced by a directory.
        File file = new File(StoragePaths.rootPath);
        if (file != null) {
            if (!file.isDirectory()) {
                file.delete();
                file.mkdir();
            }
        }
        BinaryRequest binaryRequest = new BinaryRequest(url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(final byte[] imageBytes) {
                        // The file writing and unzipping run in the Runnable posted through
                        // MainThread, not directly in the network callback.
                        MainThread.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    File file = new File(destPath);
                                    // An existing file is removed and recreated empty. A missing
                                    // file is created by the FileOutputStream below.
                                    if (file != null && file.exists()) {
                                        file.delete();
                                        file.createNewFile();
                                    }
                                    InputStream input = new ByteArrayInputStream(imageBytes);
                                    OutputStream output = new FileOutputStream(file);
                                    byte[] buff = new byte[1024];
                                    int len;
                                    while ((len = input.read(buff)) != -1) {
                                        output.write(buff, 0, len);
                                    }
                                    input.close();
                                    output.flush();
                                    output.close();
                                    // The unzip target is everything before the first ".zip". For
                                    // example, "/x/mMoney.zip" unpacks into "/x/mMoney".
                                    if (destPath.contains(".zip")) {
                                        int index = destPath.indexOf(".zip");
                                        unzipFile(file, destPath.substring(0, index));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        RequestQueueManager.getInstance().addRequest(binaryRequest);
    }
}
