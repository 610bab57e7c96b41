/*
 * Stand-in for the data-saving SDK's traffic-sale screens' base: title and action bar, and the
 * requester that looks up a number's data packages and orders one on the sale server, then pays it
 * through the system pay (com.meizu.pay).
 */
package com.opera.max.ui.v5.trafficsell;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.meizu.pay.FlymePayCallback;
import com.meizu.pay.PayLauncher;
import com.opera.max.core.sell.PhoneLookupRequest;
import com.opera.max.core.sell.PhoneLookupResponse;
import com.opera.max.core.sell.SellProduct;
import com.opera.max.core.util.BusRegistry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public abstract class SellBaseFragment extends Fragment {
    /** The sale server (stubs/hosts maps it to this machine). */
    static final String SERVER = "https://recharge.example/sell/";

    private final Requester requester = new Requester();

    protected abstract String getTitle();

    protected abstract void onActionClick();

    protected abstract boolean onBackPressed();

    protected abstract void onHomeClick();

    protected abstract int getActionIcon();

    public abstract void onLookupResult(int result, PhoneLookupResponse response);

    protected boolean isActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    protected void showFragment(Fragment from, Object event) {
        BusRegistry.post(event);
    }

    protected void initActionBar() {
        getActivity().setTitle(getTitle());
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getActionIcon() != 0) {
            menu.add(0, 1, 0, getTitle()).setIcon(getActionIcon()).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomeClick();
            return true;
        } else if (item.getItemId() == 1) {
            onActionClick();
            return true;
        }
        return false;
    }

    protected Requester getRequester() {
        return requester;
    }

    /** Lookup answers: 1000 with the parsed body (null when unreadable), 1001 when the server fails. */
    class Requester {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int generation;

        void request(final PhoneLookupRequest request) {
            final int current = ++generation;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int result = 1001;
                    PhoneLookupResponse response = null;
                    try {
                        String body = call("lookup", "phone=" + URLEncoder.encode(request.phoneNumber, "UTF-8"));
                        result = 1000;
                        response = parse(body);
                    } catch (Exception e) {
                        // stays 1001
                    }
                    final int code = result;
                    final PhoneLookupResponse answer = response;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // a cancelled or replaced lookup reports nothing
                            if (current == generation && isActive()) {
                                onLookupResult(code, answer);
                            }
                        }
                    });
                }
            }).start();
        }

        void cancel() {
            generation++;
        }

        /** Orders the package for the number, then hands the order to the system pay. */
        void order(final PhoneNumberInfo phone, final SellProduct product) {
            final Activity activity = getActivity();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String orderInfo = null;
                    try {
                        JSONObject order = new JSONObject(call("order", "phone=" + URLEncoder.encode(phone.number, "UTF-8")
                                + "&product_id=" + URLEncoder.encode(product.id, "UTF-8")));
                        orderInfo = order.getString("order_info");
                    } catch (Exception e) {
                        // no order
                    }
                    final String info = orderInfo;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (info == null) {
                                Toast.makeText(activity, SellHelper.getStringId("v5_sell_request_failed"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            PayLauncher.pay(activity, info, new FlymePayCallback() {
                                @Override
                                public void onResult(int resultCode, String orderInfo, String msg) {
                                    Toast.makeText(activity, SellHelper.getStringId(resultCode == 0
                                            ? "v5_sell_pay_success" : "v5_sell_pay_failed"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            }).start();
        }

        private String call(String path, String form) throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + path).openConnection();
            try {
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
                if (conn.getResponseCode() != 200) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode());
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                in.close();
                return bytes.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        }

        private PhoneLookupResponse parse(String body) {
            try {
                JSONObject json = new JSONObject(body);
                PhoneLookupResponse response = new PhoneLookupResponse();
                response.location = json.optString("location");
                response.operatorName = json.optString("operator");
                response.activityDescription = json.optString("activity");
                response.products = new ArrayList<SellProduct>();
                JSONArray items = json.optJSONArray("products");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    SellProduct product = new SellProduct();
                    product.id = item.getString("id");
                    product.name = item.getString("name");
                    product.price = item.getString("price");
                    response.products.add(product);
                }
                return response;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
