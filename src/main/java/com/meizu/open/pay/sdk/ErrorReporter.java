package com.meizu.open.pay.sdk;

/**
 * 把收银台的结果交给发起支付的一方, 每次支付只交一次
 */
public class ErrorReporter {

    public interface ResultListener {
        void onResult(int code, String msg);
    }

    private static final ErrorReporter sInstance = new ErrorReporter();

    private ResultListener listener;

    public static ErrorReporter getInstance() {
        return sInstance;
    }

    public synchronized void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void report(int code, String msg) {
        ResultListener l;
        synchronized (this) {
            l = listener;
            listener = null;
        }
        if (l != null) {
            l.onResult(code, msg);
        }
    }
}
