/*
 * Entry points that load one kind of L2 data and hand an L2Result to the caller's callback. Each
 * public method forwards to the shared L2Loader. The loader builds a fresh TradeDayQuery, tagged
 * with a type code from 0 to 3, and pairs it with a fetcher for that data kind. The query asks the
 * market SDK about index 000001 to pick a date and passes that date to the fetcher. The fetcher
 * calls the L2 endpoint, and its parser builds the result. Every result the fetchers and parsers
 * produce goes back through L2Loader.deliver.
 */
package com.velrodor.market.l2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.base.http.HttpClient2;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest;

/**
 * L2业务数据接口
 *
 */
public class L2Facade {
    /**
     * 加载L2今日数据，type为0时取ZLGJ，否则取ZLCT
     */
    public static void loadZlData(Context ctx, int type, L2ResultCallback callback) {
        L2Loader.getInstance().requestZl(ctx, type, callback);
    }

    /**
     * 加载L2今日数据，type为2时取HJJC，否则取SWJC
     */
    public static void loadSwjcData(Context ctx, int type, L2ResultCallback callback) {
        L2Loader.getInstance().requestSwjc(ctx, type, callback);
    }

    /**
     * 加载列表数据，type为4时取LS，否则取TS
     */
    public static void loadListData(Context ctx, int type, L2ResultCallback callback) {
        L2Loader.getInstance().requestList(ctx, type, callback);
    }

    /**
     * 加载指定gscode的L2数据
     */
    public static void loadStockData(Context ctx, String gscode, L2ResultCallback callback) {
        L2Loader.getInstance().requestStock(ctx, gscode, callback);
    }

    /**
     * Process-wide singleton. Its HttpClient2 is shared by every fetcher, and its handler is used
     * for every delivery.
     */
    static class L2Loader {
        private static L2Loader instance;

        public static synchronized L2Loader getInstance() {
            if (instance == null) {
                instance = new L2Loader();
            }
            return instance;
        }

        /**
         * Package-visible so the fetchers can pass it to HttpHelper.request.
         */
        HttpClient2 requester = new HttpClient2();
        private Handler handler = new Handler(Looper.getMainLooper());

        private L2Loader() {
        }

        private void requestZl(Context ctx, int type, L2ResultCallback callback) {
            // The second argument is the query's type code, not the caller's type. Codes 0 and 1
            // need both market replies, while codes 2 and 3 need only the K-line reply.
            new TradeDayQuery().queryDates(ctx, 0, new ZlTodayFetcher(this, callback, type));
        }

        private void requestSwjc(Context ctx, int type, L2ResultCallback callback) {
            new TradeDayQuery().queryDates(ctx, 1, new SwjcTodayFetcher(this, callback, type));
        }

        private void requestList(Context ctx, int type, L2ResultCallback callback) {
            new TradeDayQuery().queryDates(ctx, 2, new ListFetcher(this, callback, type));
        }

        private void requestStock(Context ctx, String gscode, L2ResultCallback callback) {
            new TradeDayQuery().queryDates(ctx, 3, new StockDataFetcher(this, callback, gscode));
        }

        // 在主线程回调结果
        final void deliver(L2ResultCallback callback, L2Result result) {
            if (callback != null) {
                // ResultPoster just invokes onResult, so results sent with a null callback are
                // dropped here.
                handler.post(new ResultPoster(this, callback, result));
            }
        }
    }

    /**
     * Per-request state shared by TradeDateListCallback and MinuteDataCallback, which fill its
     * fields. A new instance per request keeps concurrent loads from mixing dates.
     */
    static class TradeDayQuery {
        /**
         * A value of -1 means the corresponding reply has not been stored yet, and resolveDate
         * waits on it.
         */
        long morningDate = -1;
        long afternoonDate = -1;
        short minuteOfDay = -1;

        private TradeDayQuery() {
        }

        private void queryDates(Context ctx, int type, DateCallback callback) {
            QuoteRequest indexRequest = new QuoteRequest();
            indexRequest.add(1, "000001");
            indexRequest.setStart(2);
            MarketFacade.requestStockKLines(ctx, indexRequest, new TradeDateListCallback(this, type, callback));
            // Codes 2 and 3 choose afternoonDate unconditionally, so the minute request is skipped
            // for them.
            if (type != 2 && type != 3) {
                QuoteRequest monthlyRequest = new QuoteRequest();
                monthlyRequest.add(1, "000001");
                monthlyRequest.setStart(1);
                MarketFacade.requestStockMinutes(ctx, monthlyRequest, new MinuteDataCallback(this, type, callback));
            }
        }

        // 类型0、1需要两次查询都返回后才能决定使用哪一天
        final void resolveDate(int type, DateCallback callback) {
            switch (type) {
                case 0:
                case 1: {
                    if (morningDate != -1 && afternoonDate != -1 && minuteOfDay != -1) {
                        // The minute value is divided by 60 with integer division. For example,
                        // 570 / 60 = 9, which is under 15, so morningDate is used; 900 / 60 = 15,
                        // so afternoonDate is used. An empty bar array stores 0, which gives
                        // morningDate.
                        callback.onDate(minuteOfDay / 60 < 15 ? morningDate : afternoonDate);
                    }
                    break;
                }
                case 2:
                case 3: {
                    // This runs as soon as the K-line reply has stored both dates.
                    callback.onDate(afternoonDate);
                    break;
                }
            }
        }

        interface DateCallback {
            void onDate(long date);
        }
    }

    /**
     * L2数据加载结果回调接口
     */
    public interface L2ResultCallback {
        /**
         * 数据加载结束时回调，返回结果
         *
         * @param result 返回的结果，如果加载失败，{@link L2Result#isSuccess()}返回false
         */
        void onResult(L2Result result);
    }
}
