/*
 * Runs a single NetAssistRequest on a shared thread pool and reports the result on the main
 * thread. execute hands the work to a pool thread, which creates a NetAssistServiceManager and
 * makes the blocking call. deliverResult then posts the outcome to the main looper: non-empty text
 * goes to onResult, and null or empty goes to onEmpty. After the callback, or on cancel, release
 * destroys the manager and drops the context, callback and handler. Because the context is gone, a
 * task cannot be executed again.
 */
package com.meizu.flyme.wallet.newphone.assist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meizu.cloud.thread.ThreadPoolManager;
import com.meizu.flyme.wallet.utils.LogUtils;

/**
 *
 * 通过 WalletNetAssistService 异步请求网络的类。
 * 该类不是线程安全的，只可在主线程使用。
 *
 * 为避免内存泄露，在任务不再使用后调用cancel取消任务并解除对相关对象的引用。
 *
 */
public class NetAssistTask {

    private Context context;
    private NetAssistCallback callback;
    private boolean canceled;

    private NetAssistServiceManager serviceManager;
    private NetAssistRequest request;

    private Handler handler;

    public NetAssistTask(Context context, NetAssistCallback callback) {
        this.context = context;
        this.callback = callback;

        // The handler is bound to the main looper, so callbacks run on the main thread whatever
        // thread executes the request.
        handler = new Handler(Looper.getMainLooper());
    }

    public void execute(NetAssistRequest request){
        if(canceled || context == null){
            LogUtils.logError("call start while canceled or context release");
            return;
        }

        this.request = request;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfo("start async net request");
                final NetAssistServiceManager manager;
                // Locks on the same monitor as release, so a cancel that already ran stops the
                // worker before it creates a service manager.
                synchronized (NetAssistTask.this) {
                    if(canceled || context == null){
                        LogUtils.logError("request skip, while canceled or context release");
                        return;
                    }
                    if(serviceManager == null){
                        serviceManager = new NetAssistServiceManager(context);
                    }
                    manager = serviceManager;
                }
                // Blocks the pool thread for up to the 2-second bind wait plus the remote call
                // itself.
                final String result = manager.execute(NetAssistTask.this.request);

                deliverResult(result);
            }
        }, null);
    }

    private void deliverResult(final String result){
        final Handler mainHandler;
        synchronized (this) {
            mainHandler = handler;
        }
        // After cancel, the handler is null or the flag is set, so nothing is posted.
        if(canceled || mainHandler == null){
            LogUtils.logError("callback skip, while canceled or context release");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfo("callback async net result, value empty:"+!TextUtils.isEmpty(result));
                // The callback is null once cancel has run, so a result posted just before
                // cancellation is dropped here.
                if(callback != null){
                    if(!TextUtils.isEmpty(result)){
                        callback.onResult(result);
                    } else {
                        callback.onEmpty();
                    }
                }
                // Releasing after delivery unbinds the service and makes this task single-use.
                release();
            }
        });
    }

    public boolean isCanceled(){
        return canceled;
    }

    public void cancel(){
        // The flag is set before release, so a worker that has not yet entered its synchronized
        // block exits without doing any network work.
        canceled = true;
        release();
    }

    private synchronized void release() {
        if(serviceManager != null){
            serviceManager.destroy();
            serviceManager = null;
        }

        context = null;
        callback = null;
        handler = null;
    }

    public interface NetAssistCallback {
        void onResult(String value);

        void onEmpty();
    }
}
