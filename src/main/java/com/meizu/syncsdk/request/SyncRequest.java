/*
 * Base for sync requests: a subclass supplies the URL, adds form fields or file parts, then calls
 * requestJson or requestStream, which attach identity and device fields, send through the
 * context's proxy and turn every failure into a SyncException. requestJson unwraps the server
 * envelope by checking its "c" code and returning the "v" object, and the parse methods turn that
 * object into SyncResult, SyncItem and SyncFileItem lists. The encode methods go the other way,
 * swapping column names for SYNC aliases through SyncCache, then compressing with CompressUtils
 * and encoding with Base642. A 401 reply is retried once with a refreshed token, chosen by the
 * tokenRefreshed flag.
 */
package com.meizu.syncsdk.request;

import android.text.TextUtils;
import android.util.Pair;

import com.meizu.gslb.GslbMultipartRequest;
import com.meizu.gslb.GslbSimpleRequest;
import com.meizu.gslb.GslbUrlConnResponse;
import com.meizu.gslb.UploadFileBody;
import com.meizu.gslb.network.CustomException;
import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.SyncModel;
import com.meizu.syncsdk.model.SyncFileItem;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.model.SyncResult;
import com.meizu.syncsdk.api.PathResolver;
import com.meizu.syncsdk.protocol.ChangeType;
import com.meizu.syncsdk.protocol.ResultCode;
import com.meizu.syncsdk.util.AppInfo;
import com.meizu.syncsdk.util.Base642;
import com.meizu.syncsdk.util.CompressUtils;
import com.meizu.syncsdk.util.DeviceInfo;
import com.meizu.syncsdk.util.SyncCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form fields, headers, file parts and the token flag live on the instance and are never cleared.
 * Values added for one call are therefore sent again by later calls on the same object.
 */
public abstract class SyncRequest<R> {

    private final static String TAG = SyncRequest.class.getSimpleName();

    protected SyncContext context;

    /**
     * Chooses which token getPathFor returns. It starts false and is set true after the first 401
     * and never reset, so any later 401 on this instance throws UNAUTHORIZED without a retry.
     */
    private boolean tokenRefreshed = false;

    /**
     * Sent as the form body. openConnection writes uid, token and the device fields here at send
     * time, overwriting any entries a subclass put under the same keys.
     */
    protected HashMap<String, String> formParams = new HashMap<>();

    protected HashMap<String, String> headers = new HashMap<>();

    /**
     * Any entry here switches openConnection to a multipart request. Keys are part names, and a
     * repeated key replaces the earlier file.
     */
    protected HashMap<String, UploadFileBody> fileParts = new HashMap<>();

    public SyncRequest(SyncContext context) {
        this.context = context;
    }

    public void addFormParam(String key, String value) {
        formParams.put(key, value);
    }

    /**
     * Builds the upload body from the file and its own name. Any exception from
     * UploadFileBody.create reaches the caller unwrapped.
     */
    public void addFilePart(String key, File file) throws Exception {
        UploadFileBody uploadFileBody = UploadFileBody.create(file, file.getName());
        fileParts.put(key, uploadFileBody);
    }

    /**
     * Called by openConnection on every send, including the resend after a 401.
     */
    protected abstract String getUrl();


    /**
     * Compares the reply's "uid" with the data store's root path. A null object passes with no
     * check. A missing key, an empty value or a mismatch all throw UID_CHECK_FAILED with the
     * reason, so remote "a" against local "b" gives "remote uid is a but local uid is b".
     */
    protected void validateUid(JSONObject jsonObject) throws SyncException {
        if (jsonObject != null) {
            String failMsg = null;
            try {
                String uid = jsonObject.getString("uid");
                String localUid = SyncManager.getInstance().getDataStore().getRootPath();
                if (TextUtils.isEmpty(uid)) {
                    failMsg = "remote uid is null";
                } else if (!uid.equals(localUid)) {
                    failMsg = "remote uid is " + uid + " but local uid is " + localUid;
                }
            } catch (JSONException e) {
                // A missing "uid" key makes getString throw, and the parser's message becomes the
                // failure reason instead of propagating as a JSON error.
                failMsg = e.getMessage();
            }

            if (failMsg != null) {
                SyncException e = new SyncException(SyncException.ErrorCode.UID_CHECK_FAILED, failMsg);
                Logger.trace(TAG, e);
                throw e;
            }
        }
    }

    /**
     * Same pattern as validateUid, but it checks the reply's "sid" against the context's user id
     * and throws SID_CHECK_FAILED. A null object again skips the check.
     */
    protected void validateSessionId(JSONObject jsonObject) throws SyncException {
        if (jsonObject != null) {
            String failMsg = null;
            try {
                String sessionId = jsonObject.getString("sid");
                if (TextUtils.isEmpty(sessionId)) {
                    failMsg = "remote session id is null";
                } else if (!sessionId.equals(context.getUserId())) {
                    failMsg = "remote session id is " + sessionId + " but local session id is " + context.getUserId();
                }
            } catch (JSONException e) {
                failMsg = e.getMessage();
            }

            if (failMsg != null) {
                SyncException e = new SyncException(SyncException.ErrorCode.SID_CHECK_FAILED, failMsg);
                Logger.trace(TAG, e);
                throw e;
            }
        }
    }

    /**
     * Builds one JSON object per item: the key under "u", the change code under "s", and for
     * anything but a delete the aliased attributes under "d". The array is then compressed and
     * encoded. An empty list still produces the encoding of "[]".
     */
    protected String encodeChanges(List<SyncItem> items) throws SyncException {
        JSONArray jsonArray = new JSONArray();
        for (SyncItem item : items) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("u", item.getKey());
                // An item with no action is sent as a new record with code "N".
                jsonObject.put("s", item.getAction() == null ? ChangeType.NEW.getCode() : item.getAction().getCode());
                if (item.getAction() != ChangeType.DELETE) {
                    // "d" holds the attributes object in string form, not as a nested object, so
                    // the receiver must parse it a second time.
                    jsonObject.put("d", toJson(item).toString());

                    // Only FILE_PARENT models attach file ids. They are fetched from the callback
                    // for each item's key, which costs one listFiles call per non-deleted item.
                    if (context.getModel().getType() == SyncModel.ModelType.FILE_PARENT) {
                        List<String> fileIds = SyncManager.getInstance().getCallback().listFiles(
                                context.getModel().getUri(), item.getKey(), false);
                        JSONArray jsonArray2 = new JSONArray();
                        for (String fileId : fileIds) {
                            jsonArray2.put(fileId);
                        }
                        // No file ids are sent as an empty string rather than "[]". Two ids become
                        // a string such as ["x","y"].
                        jsonObject.put("a", jsonArray2.length() > 0 ? jsonArray2.toString() : "");
                    }
                }

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                Logger.trace(TAG, e);
                // Only JSON errors become CLIENT_JSON_ERROR here. A SyncException thrown by toJson
                // for a missing alias is not caught and passes through unchanged.
                throw new SyncException(SyncException.ErrorCode.CLIENT_JSON_ERROR, e);
            }
        }
        return Base642.encode(CompressUtils.compress(jsonArray.toString()));
    }

    /**
     * Encodes one object per result: the key under "u", the numeric status under "c" and the
     * action code under "s". Every result needs both a status and an action, since both are
     * dereferenced without a null check.
     */
    protected String encodeStatuses(List<SyncResult> results) throws SyncException {
        JSONArray jsonArray = new JSONArray();
        for (SyncResult result : results) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("u", result.getKey());
                jsonObject.put("c", result.getStatus().getCode());
                jsonObject.put("s", result.getAction().getCode());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                Logger.trace(TAG, e);
                throw new SyncException(SyncException.ErrorCode.CLIENT_JSON_ERROR, e);
            }
        }

        return Base642.encode(CompressUtils.compress(jsonArray.toString()));
    }

    /**
     * Like encodeChanges, but each entry also carries a path under "p" and, when one exists, the
     * callback's text under "f". "d" is written for every item, deletes included, and no file ids
     * are attached.
     */
    protected String encodeChangesWithPaths(List<SyncItem> items) throws SyncException {
        JSONArray jsonArray = new JSONArray();
        for (SyncItem item : items) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("u", item.getKey());

                // Both callbacks run for every item before either result is checked.
                String path = SyncManager.getInstance().getCallback().resolveUrl(context.getModel().getUri(), item);
                String checksum = SyncManager.getInstance().getCallback().readText(context.getModel().getUri(), item);
                // An empty or null path falls back to the item key, so "p" is always present.
                if (!TextUtils.isEmpty(path)) {
                    jsonObject.put("p", path);
                } else {
                    jsonObject.put("p", item.getKey());
                }

                if (!TextUtils.isEmpty(checksum)) {
                    jsonObject.put("f", checksum);
                }

                jsonObject.put("s", item.getAction() == null ? ChangeType.NEW.getCode() : item.getAction().getCode());
                jsonObject.put("d", toJson(item).toString());

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                Logger.trace(TAG, e);
                throw new SyncException(SyncException.ErrorCode.CLIENT_JSON_ERROR, e);
            }
        }
        return Base642.encode(CompressUtils.compress(jsonArray.toString()));
    }

    /**
     * Writes only {"u": key} per item and returns the JSON text as is, without the compression and
     * encoding the other encode methods apply. An empty array gives "[]".
     */
    protected String encodeItemIds(SyncItem[] items) throws SyncException {
        JSONArray jsonArray = new JSONArray();
        for (SyncItem ckInfo : items) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("u", ckInfo.getKey());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                Logger.trace(TAG, e);
                throw new SyncException(SyncException.ErrorCode.CLIENT_JSON_ERROR, e);
            }
        }

        return jsonArray.toString();
    }

    /**
     * Reads "status" as a string holding a JSON array. A null object or an empty string gives an
     * empty list, but a missing "status" key throws SERVER_JSON_ERROR.
     */
    protected List<SyncResult> parseStatuses(JSONObject jsonObject) throws SyncException {
        List<SyncResult> results = new ArrayList<>();
        if (jsonObject != null) {
            try {
                String statuses = jsonObject.getString("status");

                if (!TextUtils.isEmpty(statuses)) {
                    JSONArray sts = new JSONArray(statuses);
                    for (int j = 0; j < sts.length(); j++) {
                        JSONObject record = sts.getJSONObject(j);
                        // Unknown numeric codes become FAILED through ResultCode.fromCode, while
                        // unknown change codes become a null action through ChangeType.fromCode.
                        results.add(new SyncResult(
                                record.getString("u"),
                                ResultCode.fromCode(record.getInt("c")),
                                ChangeType.fromCode(record.getString("s"))
                        ));
                    }
                }
            } catch (JSONException e) {
                Logger.trace(TAG, e);
                throw new SyncException(SyncException.ErrorCode.SERVER_JSON_ERROR, e);
            }
        }
        return results;
    }

    /**
     * Reads "data" as a string holding a JSON array of changes and builds one SyncItem per record
     * from its "u" key and "s" code. Any record other than a delete also gets its attributes and,
     * for FILE_PARENT models, its file ids. A null object or empty data gives an empty list, and
     * any malformed record aborts the whole parse with SERVER_JSON_ERROR.
     */
    protected List<SyncItem> parseChanges(JSONObject jsonObject) throws SyncException {
        List<SyncItem> items = new ArrayList<>();
        if (jsonObject != null) {
            try {
                String changes = jsonObject.getString("data");
                if (!TextUtils.isEmpty(changes)) {
                    JSONArray chs = new JSONArray(changes);
                    for (int j = 0; j < chs.length(); j++) {
                        JSONObject record = chs.getJSONObject(j);

                        SyncItem item = new SyncItem(record.getString("u"), ChangeType.fromCode(record.getString("s")));
                        items.add(item);

                        // An unknown change code yields a null action, which is not DELETE, so
                        // such a record must also carry "d".
                        if (item.getAction() != ChangeType.DELETE) {
                            // "a" is optional and read only for FILE_PARENT models. Empty entries
                            // inside it are dropped by parseStringList.
                            if (context.getModel().getType() == SyncModel.ModelType.FILE_PARENT && record.has("a")) {
                                String attachment = record.getString("a");
                                if (!TextUtils.isEmpty(attachment)) {
                                    item.setFileIds(parseStringList(new JSONArray(attachment)));
                                }
                            }

                            // "d" is required for every non-delete record, and a missing key
                            // throws. An empty string just leaves the item without attributes.
                            String datas = record.getString("d");
                            if (!TextUtils.isEmpty(datas)) {
                                JSONObject jsonObject1 = new JSONObject(datas);
                                for (Iterator<String> it = jsonObject1.keys(); it.hasNext(); ) {
                                    String key = it.next();
                                    // Maps each alias back to its column name. Aliases with no
                                    // column are skipped silently, unlike toJson, which throws
                                    // when an alias is missing.
                                    String columnName = SyncCache.decode(context.getModel(), SyncModel.ModelColumn.ColumnType.SYNC, key);
                                    if (!TextUtils.isEmpty(columnName)) {
                                        item.putAttribute(columnName, jsonObject1.getString(key));
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                Logger.trace(TAG, e);
                throw new SyncException(SyncException.ErrorCode.SERVER_JSON_ERROR, e);
            }
        }
        return items;
    }

    /**
     * Returns a pair whose first list is the download items and whose second is the ignored items.
     * Both "ignorelist" and "downlist" keys must be present even when empty. An ignored record
     * needs only "u", while a download record needs "u", "s", "f" and "l".
     */
    protected Pair<List<SyncFileItem>, List<SyncFileItem>> parseFilterLists(JSONObject jsonObject) throws SyncException {
        List<SyncFileItem> downLists = new ArrayList<>();
        List<SyncFileItem> ignoreLists = new ArrayList<>();
        if (jsonObject != null) {
            try {
                String ignorelist = jsonObject.getString("ignorelist");

                if (!TextUtils.isEmpty(ignorelist)) {
                    JSONArray sts = new JSONArray(ignorelist);
                    for (int j = 0; j < sts.length(); j++) {
                        JSONObject record = sts.getJSONObject(j);
                        ignoreLists.add(new SyncFileItem(record.getString("u")));
                    }
                }

                String downlist = jsonObject.getString("downlist");

                if (!TextUtils.isEmpty(downlist)) {
                    JSONArray sts = new JSONArray(downlist);
                    for (int j = 0; j < sts.length(); j++) {
                        JSONObject record = sts.getJSONObject(j);

                        SyncFileItem fileItem = new SyncFileItem(record.getString("u"));
                        // "s", "f" and "l" give the item's action, checksum and path. An unknown
                        // "s" leaves the action null.
                        fileItem.setAction(ChangeType.fromCode(record.getString("s")));
                        fileItem.setChecksum(record.getString("f"));
                        fileItem.setPath(record.getString("l"));

                        // Unlike parseChanges, a missing "d" is allowed here and simply leaves the
                        // item without attributes.
                        if (record.has("d")) {
                            String datas = record.getString("d");
                            if (!TextUtils.isEmpty(datas)) {
                                JSONObject jsonObject1 = new JSONObject(datas);
                                for (Iterator<String> it = jsonObject1.keys(); it.hasNext(); ) {
                                    String key = it.next();
                                    String columnName = SyncCache.decode(context.getModel(), SyncModel.ModelColumn.ColumnType.SYNC, key);
                                    if (!TextUtils.isEmpty(columnName)) {
                                        fileItem.putAttribute(columnName, jsonObject1.getString(key));
                                    }
                                }
                            }
                        }
                        // An item is added only after all its fields are read, so a malformed
                        // record throws before it is added.
                        downLists.add(fileItem);
                    }
                }

            } catch (JSONException e) {
                Logger.trace(TAG, e);
                throw new SyncException(SyncException.ErrorCode.SERVER_JSON_ERROR, e);
            }
        }
        // Logs the full reply at debug level once both lists are built.
        Logger.d(TAG, jsonObject.toString());
        return new Pair<>(downLists, ignoreLists);
    }

    /**
     * Fills the identity and device form fields, builds either a multipart or a plain GSLB
     * request, and runs it through the context's proxy. Only the execute step maps IOException to
     * NET_IO_EXCEPTION and CustomException to GSLB_CUSTOM_EXCEPTION. It returns the underlying
     * connection without reading its status.
     */
    private HttpURLConnection openConnection() throws SyncException {
        PathResolver pathResolver = SyncManager.getInstance().getDataStore();
        formParams.put("uid", pathResolver.getRootPath());
        // The token depends on tokenRefreshed, so the resend after a 401 picks up
        // getPathFor(true).
        formParams.put("token", pathResolver.getPathFor(tokenRefreshed));
        formParams.put("imei", DeviceInfo.getImei(context.getContext()));
        formParams.put("sn", DeviceInfo.getSerialNumber());
        formParams.put("mzos", DeviceInfo.getOsVersion());
        formParams.put("mznet", DeviceInfo.getNetworkType(context.getContext()));
        formParams.put("mzver", AppInfo.getVersionName(context.getContext()));

        GslbSimpleRequest request;
        if (fileParts.size() > 0) {
            // Multipart uploads also carry the token as a header, and that header stays in the map
            // for later calls.
            headers.put("token", pathResolver.getPathFor(tokenRefreshed));
            GslbMultipartRequest gr = new GslbMultipartRequest(getUrl(), formParams, headers);
            for (Map.Entry<String, UploadFileBody> entry : fileParts.entrySet()) {
                gr.addPart(entry.getKey(), entry.getValue());
            }
            request = gr;
        } else {
            // Only plain requests ask for gzip, and requestJson checks the reply's
            // Content-Encoding to decide how to read the body.
            headers.put("Accept-Encoding", "gzip");
            request = new SyncGslbRequest(getUrl(), formParams, headers);
        }

        GslbUrlConnResponse urlConnResponse;
        try {
            urlConnResponse = context.getProxy().execute(request);
        } catch (IOException e) {
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.NET_IO_EXCEPTION, e);
        } catch (CustomException e) {
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.GSLB_CUSTOM_EXCEPTION, e);
        }

        HttpURLConnection connection = urlConnResponse.getRealResponse();
        return connection;
    }

    /**
     * On HTTP 200 it reads the body, plain or gzip, as an envelope with the result code in "c",
     * the message in "m" and the payload in "v". On 401 it retries once. Any other status throws
     * HTTP_SERVER_ERROR. IOExceptions raised while reading or closing become FILE_IO_ERROR.
     */
    protected JSONObject requestJson() throws SyncException {

        HttpURLConnection connection = openConnection();

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                ByteArrayOutputStream bos = null;
                InputStream inStream = null;

                try {
                    JSONObject o;
                    // A missing Content-Encoding header takes the plain branch, because
                    // "gzip".equals(null) is false.
                    if (!"gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                        inStream = connection.getInputStream();
                        bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = inStream.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                        // ByteArrayOutputStream.toString decodes the bytes with the platform
                        // default charset.
                        String data = bos.toString();

                        o = new JSONObject(data);
                    } else {
                        o = new JSONObject(CompressUtils.decompress(connection.getInputStream()));
                    }

                    // A code of 200 succeeds, 601 means a device conflict, and anything else, say
                    // 500, maps to FAILED and throws SYNC_SERVER_ERROR with "m". If "m" is
                    // missing, that becomes SERVER_JSON_ERROR instead.
                    ResultCode code = ResultCode.fromCode(o.getInt("c"));
                    if (code != ResultCode.SUCCESS) {
                        if (code == ResultCode.CODE_DEVICES_CONFLICT) {
                            SyncException e = new SyncException(SyncException.ErrorCode.CODE_DEVICES_CONFLICT,
                                    "multi device conflict : " + connection.getResponseCode());
                            Logger.trace(TAG, e);
                            throw e;
                        } else {
                            SyncException e = new SyncException(SyncException.ErrorCode.SYNC_SERVER_ERROR, o.getString("m"));
                            Logger.trace(TAG, e);
                            throw e;
                        }
                    }

                    // The payload must be a JSON object under "v". If it is absent or of another
                    // type, the call throws SERVER_JSON_ERROR.
                    return o.getJSONObject("v");

                } catch (JSONException e) {
                    Logger.trace(TAG, e);
                    throw new SyncException(SyncException.ErrorCode.SERVER_JSON_ERROR, e);
                } finally {
                    // Only the plain branch assigns these streams. An exception from close reaches
                    // the outer catch as FILE_IO_ERROR.
                    if (bos != null) {
                        bos.close();
                    }
                    if (inStream != null) {
                        inStream.close();
                    }
                }
            } else if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // retry once with a refreshed token
                if (tokenRefreshed) {
                    SyncException e = new SyncException(SyncException.ErrorCode.UNAUTHORIZED, "token unauthorized");
                    Logger.trace(TAG, e);
                    throw e;
                } else {
                    // Setting the flag before recursing makes the resend use the refreshed token
                    // and limits the recursion to one extra call. A second 401 lands in the branch
                    // above.
                    tokenRefreshed = true;
                    return requestJson();
                }
            } else {
                // Redirects and any other non-200, non-401 status end up here, with the status in
                // the message.
                SyncException e = new SyncException(SyncException.ErrorCode.HTTP_SERVER_ERROR, "http code is " + connection.getResponseCode());
                Logger.trace(TAG, e);
                throw e;
            }
        } catch (IOException e) {
            // This catch covers getResponseCode and reading the body, which is why network
            // failures at this stage are reported as FILE_IO_ERROR rather than NET_IO_EXCEPTION.
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.FILE_IO_ERROR, e);
        }
    }

    /**
     * Uses the same status handling and single 401 retry as requestJson, but returns the raw body
     * stream. It does no gzip handling and no envelope or "c" check. The caller owns the returned
     * stream.
     */
    protected InputStream requestStream() throws SyncException {

        HttpURLConnection connection = openConnection();
        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return connection.getInputStream();
            } else if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                if (tokenRefreshed) {
                    SyncException e = new SyncException(SyncException.ErrorCode.UNAUTHORIZED, "token unauthorized");
                    Logger.trace(TAG, e);
                    throw e;
                } else {
                    tokenRefreshed = true;
                    return requestStream();
                }
            } else {
                SyncException e = new SyncException(SyncException.ErrorCode.HTTP_SERVER_ERROR, "http code is " + connection.getResponseCode());
                Logger.trace(TAG, e);
                throw e;
            }
        } catch (IOException e) {
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.FILE_IO_ERROR, e);
        }
    }

    /**
     * Renames each attribute column to its SYNC alias and keeps the value. If title had alias t,
     * {title: x} would become {"t": "x"}. A single column without an alias fails the whole item
     * with SYNC_MODEL_ERROR.
     */
    private JSONObject toJson(SyncItem item) throws SyncException {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, ?> entry : item.getAttributes().entrySet()) {
                String column = SyncCache.encode(context.getModel(), SyncModel.ModelColumn.ColumnType.SYNC, entry.getKey());
                if (TextUtils.isEmpty(column)) {
                    SyncException e = new SyncException(SyncException.ErrorCode.SYNC_MODEL_ERROR,
                            "can not find alias for column " + entry.getKey());
                    Logger.trace(TAG, e);
                    throw e;
                }
                jsonObject.put(column, entry.getValue());
            }

            return jsonObject;
        } catch (JSONException e) {
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.CLIENT_JSON_ERROR, e);
        }
    }

    /**
     * Copies the array's non-empty strings in order, so ["x","","y"] becomes [x, y]. A null array
     * gives an empty list.
     */
    private List<String> parseStringList(JSONArray jsonArray) throws SyncException {
        List<String> strs = new ArrayList<>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (!TextUtils.isEmpty(jsonArray.getString(i))) {
                        strs.add(jsonArray.getString(i));
                    }
                }
            } catch (JSONException e) {
                Logger.trace(TAG, e);
                throw new SyncException(SyncException.ErrorCode.SERVER_JSON_ERROR, e);
            }
        }
        return strs;
    }

}
