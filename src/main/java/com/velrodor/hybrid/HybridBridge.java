/*
 * Routes calls between a web page and native services. JS requests arrive as strings through
 * postRequest and are queued on a main-looper Handler. There they are parsed into a service name,
 * an action and an argument object, then dispatched to the registered HybridService. Replies and
 * pushed events travel back through the same queue as NativeCallback or PushEvent objects, which
 * are rendered to JavaScript and run by the host. Activity results and permission requests are
 * tagged with a generated id kept in pendingRequests, so the host's later callback can be matched
 * to the service and callbackId that made it. Once destroy runs, every post method and result
 * handler returns without acting.
 */
package com.velrodor.hybrid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 混合开发桥接类
 */
final class HybridBridge implements Handler.Callback {

    private static final int MSG_JS_REQUEST = 100;       // 来自JS的请求消息
    private static final int MSG_CALLBACK = 1000;        // 回调消息
    private static final int MSG_EVENT = 1001;           // 事件消息

    private static ExecutorService executorService;      // 线程池(单线程)

    private final Context context;                       // 上下文
    private final HybridHost host;                       // 混合开发的主机
    private final Map<String, HybridService> services;   // 服务列表
    private final Handler handler;                       // Handler
    /**
     * One builder is reset and reused for each callback and event in handleMessage, so it is only
     * touched from the main-looper thread.
     */
    private final StringBuilder jsBuilder;               // 用于执行JS代码的BUILDER
    /**
     * Maps a host request id from allocateRequestId to the service name, callbackId and
     * service-level request code that made it; entries are removed once their result arrives.
     */
    private final android.support.v4.util.SparseArrayCompat<PendingRequest> pendingRequests;     // 等待返回结果的请求
    /**
     * Event names the page has subscribed to through the built-in UPEvent service; pushed events
     * whose name is not here are dropped.
     */
    private final Set<String> activeEvents;              // 存活的事件

    private int nextRequestId = 1000;                    // 下一个请求的编号
    private boolean destroyed = false;

    public HybridBridge(Context context, HybridHost host) {
        this.context = context;
        this.host = host;
        this.services = new HashMap<>(4);
        if (this.executorService == null) {
            synchronized (HybridBridge.class) {
                if (this.executorService == null) {
                    this.executorService = Executors.newSingleThreadExecutor();
                }
            }
        }
        // Bound to the main looper, so every queued request, callback and event is handled on the
        // UI thread in posting order, whichever thread posted it.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.jsBuilder = new StringBuilder(256);
        this.pendingRequests = new android.support.v4.util.SparseArrayCompat<>();
        this.activeEvents = new HashSet<>();

        // 注册内置的服务
        addService(new EventService());
    }

    /**
     * 注册一个服务到JS环境
     * @param service 服务
     */
    public void addService(HybridService service) {
        // A service registered under a name already in use replaces the earlier entry, so later
        // requests for that name go to the new one.
        services.put(service.name, service);
        service.attach(context, this);
    }

    /**
     * 清除请求
     */
    public void clear() {
        pendingRequests.clear();
        activeEvents.clear();

        // A null token removes every queued message, so requests, callbacks and events posted but
        // not yet handled are discarded.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 把收到的值回传给请求
     * @param requestCode   请求编号
     * @param resultCode    返回值的Code
     * @param data          返回值
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (destroyed) {
            return;
        }
        // Taking the entry removes it, so a repeated result for the same code finds nothing and is
        // ignored.
        PendingRequest pendingRequest = takePendingRequest(requestCode);
        if (pendingRequest != null) {
            HybridService service = services.get(pendingRequest.serviceName);
            if (service != null) {
                try {
                    // The service gets back the request code it passed to startActivityForResult,
                    // not the generated host id.
                    service.onActivityResult(pendingRequest.callbackId, pendingRequest.requestCode, resultCode, data);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理请求权限的响应
     * @param requestCode   请求编号
     * @param permissions   返回权限
     * @param grantResults  返回结果
     */
    public void handlePermissionsResult(int requestCode, String permissions[], int grantResults[]) {
        if (destroyed) {
            return;
        }
        PendingRequest pendingRequest = takePendingRequest(requestCode);
        if (pendingRequest != null) {
            HybridService service = services.get(pendingRequest.serviceName);
            if (service != null) {
                // Counts as granted only if at least one result exists and every one equals
                // PERMISSION_GRANTED; results [0, -1] give false, and an empty or null array also
                // gives false.
                boolean granted = grantResults != null && grantResults.length > 0;
                if (grantResults != null && grantResults.length > 0) {
                    for (int result : grantResults) {
                        granted &= (result == PackageManager.PERMISSION_GRANTED);
                        if (!granted) {
                            break;
                        }
                    }
                }
                try {
                    service.onPermissionResult(pendingRequest.callbackId, granted);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // The flag is set before clear so that posts made during teardown are already refused.
        destroyed = true;
        clear();
        for (HybridService service : services.values()) {
            service.onDestroy();
        }
    }

    /**
     * 设置从JS中过来的请求
     * @param request 请求
     */
    public void postRequest(String request) {
        if (!destroyed) {
            // The request is only queued here; parsing and dispatch happen later in handleMessage
            // on the main thread.
            handler.obtainMessage(MSG_JS_REQUEST, request).sendToTarget();
        }
    }

    /**
     * 设置回调
     * @param callback 回调代码
     */
    public void postNativeCallback(NativeCallback callback) {
        if (!destroyed) {
            handler.obtainMessage(MSG_CALLBACK, callback).sendToTarget();
        }
    }

    /**
     * 推送一个事件到JS中
     * @param event 推送的事件
     */
    public void postPushEvent(PushEvent event) {
        if (!destroyed) {
            handler.obtainMessage(MSG_EVENT, event).sendToTarget();
        }
    }

    /**
     * 通知主机有一个ActivityResult的请求
     * @param serviceName   名称
     * @param callbackId    回调编号
     * @param intent        Activity的Intent
     * @param requestCode   请求编号
     */
    public void startActivityForResult(String serviceName, String callbackId, Intent intent, int requestCode) {
        if (!destroyed) {
            // The host sees a generated id instead of the service's own code, so results for
            // different services cannot collide; the original code is kept for onActivityResult.
            int hostRequestCode = allocateRequestId(serviceName, callbackId, requestCode);
            host.startActivityForResult(intent, hostRequestCode);
        }
    }

    /**
     * 向主机查询某一个权限
     * @param serviceName   服务名称
     * @param callbackId    回调编号
     * @param permissions   权限列表
     */
    public void requestPermissions(String serviceName, String callbackId, String[] permissions) {
        if (!destroyed) {
            List<String> toBeRequest = null;
            // Only permissions not yet granted are asked for; a null or empty list counts as
            // nothing to ask.
            if (permissions != null && permissions.length > 0) {
                toBeRequest = new ArrayList<>(permissions.length);
                for (String permission : permissions) {
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        toBeRequest.add(permission);
                    }
                }
            }
            // When nothing remains to request, the service is told granted=true at once, on the
            // caller's thread, without involving the host.
            if (toBeRequest == null || toBeRequest.isEmpty()) {
                HybridService service = services.get(serviceName);
                if (service != null) {
                    try {
                        service.onPermissionResult(callbackId, true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {
                String[] hostPermissions = toBeRequest.toArray(new String[toBeRequest.size()]);
                // The service name's hash is stored as the request code; handlePermissionsResult
                // passes on only the callbackId and the grant flag, so that code is not read back.
                int hostRequestCode = allocateRequestId(serviceName, callbackId, serviceName.hashCode());
                host.requestPermissions(hostPermissions, hostRequestCode);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_JS_REQUEST:
                String jsRequest = (String) msg.obj;
                // Stays empty if parsing fails before the args are read, so the error callback
                // then carries an empty id.
                String callbackId = "";
                try {
                    // The expected shape is a two-element array ["service.action", args], where
                    // args parses as a JSON object holding callbackId.
                    JSONArray json = new JSONArray(jsRequest);
                    if (json == null || json.length() < 2) {
                        throw new IllegalArgumentException("Bad request argument: " + jsRequest);
                    }
                    String action = json.getString(0);
                    String args = json.getString(1);

                    String serviceName = null;
                    String actionName = null;
                    if (!TextUtils.isEmpty(action)) {
                        // Splits on dots: "Device.getInfo.x" yields service "Device" and action
                        // "getInfo", with extra segments ignored. "Device" alone leaves both names
                        // null and is rejected below.
                        String[] names = action.split("\\.");
                        if (names != null && names.length >= 2) {
                            serviceName = names[0];
                            actionName = names[1];
                        }
                    }
                    if (TextUtils.isEmpty(serviceName)) {
                        throw new IllegalArgumentException("Service name is empty");
                    }
                    if (TextUtils.isEmpty(actionName)) {
                        throw new IllegalArgumentException("Action name is empty");
                    }
                    HybridService service = services.get(serviceName);
                    if (service == null) {
                        throw new IllegalArgumentException("Service not found: " + serviceName);
                    }
                    JSONObject argJson = new JSONObject(args);
                    callbackId = argJson.optString("callbackId");
                    if (TextUtils.isEmpty(callbackId)) {
                        throw new IllegalArgumentException("callbackId is empty");
                    }
                    service.handleRequest(callbackId, actionName, argJson);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any failure, including JSON errors and exceptions thrown by the service, is
                    // answered with an error callback (status -1) carrying the exception message;
                    // that callback is queued rather than run here.
                    postNativeCallback(NativeCallback.error(callbackId, e.getMessage()));
                }
                break;

            case MSG_CALLBACK:
                NativeCallback callback = (NativeCallback) msg.obj;
                try {
                    // Resetting the shared builder before each use keeps earlier scripts from
                    // being prefixed to this one.
                    jsBuilder.setLength(0);
                    String jsCode = callback.toJavascript(jsBuilder);
                    host.evaluateJavascript(jsCode, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;

            case MSG_EVENT:
                PushEvent event = (PushEvent) msg.obj;
                // Events are forwarded only while a subscription with a positive count is recorded
                // for their name.
                if (activeEvents.contains(event.eventName)) {
                    try {
                        jsBuilder.setLength(0);
                        String jsCode = event.toJavascript(jsBuilder);
                        host.evaluateJavascript(jsCode, null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Returning true marks every message as handled, including unknown what values, which fall
        // through the switch untouched.
        return true;
    }

    /**
     * Ids run from 1000 up to 32766: after handing out 32766 the counter reaches Short.MAX_VALUE
     * and resets to 1000. An id still pending when the counter comes round to it again has its
     * entry replaced by put.
     */
    private int allocateRequestId(String serviceName, String callbackId, int requestCode) {
        int requestId = nextRequestId++;
        if (nextRequestId >= Short.MAX_VALUE) {
            nextRequestId = 1000;
        }
        pendingRequests.put(requestId, new PendingRequest(serviceName, callbackId, requestCode));
        return requestId;
    }

    /**
     * Looks up and removes in one step; returns null when the id is unknown or was already taken.
     */
    private PendingRequest takePendingRequest(int requestId) {
        PendingRequest pendingRequest = null;
        int index = pendingRequests.indexOfKey(requestId);
        if (index >= 0) {
            pendingRequest = pendingRequests.valueAt(index);
            pendingRequests.removeAt(index);
        }
        return pendingRequest;
    }

    /**
     * Record of one outstanding host request, kept until the matching result is taken.
     */
    class PendingRequest {
        final String serviceName;    // 服务名称
        final String callbackId;     // 回调ID
        final int requestCode;       // 请求编号

        public PendingRequest(String serviceName, String callbackId, int requestCode) {
            this.serviceName = serviceName;
            this.callbackId = callbackId;
            this.requestCode = requestCode;
        }
    }

    /**
     * 事件处理(内置的)
     */
    class EventService extends HybridService {

        public EventService() {
            // Registered under "UPEvent", so a page request such as ["UPEvent.price",
            // "{\"callbackId\":\"7\",\"count\":1}"] reaches handleRequest with action "price".
            super("UPEvent");
        }

        @Override
        public boolean handleRequest(String callbackId, String action, JSONObject params) throws JSONException {
            // The action is the event name. A positive count adds it to activeEvents, while a
            // zero, negative or missing count (which defaults to 0) removes it.
            if (!TextUtils.isEmpty(action) && params != null) {
                int count = params.optInt("count", 0);
                if (count > 0) {
                    activeEvents.add(action);
                } else {
                    activeEvents.remove(action);
                }
            }
            // No callback is posted back to the page here; returning true is the only result.
            return true;
        }
    }

}
