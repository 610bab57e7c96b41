package com.meizu.open.pay.hybrid.method;

/**
 * <pre>
 *     WebView的JS调用Native的方法，需要继承{@link com.meizu.open.pay.hybrid.method.HybridTarget} 接口
 *     并且，在方法体上加上{@link com.meizu.open.pay.hybrid.method.ApiMethod} 注解
 * </pre>
 */

public interface HybridTarget {

}
