package sdk.meizu.traffic.auth;

import android.content.Intent;

public abstract interface AuthListener
{
  public abstract void onAuthIntent(Intent paramIntent);

  public abstract void onError(int paramInt);

  public abstract void onToken(String paramString);
}
