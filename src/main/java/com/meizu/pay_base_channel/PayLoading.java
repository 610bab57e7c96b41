/*
 * Progress indicator contract that channels obtain through ProgressDialogBuilder.
 */
package com.meizu.pay_base_channel;

public interface PayLoading {

    void show();

    void dismiss();

    void setMessage(String message);

    void setCancelable(boolean cancelable);

    boolean isShowing();
}
