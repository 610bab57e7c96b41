/* Stand-in for the vendor account SDK's pay API: the result of a pay request (0 paid, other codes unpaid). */
package com.meizu.account.pay;

public interface PayResultListener {

    void onPayResult(int result, String bill, String msg);
}
