/*
 * Hosts a hybrid web page in a fragment and connects each bridge handler of WalletNativeInterface
 * to native features: account tokens, pickers and other activities, date dialogs, encryption,
 * usage events and a menu defined by the page. A page request that needs another screen usually
 * stores its JsCallback in a field and starts an activity with a fixed request code (1 or 100 to
 * 106). onActivityResult then sends the result to the stored callback and mostly clears it. Token
 * requests wait in authCallbacks until the AccountSession callback hands one token to all of them.
 * The flags autoLoad, loadOnVisible and loaded decide when the page loads, and PayUrlHandler takes
 * over payment URLs and can set isNavigating to stop back navigation.
 */
package com.meizu.flyme.wallet.hybrid;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.DatePicker;
import com.meizu.common.widget.DatePickerDialog;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.ChooseCityActivity;
import com.meizu.flyme.wallet.biometric.BioVerifier;
import com.meizu.flyme.wallet.location.LocationActivity;
import com.meizu.flyme.wallet.pwd.PaymentPwdHandler;
import com.meizu.flyme.wallet.pwd.soter.SoterHelper;
import com.meizu.flyme.wallet.screeninsurance.ScreenInsuranceActivity;
import com.meizu.flyme.wallet.activity.ScanCardActivity;
import com.meizu.flyme.wallet.activity.SettingActivity;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.dialog.AppInstallDialog;
import com.meizu.flyme.wallet.entry.AppletEntry;
import com.meizu.flyme.wallet.entry.UserEntry;
import com.meizu.flyme.wallet.fragment.LoginStateCallback;
import com.meizu.flyme.wallet.hybrid.method.WalletNativeInterface;
import com.meizu.flyme.wallet.model.AccountInfo;
import com.meizu.flyme.wallet.network.GsonRequest;
import com.meizu.flyme.wallet.network.RequestManager2;
import com.meizu.flyme.wallet.network.WalletApi;
import com.meizu.flyme.wallet.support.AccountSession;
import com.meizu.flyme.wallet.util.AidConfig;
import com.meizu.flyme.wallet.util.IntentUtils;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.PathConstants;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.hybrid.JsCallback;
import com.meizu.hybrid.method.BaseNativeInterface;
import com.meizu.hybrid.method.IUrlHandler;
import com.meizu.hybrid.ui.HybridFragment;
import com.meizu.statsapp.v3.UsageStatsProxy;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletHybridFragment extends HybridFragment implements LoginStateCallback {

    /**
     * Values of the "type" key in coupon JSON. buildIntentFromJson compares only against
     * typeDownload, which asks for a market detail page when the named package is not installed.
     */
    private static int typeNone = 0;
    private static int typeDownload = 1;

    /**
     * When true and loadOnVisible is false, onCreateView loads the page at once. Change it through
     * setAutoLoad before the view is created.
     */
    private boolean autoLoad = true;
    /**
     * Created lazily by createNativeInterface and given its handlers in onCreateView. onDestroy
     * sets it back to null.
     */
    private WalletNativeInterface nativeInterface;
    /**
     * Stored only while the fragment is not yet added (see setPageTag).
     */
    private String pageTag;

    /**
     * Menu entries the page added, keyed by title. Each entry's id is the title's hashCode, and
     * that id links the entry to its MenuItem in onPrepareOptionsMenu and onOptionsItemSelected.
     */
    ArrayMap<String, AppletEntry> menuItems;

    /**
     * Token callbacks waiting for AccountSession. The list is copy-on-write, so deliverAuthToken
     * can remove entries while it iterates. A callback added during a delivery pass is not in that
     * pass's snapshot and waits for the next token.
     */
    private final List<JsCallback> authCallbacks = new CopyOnWriteArrayList<JsCallback>();
    /**
     * Each of these holds the callback of the latest request of its kind. A new request overwrites
     * the field, so only the most recent caller receives the activity result.
     */
    private JsCallback couponCallback;
    private JsCallback scanCallback;
    /**
     * Reload listener registered by the page. It fires on every onResume, or on onLoggedIn instead
     * once disableResumeCallback has been called.
     */
    private JsCallback resumeCallback;
    /**
     * Callback for the date picker that is currently open. It is answered and cleared when the
     * dialog is dismissed.
     */
    private JsCallback dateCallback;
    /**
     * Date chosen in the picker, formatted yyyy-MM-dd. It is reset to empty each time a picker
     * opens, so dismissing without choosing reports an empty string.
     */
    private String selectedDate;

    /**
     * At most one blocking loading dialog exists. showLoadingDialog dismisses the old one before
     * creating a new one.
     */
    private LoadingDialog loadingDialog;

    private boolean returnFromWeixin;

    /**
     * When true, the first load waits until setUserVisibleHint reports the fragment as visible
     * instead of happening in onCreateView.
     */
    private boolean loadOnVisible = false;

    /**
     * Set once the deferred visible-load has been triggered. After that, onCreateView reloads the
     * page every time the view is recreated.
     */
    private boolean loaded = false;

    /**
     * Once PayUrlHandler sets this, goBackIfPossible stops stepping back through web history.
     * Nothing in this class resets it.
     */
    private boolean isNavigating = false;

    /**
     * Created in onAttach and released in onDestroyView. It requests tokens and reports the
     * outcome through accountCallback.
     */
    private AccountSession accountManager;
    /**
     * Passes account results back to the page. A token and an error both flush authCallbacks, the
     * error with an empty string, so no pending token request is left without an answer.
     */
    private AccountSession.AccountCallback accountCallback = new AccountSession.AccountCallback() {
        @Override
        public void onAccountChanged(UserEntry userEntry) {

        }

        @Override
        public void onToken(final String token) {
            deliverAuthToken(token);
        }

        @Override
        public void onError(int errorCode) {
            deliverAuthToken("");
        }

        @Override
        public void onIntentRequired(Intent intent) {
            if (intent != null){
                // Request code 1 sends the result back to accountManager through onActivityResult.
                startActivityForResult(intent, 1);
            }
        }
    };
    /**
     * When set, onResume no longer fires resumeCallback and onLoggedIn fires it instead.
     */
    private boolean resumeCallbackDisabled = false;

    /**
     * The host activity, captured when the view is created.
     */
    Context hostContext;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks for the contact, location, city and screen requests. They pair with request codes
     * 103, 104, 105 and 106 and are cleared once their result is delivered.
     */
    private JsCallback contactCallback;
    private JsCallback locationCallback;
    private JsCallback cityCallback;
    private JsCallback screenCallback;
    /**
     * Created in onCreateView against the hybrid view. The password bridge calls forward to it, so
     * they only work after the view exists.
     */
    private PaymentPwdHandler pwdHandler;

    /**
     * Stores the resolved URL under "url" in the arguments, so a bare relative path becomes a file
     * URL before the fragment ever reads it.
     */
    public static WalletHybridFragment newInstance(String url) {
        WalletHybridFragment fragment = new WalletHybridFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", resolveUrl(url));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empty values and values starting with http or file pass through unchanged; "https" also
     * matches the http test. Anything else is treated as a path under PathConstants.MONEY_DIR. For
     * example, "index.html" and "/index.html" both become the directory's file URI followed by
     * "/index.html".
     */
    private static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("file")) { // this url doesn't contains scheme part.
            String prefix = Uri.fromFile(new File(PathConstants.MONEY_DIR)).toString();
            if (url.startsWith("/")) {
                url = prefix + url;
            } else {
                url = prefix + "/" + url;
            }
        }
        return url;
    }

    /**
     * Returns true only when it actually stepped back in the web view. A false result tells the
     * caller to handle back itself, which always happens once isNavigating has been set by a
     * payment navigation.
     */
    public boolean goBackIfPossible() {
        if (!isNavigating && getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // nativeInterface is dereferenced below without a null check, so createNativeInterface
        // must already have produced it by this point.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        hostContext = getActivity();
        // The password handler is bound to this view instance and is replaced each time the view
        // is recreated.
        pwdHandler = new PaymentPwdHandler(getActivity(), hybridView);

        nativeInterface.setPayHandler(new WalletPayHandler(this));

        // Both calls store the callback and open a picker. Their results come back in
        // onActivityResult under codes 104 and 105.
        nativeInterface.setChooseCityHandler(new WalletNativeInterface.ChooseCityHandler() {
            @Override
            public void chooseLocation(String provinceData, JsCallback callback) {
                locationCallback = callback;
                startActivityForResult(LocationActivity.createIntent(getActivity(), provinceData), 104);
            }

            @Override
            public void chooseCity(String dataSet, JsCallback callback) {
                cityCallback = callback;
                startActivityForResult(ChooseCityActivity.createIntent(getActivity(), dataSet), 105);
            }
        });

        nativeInterface.setCouponHandler(new WalletNativeInterface.CouponHandler() {
            @Override
            public void checkCouponUsable(String couponInfo, JsCallback callback) {
                // Answers true when buildIntentFromJson finds a launchable intent for the coupon
                // JSON. If the web view is gone, the page gets no answer.
                if (hybridView != null && hybridView.getWebView() != null) {
                    boolean usable = buildIntentFromJson(couponInfo) != null;
                    callback.putBoolean(usable)
                            .invoke(hybridView.getWebView());
                }
            }

            @Override
            public void useCoupon(String couponInfo, JsCallback callback) {
                // The callback is stored before the launch. If no intent resolves, only a warning
                // is logged and the page receives nothing for this request.
                couponCallback = callback;
                Intent intent = buildIntentFromJson(couponInfo);

                if (buildIntentFromJson(couponInfo) != null) {
                    startActivityForResult(intent, 100);
                }else {
                    Log.w("WalletHybridFragment", "can not found intent for:" + couponInfo);
                }
            }
        });

        nativeInterface.setSystemBarHandler(new BaseNativeInterface.SystemBarHandler() {
            @Override
            public void handleMarginCallback(JsCallback callback) {

            }

            @Override
            public void setTitle(String title) {
                if (getActivity() != null) {
                    getActivity().setTitle(title);
                }
            }

            @Override
            public void addMenuItem(String title, String img, boolean show, JsCallback applet) {
                if (menuItems == null) {
                    menuItems = new ArrayMap<String, AppletEntry>();
                }

                if (!menuItems.containsKey(title)) {
                    AppletEntry item = new AppletEntry();
                    item.id = title.hashCode();
                    item.name = title;
                    item.iconUrl = img;
                    // In this map, "installed" means the menu item is enabled (see
                    // onPrepareOptionsMenu).
                    item.installed = show;
                    item.hybridApplet = applet;
                    menuItems.put(title, item);
                    getActivity().invalidateOptionsMenu();
                }
            }

            @Override
            public void updateMenuItem(String title, String img, boolean show) {
                // Unknown titles are ignored. A known title refreshes its icon and enabled state,
                // then the menu is rebuilt.
                if (menuItems != null && menuItems.containsKey(title)) {
                    AppletEntry item = menuItems.get(title);
                    if (item != null) {
                        item.iconUrl = img;
                        item.installed = show;
                        getActivity().invalidateOptionsMenu();
                    }
                }
            }
        });

        // Only startLoading and stopLoading do anything, and both act on the hybrid view's own
        // loading indicator.
        nativeInterface.setLoadingHandler(new BaseNativeInterface.LoadingHandler() {
            @Override
            public void startLoading(String message) {
                if (hybridView != null) {
                    hybridView.showLoading(message);
                }
            }

            @Override
            public void startLoadingWithCallback(String message, JsCallback callback) {
            }

            @Override
            public void stopLoading() {
                if (hybridView != null) {
                    hybridView.hideLoading();
                }
            }

            @Override
            public void setLoadingMessage(String message) {
            }
        });

        nativeInterface.setAuthHandler(new WalletNativeInterface.AuthHandler() {
            @Override
            public void getToken(boolean forceRefresh, JsCallback callback) {
                // The callback is queued and answered once AccountSession reports onToken or
                // onError. Without a callback or a session, nothing is requested and nothing is
                // queued.
                if (callback != null && accountManager != null) {
                    authCallbacks.add(callback);
                    accountManager.requestAuthToken(forceRefresh);
                }
            }

            @Override
            public String getTokenSync(boolean forceRefresh) {
                // Returns the cached static token at once. A forced refresh is only started here,
                // so the returned value can be the token from before the refresh.
                if (forceRefresh && accountManager != null) {
                    accountManager.requestAuthToken(true);
                }
                return AccountSession.authToken;
            }
        });

        nativeInterface.setEventHandler(new BaseNativeInterface.EventHandler() {
            // Copies every property whose string value is non-empty. For example, {"a":"x","b":""}
            // gives {a=x}, and a null object gives an empty map. A key whose getString throws is
            // skipped after its stack trace is printed.
            private Map<String, String> toMap(JSONObject properties) {
                Map<String, String> params = new HashMap<String, String>();
                if (properties != null) {
                    Iterator<String> keys = properties.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        try {
                            String value = properties.getString(key);
                            if (!TextUtils.isEmpty(value)) {
                                params.put(key, value);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return params;
            }

            @Override
            public void usageEvent(String eventName, JSONObject properties) {
                // Events with an empty name are dropped. The page name reported is the fixed
                // string "WalletHybridFragment".
                if (!TextUtils.isEmpty(eventName)) {
                    UsageStatsProxy.getInstance().onEvent(eventName, "WalletHybridFragment", toMap(properties));
                    Log.v("UsageEvent", "eventName:" + eventName);
                }
            }

            @Override
            public void onEvent(String pageName, String eventName) {
                // Unlike the other two event methods, this one sends even an empty event name, and
                // it sends no properties.
                UsageStatsProxy.getInstance().onEvent(eventName, pageName, (Map<String, String>) null);
                Log.v("UsageEvent", "pageName:" + pageName + ", eventName:" + eventName);
            }

            @Override
            public void onEventWithProperty(String pageName, String eventName, JSONObject properties) {
                // Properties are filtered through toMap first, so empty values never reach the
                // statistics proxy.
                if (!TextUtils.isEmpty(eventName)) {
                    Map<String, String> params = toMap(properties);
                    UsageStatsProxy.getInstance().onEvent(eventName, pageName, params);
                    Log.v("UsageEvent", "pageName:" + pageName + ", eventName:" + eventName + ", property:" + params.toString());
                }
            }
        });

        nativeInterface.setScanCardHandler(new WalletNativeInterface.ScanCardHandler() {
            @Override
            public void scanCardNo(JsCallback callback) {
                // The scanned number comes back in onActivityResult under code 101, read from the
                // "cardNumber" extra.
                scanCallback = callback;
                Intent startCardScanActivity = new Intent(activity, ScanCardActivity.class);
                startActivityForResult(startCardScanActivity, 101);
            }
        });

        nativeInterface.setPhoneHandler(new WalletNativeInterface.PhoneHandler() {
            @Override
            public void getMobileInfo(JsCallback callback) {
                // Answers with buildDeviceInfoJson only while the web view exists. Otherwise the
                // page gets no reply.
                if (callback != null && hybridView != null && hybridView.getWebView() != null) {
                    callback.putJson(buildDeviceInfoJson())
                            .invoke(hybridView.getWebView());
                }
            }

            @Override
            public void getUserInfo(final JsCallback callback) {
                if (callback != null && hybridView != null && hybridView.getWebView() != null) {
                    // When CompatUtils.isFlyme3() holds and a token is cached, the account info is
                    // fetched over the network and returned as info.toJson(). A network error
                    // answers with an empty JSON value. In all other cases the locally queried
                    // account is returned at once.
                    if (CompatUtils.isFlyme3() && !TextUtils.isEmpty(AccountSession.authToken)){
                        GsonRequest request = WalletApi.getInstance(getActivity()).getAccountInfoRequest(AccountSession.authToken,
                                                                                                         new Response.Listener<AccountInfo>() {
                                                                                                             @Override
                                                                                                             public void onResponse(AccountInfo response) {
                                                                                                                 handleAccountInfo(response);
                                                                                                             }

                                                                                                             private void handleAccountInfo(AccountInfo info) {
                                                                                                                 // A null response sends nothing back, so the page
                                                                                                                 // receives no answer in that case.
                                                                                                                 if (info != null) {
                                                                                                                     callback.putJson(info.toJson())
                                                                                                                             .invoke(hybridView.getWebView());
                                                                                                                 }
                                                                                                             }
                                                                                                         },
                                                                                                         new Response.ErrorListener() {
                                                                                                             @Override
                                                                                                             public void onErrorResponse(VolleyError error) {
                                                                                                                 error.printStackTrace();
                                                                                                                 if (hybridView != null && hybridView.getWebView() != null) {
                                                                                                                     callback.putJson("")
                                                                                                                             .invoke(hybridView.getWebView());
                                                                                                                 }
                                                                                                             }
                                                                                                         });
                        // The request is only queued here, and the answer arrives later through
                        // the listeners above.
                        RequestManager2.getInstance().addRequest(request);
                    }else {
                        callback.putJson(buildUserInfoJson())
                                .invoke(hybridView.getWebView());
                    }
                }
            }

            @Override
            public void openContacts(JsCallback callback) {
                // Opens a picker of phone entries. The chosen row's URI returns under code 103 and
                // is read by buildContactJson.
                contactCallback = callback;
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 103);
            }

            @Override
            public String getUserInfoSync() {
                return buildUserInfoJson();
            }

            @Override
            public String getFingerprintPayInfo() {
                return SoterHelper.getFpPayStatusJson();
            }

            @Override
            public void getDate(final String date, final String minDate, final String maxDate, JsCallback callback) {
                // Both date calls store the callback and open the same picker. The answer is sent
                // when the dialog is dismissed, not when a date is set.
                dateCallback = callback;
                showDatePicker(date, minDate, maxDate);
            }

            @Override
            public void pickDate(String date, String minDate, String maxDate, boolean isShowDay, JsCallback callback) {
                dateCallback = callback;
                showDatePicker(date, minDate, maxDate);
            }

            @Override
            public void getToday(JsCallback callback) {
                if (callback != null && hybridView != null && hybridView.getWebView() != null) {
                    Calendar calendar = Calendar.getInstance();
                    // Formats the current local date the same way, yyyy-MM-dd, as the picker does.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String today = sdf.format(calendar.getTime());

                    callback.putString(today)
                            .invoke(hybridView.getWebView());
                }
            }
        });

        nativeInterface.setWalletPageHandler(new WalletNativeInterface.WalletPageHandler() {
            @Override
            public void addReloadListener(JsCallback callback) {
                // Replaces any earlier listener, so only the last registered callback is fired on
                // resume or login.
                resumeCallback = callback;
            }

            @Override
            public void startUserInfoActivity() {
                CompatUtils.openMeizuAccount(getContext());
            }

            @Override
            public void startSettingsActivity() {
                Intent startSettingsIntent = new Intent(getContext(), SettingActivity.class);
                startActivity(startSettingsIntent);
            }

            @Override
            public void startPaySettingsActivity() {
                startActivity(new Intent(getContext(), SettingActivity.class));
            }

            @Override
            public void startScreenSdk(String sign, String tag, String url, String productCode, String imei, String brand, String model, JsCallback callback) {
                screenCallback = callback;
                // Only sign, tag, url and productCode are put into the intent. The outcome returns
                // as a boolean under code 106.
                startActivityForResult(ScreenInsuranceActivity.createIntent(getActivity(), sign, tag, url, productCode), 106);
            }

            @Override
            public void startBioDetector(String paramJson, final JsCallback callback) {
                // The detector's integer result is sent to the page as its decimal string, as long
                // as the web view still exists.
                new BioVerifier(getActivity(), new BioVerifier.ResultCallback() {
                    @Override
                    public void onDetectResult(int result) {
                        if (callback != null && hybridView != null && hybridView.getWebView() != null) {
                            callback.putString(String.valueOf(result)).invoke(hybridView.getWebView());
                        }
                    }
                }).startVerification(paramJson);
            }

            @Override
            public void cancelPayment() {
                // These payment-password calls forward to pwdHandler, which is set in
                // onCreateView, so they need the view to have been created.
                pwdHandler.cancelValidation();
            }

            @Override
            public void refreshPaymentDesc(String jsonParam) {
                pwdHandler.updateDesc(jsonParam);
            }

            @Override
            public void showPwdKeyboard(JsCallback callback) {
                pwdHandler.pauseValidate();
            }

            @Override
            public void hidePwdKeyboard() {
                pwdHandler.resumeValidate();
            }

            @Override
            public void requestPwdConfirm(String validateScene, String jsonParam, JsCallback callback) {
                pwdHandler.requestPwdConfirm(validateScene, jsonParam, callback);
            }
        });

        nativeInterface.setSecurityHandler(new WalletNativeInterface.SecurityHandler() {
            @Override
            public void encryptAndSign(String cleanText, JsCallback callback) {
                // Empty input or a missing web view sends nothing. A failed encryption still
                // answers the page, with an empty string.
                if (callback != null && !TextUtils.isEmpty(cleanText) && hybridView != null && hybridView.getWebView() != null) {
                    String cipherText = "";
                    try {
                        cipherText = com.meizu.jr.web.security.SignedCipher.encryptAndSign(cleanText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.isEmpty(cipherText)) {
                        Log.w("WalletHybridFragment", "encrypt info failed!");
                    }
                    callback.putString(cipherText)
                            .invoke(hybridView.getWebView());
                }
            }

            @Override
            public void decryptAndVerify(String cipherText, JsCallback callback) {
                if (callback != null && !TextUtils.isEmpty(cipherText) && hybridView != null && hybridView.getWebView() != null) {
                    String cleanText = "";
                    try {
                        // The verified text is then decoded from its UTF-8 bytes by StringCodec.
                        // An exception in either step leaves cleanText empty and the page receives
                        // "".
                        cleanText = com.meizu.jr.web.security.SignedCipher.decryptAndVerify(cipherText);
                        if (!TextUtils.isEmpty(cleanText)) {
                            cleanText = com.meizu.jr.web.security.StringCodec.decode(cleanText.getBytes("UTF-8"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.isEmpty(cleanText)) {
                        Log.w("WalletHybridFragment", "decrypt info failed!");
                    }
                    callback.putString(cleanText)
                            .invoke(hybridView.getWebView());
                }
            }

            @Override
            public String encryptAndSignSync(String src) {
                // Empty input returns "" without calling the cipher. Any unchecked exception from
                // the cipher reaches the caller, because nothing here catches it.
                return TextUtils.isEmpty(src) ? "" : com.meizu.jr.web.security.SignedCipher.encryptAndSign(src);
            }

            @Override
            public String decryptAndVerifySync(String src) {
                if (TextUtils.isEmpty(src)) {
                    return "";
                }
                // The same two steps as the async version: verify and decrypt, then decode the
                // UTF-8 bytes. getBytes declares UnsupportedEncodingException, which is mapped to
                // "".
                String cleanText = com.meizu.jr.web.security.SignedCipher.decryptAndVerify(src);
                try {
                    return TextUtils.isEmpty(cleanText) ? "" : com.meizu.jr.web.security.StringCodec.decode(cleanText.getBytes("UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    return "";
                }
            }

            @Override
            public String pwdEncryptAndSignSync(String src) {
                // The password variants use exactly the same cipher path as the general ones.
                return encryptAndSignSync(src);
            }

            @Override
            public String pwdDecryptAndVerifySync(String src) {
                return decryptAndVerifySync(src);
            }
        });

        nativeInterface.setLoadingDialogHandler(new WalletNativeInterface.LoadingDialogHandler() {
            @Override
            public void show(String message) {
                // Shows a blocking dialog, which replaces any dialog already open.
                showLoadingDialog(message);
            }

            @Override
            public void hide() {
                hideLoadingDialog();

            }
        });

        if (hybridView != null && hybridView.getWebView() != null) {
            // Pages are always fetched from the network and never served from the web view cache.
            hybridView.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // Four cases: a recreated view after a deferred load reloads; a first view with autoLoad
        // and no loadOnVisible loads now; with loadOnVisible the load waits for
        // setUserVisibleHint; and with autoLoad off nothing loads here.
        if (loaded) {
            reload();
        }else if (autoLoad && !loadOnVisible) {
            reload();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // While the load waits for visibility, the default loading placeholder fills the view.
        if (loadOnVisible && hybridView != null) {
            hybridView.showDefaultLoading();
        }
    }

    @Override
    protected void initHybridView() {
        super.initHybridView();
        // Sets PayUrlHandler as the base class's preUrlHandler, so its shouldOverrideUrlLoading
        // sees URLs before the normal handling.
        preUrlHandler = new PayUrlHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In disabled mode the reload listener is fired only from onLoggedIn.
        if (resumeCallbackDisabled){
            return;
        }
        // Fires the reload listener on every resume, including returns from any activity started
        // by this fragment.
        if (resumeCallback != null && hybridView != null && hybridView.getWebView() != null) {
            resumeCallback.invoke(hybridView.getWebView());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a return from the payment app dismisses the dialog here. Other stops leave it
        // alone.
        if (returnFromWeixin) {
            hideLoadingDialog();
            returnFromWeixin = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new session is bound to the host activity each time the fragment attaches.
        accountManager = new AccountSession(getActivity(), accountCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the session when the view goes away, which pairs with the creation in onAttach.
        accountManager.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hybridView != null) {
            hybridView.hideLoading();
        }

        // With the reference cleared, a later createNativeInterface call builds a fresh interface.
        if (nativeInterface != null) {
            nativeInterface = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sends each request code's result to the callback stored when that activity was started.
        // Unknown codes go to the base class.
        switch (requestCode) {
            case 1://account manager
                accountManager.handleActivityResult(requestCode, resultCode, data);
                break;

            case 100: // useCoupon
                // Answers with an empty JSON value whatever the result code is. couponCallback is
                // not cleared, so a later code-100 result goes to the same callback.
                if (couponCallback != null && hybridView != null && hybridView.getWebView() != null) {
                    couponCallback.putJson("")
                            .invoke(hybridView.getWebView());
                }
                break;
            case 101: //scan card
                // Only answers when data came back. A result with no data leaves scanCallback set,
                // and it stays set until a later scan returns data.
                if (scanCallback != null && hybridView != null && hybridView.getWebView() != null && data != null) {
                    String cardNumber = data.getStringExtra("cardNumber");
                    scanCallback.putString(cardNumber).invoke(hybridView.getWebView());
                    scanCallback = null;
                }
                break;
            case 102: // weixin pay result
                // The payment app has returned, so the blocking dialog raised in PayUrlHandler is
                // removed.
                hideLoadingDialog();
                break;
            case 103: // contact picked
                if (contactCallback != null && hybridView != null && hybridView.getWebView() != null) {
                    // Only a RESULT_OK intent is read. Any other result gives buildContactJson
                    // null, so the page receives "{}".
                    contactCallback.putJson(buildContactJson(resultCode == android.app.Activity.RESULT_OK ? data : null))
                            .invoke(hybridView.getWebView());
                    contactCallback = null;
                }
                break;
            case 104: // location chosen
                if (locationCallback != null && hybridView != null && hybridView.getWebView() != null) {
                    // A cancelled or empty result sends an empty string instead of the location
                    // extra.
                    locationCallback.putJson(resultCode == android.app.Activity.RESULT_OK && data != null
                            ? data.getStringExtra("extra_selected_location") : "")
                            .invoke(hybridView.getWebView());
                    locationCallback = null;
                }
                break;
            case 105: // city chosen
                if (cityCallback != null && hybridView != null && hybridView.getWebView() != null) {
                    Object city = resultCode == android.app.Activity.RESULT_OK && data != null
                            ? data.getSerializableExtra("extra_result_city") : null;
                    // The serializable city is turned into JSON with fastjson. A cancel or missing
                    // extra sends "".
                    cityCallback.putJson(city == null ? "" : com.alibaba.fastjson.JSON.toJSONString(city))
                            .invoke(hybridView.getWebView());
                    cityCallback = null;
                }
                break;
            case 106: // screen check done
                if (screenCallback != null && hybridView != null && hybridView.getWebView() != null) {
                    // The page receives true only for RESULT_OK, and false for every other result.
                    screenCallback.putBoolean(resultCode == android.app.Activity.RESULT_OK).invoke(hybridView.getWebView());
                    screenCallback = null;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (menuItems != null) {
            for (int i = 0; i < menuItems.size(); i++) {
                AppletEntry item = menuItems.valueAt(i);
                if (item != null) {
                    MenuItem temp = menu.findItem(item.id);
                    if (temp == null) {
                        temp = menu.add(Menu.NONE, item.id, i, item.name);
                    } else {
                        temp.setTitle(item.name);
                    }
                    temp.setEnabled(item.installed);
                    temp.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            }
            Log.d("WalletHybridFragment", "on prepare option menu.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (menuItems != null) {
            for (int i = 0; i < menuItems.size(); i++) {
                AppletEntry wrapper = menuItems.valueAt(i);
                if (wrapper != null && wrapper.id == item.getItemId()
                        && hybridView != null && hybridView.getWebView() != null) {
                    // handle the click event.
                    wrapper.hybridApplet.putString(wrapper.name)
                            .invoke(hybridView.getWebView());
                    return true;
                }
            }

            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads "package", "type" and "intent" from the JSON. For an installed package, the given
     * intent restricted to that package is used if it resolves, else the package's launch intent
     * if that resolves, else null. For a missing package with type typeDownload, a market detail
     * intent is returned when some activity handles it. Invalid JSON, an empty package or no match
     * all give null.
     */
    private Intent buildIntentFromJson(String json) {
        Intent inten = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String packageName = jsonObject.optString("package");

            if (!TextUtils.isEmpty(packageName)) {
                int type = jsonObject.optInt("type");
                String version = jsonObject.optString("version");
                PackageManager pm = activity.getPackageManager();
                PackageInfo info;
                try {
                    // Flags of 0 are enough here, because the lookup only tests whether the
                    // package is installed.
                    info = pm.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.d("WalletHybridFragment", "package not found:" + packageName);
                    info = null;
                }
                if (info != null) {
                    String intentJson = jsonObject.optString("intent");
                    if (!TextUtils.isEmpty(intentJson)) {
                        inten = restrictToPackage(SysUtils.parseIntentFromJson(intentJson), packageName);
                    }

                    // Falls back when the JSON had no intent, named another package, or names an
                    // activity that does not resolve.
                    if (inten == null || activity.getPackageManager().resolveActivity(inten, 0) == null) {
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);

                        if (intent != null && activity.getPackageManager().resolveActivity(intent, 0) != null) {
                            inten = intent;
                        } else {
                            inten = null;
                        }
                    }

                } else {
                    // Any type other than typeDownload returns null for a package that is not
                    // installed.
                    if (type == typeDownload) {
                        inten = IntentUtils.getMarketDetailIntent(packageName);
                        if (activity.getPackageManager().resolveActivity(inten, 0) == null) {
                            inten = null;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("WalletHybridFragment", "invalidate json string:" +json);
        }

        return inten;
    }

    /**
     * Returns null when an explicit component names a different package. Otherwise it clears the
     * selector and pins the package, so resolution is limited to that package's components. It
     * also strips the URI grant flags, so the intent built from page JSON carries no URI
     * permission grants.
     */
    private static Intent restrictToPackage(Intent intent, String packageName) {
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.getComponent();
        if (component != null && !packageName.equals(component.getPackageName())) {
            return null;
        }
        intent.setSelector(null);
        intent.setPackage(packageName);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    @Override
    protected Class<?> getPageClass() {
        // The page class that the base HybridFragment uses for this fragment is
        // WalletHybridActivity.
        return WalletHybridActivity.class;
    }

    @Override
    protected void retryLoad() {
        // Retrying a failed load reloads the current page.
        reload();
    }

    @Override
    protected String getLocalRootPath() {
        // Local pages are served from AidConfig.NATIVE_DIR.
        return AidConfig.NATIVE_DIR;
    }

    @Override
    protected BaseNativeInterface createNativeInterface() {
        // Built once and reused, so repeated calls return the instance whose handlers onCreateView
        // installs.
        if (nativeInterface == null) {
            nativeInterface = new WalletNativeInterface();
        }
        return nativeInterface;
    }

    /**
     * Read only in onCreateView, so it must be set before the view is created to take effect.
     */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    private String buildDeviceInfoJson() {
        // Collects SIM, device and network details into one JSON string. "ext_sim" is always
        // empty, and "ext_step_counter" is 1 or 0.
        TelephonyManager manager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = manager.getSubscriberId();
        String imei = DeviceInfo.getDeviceId();
        String device = DeviceInfo.getDeviceModel();
        JSONObject mobileObject = new JSONObject();
        try {
            mobileObject.put("ext_sim", "");
            mobileObject.put("ext_imsi", imsi);
            mobileObject.put("ext_imei", imei);
            mobileObject.put("ext_device", device);
            mobileObject.put("ext_mac", NetworkUtils.getMacAddress(getContext()));
            mobileObject.put("ext_lbs", DeviceInfo.getNetworkLocation(getContext()));
            mobileObject.put("ext_step_counter", SysUtils.hasStepCounter(getContext()) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mobileObject.toString();
    }

    private String buildContactJson(Intent data) {
        // Queries the picked row for display name and number, in that projection order, and uses
        // only the first row. Any failure or empty cursor gives "{}" or a partly filled object,
        // and the cursor is always closed.
        JSONObject contact = new JSONObject();
        if (data != null && data.getData() != null) {
            Cursor cursor = null;
            try {
                cursor = getContext().getContentResolver().query(data.getData(), new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    contact.put("name", cursor.getString(0));
                    contact.put("phone", cursor.getString(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return contact.toString();
    }

    private String buildUserInfoJson() {
        // Android's JSONObject.put drops a key whose value is null, so absent account fields are
        // simply missing from the JSON.
        UserEntry userEntry = AccountSession.queryAccountInfo();
        JSONObject userObject = new JSONObject();
        try {
            userObject.put("userId", userEntry.openId);
            userObject.put("account", userEntry.email);
            userObject.put("nickName", userEntry.name);
            userObject.put("icon", userEntry.avatar);
            userObject.put("phone", userEntry.mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return userObject.toString();
    }

    public void setPageTag(String tag) {
        // The tag can only change before the fragment is attached. Later calls are ignored.
        if (!isAdded()) {
            pageTag = tag;
        }
    }

    @Override
    public void onLoggedIn() {
        // Only in disabled mode does login take the place of onResume as the trigger for the
        // reload listener.
        if (resumeCallbackDisabled && resumeCallback != null && hybridView != null && hybridView.getWebView() != null) {
            resumeCallback.invoke(hybridView.getWebView());
        }
    }

    @Override
    public void onLoggedOut() {

    }

    public void disableResumeCallback(){
        // Nothing in this class turns the resume callback back on.
        resumeCallbackDisabled = true;
    }

    /**
     * Returns true when it has taken over the URL, and false to let the web view load it normally.
     */
    private class PayUrlHandler implements IUrlHandler {

        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            boolean handled = true;
            if (url.startsWith("weixin://wap/pay?")) {
                Intent weixinPayIntent = new Intent();
                weixinPayIntent.setAction(Intent.ACTION_VIEW);
                weixinPayIntent.setData(Uri.parse(url));
                if (getContext().getPackageManager().resolveActivity(weixinPayIntent, 0) != null) {
                    returnFromWeixin = true;
                    showLoadingDialog(getResources().getString(R.string.weixin_loading_message));
                    startActivityForResult(weixinPayIntent, 102);
                } else {
                    new AppInstallDialog(getActivity(),
                                         "com.tencent.mm",
                                         R.string.weixin_install_title,
                                         R.string.weixin_install_message)
                            .buildDialog()
                            .show();
                }
                isNavigating = true;
            } else { //alipay
                // Any other URL is passed to PayTask to extract order info. Payment runs only when
                // that info is non-empty and the payment app is installed.
                final PayTask task = new PayTask(WalletHybridFragment.this.getActivity());
                final String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);
                if (!TextUtils.isEmpty(orderInfo) && SysUtils.isPackageInstalled("com.eg.android.AlipayGphone")) {
                    // h5Pay runs on a worker thread. The web view is touched again only through
                    // runOnUiThread, because WebView calls must stay on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            H5PayResultModel result = task.h5Pay(orderInfo, true);
                            final android.app.Activity host = getActivity();
                            if (result != null && host != null && hybridView != null && hybridView.getWebView() != null) {
                                // Uses the return URL from the result when present, or falls back
                                // to the original URL, so the page still navigates when the result
                                // carries none.
                                final String returnUrl = TextUtils.isEmpty(result.getReturnUrl()) ? url : result.getReturnUrl();
                                host.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TextUtils.isEmpty(returnUrl)) {
                                            hybridView.getWebView().loadUrl(returnUrl);
                                            isNavigating = true;
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    // Unhandled URLs load normally in the web view. A payment gateway host still
                    // stops back navigation.
                    if (isAlipayUrl(url)) {
                        isNavigating = true;
                    }
                    handled = false;
                }

            }

            return handled;
        }
    }

    /**
     * Compares the host, or the authority when the URI has no host, case-insensitively against the
     * two gateway host names. An unparsable URL gives false.
     */
    private boolean isAlipayUrl(String url) {
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            String authority = uri.getAuthority();
            boolean result = false;
            if (!TextUtils.isEmpty(host)) {
                if ("mapi.alipay.com".equalsIgnoreCase(host) || "mclient.alipay.com".equalsIgnoreCase(host)) {
                    result = true;
                }
            } else if (!TextUtils.isEmpty(authority)) {
                if ("mapi.alipay.com".equalsIgnoreCase(authority) || "mclient.alipay.com".equalsIgnoreCase(authority)) {
                    result = true;
                }
            }
            return result;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Read in onCreateView and onActivityCreated, so set it before the view is created.
     */
    public void setLoadOnVisible(boolean loadOnVisible){
        this.loadOnVisible = loadOnVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Triggers the single deferred load on the first change from hidden to visible.
        // getUserVisibleHint still returns the old value here, because super is called afterwards.
        // reload is posted to the view's queue, not run inline.
        if (!loaded && loadOnVisible && !getUserVisibleHint() && isVisibleToUser){
            if (hybridView != null) {
                hybridView.post(new Runnable() {
                    @Override
                    public void run() {
                        reload();
                    }
                });
            }
            loaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void deliverAuthToken(final String jwt) {
        // Each pending callback receives the same token once and is then removed. If the web view
        // is gone, callbacks are removed without any answer.
        for (JsCallback authCallback : authCallbacks) {
            if (hybridView != null && hybridView.getWebView()!= null) {
                authCallback.putString(jwt)
                        .invoke(hybridView.getWebView());
            }
            authCallbacks.remove(authCallback);
        }
    }

    private void showDatePicker(String date, String minDate, String maxDate) {
        Log.v("WalletHybridFragment", "showDatePicker() called with: date = [" + date + "], minDate = [" + minDate + "], maxDate = [" + maxDate + "]");
        // The picker starts at the given yyyy-MM-dd date. It falls back to today when the date is
        // empty or fails to parse.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(date)) {
            try {
                Date tempDate = sdf.parse(date);
                calendar.setTime(tempDate);
            } catch (ParseException e) {
                Log.e("WalletHybridFragment", "Can not parse date:" + date);
            }
        }

        selectedDate = "";
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                                                       new DatePickerDialog.OnDateSetListener() {
                                                           @Override
                                                           public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                                                               // Only records the choice. m goes straight into
                                                               // Calendar.set, which counts months from 0, the same
                                                               // way calendar.get(Calendar.MONTH) fed the dialog.
                                                               if (dateCallback != null && hybridView != null && hybridView.getWebView() != null) {
                                                                 Calendar calendar = Calendar.getInstance();
                                                                 calendar.set(y, m, d);
                                                                 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                                 selectedDate = sdf.format(calendar.getTime());
                                                               }
                                                           }
                                                       },
                                                       calendar.get(Calendar.YEAR),
                                                       calendar.get(Calendar.MONTH),
                                                       calendar.get(Calendar.DAY_OF_MONTH));
        // The answer is sent here on every dismissal, so a cancel delivers the empty selectedDate
        // and the callback is then cleared.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dateCallback != null && hybridView != null && hybridView.getWebView() != null) {
                    dateCallback.putString(selectedDate)
                                .invoke(hybridView.getWebView());
                    dateCallback = null;
                }
            }
        });
        //set min and max dates
        long minTimestamp = 0;
        // Zero means no limit. A bound that fails to parse, or that is not positive, leaves that
        // end of the picker open.
        long maxTimestamp = 0;
        if (!TextUtils.isEmpty(minDate)) {
            Calendar tempCal = Calendar.getInstance();
            try {
                Date tempDate = sdf.parse(minDate);
                tempCal.setTime(tempDate);
                minTimestamp = tempCal.getTimeInMillis();
            } catch (ParseException e) {
                Log.e("WalletHybridFragment", "Can not parse min date:" + minDate);
            }
        }

        if (!TextUtils.isEmpty(maxDate)) {
            Calendar tempCal = Calendar.getInstance();
            try {
                Date tempDate = sdf.parse(maxDate);
                tempCal.setTime(tempDate);
                maxTimestamp = tempCal.getTimeInMillis();
            } catch (ParseException e) {
                Log.e("WalletHybridFragment", "Can not parse max date:" + maxDate);
            }
        }

        DatePicker datePicker = dialog.getDatePicker();
        if (minTimestamp > 0) datePicker.setMinDate(minTimestamp);
        if (maxTimestamp > 0) datePicker.setMaxDate(maxTimestamp);

        dialog.show();
    }

    private void showLoadingDialog(final String message) {
        // Creating a new dialog after dismissing the old one keeps at most one on screen. An empty
        // message keeps the dialog's default text, and the dialog cannot be cancelled by the user.
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(getActivity());
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();

    }

    private void hideLoadingDialog() {
        // Safe to call when no dialog is showing. The field is cleared so the next show starts
        // fresh.
        if (loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
