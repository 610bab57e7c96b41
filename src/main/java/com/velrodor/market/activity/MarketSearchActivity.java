/*
 * Shows a stock search screen in which each text change schedules a query on a private worker
 * thread, and the results come back to the main thread to fill one list. Typing is debounced by
 * reposting a single SearchTask 200 ms later, and showResults likewise keeps only the latest
 * pending SearchUpdateTask. When the query is empty and nothing comes back, the saved search
 * history is shown instead, with a header and a clear-history footer. The worker thread lives from
 * onCreate to onDestroy, and picking a result opens the stock, records it in history and closes
 * the screen.
 */
package com.velrodor.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.velrodor.base.ui.UPBaseActivity;
import com.velrodor.market.adapter.MarketSearchResultAdapter;
import com.velrodor.market.search.SearchHistoryStore;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.router.StatisticsBridge;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.dispatch.MarketRequestManager;
import com.velrodor.sdk.user.UserListCallback;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.upstocksdk.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketSearchActivity extends UPBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, UserListCallback {

    private EditText searchInput;
    private View clearButton;
    private ListView resultList;
    private View emptyView, noResultView, historyTitle, clearHistoryButton;
    private MarketSearchResultAdapter resultAdapter;
    private Handler workHandler;
    /**
     * Created during construction on the main thread, so its posts run there, and every view
     * update is routed through it.
     */
    private Handler uiHandler = new Handler();
    private SearchTask searchTask = new SearchTask();
    private SearchUpdateTask updateTask = new SearchUpdateTask();
    private Comparator<StockQuote> comparator = new SearchResultComparator(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_search_activity);

        searchInput = (EditText) findViewById(R.id.search_input);
        clearButton = findViewById(R.id.clear_input);

        resultList = (ListView) findViewById(R.id.result_list);
        emptyView = findViewById(R.id.empty_view);
        noResultView = findViewById(R.id.result_none_view);
        historyTitle = findViewById(R.id.history_title);

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        resultList.setOnTouchListener(new SearchTouchListener(this));
        resultList.setOnItemClickListener(this);
        clearButton.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);

        // The footer is added before setAdapter because older platform versions reject footers
        // added after the adapter is set.
        addHistoryFooter();
        resultAdapter = new MarketSearchResultAdapter(this);
        resultList.setAdapter(resultAdapter);

        // The worker must exist before any text change posts a search; the initial history below
        // is loaded synchronously on the main thread.
        startWorkThread();
        UserSdk.addListListener(this, this);

        showResults(null, loadHistory(), true);

        StatisticsBridge.trackEvent("1015");
    }

    private void addHistoryFooter() {
        View view = LayoutInflater.from(this).inflate(R.layout.market_search_list_footer, null);
        clearHistoryButton = view.findViewById(R.id.clear_history);
        clearHistoryButton.setOnClickListener(this);
        resultList.addFooterView(view);
    }

    void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopWorkThread();
        UserSdk.removeListListener(this, this);
    }

    private void startWorkThread() {
        // Creates a worker only when none exists, so repeated calls never start a second thread.
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("Search_WorkThread");
            thread.start();
            Looper looper = thread.getLooper();
            workHandler = new Handler(looper);
        }
    }

    private void stopWorkThread() {
        if (workHandler != null) {
            // Quitting the looper ends the thread, and any search still queued is dropped.
            workHandler.getLooper().quit();
            workHandler = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed on both key down and key up, so it never reaches the input field or
        // any other view.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onUserListLoaded(List<OptionalItem> items) {
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clear_input) {
            searchInput.setText(null);
            clearButton.setVisibility(View.GONE);
        } else if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.clear_history) {
            SearchHistoryStore.getInstance(this).clearHistory();
            // With a null query and a null list, the update shows the empty view once the adapter
            // reports no rows.
            showResults(null, null, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StockQuote item = resultAdapter.getResult(position);
        // Positions for which the adapter has no result give null and are ignored.
        if (item != null) {
            MarketNavigator.openStock(this, item);
            SearchHistoryStore.getInstance(this).addHistory(item);
            finish();
        }
    }


    private class SearchTask implements Runnable {
        String query;
        String filter = "(setcode IN (1,0) AND category<9)";

        void setQuery(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            boolean isHistory = false;
            // Copied to a local so that a setQuery during the request cannot change the query that
            // is searched and then reported with its results.
            String query = this.query;
            List<StockQuote> results = MarketRequestManager.queryStocks(MarketSearchActivity.this, query, false, filter);
            if (results != null && results.size() > 0) {
                Collections.sort(results, comparator);
            } else if (TextUtils.isEmpty(query)) {
                results = loadHistory();
                isHistory = true;
            }
            showResults(query, results, isHistory);
        }

    }

    final void onSearchTextChanged() {
        String s = searchInput.getText().toString();
        clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        searchTask.setQuery(s);
        // Example: text changes at 0 ms and at 150 ms remove the first pending task, so only one
        // search runs, at 350 ms, with the later text.
        workHandler.removeCallbacks(searchTask);
        workHandler.postDelayed(searchTask, 200);
    }

    private List<StockQuote> loadHistory() {
        return SearchHistoryStore.getInstance(MarketSearchActivity.this).getHistory(10);
    }

    private void showResults(String query, List<StockQuote> results, boolean isHistory) {
        updateTask.setData(query, results, isHistory);
        // A newer update replaces one not yet run, so only the latest results reach the list.
        uiHandler.removeCallbacks(updateTask);
        uiHandler.post(updateTask);
    }

    private class SearchUpdateTask implements Runnable {
        String query;
        List<StockQuote> results;
        boolean isHistory;

        /**
         * setData runs on the worker thread and run on the main thread; both lock this task, so
         * run never sees a half-written query, list and flag.
         */
        synchronized void setData(String query, List<StockQuote> results, boolean isHistory) {
            this.query = query;
            this.results = results;
            this.isHistory = isHistory;
        }

        @Override
        public synchronized void run() {

            resultAdapter.setResults(results);

            // No rows and no query show the empty view, no rows with a query show the no-result
            // view, and rows show the history header and footer button only when they came from
            // history.
            if (resultAdapter.isEmpty()) {
                historyTitle.setVisibility(View.GONE);
                clearHistoryButton.setVisibility(View.GONE);
                if (TextUtils.isEmpty(query)) {
                    emptyView.setVisibility(View.VISIBLE);
                    noResultView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                noResultView.setVisibility(View.GONE);
                if (isHistory) {
                    historyTitle.setVisibility(View.VISIBLE);
                    clearHistoryButton.setVisibility(View.VISIBLE);
                } else {
                    historyTitle.setVisibility(View.GONE);
                    clearHistoryButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
