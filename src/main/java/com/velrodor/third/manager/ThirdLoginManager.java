/*
 * Runs a third-party account login as a process-wide singleton. login sends an authorize request,
 * and LoginRequestCallback hands the reply to loginAsync. AuthCodeTask then gets an auth code from
 * the host's LoginHandler on a thread pool. exchangeToken either requests the user info, handled
 * by LoginResultCallback, or reports a status at once. Results reach the app through a main-looper
 * Handler, so the weakly held LoginListener and log ResultCallback run on the UI thread. logout
 * records an entry, clears the cached loginInfo and broadcasts the new state.
 */
package com.velrodor.third.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.tormetra.TAFManager;
import com.velrodor.base.http.HttpClient2;
import com.velrodor.base.http.HttpRequest2;
import com.velrodor.base.request.RequestExecutor;
import com.velrodor.market.L2LoginManager;
import com.velrodor.router.StatisticsBridge;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.sdk.user.internal.OptionalStockManager;
import com.velrodor.third.config.ApiConfig;
import com.velrodor.third.log.LoginLogStore;
import com.velrodor.third.manager.api.LoginListener;
import com.velrodor.third.manager.api.ResultCallback;
import com.velrodor.third.manager.login.LoginHandler;
import com.velrodor.third.manager.user.UserInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 管理第三方账号登录的单例。
 *
 */
public class ThirdLoginManager implements Handler.Callback {
    private static volatile ThirdLoginManager instance;
    /**
     * Holds at most 256 waiting tasks. A ThreadPoolExecutor starts threads beyond its 3 core ones
     * only after this queue is full.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(256);
    private static final ThreadFactory threadFactory = new HttpThreadFactory();
    /**
     * Allows up to 256 threads, and non-core ones end after one idle second. When both the queue
     * and the pool are full, the default policy rejects a task by throwing.
     */
    private static final Executor executor = new ThreadPoolExecutor(3, 256, 1L, TimeUnit.SECONDS, taskQueue,
            threadFactory);

    /** 持有的上下文引用。 */
    Context appContext;
    /** 登录状态监听器。 */
    LoginHandler loginStateListener;
    /** 登录信息缓存。 */
    UserInfo loginInfo;
    /** 状态key。 */
    private String stateKey = "stateabc";
    private String token = null;

    /** 网络请求客户端。 */
    private HttpClient2 requestClient;
    /** 日志结果回调。 */
    private WeakReference<ResultCallback> logListenerRef;
    /** 登录结果异步回调触发渠道。 */
    private WeakReference<LoginListener> loginCallbackRef;
    /** 主线程消息转换器。 */
    private Handler handler;

    /**
     * getInstance passes the application context here. The Handler is bound to the main looper, so
     * handleMessage runs on the UI thread whatever thread posts.
     */
    public ThirdLoginManager(Context context) {
        this.appContext = context;
        this.requestClient = new HttpClient2(context.getApplicationContext());
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    /** 获取单例 */
    public static ThirdLoginManager getInstance(Context context) {
        // Double-checked locking: the volatile read lets the common path skip the lock, and the
        // second check inside it stops two threads from both creating an instance.
        ThirdLoginManager result = instance;
        if (result == null) {
            synchronized (ThirdLoginManager.class) {
                result = instance;
                if (result == null) {
                    // Stores the application context rather than the caller's, so a passed
                    // Activity is not retained.
                    result = new ThirdLoginManager(context.getApplicationContext());
                    instance = result;
                }
            }
        }
        return result;
    }

    public void setLoginHandler(LoginHandler loginHandler) {
        this.loginStateListener = loginHandler;
    }


    /**
     * 初始化。
     */
    public void init() {
		// These two inits run in every process.
		TAFManager.init(appContext);
		StatisticsBridge.init(appContext);
		// 仅在主进程中初始化
		if (isMainProcess(appContext)) {
			// Runs only when the process name equals the package name; any failure to read the
			// name skips these steps.
			L2LoginManager.init(appContext);
			UserSdk.setAutoSync(appContext, false);
		}
    }

    /**
     * 是否已登录
     */
    public boolean isLoggedIn() {
        // Returns the handler's isLoginSupported answer, or false when no handler is set.
        return loginStateListener != null ? loginStateListener.isLoginSupported() : false;
    }

    /** 执行第三方账号登录。 */
    public void login(Activity activity, int loginType, String tag, LoginListener listener) {
        // Only the latest listener is kept, and weakly, so a listener that has been collected gets
        // no result.
        loginCallbackRef = new WeakReference<LoginListener>(listener);
        String url = ApiConfig.authorizeUrl;
        // Sends an empty form body with a 30000 ms timeout, the same settings exchangeToken uses.
        HttpRequest2 request = new HttpRequest2(url, "GET", HttpRequest2.formBody(new HashMap()), 30000);
        RequestExecutor.execute(requestClient, request, new LoginRequestCallback(this, activity, loginType, tag));
    }

    void loginAsync(Activity activity, int loginType, String caller, String tag) {
        // Moves the handler's startLogin call off the response thread onto the shared pool.
        executor.execute(new AuthCodeTask(this, activity, loginType, caller, tag));
    }

    void exchangeToken(UserInfo context, int status, String token) {
        // A null context means there is no code to exchange. The status and message go to the
        // listener, and a log message with empty text carries the status.
        if (context == null) {
            sendResultMessage(status, token);
            sendErrorMessage(status, "");
        } else {
            // The auth code is appended to the login URL unchanged.
            String url = ApiConfig.loginUrl + context.authCode;
            HttpRequest2 request = new HttpRequest2(url, "GET", HttpRequest2.formBody(new HashMap()), 30000);
            RequestExecutor.execute(requestClient, request, new LoginResultCallback(this, context, token));
        }
    }

    final void sendResultMessage(int what, String obj) {
        // Posts only while the login listener is still reachable, otherwise the result is dropped;
        // sendErrorMessage always posts.
        if (loginCallbackRef != null && loginCallbackRef.get() != null) {
            Message msg = handler.obtainMessage();
            msg.obj = obj;
            msg.what = what;
            msg.sendToTarget();
        }
    }

    final void sendErrorMessage(int state, String msg) {
        Message message = handler.obtainMessage();
        message.obj = msg;
        // The value 1000 marks a log message in handleMessage, keeping it apart from result
        // statuses 1 to 7; arg1 carries the status.
        message.what = 1000;
        message.arg1 = state;
        message.sendToTarget();
    }

    public void logout() {
        // Must run before loginInfo is cleared, because addSessionEntry reads it through
        // getLoginInfo to fill the logout record.
        LoginLogStore.addSessionEntry(appContext);
        loginInfo = null;
        // State 1 marks a logout; LoginResultCallback sends 0 on a login.
        sendLoginStateBroadcast(1);
    }

    public UserInfo getLoginInfo() {
        return loginInfo;
    }

    /** 通知登录状态 */
    void sendLoginStateBroadcast(int state) {
        // Any receiver of this action gets the state in the "key_login_state" extra.
        Intent intent = new Intent("USER_LOGIN_STATE_CHANGE_ACTION");
        intent.putExtra("key_login_state", state);
        appContext.sendBroadcast(intent);
    }

    /** 判断是否在主进程 */
    private boolean isMainProcess(Context activity) {
        BufferedReader reader = null;
        String processName = "";
        try {
            // /proc/<pid>/cmdline holds the process name followed by NUL characters. trim strips
            // them because they are below the space character.
            reader = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/cmdline"));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            processName = line;
        } catch (Throwable th) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                }
            }
        }
        // If the file could not be read, processName is empty or null and this returns false, so
        // the caller treats the process as non-main.
        return TextUtils.equals(processName, activity.getPackageName());
    }

    /** 设置日志结果回调。 */
    public void setLogListener(ResultCallback callback) {
        this.logListenerRef = new WeakReference<ResultCallback>(callback);
    }

    /** 记录日志。 */
    private void notifyLog(int logResult, String object) {
        if (logListenerRef != null) {
            ResultCallback callback = logListenerRef.get();
            if (callback != null) {
                callback.onResult(logResult, object);
            }
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return loginStateListener != null ? loginStateListener.onActivityResult(requestCode, resultCode, data) : false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            String obj;
            // A log message goes to the ResultCallback with the status from arg1 and the text, or
            // an empty string when obj is null.
            if (msg.what == 1000) {
                obj = "";
                if (msg.obj != null) {
                    obj = msg.obj.toString();
                }
                notifyLog(msg.arg1, obj);
            } else {
                obj = "";
                if (msg.obj != null) {
                    obj = msg.obj.toString();
                }
                if (loginCallbackRef != null) {
                    LoginListener loginCallback = loginCallbackRef.get();
                    if (loginCallback != null) {
                        // Status 1 is success. Statuses 2 to 5 are failures with empty text.
                        // Statuses 6 and 7 are failures whose empty text is replaced by a default
                        // message. Other codes do nothing.
                        if (msg.what == 1) {
                            loginCallback.onLoginResult(true, "");
                            return false;
                        } else if (msg.what == 2) {
                            loginCallback.onLoginResult(false, "");
                            return false;
                        } else if (msg.what == 3) {
                            loginCallback.onLoginResult(false, "");
                            return false;
                        } else if (msg.what == 4) {
                            loginCallback.onLoginResult(false, "");
                            return false;
                        } else if (msg.what == 5) {
                            loginCallback.onLoginResult(false, "");
                            return false;
                        } else if (msg.what == 6) {
                            if (TextUtils.isEmpty(obj)) {
                                obj = "请设置账号认证实现";
                            }
                            loginCallback.onLoginResult(false, obj);
                            return false;
                        } else if (msg.what == 7) {
                            if (TextUtils.isEmpty(obj)) {
                                obj = "登录失败";
                            }
                            loginCallback.onLoginResult(false, obj);
                            return false;
                        }
                    }
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Drops the listeners and the handler and clears the singleton, so the next getInstance builds
     * a new manager. The static executor is not shut down.
     */
    public void release() {
        if (logListenerRef != null) {
            logListenerRef.clear();
        }
        if (loginCallbackRef != null) {
            loginCallbackRef.clear();
        }
        loginStateListener = null;
        logListenerRef = null;
        loginCallbackRef = null;
        // Resets the optional-stock manager only if it already exists, so release does not create
        // one just to reset it.
        if (OptionalStockManager.isInstanceCreated()) {
            OptionalStockManager.getInstance(appContext).reset();
        }
        instance = null;
    }
}
