/*
 * Checked exception for auth failures that may carry an Intent; callers check hasIntent before
 * using getIntent.
 */
package sdk.meizu.traffic.auth;

import android.content.Intent;

public class AuthException extends Exception
{
  private Intent intent;

  public AuthException(String message)
  {
    super(message);
  }

  public AuthException(String message, Intent intent) {
    super(message);
    this.intent = intent;
  }

  /**
   * False for the message-only constructor or a null Intent.
   */
  public boolean hasIntent() {
    return this.intent != null;
  }

  public Intent getIntent() {
    return this.intent;
  }
}
