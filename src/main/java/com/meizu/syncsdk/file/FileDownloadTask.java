/*
 * Downloads one file's content as a raw stream. getUrl takes the item's path and appends a
 * signature computed from segments of its URL-decoded form. openConnection fetches that URL
 * through requestStream and wraps the stream in DownloadStream, with no JSON parsing and no uid or
 * session check.
 */
package com.meizu.syncsdk.file;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.model.SyncFileItem;
import com.meizu.syncsdk.request.SyncRequest;
import com.meizu.syncsdk.util.DigestUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FileDownloadTask extends SyncRequest<FileDownloadTask.DownloadStream> {

    private static final String TAG = FileDownloadTask.class.getSimpleName();

    private SyncFileItem fileItem;

    public FileDownloadTask(SyncContext context, SyncFileItem fileItem) {
        super(context);
        this.fileItem = fileItem;
    }

    @Override
    protected String getUrl() {
        String url = fileItem.getPath();
        try {
            String decodeUrl = URLDecoder.decode(url, "UTF-8");
            String[] splits = decodeUrl.split("/");
            // append a signature built from the secret and two segments of the decoded path
            url += DigestUtils.sign(SyncManager.getInstance().getDataStore().getPathFor(false), splits[4], splits[5]);
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 decoding fails, the error is only logged and the path is returned without a
            // signature.
            Logger.trace(TAG,e);
        }

        return url;
    }

    public DownloadStream openConnection() throws SyncException {
        InputStream stream = requestStream();
        return new DownloadStream(stream);
    }


    public class DownloadStream {

        private InputStream stream;

        public DownloadStream(InputStream stream) {
            this.stream = stream;
        }

        public InputStream getStream() {
            return stream;
        }

    }

}
