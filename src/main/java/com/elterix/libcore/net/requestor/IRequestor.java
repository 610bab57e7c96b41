package com.elterix.libcore.net.requestor;

/**
 * 功能：实现一次Http请求
 */
public interface IRequestor {

}
