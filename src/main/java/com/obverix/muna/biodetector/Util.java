/*
 * Static helpers for the detector package: null checks that throw with a message, reading an image
 * file as Base64, and writing JPEG bytes to a path.
 */
package com.obverix.muna.biodetector;

import android.text.TextUtils;
import android.util.Base64;

import com.obverix.muna.base.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

final class Util {

	/**
	 * Throws NullPointerException with the given message, which startDetector uses to reject a
	 * null activity or map.
	 */
	public static void checkNotNull(Object message, String errorMsg) {
		if (message == null) {
			throw new NullPointerException(errorMsg);
		}
	}

	public static void checkMapNotNull(HashMap message) {
		if (message == null) {
			throw new NullPointerException("message cannot be null!");
		}
	}

	public static String getImageBase64(String queryImagePath) {
		String imageBase64 = null;
		// Returns null for an empty path or when FileUtil returns no bytes. Base64.DEFAULT wraps
		// its output with line breaks.
		if (!TextUtils.isEmpty(queryImagePath)) {
			byte[] bytes = FileUtil.readToByteArray(queryImagePath);
			if (bytes != null) {
				imageBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
			}
		}
		return imageBase64;
	}

	public static boolean saveJpegToFile(byte[] data, String filePath) {
		File file = new File(filePath);
		// filePath must include a parent directory; missing directories are created first, and the
		// method returns false if that fails.
		if (!file.getParentFile().exists()) {
			if (!file.getParentFile().mkdirs()) {
				return false;
			}
		}
		boolean success = false;
		BufferedOutputStream bufferedOutputStream = null;
		try {
			bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
			// 数据写入文件
			bufferedOutputStream.write(data);
			bufferedOutputStream.flush();
			success = true;
		} catch (IOException e) {
			// Any write or flush error returns false; an error while closing is ignored, so
			// success keeps whatever value the write set.
			success = false;
		} finally {
			if (null != bufferedOutputStream) {
				try {
					bufferedOutputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return success;
	}

}
