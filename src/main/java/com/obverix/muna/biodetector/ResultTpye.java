/*
 * Package-private int result codes that are handed to ResultCallback.onResult. The codes run from
 * 0 to 9, with 99 for unclassified face failures.
 */
package com.obverix.muna.biodetector;

/**
 * BioDetectorRequest produces SUCCESS, REQUEST_TIMEOUT, UNKNOWN_ERROR, the four mapped server
 * failure codes and 99; the other codes are not produced in this code.
 */
final class ResultTpye {

    /**
     * 全部成功
     */
    public static final int SUCCESS = 0;
    /**
     * 活体检测 失败
     */
    public static final int LIVE_FAILURE = 1;
    /**
     * 人证比对相似度低
     */
    public static final int FACE_SIMILARITY_LESS = 2;
    /**
     * 请求超时
     */
    public static final int REQUEST_TIMEOUT = 3;
    /**
     * 无网络连接
     */
    public static final int NET_UNCONNECTED = 4;
    /**
     * 用户取消操作
     */
    public static final int USER_CANCEL = 5;
    /**
     * 请求的身份信息错误
     */
    public static final int IDENTIFITY_INFO_INCORRECT = 6;
    /**
     * 有效照片 未找到
     */
    public static final int POLICE_PHOTO_UNEXISTS = 7;
    /**
     * 公民信息 未找到
     */
    public static final int ID_UNEXISTS = 8;
    /**
     * 未明错误
     */
    public static final int UNKNOWN_ERROR = 9;
    /**
     * 其他情况
     */
    public static final int FACE_FAILURE_OTHER_ERROR = 99;

}
