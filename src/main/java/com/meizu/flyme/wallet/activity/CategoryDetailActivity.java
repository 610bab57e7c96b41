/*
 * Lists the bills of one category for the month containing a given billing time. Two loaders run
 * in sequence: the category loader looks up the category by id, and only once it yields a category
 * is the bill loader started for that month's range. The bill result is filtered to the category,
 * summed into the category's score and handed to the adapter together with the total of all bills
 * of the same type. An empty view is shown when there is no category id, no matching category or
 * no matching bill, and tapping a row opens the bill edit screen.
 */
package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.BillChartAdapter2;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.entry.BillEntry;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.loader.BillLoader;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.util.DateUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CategoryDetailActivity extends WalletBaseActivity implements LoaderManager.LoaderCallbacks, MzRecyclerView.OnItemClickListener {

    public MzRecyclerView recyclerView;
    public BillChartAdapter2 adapter;
    private ViewStub emptyStub;
    private View emptyView;

    private Activity activity;
    private String categoryId;
    /**
     * Holds the billing time from the intent; only its month matters, through
     * DateUtils.getMonthRange when the bill loader is created.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Null until the category loader delivers a row; the bill branch of handleLoadResult relies on
     * it being set, which holds because the bill loader is only started after a non-null category.
     */
    private CategoryEntry category;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        handleLoadResult(loader, cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bill_note);
        // A missing extra gives 0, so the month shown is the one containing the epoch.
        long billingTime = getIntent().getLongExtra("billing_time", 0);
        calendar.setTimeInMillis(billingTime);
        categoryId = getIntent().getStringExtra("category_id");
        activity = this;
        getSupportActionBar().setTitle(R.string.title_category_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyStub = (ViewStub) findViewById(R.id.viewStub);
        recyclerView = (MzRecyclerView) findViewById(R.id.recyclerView);
        adapter = new BillChartAdapter2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);

        // Without a category id neither loader is started and the screen stays on the empty
        // notice.
        if (TextUtils.isEmpty(categoryId)) {
            showEmptyView();
        } else{
            getLoaderManager().initLoader(LOADER_ID_FOR_CATEGORY, null, this);
        }
    }

    /**
     * Builds the intent with the same extra keys that onCreate reads.
     */
    public static Intent createIntent(Context ctx, String categoryId, long billingTime) {
        Intent intent = new Intent(ctx, CategoryDetailActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("billing_time", billingTime);
        return intent;
    }

    public static final int LOADER_ID_FOR_BILL = 1000;
    public static final int LOADER_ID_FOR_CATEGORY = 1001;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        int loaderId = id;
        CursorLoader loader = null;
        // An unknown id falls through to the default case and returns null.
        switch (loaderId) {
            case LOADER_ID_FOR_BILL:
                // The two returned strings are the start and end of the month, passed straight to
                // BillLoader as its range.
                String[] datas = DateUtils.getMonthRange(calendar);
                loader = new BillLoader(activity, datas[0], datas[1]);
                break;
            case LOADER_ID_FOR_CATEGORY:
                CategoryLoader categoryLoader = new CategoryLoader(this);
                loader = categoryLoader;
                // Restricts the category query to this id and to visible categories only.
                categoryLoader.filterById(this.categoryId);
                categoryLoader.filterByVisibility(true);
                break;
            default:
                break;
        }
        return loader;
    }

    public void handleLoadResult(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_ID_FOR_BILL:
                List<BillEntry> bills = BillLoader.fromCursor(cursor);
                // The score is reset first because this branch can run again when the loader
                // redelivers data, and it would otherwise keep growing.
                category.score = 0;
                List<BillEntry> target = new ArrayList<>();
                int type = category.type;
                // total of all bills of the category's type, used as the reference sum
                double total = 0;
                // One pass builds both sums: with same-type bills of 30 and 20 where only the 30
                // belongs to this category, total is 50 and score is 30. Amounts are parsed as
                // doubles, so a non-numeric amount throws.
                for (BillEntry item : bills) {
                    if (item.type == type) {
                        total += Double.parseDouble(item.amount);
                    }
                    // The category id is kept as a String, so the bill's numeric id is converted
                    // before comparing.
                    if (categoryId.equals(String.valueOf(item.categoryId))) {
                        target.add(item);
                        category.score += Double.parseDouble(item.amount);
                    }
                }
                // Both branches feed the adapter the same way, so an empty list still clears old
                // rows; only the empty view's visibility differs.
                if (target.size() == 0) {
                    showEmptyView();
                    adapter.setCategory(category, total);
                    adapter.setBills(target);
                    adapter.notifyDataSetChanged();
                } else {
                    hideEmptyView();
                    adapter.setCategory(category, total);
                    adapter.setBills(target);
                    adapter.notifyDataSetChanged();
                }
                break;
            case LOADER_ID_FOR_CATEGORY:
                List<CategoryEntry> categories = CategoryLoader.fromCursor(cursor);
                // Only the first row is used if the query returns several.
                if (categories != null && categories.size() > 0) {
                    category = categories.get(0);
                }
                if (category != null) {
                    // initLoader reuses an existing bill loader for this id rather than restarting
                    // it.
                    getLoaderManager().initLoader(LOADER_ID_FOR_BILL, null, this);
                } else {
                    showEmptyView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position, long id) {
        // The bill id comes from the adapter's item id at the tapped position; the request code is
        // 0.
        Intent intent = CompatUtils.getEditBillIntent(activity);
        intent.putExtra("bill_id", adapter.getItemId(position));
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.bill_edit_open_enter, R.anim.bill_edit_open_exit);
    }

    private void showEmptyView() {
        // A ViewStub can be inflated only once, so later calls just make the already inflated view
        // visible again.
        if (emptyView == null) {
            emptyView = emptyStub.inflate();
            TextView emptyMsg = (TextView) emptyView.findViewById(R.id.notice_view);
            emptyMsg.setText(getResources().getString(R.string.bill_empty_notice));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so all menu selections are treated as handled here, not
        // only Home.
        return true;
    }
}
