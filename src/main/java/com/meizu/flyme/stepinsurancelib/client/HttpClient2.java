package com.meizu.flyme.stepinsurancelib.client;

import android.content.Context;

import com.meizu.flyme.stepinsurancelib.net.HttpRequest;

/**
 * Support functions to execute Http request that required token
 */
public class HttpClient2 {

  /**
   * The request runs on a new background thread, and the callback is posted to the main thread.
   */
  public static void load(Context context, HttpRequest request, Callback callback) {
    new TokenTask(context, request, callback).execute();

  }

  public interface Callback {
    void onSuccess(String res);

    void onError(String errMsg);
  }

}
