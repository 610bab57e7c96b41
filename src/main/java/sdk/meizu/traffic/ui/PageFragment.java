package sdk.meizu.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.account.pay.ExtPayResultListener;
import com.meizu.account.pay.PayResultListener;
import com.meizu.hybrid.JsCallback;
import com.meizu.hybrid.method.BaseNativeInterface;
import com.meizu.hybrid.ui.HybridFragment;
import com.meizu.open.pay.sdk.PayHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import sdk.meizu.traffic.auth.AuthException;
import sdk.meizu.traffic.auth.UserManager;
import sdk.meizu.traffic.device.ContactsHelper;
import sdk.meizu.traffic.device.DeviceInfo2;
import sdk.meizu.traffic.device.InputMethodUtils;
import sdk.meizu.traffic.device.SimInfo;
import sdk.meizu.traffic.device.SimUtils;
import sdk.meizu.traffic.hybird.TelBuyConfig;
import sdk.meizu.traffic.hybird.method.TelNativeInterface;

/**
 * One recharge page: the phone number, contacts and token for the page, and the order it places.
 */
public class PageFragment extends HybridFragment {
    private static final int REQUEST_CONTACT = 201;
    private static final int REQUEST_AUTH = 202;

    private boolean pageLoaded;
    private TelNativeInterface telInterface;
    private JsCallback contactCallback;

    public void setPageLoaded(boolean pageLoaded) {
        this.pageLoaded = pageLoaded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (pageLoaded) {
            reload();
        }
        return view;
    }

    public void showError() {
        if (hybridView != null) {
            hybridView.showNetworkError();
        }
    }

    @Override
    protected void retryLoad() {
        reload();
    }

    @Override
    protected Class<?> getPageClass() {
        return SingleSellerActivity.class;
    }

    @Override
    protected Class<?> getMultiPageClass() {
        return SellerActivity.class;
    }

    @Override
    protected String getLocalRootPath() {
        return TelBuyConfig.nativeDir;
    }

    @Override
    protected BaseNativeInterface createNativeInterface() {
        telInterface = new TelNativeInterface();
        telInterface.setAuthHandler(new TelNativeInterface.AuthHandler() {
            @Override
            public void getAuthToken(boolean force, JsCallback callback) {
                // runs on the bridge's worker thread
                try {
                    String token = UserManager.getInstance(getActivity()).getToken(force);
                    telInterface.handleAuthCallback(getWebView(), token);
                } catch (AuthException e) {
                    if (e.hasIntent()) {
                        startActivityForResult(e.getIntent(), REQUEST_AUTH);
                    } else {
                        telInterface.handleAuthCallback(getWebView(), "");
                    }
                }
            }
        });
        telInterface.setPayHandler(new TelNativeInterface.PayHandler() {
            @Override
            public void doPayAction(String order, JsCallback callback) {
                PayHelper.pay(getActivity(), order, token(), payListener(callback));
            }

            @Override
            public void doPayActionWithCoupon(String order, String coupon, JsCallback callback) {
                PayHelper.payWithCoupon(getActivity(), order, coupon, token(), payListener(callback));
            }

            @Override
            public void doExtPayAction(String order, JsCallback callback) {
                PayHelper.payByExt(getActivity(), order, token(), extPayListener(callback));
            }

            @Override
            public void doExtPayActionWithCoupon(String order, String coupon, JsCallback callback) {
                PayHelper.payByExtWithCoupon(getActivity(), order, coupon, token(), extPayListener(callback));
            }
        });
        telInterface.setPhoneHandler(new TelNativeInterface.PhoneHandler() {
            @Override
            public void getPhoneInfo(String key, JsCallback callback) {
                answer(callback, DeviceInfo2.getInfo(getActivity(), key));
            }

            @Override
            public void suggest(String phone, JsCallback callback) {
                JSONArray list = new JSONArray();
                for (Pair<String, String> contact : ContactsHelper.searchContacts(getActivity(), phone)) {
                    JSONObject item = new JSONObject();
                    try {
                        item.put("name", contact.first);
                        item.put("phone", contact.second);
                    } catch (JSONException e) {
                        // plain strings always fit
                    }
                    list.put(item);
                }
                callback.putJson(list.toString()).invoke(getWebView());
            }

            @Override
            public void openContacts(JsCallback callback) {
                contactCallback = callback;
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
            }

            @Override
            public void getAccountPhoneNumber(JsCallback callback) {
                answer(callback, SimUtils.getLine1Number2(getActivity()));
            }

            @Override
            public void getDefaultNum(JsCallback callback) {
                answer(callback, SimUtils.getLine1Number2(getActivity()));
            }

            @Override
            public void getPhoneImei(JsCallback callback) {
                answer(callback, DeviceInfo2.getInfo(getActivity(), "imei"));
            }

            @Override
            public void getPackageName(JsCallback callback) {
                answer(callback, getActivity().getPackageName());
            }

            @Override
            public void getAreaMISP(String phone, JsCallback callback) {
                JSONObject info = new JSONObject();
                try {
                    info.put("phone", SimInfo.formatPhoneNumber(getActivity(), phone));
                    info.put("operator", SimUtils.getSimOperatorOf(getActivity()));
                } catch (JSONException e) {
                    // plain strings always fit
                }
                callback.putJson(info.toString()).invoke(getWebView());
            }
        });
        telInterface.setImHandler(new TelNativeInterface.ImHandler() {
            @Override
            public void showInputMethod() {
                InputMethodUtils.showSoftInput2(getActivity(), getWebView());
            }

            @Override
            public void closeInputMethod() {
                InputMethodUtils.hideSoftInput(getActivity(), getWebView());
            }
        });
        return telInterface;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACT && contactCallback != null) {
            Pair<String, String> contact = resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? ContactsHelper.queryContactByUri(getActivity(), data.getData()) : null;
            JSONObject json = new JSONObject();
            try {
                json.put("name", contact == null ? "" : contact.first);
                json.put("phone", contact == null ? "" : SimInfo.formatPhoneNumber(getActivity(), contact.second));
            } catch (JSONException e) {
                // plain strings always fit
            }
            contactCallback.putJson(json.toString()).invoke(getWebView());
            contactCallback = null;
        } else if (requestCode == REQUEST_AUTH && resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    private String token() {
        try {
            return UserManager.getInstance(getActivity()).getToken(false);
        } catch (AuthException e) {
            return "";
        }
    }

    private void answer(JsCallback callback, String value) {
        callback.putString(value == null ? "" : value).invoke(getWebView());
    }

    private PayResultListener payListener(final JsCallback callback) {
        return new PayResultListener() {
            @Override
            public void onPayResult(int result, String bill, String msg) {
                callback.putString(String.valueOf(result)).putString(msg == null ? "" : msg).invoke(getWebView());
            }
        };
    }

    private ExtPayResultListener extPayListener(final JsCallback callback) {
        return new ExtPayResultListener() {
            @Override
            public void onExtPayResult(int result, String bill, String msg) {
                callback.putString(String.valueOf(result)).putString(msg == null ? "" : msg).invoke(getWebView());
            }
        };
    }
}
