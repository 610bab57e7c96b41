/* Stand-in for the vendor account SDK's pay API: the result of an external-business pay request (0 paid, other codes unpaid). */
package com.meizu.account.pay;

public interface ExtPayResultListener {

    void onExtPayResult(int result, String bill, String msg);
}
