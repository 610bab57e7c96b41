package com.obverix.muna.httprequest;

/**
 * Subclass with a concrete T so TType can read it. Progress is ignored unless overridden.
 */
public abstract class HttpCallback<T> extends TType<T> implements ProgressListener{

    /**
     * 请求成功
     */
    public abstract void onSuccess(int httpCode, T data);

    /**
     * 请求失败
     */
    public abstract void onFailure(int httpCode, String message, Throwable error);

    /**
     * 可选实现此方法以获得请求响应数据的进度。
     *
     * @param bytesRead 长度
     * @param contentLength 总长度
     * @param done 是否完成
     */
    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done){}
}
