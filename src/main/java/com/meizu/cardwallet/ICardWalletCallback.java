/*
 * Receives an operation's outcome: a success Bundle, or an error code and message.
 */
package com.meizu.cardwallet;

import android.os.Bundle;

/**
 * card wallet call back
 */
public interface ICardWalletCallback {
    public void onResult(Bundle successBundle);
    public void onError(int errorCode,String errorMsg);
}
