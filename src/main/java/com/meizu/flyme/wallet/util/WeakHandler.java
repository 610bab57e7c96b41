/*
 * Wraps an Android Handler so queued messages and posted runnables reach their targets only
 * through weak references, while this object holds them strongly for as long as it lives. Each
 * post wraps the runnable in a TaskNode inserted after head. The queue holds only the node's
 * TaskRunnable, which unlinks the node and then runs the runnable. removeCallbacks finds a
 * runnable's wrappers through the same list, and one lock shared by every node guards all link
 * changes.
 */
package com.meizu.flyme.wallet.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {
  private final CallbackHandler handler;
  /**
   * Strong reference that keeps the callback, which CallbackHandler holds only weakly, alive while
   * this WeakHandler is reachable.
   */
  private final Handler.Callback callback;

    /**
     * Declared before head because field initializers run in order and head is built with this
     * lock.
     */
    private Lock lock = new ReentrantLock();

    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        CallbackHandler() {
            callbackRef = null;
        }

        CallbackHandler(WeakReference<Callback> ref) {
            callbackRef = ref;
        }

        CallbackHandler(Looper looper, WeakReference<Callback> ref) {
            super(looper);
            callbackRef = ref;
        }

        /**
         * Messages are dropped when no callback was given or the callback has been collected.
         */
        @Override
        public void handleMessage(Message msg) {
            if (callbackRef != null) {
                Handler.Callback callback = callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }

    public WeakHandler() {
        callback = null;
        handler = new CallbackHandler();
    }

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(new WeakReference<>(callback));
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(looper, new WeakReference<>(callback));
    }

    public final boolean post(Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

  public final void removeMessages(int what){
    handler.removeMessages(what);
  }

    /**
     * A runnable may be posted several times, each with its own node, so the loop unlinks and
     * dequeues every wrapper that matches by identity. The token then goes to
     * removeCallbacksAndMessages, which for a null token clears the whole queue.
     */
    public final void removeCallbacks(Object token) {
        if (token instanceof Runnable) {
            TaskRunnable wrapper;
            while ((wrapper = findAndUnlink((Runnable) token)) != null) {
                handler.removeCallbacks(wrapper);
            }
        }
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * ReentrantLock lets n.unlink() take the same lock again while this scan holds it.
     */
    private TaskRunnable findAndUnlink(Runnable r) {
        lock.lock();
        try {
            for (TaskNode n = head.next; n != null; n = n.next) {
                if (n.runnable == r) {
                    return n.unlink();
                }
            }
        } finally {
            lock.unlock();
        }
        return null;
    }

    /**
     * Sentinel node with no runnable. It is never unlinked, and its chain keeps posted runnables
     * strongly reachable.
     */
    final TaskNode head = new TaskNode(lock, null);

    /**
     * Throws for null so that every node after head carries a runnable.
     */
    private TaskRunnable wrapRunnable(Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock, r);
        head.insertNode(node);
        return node.wrapper;
    }

    static class TaskRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        TaskRunnable(WeakReference<Runnable> runnableRef,
                     WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        /**
         * Unlinks the node before running, so removeCallbacks can no longer find it during the
         * run. If the WeakHandler has been collected, both references may be gone and nothing
         * runs.
         */
        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    static class TaskNode {
        final TaskRunnable wrapper;
        final Runnable runnable;
        Lock lock;
        TaskNode prev;
        TaskNode next;

        public TaskNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            wrapper = new TaskRunnable(new WeakReference<Runnable>(runnable),
                    new WeakReference<TaskNode>(this));
        }

        /**
         * A second call finds the links already null and only returns the wrapper.
         */
        public TaskRunnable unlink() {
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

        /**
         * Inserts directly after this node, so the list runs newest first.
         */
        public void insertNode(TaskNode newNode) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = newNode;
                }
                newNode.next = next;
                next = newNode;
                newNode.prev = this;
            } finally {
                lock.unlock();
            }
        }
    }
}
