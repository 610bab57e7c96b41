/*
 * Static entry points that start, stop and expose the card wallet connection held by
 * CardWalletManager, plus the interface for requesting an SMS authentication code.
 */
package com.meizu.flyme.wallet.core;

import android.content.Context;
import android.os.Bundle;

public abstract class CardWallet {

  public static void init(Context context) {
    CardWalletManager.initialize(context);
  }

  public static void release() {
    CardWalletManager.destroy();
  }

  public static SmsAuthApi getApi() {
    return CardWalletManager.getSmsAuthApi();
  }

  public interface SmsAuthApi {

    int requestSmsAuthCode(Bundle bundle);
  }
}
