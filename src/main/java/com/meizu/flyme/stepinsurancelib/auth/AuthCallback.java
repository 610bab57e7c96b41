package com.meizu.flyme.stepinsurancelib.auth;

import android.content.Intent;

/**
 * Token callback for login process
 */
public interface AuthCallback {
  /**
   * The login step hands the caller an Intent to start.
   */
  void onIntent(Intent intent);

  void onToken(String token);

  /**
   * Failures arrive as a code, not an exception.
   */
  void onErrorCode(int errorCode);
}
