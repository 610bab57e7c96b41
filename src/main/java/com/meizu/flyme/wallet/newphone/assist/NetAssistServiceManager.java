/*
 * Sends one request at a time to a separate wallet network service over a bound AIDL interface and
 * returns the response body. execute binds on first use and waits up to 2 seconds for the
 * connection. It then packs the request into a Bundle, calls the service synchronously and reads
 * the reply from a second Bundle. Only a 200 result code produces a value; every other case gives
 * null. destroy unbinds and clears the context, after which execute always returns null.
 */
package com.meizu.flyme.wallet.newphone.assist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.meizu.account.pay.service.IWalletNetAssistService;
import com.meizu.flyme.wallet.utils.LogUtils;

import java.util.ArrayList;

/**
 *
 * 对通过@link{WalletNetAssistService} 进行网络请求的封装
 * 该类在使用完毕后必须调用 destroy 方法以解除绑定。
 *
 */
public class NetAssistServiceManager {

    /**
     * Monitor used to make ensureBound wait until onServiceConnected calls signalConnected.
     */
    private final Object lock = new Object();
    private Context context;
    private IWalletNetAssistService service;
    /**
     * Records that bindService succeeded, so destroy unbinds even when the connection never
     * arrived.
     */
    private boolean bound;

    public NetAssistServiceManager(Context context) {
        this.context = context;
    }

    /**
     * 如果绑定 net assist service 或者 执行请求中发生异常，则返回 null
     *
     * @param request 请求的参数
     * @return 请求结果
     */
    public String execute(NetAssistRequest request) {
        IWalletNetAssistService netAssistService = ensureBound();
        if (context != null && netAssistService != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", request.url);
            ArrayList<String> params = request.getParams();
            // A null list means no pairs, and the key is then left out of the bundle.
            if (params != null) {
                bundle.putStringArrayList("params", params);
            }
            ArrayList<String> headers = request.getHeaders();
            if (headers != null) {
                bundle.putStringArrayList("headers", headers);
            }
            // The caller's package name travels with each request.
            bundle.putString("pkg", context.getPackageName());

            try {
                Bundle callback = new Bundle();
                netAssistService.request(bundle, callback);
                // The service fills the callback bundle during this call; if it sets no result
                // code, getInt gives 0 and execute returns null.
                int result = callback.getInt("result_code");
                LogUtils.logInfo("get result code :" + result);
                if (result == 200) {
                    return callback.getString("result_value");
                }
            } catch (RemoteException e) {
                LogUtils.logError("net assist service exception!");
                e.printStackTrace();
            }
        } else {
            LogUtils.logError("net assist service bind failed!");
        }
        return null;
    }

    public void destroy(){
        if (context != null) {
            LogUtils.logError("destroy net assist service manager");

            // The bound flag matters for the case where bindService succeeded but no connection
            // has arrived yet, because the binding must still be released.
            if (service != null || bound) {
                try {
                    LogUtils.logError("unbind net assist service");
                    bound = false;
                    context.unbindService(connection);
                    service = null;
                } catch (Exception e) {
                    LogUtils.logError("unbind net assist service exception!");
                    e.printStackTrace();
                }
            }
            // With a null context, later execute and ensureBound calls do nothing and return null.
            context = null;
        }
    }

    private IWalletNetAssistService ensureBound() {
        // Returns an existing connection without rebinding; after destroy it returns whatever
        // service holds.
        if (service != null || context == null) {
            return service;
        }
        try {
            Intent service = new Intent("com.meizu.account.pay.WalletNetAssistService");
            service.setPackage("com.meizu.account.pay");
            // If bindService returns false, there is no wait and the method returns null.
            if (context.bindService(service, connection, Context.BIND_AUTO_CREATE)) {
                bound = true;
                // 等待服务连接，最多 2 秒
                synchronized (lock) {
                    try {
                        // The wait ends on notify or after 2 seconds, and an interrupt is ignored.
                        // ServiceConnection callbacks arrive on the main thread, so this wait is
                        // only released early when execute runs on another thread, as
                        // NetAssistTask does.
                        lock.wait(2000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logError("bind net assist service exception!");
            e.printStackTrace();
        }
        return service;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in the AIDL proxy before waking the waiting thread, so ensureBound
            // sees a non-null service once it resumes.
            NetAssistServiceManager.this.service = IWalletNetAssistService.Stub.asInterface(service);
            LogUtils.logError("get net assist service");
            signalConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.logError("net assist service disconnected");
            // Clearing service makes the next execute call bindService again while the context is
            // still set.
            service = null;
        }
    };

    private void signalConnected(){
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
