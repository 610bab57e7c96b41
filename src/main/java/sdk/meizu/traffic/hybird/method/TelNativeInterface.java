/*
 * Exposes native methods to web page script and forwards each call, with its callback id wrapped
 * in a JsCallback, to a handler the host installs for auth, phone data, payment or the input
 * method. When no handler is set, a call does nothing, and getToken also logs an error. Threads
 * differ by method: getToken runs its handler on a new thread, getPhoneInfo and
 * getAccountPhoneNumber are posted to the main thread, and the rest run on the thread the bridge
 * calls them on. handleAuthCallback is the host's way to answer the latest getToken request, and
 * reset drops handlers and pending main-thread work.
 */
package sdk.meizu.traffic.hybird.method;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.meizu.hybrid.JsCallback;
import com.meizu.hybrid.method.BaseNativeInterface;
import com.meizu.hybrid.method.CallBack;
import com.meizu.hybrid.method.JsToAndroidBridge;
import com.meizu.hybrid.method.NativeMethod;
import com.meizu.hybrid.method.Parameter;
import com.meizu.pay.model.OrderInfo;

import org.json.JSONObject;

import sdk.meizu.traffic.ui.OrderParams;

public class TelNativeInterface extends BaseNativeInterface
{
  private static final String TAG = TelNativeInterface.class.getSimpleName();

  private JsCallback mContactCallback;
  /**
   * Holds the callback of the latest getToken call; a newer call replaces it, so
   * handleAuthCallback answers only the newest request.
   */
  private JsCallback mAuthCallBack;
  private AuthHandler mAuthHandler;
  private PhoneHandler mPhoneHandler;
  /**
   * Bound to the main looper; everything this class defers is posted here, which lets reset cancel
   * it all at once.
   */
  private Handler mUiHandler;
  private PayHandler mPayHandler = null;

  private ImHandler mImHandler = null;
  @Override
  public void reset() {
    this.mAuthHandler = null;
    this.mPhoneHandler = null;
    this.mAuthCallBack = null;
    // A null token removes every queued runnable, so a queued getPhoneInfo or handleAuthCallback
    // does not fire after reset.
    this.mUiHandler.removeCallbacksAndMessages(null);
    this.mPayHandler = null;
  }

  public TelNativeInterface()
  {
    this.mUiHandler = new Handler(Looper.getMainLooper());
  }

  public void setAuthHandler(AuthHandler handler)
  {
    this.mAuthHandler = handler;
  }

  @NativeMethod
  public void getToken(@Parameter("isForceUpdate") final String isForceUpdate, @CallBack String callback)
  {
    // An empty callback id means nothing could receive the token, so no request is made.
    if (!TextUtils.isEmpty(callback))
    {
      // The callback is captured locally so the worker thread uses this request's callback even if
      // a later call replaces mAuthCallBack.
      final JsCallback authCallBack = JsCallback.create("").setCallback(callback);
      this.mAuthCallBack = authCallBack;
      new Thread(new Runnable()
      {
        public void run()
        {
          // Gives the new worker thread a Looper, so handler code that needs one on its current
          // thread can run here.
          Looper.prepare();
          if (TelNativeInterface.this.mAuthHandler != null)
            TelNativeInterface.this.mAuthHandler.getAuthToken(Boolean.valueOf(isForceUpdate).booleanValue(), authCallBack);
          else
            Log.e(TAG, "getToken must have native handler");
        }
      }).start();
    }
  }

  public void handleAuthCallback(final WebView webView, final String token)
  {
    // Posted to the main thread because WebView must be used on its UI thread; mAuthCallBack is
    // read when the runnable runs, not when it is posted.
    this.mUiHandler.post(new Runnable()
    {
      public void run()
      {
        if (TelNativeInterface.this.mAuthCallBack != null)
          TelNativeInterface.this.mAuthCallBack.putString(token).invoke(webView);
      }
    });
  }

  public void setPhoneHandler(PhoneHandler handler)
  {
    this.mPhoneHandler = handler;
  }

  @NativeMethod
  public void getPhoneInfo(@Parameter("key") final String key, @CallBack final String callback)
  {
    // The phone handler is read on the main thread when the runnable runs, so one installed after
    // posting is still used.
    this.mUiHandler.post(new Runnable()
    {
      public void run()
      {
        if (TelNativeInterface.this.mPhoneHandler != null)
          TelNativeInterface.this.mPhoneHandler.getPhoneInfo(key, JsCallback.create("").setCallback(callback));
      }
    });
  }

  @NativeMethod
  public void getAccountPhoneNumber(@CallBack final String callback)
  {
    this.mUiHandler.post(new Runnable()
    {
      public void run()
      {
        if (TelNativeInterface.this.mPhoneHandler != null)
          TelNativeInterface.this.mPhoneHandler.getAccountPhoneNumber(JsCallback.create("").setCallback(callback));
      }
    });
  }

  @NativeMethod
  public void getDefaultNumber(@CallBack String callback)
  {
    // Unlike getPhoneInfo, this and the phone calls below it run on whatever thread the bridge
    // invokes them on.
    if (this.mPhoneHandler != null)
      this.mPhoneHandler.getDefaultNum(JsCallback.create("").setCallback(callback));
  }

  @NativeMethod
  public void getPhoneImei(@CallBack String callback)
  {
    if (this.mPhoneHandler != null)
      this.mPhoneHandler.getPhoneImei(JsCallback.create("").setCallback(callback));
  }

  @NativeMethod
  public void getPackageName(@CallBack String callback)
  {
    if (this.mPhoneHandler != null)
      this.mPhoneHandler.getPackageName(JsCallback.create("").setCallback(callback));
  }

  @NativeMethod
  public void getAreaMISP(@Parameter("phoneNum") String phoneNum, @Parameter("misp") String misp, @CallBack String callback)
  {
    if (this.mPhoneHandler != null)
      this.mPhoneHandler.getAreaMISP(phoneNum, JsCallback.create("").setCallback(callback));
  }

  @NativeMethod
  public void suggest(@Parameter("pNums") String pNums, @CallBack String callback)
  {
    if (this.mPhoneHandler != null)
      this.mPhoneHandler.suggest(pNums, JsCallback.create("").setCallback(callback));
  }

  @NativeMethod
  public void openContacts(@CallBack String callback)
  {
    if (this.mPhoneHandler != null)
      this.mPhoneHandler.openContacts(JsCallback.create("").setCallback(callback));
  }

  public void setPayHandler(PayHandler handler)
  {
    this.mPayHandler = handler;
  }

  /**
   * The JSON order is turned into a query-style string and goes to the same doPayAction used by
   * pay.
   */
  @NativeMethod
  public void openBuyComp(@Parameter("order") JSONObject order, @CallBack String callback)
  {
    if (this.mPayHandler != null)
      this.mPayHandler.doPayAction(toParamStr(new OrderParams(order)), JsCallback.create("").setCallback(callback));
  }

  /**
   * Joins ten fields as key=value pairs with "&" in a fixed order, and values are appended as they
   * are without encoding. For example, partner "p1" with a null subject gives
   * "partner=p1&subject=&total_fee=...".
   */
  private String toParamStr(OrderInfo orderParams)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("partner").append("=").append(getValueStr(orderParams.getPartner()));
    sb.append("&");
    sb.append("subject").append("=").append(getValueStr(orderParams.getSubject()));
    sb.append("&");
    sb.append("total_fee").append("=").append(getValueStr(orderParams.getTotalFee()));
    sb.append("&");
    sb.append("out_trade_no").append("=").append(getValueStr(orderParams.getOutTradeNo()));
    sb.append("&");
    sb.append("notify_url").append("=").append(getValueStr(orderParams.getNotifyUrl()));
    sb.append("&");
    sb.append("body").append("=").append(getValueStr(orderParams.getBody()));
    sb.append("&");
    sb.append("ext_content").append("=").append(getValueStr(orderParams.getExtContent()));
    sb.append("&");
    sb.append("sign").append("=").append(getValueStr(orderParams.getSign()));
    sb.append("&");
    sb.append("sign_type").append("=").append(getValueStr(orderParams.getSignType()));
    sb.append("&");
    sb.append("pay_accounts").append("=").append(getValueStr(orderParams.getPayAccounts()));

    return sb.toString();
  }

  private String getValueStr(String param) {

    // Maps null to an empty string, so StringBuilder appends nothing rather than the text "null".
    return TextUtils.isEmpty(param) ? "" : param;
  }

  @NativeMethod
  public void pay(@Parameter("order") String order, @CallBack String callback)
  {
    // The order string from the page is passed through unchanged.
    if (this.mPayHandler != null)
      this.mPayHandler.doPayAction(order, JsCallback.create("").setCallback(callback));
  }

  @NativeMethod
  public void payWithCoupon(@Parameter("order") String order, @Parameter("coupon") String coupon, @CallBack String callback)
  {
    // Passes the coupon through as a separate argument, leaving the order string unchanged.
    if (this.mPayHandler != null)
      this.mPayHandler.doPayActionWithCoupon(order, coupon, JsCallback.create("").setCallback(callback));
  }

  @NativeMethod
  public void payByExt(@Parameter("order") String order, @CallBack String callback)
  {
    // Routes to the handler's external pay action instead of doPayAction.
    if (this.mPayHandler != null)
      this.mPayHandler.doExtPayAction(order, JsCallback.create("").setCallback(callback));
  }

  @NativeMethod
  public void payByExtWithCoupon(@Parameter("order") String order, @Parameter("coupon") String coupon, @CallBack String callback)
  {
    if (this.mPayHandler != null)
      this.mPayHandler.doExtPayActionWithCoupon(order, coupon, JsCallback.create("").setCallback(callback));
  }
  public void setImHandler(ImHandler handler){
    this.mImHandler = handler;
  }

  @NativeMethod
  public void showInputMethod()
  {
    // The input method call runs only when the host has installed an ImHandler.
    if (this.mImHandler != null)
      this.mImHandler.showInputMethod();
  }

  @NativeMethod
  public void closeInputMethod()
  {
    if (this.mImHandler != null)
      this.mImHandler.closeInputMethod();
  }

  @Override
  public JsToAndroidBridge getJsToAndroidBridge() {

    // A new bridge wrapping this instance is built on every call.
    return new JsToAndroidBridge(this);
  }

  /**
   * getAuthToken runs on the worker thread that getToken starts, not on the main thread.
   */
  public static abstract interface AuthHandler
  {
    public abstract void getAuthToken(boolean forceUpdate, JsCallback callback);
  }

  /**
   * pay and openBuyComp both reach doPayAction, and the payByExt methods reach the two ext
   * actions.
   */
  public static abstract interface PayHandler
  {
    public abstract void doPayAction(String order, JsCallback callback);

    public abstract void doPayActionWithCoupon(String order, String coupon, JsCallback callback);

    public abstract void doExtPayAction(String order, JsCallback callback);

    public abstract void doExtPayActionWithCoupon(String order, String coupon, JsCallback callback);
  }

  /**
   * getPhoneInfo and getAccountPhoneNumber reach these methods on the main thread, and the other
   * methods reach them on the bridge's calling thread.
   */
  public static abstract interface PhoneHandler
  {
    public abstract void getPhoneInfo(String key, JsCallback callback);

    public abstract void suggest(String phone, JsCallback callback);

    public abstract void openContacts(JsCallback callback);

    public abstract void getAccountPhoneNumber(JsCallback callback);

    public abstract void getDefaultNum(JsCallback callback);

    public abstract void getPhoneImei(JsCallback callback);

    public abstract void getPackageName(JsCallback callback);

    public abstract void getAreaMISP(String phone, JsCallback callback);
  }

  /**
   * Called directly from showInputMethod and closeInputMethod, with no thread switch.
   */
  public static abstract interface ImHandler{
    void showInputMethod();
    void closeInputMethod();
  }
}
