/*
 * Receives one outcome of a token request: a token, an error code or an Intent.
 */
package sdk.meizu.traffic.auth;

import android.content.Intent;

public abstract interface AuthListener
{
  public abstract void onAuthIntent(Intent intent);

  public abstract void onError(int code);

  public abstract void onToken(String token);
}
