/*
 * Sends HTTP GET and POST requests, multipart uploads and downloads through OkHttp, synchronously
 * or with callbacks. A single shared OkHttpClient is built once from the first Config. Each
 * instance clones it, and each request clones the instance client again before applying that
 * request kind's timeouts, so per-call settings never reach the shared client. Requests are built
 * by the createRequest overloads, which add the config's headers. They then run through
 * callSynchronize or through an enqueued Callback, and bodies are turned into JSON-mapped objects,
 * strings, streams or files.
 */
package com.obverix.muna.httprequest.OkHttp;

import android.text.TextUtils;

import com.obverix.muna.httprequest.Config;
import com.obverix.muna.httprequest.HttpCallback;
import com.obverix.muna.httprequest.HttpException;
import com.obverix.muna.httprequest.HttpMethod;
import com.obverix.muna.httprequest.HttpRequest;
import com.obverix.muna.httprequest.ProgressListener;
import com.obverix.muna.httprequest.RequestParameter;
import com.obverix.muna.httprequest.StreamCallback;
import com.obverix.muna.httprequest.TType;
import com.obverix.muna.httprequest.UploadFile;
import com.obverix.muna.httprequest.Utils;
import com.obverix.muna.logger.MuLog;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * HttpRequest的OkHttp实现类
 */
public class OkHttpRequestImpl implements HttpRequest {

    /**
     * Log tag passed to MuLog when a synchronous download fails.
     */
    private static final String TAG = "OkHttpRequestImpl";

    /**
     * OkHttp单例对象，OkHttpClient对象本身是线程安全的
     */
    private static OkHttpClient sHttpClientSingleton = null;

    /**
     * 信任所有证书
     */
    private static final TrustManager sTrustAnythingManager = new X509TrustManager() {

        // The empty body throws no CertificateException, so every server chain is accepted once
        // this manager is installed by setSslVerification(client, false).
        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
        }

        // Like the server check, this accepts every client chain by returning without throwing.
        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    };

    /**
     * 忽略host的校验
     */
    private static final HostnameVerifier sHostnameNotVerifier = new HostnameVerifier() {
        // Returning true for every host and session lets a connection go ahead whatever name the
        // certificate carries.
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    };

    /**
     * Per-instance clone of the shared client, with this instance's SSL setting applied; every
     * request method clones it again before changing timeouts.
     */
    private final OkHttpClient mHttpClient;

    /**
     * Source of timeouts, headers, and SSL, debug and cache settings; the headers are read again
     * each time a request is built.
     */
    private final Config mConfig;

    /**
     * 当前请求的配置，注意不能修改sHttpClientSingleton的配置，只能基于sHttpClientSingleton会创建此对象的副本
     */
    public OkHttpRequestImpl(Config config) {
        // Checked before the class lock is taken, so a null config fails fast and cannot create
        // the shared client.
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }
        // Holding the class lock makes creating and cloning the singleton one step, so two
        // constructors running at once cannot both build a client or clone a null one.
        synchronized (OkHttpRequestImpl.class) {
            if (sHttpClientSingleton == null) {
                initHttpClientSingleton(config);
            }
            // 基于单例clone一个client，避免修改单例的配置
            mHttpClient = sHttpClientSingleton.clone();
        }
        // Applied to the clone rather than the singleton, so an instance whose config differs from
        // the one that built the shared client still gets its own SSL behaviour.
        setSslVerification(mHttpClient, config.enableSSLVerification());
        mConfig = config;
    }

    /**
     * Changes only this instance's client and the per-request clones made from it afterwards; the
     * shared singleton and other instances are untouched.
     */
    @Override
    public void setSslVerification(boolean enable) {
        setSslVerification(mHttpClient, enable);
    }

    ////////////////////////////////HttpRequest接口的实现//////////////////////////////////////////////////////

    /*
     * 异步GET请求
     * @param subdir 请求的url
     * @param params 请求参数
     * @param callback 异步回调函数
     */
    @Override
    public <T> void get(String subdir,RequestParameter params, HttpCallback<T> callback) {
        // Which createRequest overload runs depends on the static type of RequestParameter; the
        // GET branch puts the parameters in the URL query.
        Request request = createRequest(HttpMethod.GET, subdir,params);
        // 每次请求的配置是变化的，所以每次都clone一个
        OkHttpClient httpClient = mHttpClient.clone();
        // The three entries are connect, read and write timeouts in milliseconds, applied in that
        // order below; every request method follows this same layout.
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        // Progress is reported while the response body is read, and the JSON result is mapped to
        // the callback's own type.
        callAsynchronousWithResponseProgress(httpClient, request, callback);
    }

    /*
     * 异步POST请求，参数是表单形式
     * @param subdir 请求的url
     * @param params 表单形式的参数
     * @param callback 异步回调函数
     */
    @Override
    public <T> void post(String subdir,RequestParameter params, HttpCallback<T> callback) {
        // With POST the parameters go into a form-encoded body instead of the URL.
        Request request = createRequest(HttpMethod.POST, subdir,params);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        callAsynchronousWithResponseProgress(httpClient, request, callback);
    }

    /*
     * 同步POST请求，参数是表单形式
     * @param subdir 请求的url
     * @param params 表单形式的参数
     * @return 返回封装的Class
     */
    @Override
    public <T> T post(TType<T> tt, String subdir,RequestParameter params) {
        // Blocks the calling thread; a transport error or a status outside 2xx becomes an
        // HttpException from callSynchronize before any JSON parsing happens.
        Request request = createRequest(HttpMethod.POST, subdir,params);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        return responseToJson(callSynchronize(httpClient, request), tt);
    }

    /*
     * 同步GET请求
     * @param subdir 请求的url
     * @param params 请求参数
     * @return 返回封装的Class
     */
    @Override
    public <T> T get(TType<T> tt, String subdir,RequestParameter params) {
        // Same flow as the synchronous POST above, except the parameters become query parameters
        // on the URL.
        Request request = createRequest(HttpMethod.GET, subdir,params);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        return responseToJson(callSynchronize(httpClient, request), tt);
    }

    /*
     * 同步POST请求
     * @param subdir 请求的url
     * @param body 要传输的原生数据
     * @return 返回封装的Class
     */
    @Override
    public <T> T post(TType<T> tt, String subdir, byte[] body) {
        // The raw bytes are sent as an application/octet-stream body; the byte[] overload of
        // createRequest accepts only POST.
        Request request = createRequest(HttpMethod.POST, subdir, body);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        return responseToJson(callSynchronize(httpClient, request), tt);
    }

    /*
     * 异步POST请求
     * @param subdir 请求的url
     * @param body 要传输的原生数据
     * @param callback 异步回调函数
     */
    @Override
    public <T> void post(String subdir, byte[] body, HttpCallback<T> callback) {
        // Asynchronous form of the raw-bytes POST; the callback receives the parsed JSON or a
        // failure code.
        Request request = createRequest(HttpMethod.POST, subdir, body);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        callAsynchronousWithResponseProgress(httpClient, request, callback);
    }
    /*
     * 同步GET请求，结果为JSON并转为指定类型
     * @param subdir 请求的url
     * @param params 参数,HashMap形式
     * @return 返回封装的Class
     */
    @Override
    public <T> T get(TType<T> tt, String subdir, Map<String,String> params) {
        // With a Map, entries whose key is empty or whose value is null are dropped before being
        // appended to the URL.
        Request request = createRequest(HttpMethod.GET, subdir,params);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        return responseToJson(callSynchronize(httpClient, request), tt);
    }

    /*
     * 同步GET请求，结果用String封装
     * @param subdir 请求的url
     * @param params 参数,HashMap形式
     * @return 返回String
     */
    @Override
    public String get(String subdir, Map<String,String> params) {

        // Like the Map GET above, but the body is returned as text without JSON mapping.
        Request request = createRequest(HttpMethod.GET, subdir,params);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);

        // The body is read fully into memory by responseToString; a failing read is wrapped in an
        // HttpException.
        return responseToString(callSynchronize(httpClient, request));
    }

    /*
     * 同步POST请求
     * @param subdir 请求的url
     * @param params 表单形式的参数
     * @return 返回封装的Class
     */
    @Override
    public <T> T post(TType<T> tt, String subdir, Map<String,String> params) {
        // Map entries become form fields; the parsed JSON is returned.
        Request request = createRequest(HttpMethod.POST, subdir,params);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        return responseToJson(callSynchronize(httpClient, request), tt);
    }

    /*
   * 同步POST请求，结果用String封装
   * @param subdir 请求的url
   * @param params 表单形式的参数
   * @return 返回封装的String
   */
    @Override
    public String post(String subdir, Map<String,String> params) {
        // Form POST whose raw response body is returned as a String.
        Request request = createRequest(HttpMethod.POST, subdir,params);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        return responseToString(callSynchronize(httpClient, request));
    }

    /*
     * 异步GET请求
     * @param subdir 请求的url
     * @param params 参数,形式为HashMap键值对
     * @param callback 异步回调函数
     */
    @Override
    public <T> void get(String subdir,Map<String,String> params, HttpCallback<T> callback) {
        // Asynchronous Map GET: returns at once, and results and progress arrive later on the
        // HttpCallback.
        Request request = createRequest(HttpMethod.GET, subdir,params);
        // 每次请求的配置是变化的，所以每次都clone一个
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        callAsynchronousWithResponseProgress(httpClient, request, callback);
    }

    /*
     * 异步POST请求，参数是表单形式
     * @param subdir 请求的url
     * @param params 表单形式的参数
     * @param callback 异步回调函数
     */
    @Override
    public <T> void post(String subdir, Map<String,String> params, HttpCallback<T> callback) {
        // Asynchronous form POST with response progress forwarded to the callback.
        Request request = createRequest(HttpMethod.POST, subdir,params);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.normalTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        callAsynchronousWithResponseProgress(httpClient, request, callback);
    }

    /*
   * 上传文件的同步请求
   * @param subdir 请求的url
   * @param params 表单形式的参数
   * @param uploadFiles  需要上传的文件
   * @return 返回封装的Class
   */
    @Override
    public <T> T upload(TType<T> tt, String subdir, Map<String,String> params, UploadFile[] uploadFiles) {

        // Uploads use the upload timeout triple instead of the normal one, and the body is
        // multipart form data with the files attached.
        Request request = createRequest(subdir,params,uploadFiles);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.uploadTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        return responseToJson(callSynchronize(httpClient, request), tt);

    }
    /*
   * 上传文件的同步请求，返回String
   * @param subdir 请求的url
   * @param params 表单形式的参数
   * @param uploadFiles  需要上传的文件
   * @return 返回封装的String
   */
    @Override
    public String upload(String subdir, Map<String,String> params, UploadFile[] uploadFiles) {

        // String-returning form of the synchronous upload; uploadFiles must not be null, because
        // createRequestWithProgressListener iterates it directly.
        Request request = createRequest(subdir,params,uploadFiles);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.uploadTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        return responseToString(callSynchronize(httpClient, request));

    }

    /*
    * 上传文件的异步请求，通过httpCallback回调上传进度和结果
    * @param subdir 请求的url
    * @param params 表单形式的参数
    * @param uploadFiles  需要上传的文件
    */
    @Override
    public <T> void upload(String subdir,Map<String,String> params, UploadFile[] uploadFiles, HttpCallback<T> httpCallback) {

        // Here the listener wraps the request body, so the callback's onProgress reports bytes
        // sent, not bytes received.
        Request request = createRequestWithProgressListener(subdir,params,uploadFiles,
                new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long total, boolean done) {
                        httpCallback.onProgress(progress,total,done);
                    }
                }
        );
        // Timeouts are set on a fresh clone, so long upload limits do not carry over to other
        // requests from this instance.
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.uploadTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);

        // Uses callAsynchronous rather than the response-progress variant, so progress covers the
        // upload only; the JSON result is mapped to the callback's type.
        callAsynchronous(httpClient, request, httpCallback);
    }

    /*
    * 根据url下载文件，同步方法,并保存在filePath指定的文件里
    * @param url 下载链接
    * @param filePath  需要保存的路径，如"/sdcard/video/bgm.mp3"
    * @return 返回文件的绝对路径
    */
    @Override    
    public String download(final String url, String filePath, boolean overwrite) {
        // When the target exists and overwrite is false, the method returns null without making
        // any request.
        File file = new File(filePath);
        if (file.exists() && !overwrite ) {
            return null;
        }
        // The cast picks the List overload; a bare null would match the byte[], List and Map
        // overloads alike and not compile. A null list leaves the URL unchanged.
        Request request = createRequest(HttpMethod.GET, url, (List<String>) null);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.downloadTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        // A request error or status outside 2xx throws HttpException here, outside the try block,
        // so it reaches the caller instead of turning into a null return.
        Response response = callSynchronize(httpClient, request);
        InputStream inputStream = null;
        try {
            // Bytes are streamed straight to disk by copy instead of being loaded into memory.
            inputStream = response.body().byteStream();
            copy(inputStream, filePath, overwrite);
            // On success the absolute path of filePath is returned, for example a relative "a.mp3"
            // resolved against the working directory.
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Only failures while reading or writing the file are logged here; null is returned
            // and the status code is prepended to the message.
            MuLog.error(TAG, response.code() +  "http response failed: " + response, e);
            return null;
        } finally {
            // copy does not close its input, so the body stream is closed here on every path.
            Utils.CloseQuietly(inputStream);
        }
    }

    /*
    * 根据url下载文件，异步方法,并保存在filePath指定的文件里
    * @param url 下载链接
    * @param filePath  需要保存的路径，如"/sdcard/video/bgm.mp3"
    * @param httpCallback  回调函数，onSuccess会返回文件的绝对路径
     *                      使用已定义的onProgress方法获取下载进度
    * @return 无
    */
    @Override
    public void download(String url, final String filePath, boolean overwrite, final HttpCallback<String> httpCallback) {

        // The existence check runs before any request, so an existing file with overwrite false
        // ends in onFailure with code -1 and no network use.
        final File file = new File(filePath);
        if (file.exists() && !overwrite) {
            httpCallback.onFailure(-1, "file alreay exists", null);
            return;
        }
        Request request = createRequest(HttpMethod.GET, url, (List<String>) null);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.downloadTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        // The progress listener is attached through a client returned by ProgressHelper, so
        // onProgress reports bytes received while the body is copied.
        ProgressHelper.addProgressResponseListener(httpClient, new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                httpCallback.onProgress(progress,total,done);
            }
        }).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Transport failures report code -1, since no HTTP status exists.
                httpCallback.onFailure(-1, "http request failed: " + request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Non-2xx responses close the body before reporting, which releases the connection
                // without reading the body.
                if (!response.isSuccessful()) {
                    response.body().close();
                    httpCallback.onFailure(response.code(), "http response failed: " + response, null);
                } else {
                    InputStream inputStream = null;
                    try {
                        inputStream = response.body().byteStream();
                        // The file is written on the thread that delivers the Callback, not on the
                        // thread that called download.
                        copy(inputStream, filePath, overwrite);
                    } catch (Exception e) {
                        // The callback is told of the failure before the IOException is thrown out
                        // of onResponse.
                        httpCallback.onFailure(response.code(), "http response failed: " + response, null);
                        throw new IOException(response.code() +  "http response failed: " + response, e);
                    } finally {
                        Utils.CloseQuietly(inputStream);
                    }
                    // Reached only when copy finished without throwing; the stream has already
                    // been closed in the finally block.
                    httpCallback.onSuccess(response.code(), file.getAbsolutePath());
                }
            }
        });
    }

    /*
   * 以流的形式返回结果，同步方法
   * @param subdir 请求的url
   * @param params 请求参数
   * @return 返回InputStream
   */
    @Override
    public InputStream getStream(String subdir, Map<String,String> params) {

        // Streams use the download timeouts, because reading a long body can take more time than a
        // normal call.
        Request request = createRequest(HttpMethod.GET, subdir, params);
        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.downloadTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        // Throws HttpException for transport errors or statuses outside 2xx before any stream is
        // returned.
        Response response = callSynchronize(httpClient, request);
        try {
            // The body is left open and owned by the caller, who must close the returned stream to
            // release the connection.
            return response.body().byteStream();
        } catch (Exception e) {
            throw new HttpException(response.code(),"http response failed: " + response, e);
        }
    }

    /*
    * 以流的形式返回结果，异步方法，InputStream通过streamCallback返回
    * @param subdir 请求的url
    * @param params 请求参数
    */
    @Override
    public void getStream(String subdir, Map<String,String> params, final StreamCallback streamCallback) {

        // Asynchronous stream request; the Map parameters go into the URL query as in the other
        // GET calls.
        Request request = createRequest(HttpMethod.GET, subdir, params);

        OkHttpClient httpClient = mHttpClient.clone();
        final int[] timeoutMs = mConfig.downloadTimeoutMs();
        httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
        // Download progress is forwarded to the StreamCallback as the caller reads the body.
        ProgressHelper.addProgressResponseListener(httpClient, new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                streamCallback.onProgress(progress,total,done);
            }
        }).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                streamCallback.onFailure(-1, "http request failed: " + request, e);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    streamCallback.onFailure(response.code(), "http response failed: " + response, null);
                } else {
                    // The open body stream is handed to the callback, which then owns it and must
                    // close it.
                    streamCallback.onSuccess(response.code(), response.body().byteStream());
                }
            }
        });
    }

    /**
     * 全局唯一单例的初始化，使用配置信息
     */
    private synchronized void initHttpClientSingleton(Config config) {
        // Repeats the null check inside the method, so a second call after initialization leaves
        // the existing client in place.
        if (sHttpClientSingleton == null) {
            // Gets the normal timeout triple as its defaults; per-request clones override these
            // later.
            OkHttpClient httpClient = new OkHttpClient();
            final int[] timeoutMs = config.normalTimeoutMs();
            httpClient.setConnectTimeout(timeoutMs[0], TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(timeoutMs[1], TimeUnit.MILLISECONDS);
            httpClient.setWriteTimeout(timeoutMs[2], TimeUnit.MILLISECONDS);
            // 默认会校验证书，不需要disable
            if (!config.enableSSLVerification()) {
                // Only the false case needs work, because a new client starts with OkHttp's
                // default verification.
                setSslVerification(httpClient, false);
            }
            // In debug mode full request and response bodies are logged by an interceptor; every
            // clone made later inherits it.
            if (config.isDebug()) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpClient.interceptors().add(loggingInterceptor);

            }
            // Published before the cache is added; this is still safe from other constructors
            // because they wait on the class lock held by the caller.
            sHttpClientSingleton = httpClient;
            // 配置cache
            File cacheDir = config.cacheDir();
            // A cache is installed only when caching is enabled and a directory is given;
            // otherwise the shared client has none.
            if (config.enableCache() && cacheDir != null) {
                int maxSize = config.cacheMaxSize();
                final Cache cache = new Cache(cacheDir, maxSize);
                sHttpClientSingleton.setCache(cache);
            }
        }
    }
    /**
     * 设置是否验证https协议的证书
     */
    private void setSslVerification(OkHttpClient httpClient, boolean verify) {
        // Clearing the factory and verifier drops any trust-all settings applied earlier, so the
        // client falls back to its default handling.
        if (verify) {
            httpClient.setSslSocketFactory(null);
            httpClient.setHostnameVerifier(null);
        } else {
            try {
                // A fresh TLS context is made on each call and set up with the trust-all manager
                // and default randomness.
                final SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, new TrustManager[]{sTrustAnythingManager}, null);
                httpClient.setSslSocketFactory(sc.getSocketFactory());
                httpClient.setHostnameVerifier(sHostnameNotVerifier);
            } catch (Exception e) {
                // Any setup failure in the context is rethrown as an HttpException with code -1.
                throw new HttpException(-1, "disable ssl verification failed", e);
            }
        }
    }

    /**
     * 将一个流的数据保存到指定文件，注意该方法不会关闭inputStream，由调用者负责关闭
     */
    private boolean copy(InputStream inputStream, String filePath, boolean overwrite) throws FileNotFoundException, IOException {
        // Returns false, writing nothing, when the file exists and overwrite is false.
        boolean didCopy = false;
        File file = new File(filePath);
        if (!file.exists() || overwrite) {
            // Opened with append false, so an existing file is truncated rather than extended.
            FileOutputStream output = new FileOutputStream(filePath, false);
            try {
                // 255-byte chunks: a 1000-byte body takes four reads of 255, 255, 255 and 235
                // bytes, then a read of -1 ends the loop.
                byte[] buffer = new byte[255];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            } finally {
                // The output file is closed even if a read or write throws; the exception still
                // propagates to the caller.
                Utils.CloseQuietly(output);
            }
            didCopy = true;
        }
        return didCopy;
    }

    /**
     * 将queryStrings(键与值交替排列)作为查询参数拼接到此Url后，返回一个新的Url
     */
    private HttpUrl concatUrlAndQueryStrings(HttpUrl baseUrl, List<String> queryStrings) {
        // Returns baseUrl itself when the list is null or empty; otherwise a new HttpUrl is built
        // from it.
        HttpUrl url = baseUrl;
        if (queryStrings != null && queryStrings.size() != 0) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            // Integer division drops an unpaired last element; for ["a","1","b","2","c"] the count
            // is 2, so only a=1 and b=2 are added.
            final int QUERY_PAIR_COUNT = queryStrings.size() / 2;
            for(int i = 0; i < QUERY_PAIR_COUNT; ++i) {
                String key = queryStrings.get(i*2);
                String value = queryStrings.get(i*2+1);
                // Pairs with an empty or null key, or a null value, are skipped, and the loop
                // moves on to the next pair.
                if (!TextUtils.isEmpty(key) && value != null) {
                    urlBuilder.addQueryParameter(key, value);
                }
            }
            url = urlBuilder.build();
        }
        return url;
    }

    /**
     * 根据方法和URL创建一个Request, http method只能为POST
     */
    private Request createRequest(HttpMethod method, String baseUrl,byte[] body) {
        // Rejects a null method or a null or empty URL before parsing.
        if( method == null ) {
            throw new IllegalArgumentException("method cannot be null");
        }
        if( TextUtils.isEmpty(baseUrl) ) {
            throw new IllegalArgumentException("url cannot be null or empty");
        }
        // 格式化URL,如果不合法返回null
        HttpUrl url = HttpUrl.parse(baseUrl);
        // HttpUrl.parse returns null for text that is not an http or https URL, so such input
        // becomes an IllegalArgumentException.
        if( url == null ) {
            throw new IllegalArgumentException("url invalid: " + baseUrl);
        }
        Request.Builder requestBuilder = new Request.Builder();
        // env params和user agent在request中添加，方便动态修改值
        requestBuilder.header("EnvParams", mConfig.envParams());
        // header() replaces any earlier value under the same name, so each request carries exactly
        // one EnvParams and one User-Agent value from the current config.
        requestBuilder.header("User-Agent", mConfig.userAgent());
        Request request = null;
        // Only POST is handled; any other method throws UnsupportedOperationException after the
        // headers have been prepared.
        if (HttpMethod.POST.equals(method)) {
            final MediaType media = MediaType.parse("application/octet-stream");
            final RequestBody requestBody = RequestBody.create(media,body);
            requestBuilder = requestBuilder.url(url).post(requestBody);

        } else {
            // 不支持的http method
            throw new UnsupportedOperationException();
        }
        request = requestBuilder.build();
        return request;
    }
    /**
     * 根据方法和URL创建一个Request
     */
    private Request createRequest(HttpMethod method, String baseUrl, List<String> queryStrings) {
        // Same checks as the byte[] overload; here GET is allowed too.
        if( method == null ) {
            throw new IllegalArgumentException("method cannot be null");
        }
        if( TextUtils.isEmpty(baseUrl) ) {
            throw new IllegalArgumentException("url cannot be null or empty");
        }
        // 格式化URL,如果不合法返回null
        HttpUrl url = HttpUrl.parse(baseUrl);
        if( url == null ) {
            throw new IllegalArgumentException("url invalid: " + baseUrl);
        }
        Request.Builder requestBuilder = new Request.Builder();
        // env params和user agent在request中添加，方便动态修改值
        requestBuilder.header("EnvParams", mConfig.envParams());
        requestBuilder.header("User-Agent", mConfig.userAgent());
        Request request = null;
        // For POST the list pairs become a form-encoded body and the URL is kept as given.
        if (HttpMethod.POST.equals(method)) {
            FormEncodingBuilder formBuilder = createFormBuilder(queryStrings);
            requestBuilder = requestBuilder.url(url).post(formBuilder.build());
        } else if (HttpMethod.GET.equals(method)) {
            // For GET the pairs are appended to the URL's query instead.
            url = concatUrlAndQueryStrings(url, queryStrings);
            requestBuilder = requestBuilder.url(url).get();
        } else {
            // 不支持的http method
            throw new UnsupportedOperationException();
        }
        request = requestBuilder.build();
        return request;
    }
    /**
     * 根据方法和URL创建一个Request
     */
    private Request createRequest(HttpMethod method, String baseUrl, Map<String,String> queryStrings) {
        // Map version of the builder above; it differs only in how the parameters are iterated.
        if( method == null ) {
            throw new IllegalArgumentException("method cannot be null");
        }
        if( TextUtils.isEmpty(baseUrl) ) {
            throw new IllegalArgumentException("url cannot be null or empty");
        }
        // 格式化URL,如果不合法返回null
        HttpUrl url = HttpUrl.parse(baseUrl);
        if( url == null ) {
            throw new IllegalArgumentException("url invalid: " + baseUrl);
        }
        Request.Builder requestBuilder = new Request.Builder();
        // env params和user agent在request中添加，方便动态修改值
        requestBuilder.header("EnvParams", mConfig.envParams());
        requestBuilder.header("User-Agent", mConfig.userAgent());
        Request request = null;
        if (HttpMethod.POST.equals(method)) {
            // Map entries become form fields in the map's iteration order.
            FormEncodingBuilder formBuilder = createFormBuilder(queryStrings);
            requestBuilder = requestBuilder.url(url).post(formBuilder.build());
        } else if (HttpMethod.GET.equals(method)) {
            url = concatUrlAndQueryStrings(url, queryStrings);
            requestBuilder = requestBuilder.url(url).get();
        } else {
            // 不支持的http method
            throw new UnsupportedOperationException();
        }
        request = requestBuilder.build();
        return request;
    }

    /**
     * 创建一个上传文件的request,不含进度callback
     */
    private Request createRequest(String baseUrl, Map<String,String> queryStrings, UploadFile[] uploadFiles) {

        // Passing a null listener makes the builder post the plain multipart body.
        return createRequestWithProgressListener(baseUrl,queryStrings,uploadFiles,null);
    }
    /**
     * 创建一个上传文件的request,含有进度callback
     */
    private Request createRequestWithProgressListener(String baseUrl, Map<String,String> queryStrings, UploadFile[] uploadFiles, ProgressListener progressListener) {

        // No method argument exists here, because uploads are always sent as POST.
        if( TextUtils.isEmpty(baseUrl) ) {
            throw new IllegalArgumentException("url cannot be null or empty");
        }
        // 格式化URL,如果不合法返回null
        HttpUrl url = HttpUrl.parse(baseUrl);
        if( url == null ) {
            throw new IllegalArgumentException("url invalid: " + baseUrl);
        }

        // FORM type makes the body multipart/form-data, so text fields and files share one
        // request.
        MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);

        // Text fields come first, in map iteration order; empty keys and null values are skipped.
        if (queryStrings != null && queryStrings.size() != 0) {

            Iterator iter = queryStrings.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (!TextUtils.isEmpty(key) && value != null) {
                    multipartBuilder.addFormDataPart(key, value);
                }
            }
        }

        // uploadFiles must not be null; an empty array produces a body with only the text fields.
        for( UploadFile uploadFile:uploadFiles) {
            // Every file part is labelled application/octet-stream, whatever its contents.
            RequestBody uploadFileBody = RequestBody.create(MediaType.parse("application/octet-stream"), uploadFile.getFile());
            // The field name falls back to the file's name when the UploadFile has none; the
            // part's filename is the file's name either way.
            String   name = uploadFile.getName() == null?uploadFile.getFile().getName():uploadFile.getName();
            multipartBuilder.addFormDataPart(
                    name,
                    uploadFile.getFile().getName(),
                    uploadFileBody);
        }
        Request.Builder requestBuilder = new Request.Builder();
        // env params和user agent在request中添加，方便动态修改值
        requestBuilder.header("EnvParams", mConfig.envParams());
        requestBuilder.header("User-Agent", mConfig.userAgent());
        Request request = null;
        // Without a listener the multipart body is posted as is.
        if (progressListener == null) {
            request = requestBuilder.url(url).post(multipartBuilder.build()).build();
        }
        else{
            RequestBody requestBody = multipartBuilder.build();
            // The built body is wrapped so that writing it reports progress to the listener.
            requestBody = ProgressHelper.addProgressRequestListener(requestBody,progressListener);
            request = requestBuilder.url(url).post(requestBody).build();
        }
        return request;
    }

    /**
     * 将queryStrings格式化为表单
     */
    private FormEncodingBuilder createFormBuilder(List<String> queryStrings) {
        // Returns an empty builder when the list is null or empty, so a POST without parameters
        // still has a form body.
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        if (queryStrings != null && queryStrings.size() != 0) {
            // Pairs are read the same way as in concatUrlAndQueryStrings: an odd trailing element
            // is ignored.
            final int QUERY_PAIR_COUNT = queryStrings.size() / 2;
            for(int i = 0; i < QUERY_PAIR_COUNT; ++i) {
                String key = queryStrings.get(i*2);
                String value = queryStrings.get(i*2+1);
                if (!TextUtils.isEmpty(key) && value != null) {
                    formBuilder.add(key, value);
                }
            }
        }
        return formBuilder;
    }
    /**
     * 将queryStrings格式化为表单
     */
    private FormEncodingBuilder createFormBuilder(Map<String,String> queryStrings) {
        // Map version of the form builder, with the same empty-key and null-value filtering.
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        if (queryStrings != null && queryStrings.size() != 0) {

            Iterator iter = queryStrings.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (!TextUtils.isEmpty(key) && value != null) {
                    formBuilder.add(key, value);
                }
            }

        }
        return formBuilder;
    }
    /**
     * 将queryStrings中的键值对作为查询参数拼接到此Url后，返回一个新的Url      重载!
     */
    private HttpUrl concatUrlAndQueryStrings(HttpUrl baseUrl, Map<String,String> queryStrings) {
        // Returns baseUrl itself when the map is null or empty.
        HttpUrl url = baseUrl;
        if (queryStrings != null && queryStrings.size() != 0) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            Iterator iter = queryStrings.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (!TextUtils.isEmpty(key) && value != null) {
                    urlBuilder.addQueryParameter(key, value);
                }
            }

            url = urlBuilder.build();
        }
        return url;
    }
    // 同步执行一次请求
    private Response callSynchronize(OkHttpClient httpClient, Request request) {
        Response response;
        try {
            // execute blocks until response headers arrive or a timeout or I/O error occurs.
            response = httpClient.newCall(request).execute();
        } catch (Exception e) {
            // Any exception from the call, not only IOException, is wrapped without a status code.
            throw new HttpException("http request failed: " + request, e);
        }
        // isSuccessful holds for statuses 200 to 299; anything else closes the body and throws
        // with the status code.
        if (!response.isSuccessful()) {
            Utils.CloseQuietly(response.body());
            throw new HttpException(response.code(),"http response failed: " + response);
        }
        // The body is still open; each caller must consume or close it.
        return response;
    }

    // 将response数据封装为Class,response结果为JSON
    private <T> T responseToJson(Response response, Class<T> classOfResult) {
        // Parses the whole body as JSON into the given class; a read or parse error becomes an
        // HttpException.
        T result = null;
        try {
            result = (T) Utils.fromJson(response.body().string(), classOfResult);
        } catch (Exception e) {
            throw new HttpException("http response failed: " + response, e);
        }
        return result;
    }

    // 重载，将response数据封装为Type,response结果为JSON
    private <T> T responseToJson(Response response, TType<T> tType) {
        T result = null;
        try {
            // The TType supplies the target type, so generic results such as lists can be mapped.
            result = (T) Utils.fromJson(response.body().string(), tType.getTType());
        } catch (Exception e) {
            throw new HttpException("http response failed: " + response, e);
        }

        return result;
    }

    /**
     * Reads the full body into one string, which also consumes it.
     */
    private String responseToString(Response response){
        String strResponse = null;
        try {
            strResponse = response.body().string();
        } catch (Exception e) {
            throw new HttpException("http response failed: " + response, e);
        }

        return strResponse;
    }


    /**
     * Exposes the shared client, which is null until the first instance has been constructed.
     */
    public static OkHttpClient getsHttpClientSingleton() {
        return sHttpClientSingleton;
    }


    /**
     * Runs the request on OkHttp's dispatcher thread, so callback methods are invoked off the
     * calling thread.
     */
    private <T> void callAsynchronous(OkHttpClient httpClient, Request request, final HttpCallback<T> httpCallback) {

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                httpCallback.onFailure(-1, "http request failed: " + request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Failure path: the body is closed and the status code is passed on with a null
                // exception.
                if (!response.isSuccessful()) {
                    response.body().close();
                    httpCallback.onFailure(response.code(), "http response failed: " + response, null);
                } else {
                    // An exception thrown while reading or parsing the body escapes onResponse,
                    // and the callback then gets neither onSuccess nor onFailure from this code.
                    T resultObj = Utils.fromJson(response.body().string(), httpCallback.getTType());
                    httpCallback.onSuccess(response.code(), resultObj);
                }
            }
        });
    }


    /**
     * Like callAsynchronous, but the call is made on a client wrapped by ProgressHelper, so body
     * reading reports download progress.
     */
    private <T> void callAsynchronousWithResponseProgress(OkHttpClient httpClient, Request request, final HttpCallback<T> httpCallback) {

        ProgressHelper.addProgressResponseListener(httpClient, new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                httpCallback.onProgress(progress,total,done);
            }
        }).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                httpCallback.onFailure(-1, "http request failed: " + request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Non-2xx responses are closed and reported with their status code.
                if (!response.isSuccessful()) {
                    response.body().close();
                    httpCallback.onFailure(response.code(), "http response failed: " + response, null);
                } else {
                    // Reading the body to a string is what drives the progress reports before the
                    // JSON is mapped.
                    T result = Utils.fromJson(response.body().string(), httpCallback.getTType());
                    httpCallback.onSuccess(response.code(), result);
                }
            }
        });
    }

}
