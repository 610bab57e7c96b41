/*
 * Upload request that keeps AbsRequestor's url, params and tag and declares a nested RequestBody
 * subclass reporting a file's media type and length.
 */
package com.elterix.libcore.net.requestor;

import com.elterix.libcore.net.RequestParams;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;

/**
 * 文件上传请求<br>
 */
public final class FileUploadRequestor extends AbsRequestor {

	public FileUploadRequestor(RequestParams params) {
		super(params);
	}

	public static interface OnProgressListener {

	}

	/**
	 * Non-static inner class, so each instance belongs to an enclosing FileUploadRequestor; its
	 * reported length comes from File.length().
	 */
	public class CountingRequestBody extends RequestBody {
		private File file;

		private MediaType contentType;

		@Override
		public MediaType contentType() {
			return contentType;
		}

		@Override
		public long contentLength() throws IOException {
			return file.length();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {

		}
	}

}
