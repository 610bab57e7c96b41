/*
 * File helpers for the wallet: finding the bill backup folder on external storage, copying bytes,
 * zipping a flat folder, reading an asset as text, and extracting zip data from a file or a
 * stream. downloadZipFile ties several of these together. It hands a Volley request to
 * RequestManager2, writes the response bytes to a path on an AsyncTask, and, when the path
 * contains ".zip", extracts it through unzipFile. unzipFile and unzipStream share the same entry
 * loop, and both refuse entries that would land outside the target folder.
 */
package com.meizu.flyme.wallet.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.flyme.wallet.network.ByteArrayRequest;
import com.meizu.flyme.wallet.network.RequestManager2;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileUtils {

	/**
	 * 获取账单备份目录，time 大于 0 时返回以该时间命名的子目录
	 * 
	 * @param time 备份时间（毫秒）
	 * @return 备份目录，不为null；目录无法创建时抛出 UnsupportedOperationException
	 */
	public static File getBillBackupDir(long time) {
		// The base folder is created on demand. If it cannot be created, an exception is thrown
		// rather than null returned.
		File parent = new File(Environment.getExternalStorageDirectory(), "MzWallet/BillBackUp");
		if (!parent.exists()) {
			boolean ret = parent.mkdirs();
			if (!ret) {
				throw new UnsupportedOperationException("Can't create bill cache dir.");
			}
		}
		// With time > 0 a 14-digit subfolder name is added, running from year to seconds in the
		// device's default time zone. Zero or a negative time returns the base folder itself.
		if (time > 0) {
			String format = "yyyyMMddHHmmss";
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			String name = sdf.format(new Date(time));
			parent = new File(parent, name);
			if (!parent.exists()) {
				boolean ret = parent.mkdirs();
				if (!ret) {
					throw new UnsupportedOperationException("Can't create bill cache dir.");
				}
			}
		}
		return parent;
	}

	/**
	 * Copies src into dst in 1 KB chunks and overwrites any existing dst. A null or missing
	 * source, or a null destination, returns without doing anything. IO errors are printed, not
	 * thrown, so the caller cannot tell a partial copy from a complete one.
	 */
	public static void copyFile(File srcFile, File dstFile) {

		if (srcFile == null || !srcFile.exists()) {
			return;
		}

		if (dstFile == null) {
			return;
		}

		FileOutputStream fos = null;
		FileInputStream fis = null;
		try {
			fos = new FileOutputStream(dstFile);
			fis = new FileInputStream(srcFile);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = fis.read(buffer)) != -1) { // 循环读取数据
				fos.write(buffer, 0,length);  //写数据
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// close.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public static void unzipFile(File zipFile, String targetDir) throws IOException {
		// A null or absent zip file does nothing. Other IOExceptions reach the caller.
		if (zipFile != null && zipFile.exists()) {
			BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(zipFile));
			ZipInputStream zipStream = new ZipInputStream(inputStream);
			ZipEntry zipEntry = null;
			String szName = "";

			try {
				File targetFile = new File(targetDir);
				if (null != targetFile) {
					// The target is made a directory: it is created if absent, and a plain file
					// with that name is deleted and replaced. mkdir creates only the last level,
					// so the parent of targetDir must already exist.
					if (!targetFile.exists()) {
						targetFile.mkdir();
					} else {
						if (!targetFile.isDirectory()) {
							targetFile.delete();
							targetFile.mkdir();
						}
					}

					byte[] buffer = new byte[8192];
					while ((zipEntry = zipStream.getNextEntry()) != null) {
						szName = zipEntry.getName();
						File newFile = new File(targetFile, szName);
						// 拒绝解压到目标目录之外的条目
						String targetPath = targetFile.getCanonicalPath();
						String entryPath = newFile.getCanonicalPath();
						if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
							throw new IOException("Zip entry outside target directory: " + szName);
						}
						// A directory entry creates itself. A file entry needs its parent created,
						// because an archive can list a file without its directory entry.
						File dir = zipEntry.isDirectory() ? newFile : newFile.getParentFile();
						if (dir.isDirectory() || dir.mkdirs()) {
							if (!zipEntry.isDirectory()) {
								FileOutputStream outputStream = new FileOutputStream(newFile);
								try {
									int count = 0;
									// read returns -1 at the end of the current entry, not of the
									// whole archive, so this loop copies exactly one entry.
									while ((count = zipStream.read(buffer)) != -1) {
										outputStream.write(buffer, 0, count);
									}
								} finally {
									outputStream.close();
								}
							}
						} else {
							throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
						}
					}
				}
			} finally {
				zipStream.close();
			}
		}
	}

	/**
	 * 压缩文件夹（仅包含其中的文件）
	 * 
	 * @param directory 要压缩的文件夹
	 * @param filePath 输出的zip文件路径
	 */
	public static void zipDirectory(File directory, String filePath) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		File outputZip = new File(filePath);
		if (outputZip != null && outputZip.exists()) {
			outputZip.delete();
			try {
				outputZip.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// try-with-resources closes the ZipOutputStream, and that close writes the archive's
		// central directory; without it the zip could not be read.
		try (FileOutputStream fileOutStream = new FileOutputStream(filePath); ZipOutputStream zos = new ZipOutputStream(fileOutStream);) {
			byte[] buffer = new byte[1024];
			File[] files = directory.listFiles();
			for (int i = 0; i < files.length; i++) {
				// Subfolders are skipped and each file is stored under its bare name, so the
				// archive is flat. Errors are printed, not thrown.
				if (files[i].isFile()) {
					FileInputStream fis = new FileInputStream(files[i]);
					try {
						zos.putNextEntry(new ZipEntry(files[i].getName()));
						int len;
						// 读入需要下载的文件的内容，打包到zip文件
						while ((len = fis.read(buffer)) > 0) {
							zos.write(buffer, 0, len);
						}
						zos.closeEntry();
					} finally {
						fis.close();
					}
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the asset as UTF-8 and joins its lines with the line breaks dropped, so "a\nb" yields
	 * "ab". On an IOException it returns whatever was read so far.
	 */
	public static String readAssetFile(Context context, String fileName) {
		StringBuffer sb = new StringBuffer();
		try (InputStream stream = context.getAssets().open(fileName); BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {

			String line = null;
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * Extracts the same way as unzipFile but from any stream. Closing zipStream in finally also
	 * closes input, so the caller cannot reuse it.
	 */
	public static void unzipStream(InputStream input, String targetDir) throws IOException {
		BufferedInputStream inputStream = new BufferedInputStream(input);
		ZipInputStream zipStream = new ZipInputStream(inputStream);
		ZipEntry zipEntry = null;
		String szName = "";

		try {
			File targetFile = new File(targetDir);
			if (null != targetFile) {
				if (!targetFile.exists()) {
					targetFile.mkdir();
				} else {
					if (!targetFile.isDirectory()) {
						targetFile.delete();
						targetFile.mkdir();
					}
				}

				byte[] buffer = new byte[8192];
				while ((zipEntry = zipStream.getNextEntry()) != null) {
					szName = zipEntry.getName();
					File newFile = new File(targetFile, szName);
					// 拒绝解压到目标目录之外的条目
					String targetPath = targetFile.getCanonicalPath();
					String entryPath = newFile.getCanonicalPath();
					if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
						throw new IOException("Zip entry outside target directory: " + szName);
					}
					File dir = zipEntry.isDirectory() ? newFile : newFile.getParentFile();
					if (dir.isDirectory() || dir.mkdirs()) {
						if (!zipEntry.isDirectory()) {
							FileOutputStream outputStream = new FileOutputStream(newFile);
							try {
								int count = 0;
								while ((count = zipStream.read(buffer)) != -1) {
									outputStream.write(buffer, 0, count);
								}
							} finally {
								outputStream.close();
							}
						}
					} else {
						throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
					}
				}
			}
		} finally {
			zipStream.close();
		}
	}

	/**
	 * Returns as soon as the request is queued. The error listener does nothing, and no callback
	 * reports completion to the caller.
	 */
	public static void downloadZipFile(String url, final String path) {

		// Makes sure the wallet folder exists, replacing a plain file of that name. Only the last
		// path level is created.
		File destPath = new File(AidConfig.WALLET_DIR);
		if (null != destPath) {
			if (!destPath.isDirectory()) {
				destPath.delete();
				destPath.mkdir();
			}
		}

		ByteArrayRequest request = new ByteArrayRequest(url, new Response.Listener<byte[]>() {

			@Override
			public void onResponse(final byte[] response) {
				// Writing and extracting run on an AsyncTask, which keeps disk IO off the thread
				// that delivers the response.
				AsyncTask<byte[], Object, Object> async = new AsyncTask<byte[], Object, Object>() {

					@Override
					protected Object doInBackground(byte[]... params) {
						try {
							File dest = new File(path);
							if (null != dest) {
								if (dest.exists()) {
									dest.delete();
									dest.createNewFile();
								}
							}
							InputStream inputStream = new ByteArrayInputStream(params[0]);
							OutputStream outputStream = new FileOutputStream(dest);
							try {
								byte buffer[] = new byte[1024];
								int read = 0;

								while ((read = inputStream.read(buffer)) != -1) {
									outputStream.write(buffer, 0, read);
								}
								inputStream.close();
								outputStream.flush();
							} finally {
								outputStream.close();
							}

							// The extraction folder is the path up to the first ".zip", so
							// MONEY_ZIP_FILE extracts into MONEY_DIR without its trailing slash. A
							// path without ".zip" is saved but not extracted.
							if (path.contains(".zip")) {
								int suffixIndex = path.indexOf(".zip");
								String targetPath = path.substring(0, suffixIndex);
								FileUtils.unzipFile(dest, targetPath);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}

						return null;
					}
				};
				async.execute(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});

		RequestManager2.getInstance().addRequest(request);

	}

}
