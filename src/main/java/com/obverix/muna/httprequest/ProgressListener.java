package com.obverix.muna.httprequest;

/**
 * 本接口用于获取网络传输 读取或写入 的进度
 */
public interface ProgressListener {
    /**
     * 获取读取或写入进度
     *
     * @param bytesRead     已经读取或写入的数据长度，单位字节
     * @param contentLength 需要读取或写入的总数据长度，单位字节
     * @param done          是否已经读取或写入完毕
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
