/*
 * Stand-in for the vendor's platform file logger: appends each line to the given file (the vendor
 * encrypts the lines; this stand-in writes them as they are). A file that cannot be written is
 * left alone.
 */
package com.meizu.platform.base;

import com.meizu.platform.util.Logger;

import java.io.FileWriter;
import java.io.IOException;

public class EncryptLogger implements Logger.Callback {
    private final String path;

    public EncryptLogger(String path) {
        this.path = path;
    }

    @Override
    public synchronized void log(Level level, String tag, String msg) {
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(System.currentTimeMillis() + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // no storage for the log: skipped
        }
    }
}
