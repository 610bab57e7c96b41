/*
 * Relays sync progress from the static post methods through EventBus's default bus to a single
 * callback. An instance receives events only between register and unregister. It forwards each
 * SyncEvent's code: 0 before sync, -1 on error, -11 after sync.
 */
package com.meizu.flyme.wallet.sync;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SyncEventRegistry {

    /**
     * Held weakly, so the registry does not keep the callback alive; stays null when the
     * constructor got null.
     */
    private WeakReference<SyncEventCallback> callback;

    public interface SyncEventCallback{
        void onSyncEvent(SyncEvent event);
    }

    public SyncEventRegistry(SyncEventCallback callback){
        if(callback!=null){
            this.callback = new WeakReference<>(callback);
        }
    }

    public static final class SyncEvent{
        private final int code;

        public SyncEvent(int code){
            this.code = code;
        }

        public int getCode(){
            return code;
        }
    }

    @Subscribe
    public void onEvent(SyncEvent event){
        // Events are dropped when no callback was given or it has been garbage-collected.
        if(callback != null && callback.get() != null){
            callback.get().onSyncEvent(event);
        }
    }

    public void register(){
        EventBus.getDefault().register(this);
    }

    public void unregister(){
        EventBus.getDefault().unregister(this);
    }

    public static void postBeforeSync(){
        EventBus.getDefault().post(new SyncEvent(0));
    }

    public static void postSyncError(){
        EventBus.getDefault().post(new SyncEvent(-1));
    }

    public static void postAfterSync(){
        EventBus.getDefault().post(new SyncEvent(-11));
    }
}
