/*
 * Polls market data on a timer: each caller id maps to a MonitorTask holding a request kind, a
 * QuoteRequest and the caller's callback. Registration stamps the id into the request's userData
 * and posts an immediate main-thread message whose what field is that id; handleMessage then
 * issues the matching MarketFacade request with the shared MonitorListener. When a reply arrives
 * the listener forwards it and calls scheduleRefresh, so each task cycles through request, reply,
 * delay and request again until cancelMonitor removes both its pending message and its entry.
 */
package com.velrodor.sdk.market;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

public final class UPMarketMonitorAgent implements Handler.Callback {
    private final Context context;
    private final Handler handler;
    /**
     * Keyed by caller id; registering again under the same id replaces the earlier task.
     */
    final SparseArray<MonitorTask> tasks = new SparseArray<MonitorTask>();
    private final MarketCallback listener = new MonitorListener(this);
    /**
     * Fallback delay for failed replies and non-positive per-type intervals; never 0 or negative,
     * because the constructor turns any ms of 0 or less into 5000.
     */
    final int intervalMs;

    public UPMarketMonitorAgent(Context context, int ms) {
        // Keeps the application context rather than the caller's, so the agent does not hold on to
        // an Activity.
        this.context = context.getApplicationContext();
        // Bound to the main looper, so handleMessage and therefore every facade request start on
        // the main thread regardless of which thread registers.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.intervalMs = ms <= 0 ? 5000 : ms;
    }

    public UPMarketMonitorAgent(Context context) {
        this(context, 5000);
    }

    public void monitorStockQuote(int id, QuoteRequest request, MarketCallback task) {
        registerTask(0, id, request, task);
    }

    public void monitorStockTicks(int id, QuoteRequest request, MarketCallback task) {
        registerTask(1, id, request, task);
    }

    public void monitorStockTransactions(int id, QuoteRequest request, MarketCallback task) {
        registerTask(2, id, request, task);
    }

    public void monitorStockMinutes(int id, QuoteRequest request, MarketCallback task) {
        registerTask(3, id, request, task);
    }

    public void monitorStockKLines(int id, QuoteRequest request, MarketCallback task) {
        registerTask(4, id, request, task);
    }

    public void monitorStockPage(int id, QuoteRequest request, MarketCallback task) {
        registerTask(5, id, request, task);
    }

    public void monitorMoneyFlow(int id, QuoteRequest request, MarketCallback task) {
        registerTask(6, id, request, task);
    }

    public void monitorOrderQueue(int id, QuoteRequest request, MarketCallback task) {
        registerTask(7, id, request, task);
    }

    public void monitorPriceOrders(int id, QuoteRequest request, MarketCallback task) {
        registerTask(8, id, request, task);
    }

    public void monitorDDE(int id, QuoteRequest request, MarketCallback task) {
        registerTask(10, id, request, task);
    }

    /**
     * Removing the entry also stops a reply already in flight: MonitorListener finds no task, so
     * it neither calls back nor reschedules.
     */
    public void cancelMonitor(int id) {
        handler.removeMessages(id);
        tasks.remove(id);
    }

    /**
     * A null request or null callback registers nothing and schedules nothing.
     */
    private void registerTask(int type, int id, QuoteRequest request, MarketCallback listener) {
        if (request != null && listener != null) {
            request.setUserData(Integer.valueOf(id));
            tasks.put(id, new MonitorTask(type, request, listener));
            // 添加任务后, 立即请求一次
            scheduleRefresh(id, 0L);
        }
    }

    final void scheduleRefresh(int id, long delayMs) {
        // Dropping any pending message first keeps at most one queued poll per id, so a
        // re-registration or an early reply cannot double the polling rate.
        handler.removeMessages(id);
        Message msg = handler.obtainMessage(id);
        handler.sendMessageDelayed(msg, delayMs);
    }

    @Override
    public boolean handleMessage(Message msg) {
        /** 时钟到 , 重新请求数据*/
        int id = msg.what;

        MonitorTask task = tasks.get(id);

        if (task != null) {
            if (task.type == 0) {
                MarketFacade.requestStockQuote(context, task.request, listener);
            } else if (task.type == 1) {
                MarketFacade.requestStockTicks(context, task.request, listener);
            } else if (task.type == 2) {
                MarketFacade.requestStockTransactions(context, task.request, listener);
            } else if (task.type == 3) {
                MarketFacade.requestStockMinutes(context, task.request, listener);
            } else if (task.type == 4) {
                MarketFacade.requestStockKLines(context, task.request, listener);
            } else if (task.type == 5) {
                MarketFacade.requestStockPage(context, task.request, listener);
            } else if (task.type == 6) {
                MarketFacade.requestMoneyFlow(context, task.request, listener);
            } else if (task.type == 7) {
                MarketFacade.requestOrderQueue(context, task.request, listener);
            } else if (task.type == 8) {
                MarketFacade.requestPriceOrders(context, task.request, listener);
            } else if (task.type == 9) {
                MarketFacade.requestStockBlock(context, task.request, listener);
            } else if (task.type == 10) {
                MarketFacade.requestDDE(context, task.request, listener);
            }
        }
        // Returns true for every message so the Handler treats it as handled; ids without a task,
        // or a type matching no branch, simply do nothing.
        return true;
    }

    /**
     * Picks the shortest refresh interval among the request's types. Example: intervals 3000 and
     * 1000 give 1000; any type reporting 0 or less returns 0 at once, and MonitorListener then
     * falls back to intervalMs. An empty request returns Long.MAX_VALUE.
     */
    long resolveDelay(QuoteRequest req) {
        long result = Long.MAX_VALUE;
        for (int i = 0, size = req.size(); i < size; ++i) {
            long ms = MarketFacade.getRefreshInterval(context, req.typeAt(i));
            if (ms <= 0) {
                result = 0;
                break;
            } else if (ms < result) {
                result = ms;
            }
        }
        return result;
    }

    /**
     * Non-static inner class, so each task keeps a reference to its agent; its fields are set once
     * at registration.
     */
    final class MonitorTask {
        int type;
        QuoteRequest request;
        MarketCallback callback;

        MonitorTask(int type, QuoteRequest req, MarketCallback l) {
            this.type = type;
            this.request = req;
            this.callback = l;
        }
    }
}
