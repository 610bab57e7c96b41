package com.obverix.muna.httprequest;

import java.io.InputStream;
import java.util.Map;

/**
 * Async methods report through HttpCallback or StreamCallback; sync methods block the caller.
 * RequestParameter keeps order and allows a name to repeat, while a Map holds one value per name.
 * Typed sync calls read T from a TType subclass, e.g. new TType<Foo>(){}. The SSL setting applies
 * to every call on the same instance.
 */
public interface HttpRequest {

    /**
     * 设置 Ssl Verification
     * <p/>
     * 此设置影响所有的 Get/Post/Upload/Download 方法
     *
     * @param enable 开启SSL验证
     */
    void setSslVerification(boolean enable);

    /*********************************  GET ********************************************/
    /**
     * Get请求(异步)
     *
     * @param url     地址
     * @param params  请求参数
     * @param listener 响应监听器
     */
    <T> void get(String url,
                 Map<String, String> params,
                 HttpCallback<T> listener);
    /**
     * Get请求(异步)
     *
     * @param url     地址
     * @param params  请求参数
     * @param listener 响应监听器
     */
    <T> void get(String url,
                 RequestParameter params,
                 HttpCallback<T> listener);


    /**
     * Get请求(同步)
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     *
     * @param type 类型
     * @param url 地址
     * @param params 请求参数
     */
    <T> T get(TType<T> type,
              String url,
              Map<String, String> params);


    /**
     * Get请求(同步)
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     *
     * @param type 类型
     * @param url 地址
     * @param params 请求参数
     */
    <T> T get(TType<T> type,
              String url,
              RequestParameter params);

    /**
     * 同步Get请求获取String数据
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     *
     * @param url    地址
     * @param params 请求参数
     * @return 请求返回的数据
     */
    String get(String url,
               Map<String, String> params);


    /**
     * Get请求获取流数据
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     *
     * @param url    地址
     * @param params 请求参数
     * @return 请求返回的流
     */
    InputStream getStream(String url,
                          Map<String, String> params);

    /**
     * Get请求获取流数据
     *
     * @param url             地址
     * @param params          请求参数
     * @param streamCallback  返回值监听器
     */
    void getStream(String url,
                   Map<String, String> params,
                   StreamCallback streamCallback);

    /******************************* POST ****************************************/

    /**
     * Post请求(异步)
     *
     * @param url     地址
     * @param params  请求参数
     * @param listener 响应监听器
     */
    <T> void post(String url,
                  Map<String, String> params,
                  HttpCallback<T> listener);
    /**
     * Post请求(异步)
     *
     * @param url     地址
     * @param body    请求数据
     * @param listener 响应监听器
     */
    <T> void post(String url,
                  byte[] body,
                  HttpCallback<T> listener);
    /**
     * Post请求(异步)
     *
     * @param url     地址
     * @param params  请求参数
     * @param listener 响应监听器
     */
    <T> void post(String url,
                  RequestParameter params,
                  HttpCallback<T> listener);

    /**
     * 同步POST请求
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     *
     * @param type 类型
     * @param url 地址
     * @param params 请求参数数据
     */
    <T> T post(TType<T> type,
               String url,
               Map<String, String> params);

    /**
     * 同步POST请求
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     *
     * @param type 类型
     * @param url 地址
     * @param params 请求参数数据
     */
    <T> T post(TType<T> type,
               String url,
               RequestParameter params);

    /**
     * 同步POST请求
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     *
     * @param type 类型
     * @param url 地址
     * @param body 请求体数据
     */
    <T> T post(TType<T> type,
               String url,
               byte[] body);

    /**
     * 同步POST请求获取String数据
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     * <p/>
     *
     * @param url    地址
     * @param params 请求参数
     * @return 请求返回的数据
     */
    String post(String url, Map<String, String> params);

    /**************************** UPLOAD *****************************************/


    /**
     * Upload请求(异步)
     *
     * @param url     地址
     * @param params  数据体参数
     * @param files   文件
     * @param listener 响应监听器
     */
    <T> void upload(String url,
                    Map<String, String> params,
                    UploadFile[] files,
                    HttpCallback<T> listener);


    /**
     * 同步Upload请求获取String数据
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     *
     * @param url    地址
     * @param params 数据体参数
     * @param files  上传文件
     * @return String
     */
    String upload(String url,
                  Map<String, String> params,
                  UploadFile[] files);


    /**
     * 同步Upload请求
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     *
     * @param type 类型
     * @param url 地址
     * @param params 数据体参数
     * @param files  上传文件
     */
    <T> T upload(TType<T> type,
                 String url,
                 Map<String, String> params,
                 UploadFile[] files);


    /**************************** Download *****************************************/

    /**
     * 下载文件(异步)
     *
     * @param url     地址
     * @param path    下载文件保存到本地的的路径
     * @param resume  断点续传？
     * @param listener 响应监听器
     */
    void download(String url,
                  String path,
                  boolean resume,
                  HttpCallback<String> listener);


    /**
     * 同步下载文件请求获取String数据（返回文件路径）
     * <p/>
     * 此方法将会阻塞当前线程，如需要在UI线程使用这个方法，请使用AsyncTask或者Thread异步请求
     * <p/>
     *
     * @param url    地址
     * @param path   下载文件保存到本地的的路径
     * @param resume 断点续传？
     * @return 返回下载文件路径
     */
    String download(String url,
                    String path,
                    boolean resume);
}
