package com.meizu.statsapp.v3.utils.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Log hook that appends each line to a log file in the given directory.
 */
public class EncryptLogger {
  private final File file;

  public EncryptLogger(String dir) {
    file = new File(dir, "usage_stats_sdk_log.txt");
  }

  void write(String level, String tag, String msg) {
    FileWriter writer = null;
    try {
      writer = new FileWriter(file, true);
      writer.write(System.currentTimeMillis() + " " + level + "/" + tag + ": " + msg + "\n");
    } catch (IOException e) {
      // logging must never fail the caller
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
        }
      }
    }
  }
}
