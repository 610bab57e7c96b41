/*
 * Host-side stand-ins for part PAY: the system pay service of the account pay app (bound by com.meizu.pay), which
 * answers unpaid unless a test's own call set it paid.
 */
package stubs.host;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.pay.service.IPayCallback;
import com.meizu.pay.service.IPayService;

import org.robolectric.Shadows;

public final class PayHost {

    private static boolean sSystemPayPaid;

    private PayHost() {
    }

    public static void register(Application app) {
        sSystemPayPaid = false;
        Intent pay = new Intent("com.meizu.account.pay.service.IMzSystemPayService");
        pay.setPackage("com.meizu.account.pay");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(pay,
                new ComponentName("com.meizu.account.pay", "com.meizu.account.pay.service.SystemPayService"),
                new SystemPayService());
    }

    /** For tests only: the next system pay requests are paid. */
    public static void setSystemPayPaid(boolean paid) {
        sSystemPayPaid = paid;
    }

    /** The account pay app's service: checks the request, then answers paid or unpaid. */
    static class SystemPayService extends IPayService.Stub {
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public void pay(Bundle params, IPayCallback callback) throws RemoteException {
            String action = params == null ? null : params.getString("action");
            String order = null;
            if ("flyme_pay_new".equals(action)) {
                order = params.getString("flyme_order_info");
            } else if ("ext_pay".equals(action)) {
                order = params.getString("ext_order_info");
            }
            if (action == null || TextUtils.isEmpty(order) || TextUtils.isEmpty(params.getString("package"))) {
                callback.onError(1, "bad pay request");
            } else if (!sSystemPayPaid) {
                callback.onError(2, "not paid");
            } else {
                Bundle result = new Bundle();
                result.putString("order", order);
                callback.onSuccess(result);
            }
        }
    }
}
