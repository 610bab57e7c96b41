/*
 * Keeps the user's list of chosen stocks in an in-memory cache backed by UserDatabase. Database,
 * network and listener-list changes run on one background HandlerThread, and results, toasts and
 * listener callbacks are posted to the main thread. The public add, remove, update, query, save
 * and listener calls only post a message, and handleMessage runs them one at a time in posting
 * order. Each local edit stamps its items, saves them, merges them into the cache, notifies
 * listeners and, when a user id is set, starts a sync. The cache also holds removed items (status
 * 0), so readers keep only status 1.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tormetra.TAFManager;
import com.tormetra.network.Response2;
import com.tormetra.proto.etag.TafETagData;
import com.tormetra.proto.etag.TafETagRequest;
import com.tormetra.proto.etag.TafSyncRequest;
import com.velrodor.sdk.user.OptionalCallback;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.UserListCallback;
import com.velrodor.sdk.user.db.UserDatabase;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.sdk.user.util.RecordFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自选股管理类
 */
public class OptionalStockManager implements Handler.Callback {
    /**
     * Message codes that handleMessage dispatches on the work thread, one for each kind of queued
     * request.
     */
    private static final int MSG_RELOAD_STOCKS = 0;
    private static final int MSG_REG_LISTENER = 1;
    private static final int MSG_UNREG_LISTENER = 2;
    private static final int MSG_ADD_STOCKS_LOCAL = 3;
    private static final int MSG_REMOVE_STOCKS_LOCAL = 4;
    private static final int MSG_UPDATE_STOCKS_LOCAL = 5;
    private static final int MSG_QUERY_STOCKS = 6;
    private static final int MSG_SAVE_STOCKS = 7;
    private static final int MSG_LOAD_LIMIT_CONFIG = 8;

    /**
     * Lazily created singleton; getInstance builds it once from the application context.
     */
    private static OptionalStockManager instance;

    /**
     * Application context when built through getInstance; the toast runnables also read it on the
     * main thread.
     */
    Context context;

    /**
     * Guards the listener list, the merges into the cache in cacheStocks and the reads of the cache
     * in getStocks and containsStock. The list is used from both the work thread and the main thread.
     */
    final Object lock = new Object();
    /**
     * Serial handler on the work thread; every queued request runs through it in order.
     */
    private Handler workHandler;
    private Handler mainHandler;

    /**
     * Maximum number of active stocks; it stays 1000 until loadLimitConfig replaces it with the
     * server's maxCount.
     */
    private int stockLimit = 1000;

    /**
     * Registered listeners, created on first registration and guarded by lock.
     */
    List<UserListCallback> listeners;
    /**
     * Account id of the current profile, or empty when loadStocks found no profile; it is stamped
     * into every item saved locally.
     */
    private String userId;
    /**
     * Cache of the current user's items, removed ones included, filled by loadStocks and merged by
     * cacheStocks.
     */
    private List<OptionalItem> stocks;

    /**
     * 构造方法
     * @param context Context
     */
    public OptionalStockManager(Context context) {
        this.context = context;
        // getLooper waits until the thread has prepared its looper, so the work handler can be
        // built right after start.
        HandlerThread thread = new HandlerThread("UPMarketCodeService_WorkThread");
        thread.start();
        Looper workLooper = thread.getLooper();
        this.workHandler = new Handler(workLooper, this);
        this.mainHandler = new Handler(Looper.getMainLooper());
        registerLoginReceiver(context);
        // The reload is queued before the limit request, so on the serial work thread the list
        // loads before the network call begins.
        reloadStocks();
        requestLimitConfig();
    }

    /**
     * 获得OptionalStockManager实例
     * @param context Context
     * @return OptionalStockManager对象
     */
    public static OptionalStockManager getInstance(Context context) {
        // Only the first call's context is used; later calls return the same instance whatever
        // context they pass.
        if(instance == null) {
            instance = new OptionalStockManager(context.getApplicationContext());
        }
        return instance;
    }
    
    public static boolean isInstanceCreated() {
    	return instance != null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes not listed fall through and are still reported as handled by returning true.
        switch(msg.what) {
            case MSG_RELOAD_STOCKS:
                loadStocks();
                break;
            case MSG_REG_LISTENER:
                registerChangeListener((UserListCallback) msg.obj);
                break;
            case MSG_UNREG_LISTENER:
                unregisterChangeListener((UserListCallback) msg.obj);
                break;
            case MSG_ADD_STOCKS_LOCAL:
                addStocksLocally((List<OptionalItem>) msg.obj);
                break;
            case MSG_REMOVE_STOCKS_LOCAL:
                removeStocksLocally((List<OptionalItem>) msg.obj);
                break;
            case MSG_UPDATE_STOCKS_LOCAL:
                updateStocksLocally((List<OptionalItem>) msg.obj);
                break;
            case MSG_QUERY_STOCKS:
                deliverStocks((OptionalCallback) msg.obj);
                break;
            case MSG_SAVE_STOCKS:
                persistStocks((List<OptionalItem>) msg.obj);
                break;
            case MSG_LOAD_LIMIT_CONFIG:
                loadLimitConfig();
                break;
        }
        return true;
    }

    /**
     * 注册登录状态接收器
     * @param context Context
     */
    private void registerLoginReceiver(Context context) {
        LoginStateReceiver loginStateReceiver = new LoginStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        // Registered on the context given to the constructor, which is the application context
        // when built through getInstance.
        context.registerReceiver(loginStateReceiver, filter);
    }

    private void requestLimitConfig() {
        // Queued rather than run inline because loadLimitConfig makes a blocking network request.
        workHandler.obtainMessage(MSG_LOAD_LIMIT_CONFIG).sendToTarget();
    }

    /**
     * 重新加载自选列表
     */
    public void reloadStocks() {
        workHandler.obtainMessage(MSG_RELOAD_STOCKS).sendToTarget();
    }

    /**
     * 添加自选变更监听者
     * @param listener Listener
     */
    public void addChangeListener(UserListCallback listener) {
        workHandler.obtainMessage(MSG_REG_LISTENER, listener).sendToTarget();
    }

    /**
     * 移除自选变更监听者
     * @param listener Listener
     */
    public void removeChangeListener(UserListCallback listener) {
        workHandler.obtainMessage(MSG_UNREG_LISTENER, listener).sendToTarget();
    }

    /**
     * 添加自选
     * @param market 市场代码
     * @param code 股票代码
     * @param name 股票名称
     */
    public void addStock(int market, String code, String name) {
        // Wraps one stock in a single-item list so it takes the same path as addStocks; uid,
        // position and times are filled later in addStocksLocally.
        OptionalItem stock = new OptionalItem();
        stock.setCode = market;
        stock.code = code;
        stock.name = name;
        List<OptionalItem> list = new ArrayList<>(1);
        list.add(stock);
        addStocks(list);
    }

    /**
     * 添加自选
     * @param stocks 股票列表
     */
    public void addStocks(List<OptionalItem> stocks) {
        // The caller's list and its items are mutated later on the work thread, so the caller must
        // not change them after this call.
        workHandler.obtainMessage(MSG_ADD_STOCKS_LOCAL, stocks).sendToTarget();
    }

    /**
     * 移除自选
     * @param market 市场代码
     * @param key 股票代码
     */
    public void removeStock(int market, String key) {
        // Only market and code are set; removeStocksLocally matches the cached item on these two
        // to copy its position.
        OptionalItem stock = new OptionalItem();
        stock.setCode = market;
        stock.code = key;
        List<OptionalItem> localList = new ArrayList<>(1);
        localList.add(stock);
        removeStocks(localList);
    }

    /**
     * 移除自选
     * @param stocks 股票列表
     */
    public void removeStocks(List<OptionalItem> stocks) {
        workHandler.obtainMessage(MSG_REMOVE_STOCKS_LOCAL, stocks).sendToTarget();
    }

    /**
     * 同步
     */
    public void syncStocks() {
        boolean onlyUploadDirty = false;
        startSyncService(onlyUploadDirty);
    }

    /**
     * 已登录时启动同步服务，否则重新加载自选列表
     */
    public void startSyncService(boolean onlyUploadDirty) {
        // A non-null profile counts as logged in. This runs on the caller's thread: the work
        // thread for local edits, the main thread for the login broadcast.
        OptionalStock stock = UserApi.getUserProfile(context);
        if (stock != null) {
            UPOptionalSyncService.startSync(context, onlyUploadDirty);
        } else {
            reloadStocks();
        }
    }
    /**
     * 更新自选
     * @param stocks 股票列表
     */
    public void updateStocks(List<OptionalItem> stocks) {
        // Unlike add and remove, this path shows no toast and keeps the items' status and position
        // as the caller gave them.
        workHandler.obtainMessage(MSG_UPDATE_STOCKS_LOCAL, stocks).sendToTarget();
    }

    /**
     * 查询自选
     * @param query OptionalCallback
     */
    public void queryStocks(OptionalCallback query) {
        // The callback fires only when a user id is set and active records stored under the empty
        // uid exist; otherwise it is never called.
        workHandler.obtainMessage(MSG_QUERY_STOCKS, query).sendToTarget();
    }

    /**
     * 本地保存自选股，并删除未登录时的自选记录
     * @param stocks 股票列表
     */
    public void saveStocks(List<OptionalItem> stocks) {
        // Runs persistStocks, which adds the given items for the current user and then deletes
        // every record stored under the empty uid.
        workHandler.obtainMessage(MSG_SAVE_STOCKS, stocks).sendToTarget();
    }

    /**
     * 是否包含自选
     * @param market 市场代码
     * @param key 股票代码
     * @return 是否包含自选
     */
    public boolean containsStock(int market, String key) {
        // Reads the cache under lock from any thread; a removed item (status 0) with the same
        // market and code gives false.
        synchronized (lock) {
            if (stocks != null && !stocks.isEmpty()) {
                for (int i = 0; i < stocks.size(); i++) {
                    OptionalItem stock = stocks.get(i);
                    if (stock.setCode == market && TextUtils.equals(stock.code, key) && stock.status == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 获得自选股
     * @return 自选股列表
     */
    public List<OptionalItem> getStocks() {
        // Returns null when the cache is null or empty, but an empty list when every cached item
        // is removed. Otherwise it returns a new list, sharing the item objects, of active items
        // sorted ascending by position, so callers never hold the cache list itself.
        synchronized (lock) {
            List<OptionalItem> resultList = null;
            if (stocks != null && !stocks.isEmpty()) {
                List<OptionalItem> itemList = new ArrayList<>();
                for (int i = 0; i < stocks.size(); i++) {
                    if(stocks.get(i).status == 1) {
                        itemList.add(stocks.get(i));
                    }
                }
                resultList = new ArrayList<>(itemList);
                Collections.sort(resultList, new PositionAscComparator(this));
            }
            return resultList;
        }
    }

    /**
     * 将未登录时的自选股按位置倒序回调给监听者
     * @param listener OptionalCallback
     */
    private void deliverStocks(OptionalCallback listener) {
        if (listener != null) {
            // Returns without a callback while no user id is set, including after reset.
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            // Records under the empty uid are those saved while loadStocks found no profile and
            // userId was therefore empty.
            List<OptionalItem> list = UserDatabase.getInstance(context).getOptionalsByUid("");
            List<OptionalItem> resultList = null;
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).status == 1) {
                        if(resultList == null) {
                            resultList = new ArrayList<>();
                        }
                        resultList.add(list.get(i));
                    }
                }
            }

            if (resultList != null && !resultList.isEmpty()) {
                // Descending position order, the reverse of what getStocks returns.
                Collections.sort(resultList, new PositionDescComparator(this));
                mainHandler.post(new LoadResultRunnable(this, listener, resultList));
            }
        }
    }

    /**
     * 本地保存自选股，并删除未登录时的自选记录
     * @param stocks 股票列表
     */
    private void persistStocks(List<OptionalItem> stocks) {
        // The add goes through addStocksLocally, so the limit check, toasts, notification and sync
        // all apply. The empty-uid records are deleted whether the add is saved, rejected or
        // failed.
        if (stocks != null && !stocks.isEmpty()) {
            addStocksLocally(stocks);
        }

        UserDatabase.getInstance(context).deleteOptionalsByUid("");
    }

    /**
     * 注册自选变更监听者
     * @param listener Listener
     */
    private void registerChangeListener(UserListCallback listener) {
        // The list is created lazily, and a listener added twice is stored twice and called twice
        // per notification.
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(listener);
        }
        // Posted after the lock is released; the new listener gets the current list right away
        // instead of waiting for the next change.
        mainHandler.post(new ChangeNotifyRunnable(this, listener));
    }

    /**
     * 取消注册自选变更监听者
     * @param listener Listener
     */
    private void unregisterChangeListener(UserListCallback listener) {
        synchronized (lock) {
            if (this.listeners != null) {
                // ArrayList.remove(Object) drops only the first entry equal to the listener.
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * 加载自选列表
     */
    private void loadStocks() {
        OptionalStock user = UserApi.getUserProfile(context);
        // When no profile exists, userId becomes empty and the records stored under the empty uid
        // are loaded.
        userId = user != null ? user.getAccountId() : "";
        stocks = UserDatabase.getInstance(context).getOptionalsByUid(userId);
        notifyStocksChanged();
    }

    private void loadLimitConfig() {
        // Blocking request on the work thread; on failure or a null result, the current stockLimit
        // stays.
        Response2 rsp = new TafETagRequest(context, "pstockETag").newRequest(new TafSyncRequest(TAFManager.getXua(context), TAFManager.getGuid(context))).execute();
        if (rsp.isSuccess()) {
            TafETagData info = ((TafETagRequest.TafETagResponse) rsp.data).result;
            if (info != null) {
                stockLimit = info.maxCount;
            }
        }
    }

    /**
     * 通知自选更新
     */
    private void notifyStocksChanged() {
        // The snapshot is built on the work thread, so listeners receive a list that later cache
        // merges do not change; it may be null.
        List<OptionalItem> stocksCopy = getStocks();
        mainHandler.post(new ListenersNotifyRunnable(this, stocksCopy));
    }

    /**
     * 在本地添加自选股
     * @param stocks 股票列表
     */
    private void addStocksLocally(List<OptionalItem> stocks) {
        // Null or empty input returns before any toast or save.
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        List<OptionalItem> originStocks = getStocks();
        // Checked only when active items already exist. For example, 998 active plus 3 new exceeds
        // 1000, so nothing is saved and only the limit toast shows; with no active items, any
        // count is accepted.
        if (originStocks != null && !originStocks.isEmpty() && originStocks.size() + stocks.size() > stockLimit) {
            mainHandler.post(new LimitExceededToast(this));
            return;
        }
        // Read once so every item in this batch gets the same uid and timestamps.
        final String uid = this.userId;
        long currentTime = System.currentTimeMillis();
        // Starts from the first item in ascending order, or empty when there are no active items.
        String position = originStocks == null || originStocks.isEmpty() ? "" : originStocks.get(0).position;
        for (int i = 0; i < stocks.size(); i++) {
            OptionalItem stock = stocks.get(i);
            // Each item is placed before the previous one. With first existing position P, inputs
            // A then B get a position before P and then one before A, so the batch appears in
            // reverse input order (B, A, P).
            String uniqueId = RecordFormatter.format(String.valueOf(stock.setCode), String.valueOf(stock.category), stock.code, uid);
            // 新加入的自选排在当前第一位之前
            position = TextUtils.isEmpty(position) ? UPUniquePositionJNI.getInitialPosition(uniqueId) : UPUniquePositionJNI.sliceBefore(position, uniqueId);
            stock.uid = uid == null ? "" : uid;
            stock.status = 1;
            stock.position = position;
            stock.updateTime = currentTime;
            // createTime is set to now even for an item that is added again after removal.
            stock.createTime = currentTime;
            stock.deleteTime = 0;
            stock.platform = "android";
            stock.needSync = true;
        }

        UserDatabase db = UserDatabase.getInstance(context);
        // The cache and listeners change only after a successful save, so a failed write leaves
        // the cache as it was.
        boolean succ = db.saveOptionals(stocks);
        if (succ) {
            cacheStocks(stocks);
            notifyStocksChanged();
        }
        // The result toast is posted for success and failure alike.
        mainHandler.post(new AddResultToast(this, succ));
        // Sync runs only when a user id is set; edits without one stay local with needSync set.
        if (succ && !TextUtils.isEmpty(uid)) {
            syncStocks();
        }
    }

    /**
     * 缓存自选股
     * @param newStocks 股票列表
     */
    private void cacheStocks(List<OptionalItem> newStocks) {
        synchronized (lock) {
            // An empty cache takes the new items as they are, without checking for duplicates
            // among them.
            if (stocks == null || stocks.isEmpty()) {
                stocks = new ArrayList<>();
                stocks.addAll(newStocks);
            } else {
                for (int i = 0; i < newStocks.size(); i++) {
                    OptionalItem newStock = newStocks.get(i);
                    boolean found = false;
                    for (int j = 0; j < stocks.size(); j++) {
                        OptionalItem oldStock = stocks.get(j);
                        // Items match on market and code only. The new object replaces the old one
                        // in place, so a removed item (status 0) stays in the cache instead of
                        // being dropped.
                        if (oldStock.setCode == newStock.setCode && TextUtils.equals(oldStock.code, newStock.code)) {
                            stocks.set(j, newStock);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // Unmatched items go at the end; cache order does not matter because
                        // getStocks sorts.
                        stocks.add(newStock);
                    }
                }
            }
        }
    }

    /**
     * 在本地移除自选股
     * @param stocks 股票列表
     */
    private void removeStocksLocally(List<OptionalItem> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            return;
        }

        String uid = this.userId;
        long curTime = System.currentTimeMillis();
        for (int i = 0; i < stocks.size(); i++) {
            OptionalItem localStock = stocks.get(i);
            localStock.uid = uid == null ? "" : uid;
            // Removal only marks the item: it is saved with status 0 and needSync set, so it stays
            // in both the database and the cache.
            localStock.status = 0;
            localStock.updateTime = curTime;
            localStock.deleteTime = curTime;
            localStock.needSync = true;
            localStock.platform = "android";
            // Copies the cached position so the saved record keeps its place in the order.
            if (this.stocks != null && !this.stocks.isEmpty()) {
                for (int j = 0; j < this.stocks.size(); j++) {
                    OptionalItem itemInDb = this.stocks.get(j);
                    if (itemInDb.setCode == localStock.setCode && TextUtils.equals(itemInDb.code, localStock.code)) {
                        localStock.position = itemInDb.position;
                        break;
                    }
                }
            }
        }

        UserDatabase db = UserDatabase.getInstance(context);
        boolean succ = db.saveOptionals(stocks);
        if (succ) {
            cacheStocks(stocks);
            notifyStocksChanged();
        }
        // Posted whether or not the save succeeded.
        mainHandler.post(new RemoveResultToast(this, succ));
        if (succ && !TextUtils.isEmpty(uid)) {
            syncStocks();
        }
    }

    /**
     * 更新自选股
     * @param stocks 自选股列表
     */
    private void updateStocksLocally(List<OptionalItem> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            return;
        }

        String uid = this.userId;
        long curTime = System.currentTimeMillis();
        // Only platform, uid, update time and the sync flag are stamped; status and position come
        // from the caller.
        for (int i = 0; i < stocks.size(); i++) {
            OptionalItem stock = stocks.get(i);
            stock.platform = "android";
            stock.uid = (uid == null ? "" : uid);
            stock.updateTime = curTime;
            stock.needSync = true;
        }

        UserDatabase db = UserDatabase.getInstance(context);
        boolean succ = db.saveOptionals(stocks);
        if (succ) {
            cacheStocks(stocks);
            notifyStocksChanged();
        }
        if (succ && !TextUtils.isEmpty(uid)) {
            syncStocks();
        }
    }

    /**
     * 重置该管理器
     */
    public void reset() {
        // Clears the user id and cache on the calling thread without touching listeners. getStocks
        // then returns null, and deliverStocks does nothing until reloadStocks runs loadStocks
        // again.
        userId = null;
        stocks = null;
    }
}
