/*
 * Posts runnables and messages through an Android Handler while the callback and the runnables
 * stay reachable only through this object. Each posted runnable goes into a TaskNode linked after
 * head, and the Handler receives only that node's WeakRunnable, which holds weak references to the
 * runnable and its node. When the wrapper runs, it unlinks its node and then runs the runnable, so
 * the list holds the runnables still waiting. Messages go to CallbackHandler, which forwards them
 * to the Callback through a weak reference.
 */
package com.meizu.flyme.wallet.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Weak Handler implementation
 *
 */
public class WeakHandler {
    /**
     * One lock is shared by head and every node created here, so inserts from posting threads and
     * removals on the looper thread edit the list one at a time.
     */
    private Lock lock = new ReentrantLock();
    // Head of the list that keeps posted runnables reachable until they run
    final TaskNode head = new TaskNode(lock,null);
    /**
     * This strong reference keeps the callback alive as long as this WeakHandler is, because
     * CallbackHandler holds it only weakly.
     */
    private final Handler.Callback callback;
    private final CallbackHandler handler;

    public WeakHandler() {
        this.callback = null;
        // The no-argument CallbackHandler has no callback reference, so messages sent through this
        // instance are dropped and only posted runnables have any effect.
        this.handler = new CallbackHandler();
    }
    public WeakHandler(Handler.Callback callback){
        this.callback = callback;
        this.handler = new CallbackHandler(new WeakReference<Handler.Callback>(callback));
    }
    public WeakHandler(Looper looper,Handler.Callback callback){
        this.callback = callback;
        this.handler = new CallbackHandler(looper, new WeakReference<Handler.Callback>(callback));
    }

    public final boolean post(Runnable runnable) {
        return handler.post(wrapRunnable(runnable));
    }

    public final boolean postDelayed(Runnable runnable, long delay) {
        return handler.postDelayed(wrapRunnable(runnable), delay);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delay) {
        return handler.sendEmptyMessageDelayed(what, delay);
    }

    public final boolean sendMessageDelayed(Message msg, long delay) {
        return handler.sendMessageDelayed(msg, delay);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeCallbacksAndMessages(Object token){
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * Example: with head -> A, wrapping B gives head -> B -> A, so the newest node sits first and
     * each node keeps its runnable strongly reachable from head.
     */
    private WeakRunnable wrapRunnable(Runnable runnable) {
        if (runnable == null) {
            // A null runnable fails here on the posting thread rather than later, when the handler
            // would run the wrapper.
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock,runnable);
        head.insertAfter(node);
        return node.wrapper;
    }

    static  class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // Either reference is null once nothing else reaches the node's list, and the step
            // that needs it is then skipped, so the post does nothing.
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();

            if (node != null){
                // The node is unlinked before the runnable runs, so it leaves the list even if the
                // runnable throws.
                node.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private static class CallbackHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        CallbackHandler() {
            this.callbackRef = null;
        }
        CallbackHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }
        CallbackHandler(Looper looper,WeakReference<Callback> callbackRef){
            super(looper);
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored when there is no callback reference or the callback has been
            // collected, and the callback's boolean result is not used.
            if (callbackRef != null) {
                Callback callback = callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }


    /**
     * This is a cell of a doubly linked list; its strong runnable field keeps a posted task alive
     * while the Handler sees only wrapper.
     */
    static class TaskNode {
        final Runnable runnable;
        final WeakRunnable wrapper;
        TaskNode next;
        TaskNode prev;
        Lock lock;

        public TaskNode(Lock lock,Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.wrapper = new WeakRunnable(new WeakReference<Runnable>(runnable), new WeakReference<TaskNode>(this));
        }

        /**
         * Calling this again on a node that is already unlinked changes nothing, because prev and
         * next are then null.
         */
        public WeakRunnable remove() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }

        public void insertAfter(TaskNode node) {
            lock.lock();
            try {
                // The old next node's prev is repointed first, so after insertion both neighbours
                // point at the new node.
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }
    }
}
