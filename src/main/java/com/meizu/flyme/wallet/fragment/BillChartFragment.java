/*
 * Shows bill data as a list of monthly summaries, where each month has a pinned header and
 * category rows beneath it. onCreate starts a monthly-summary cursor loader. onLoadFinished turns
 * the cursor into MonthSummary objects and either shows the empty notice or passes them to the
 * BillPresenter, which was built with this fragment. showChartData is the public entry that puts
 * month summaries and per-month category lists into the adapter. Tapping a header opens that
 * month's detail, and tapping a category row opens that category's detail for its month.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.CategoryDetailActivity;
import com.meizu.flyme.wallet.activity.MonthDetailActivity;
import com.meizu.flyme.wallet.adapter.BillChartAdapter;
import com.meizu.flyme.wallet.downloadmanager.BillPresenter;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.entry.MonthSummary;
import com.meizu.flyme.wallet.loader.MonthlySummaryLoader;
import com.meizu.flyme.wallet.util.ListUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.PinnedHeader.RecyclerPinnedHeaderDecoration;
import flyme.support.v7.widget.PinnedHeader.RecyclerPinnedHeaderTouchListener;

import java.util.Calendar;
import java.util.List;

public class BillChartFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, MzRecyclerView.OnItemClickListener, RecyclerPinnedHeaderTouchListener.OnHeaderClickListener {

    private Activity activity;

    /**
     * Read from the arguments in initViews but not used elsewhere in this class.
     */
    private String billingId;

    private ViewStub emptyStub;
    private View emptyView;

    private MzRecyclerView recyclerView;
    private BillChartAdapter chartAdapter;
    private RecyclerPinnedHeaderDecoration headerAdapter;

    /**
     * Created with this fragment, so it can call back into public methods such as showChartData.
     */
    private BillPresenter summaryPresenter;

    /**
     * Starts at the current time and is overwritten with the billing_time argument in initViews;
     * updateMonth changes only its year and month.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * The two argument keys must match the ones initViews reads back with getArguments().
     */
    public static BillChartFragment newInstance(final long billingTime, final String billingId) {
        BillChartFragment fragment = new BillChartFragment();
        Bundle args = new Bundle();
        args.putLong("billing_time", billingTime);
        args.putString("billing_id", billingId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is requested before any view exists. onLoadFinished needs summaryPresenter
        // and emptyStub, which initViews creates, so results must not be delivered before
        // onCreateView has run.
        getLoaderManager().initLoader(1001, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_bill_chart, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        calendar.setTimeInMillis(getArguments().getLong("billing_time"));
        billingId = getArguments().getString("billing_id");

        emptyStub = (ViewStub) view.findViewById(R.id.viewStub);
        recyclerView = (MzRecyclerView) view.findViewById(R.id.recyclerView);
        chartAdapter = new BillChartAdapter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(chartAdapter);

        // The decoration is built around the adapter, which supplies the header ids that
        // onHeaderClick later maps back to a MonthSummary.
        headerAdapter = new RecyclerPinnedHeaderDecoration(chartAdapter);
        recyclerView.addItemDecoration(headerAdapter);

        // The touch listener gets the decoration so it can hit-test the pinned headers that the
        // decoration draws, and it reports header taps to onHeaderClick.
        RecyclerPinnedHeaderTouchListener headerTouchListener = new RecyclerPinnedHeaderTouchListener(recyclerView, headerAdapter);
        headerTouchListener.setOnHeaderClickListener(BillChartFragment.this);
        recyclerView.addOnItemTouchListener(headerTouchListener);
        recyclerView.setOnItemClickListener(this);

        summaryPresenter = new BillPresenter(activity, this);
    }

    @Override
    public void onHeaderClick(View view, int position, long headerId) {
        Log.d("BillChartFragment", "onHeaderClick() called with:  position = [" + position + "], headerId = [" + headerId + "]");
        // headerId is resolved through the adapter. If the id matches no month, the lookup yields
        // null and the tap is ignored.
        MonthSummary summary = chartAdapter.getMonthEntry(headerId);
        if (summary != null) {
            startActivity(MonthDetailActivity.createIntent(getActivity(), summary.toCalendar().getTimeInMillis()));
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        int viewType = chartAdapter.getItemViewType(position);
        // Only rows of view type 1 open the category detail; taps on any other row type do
        // nothing. The category and its month are both looked up from the same position.
        if (viewType == 1) {
            Log.d("BillChartFragment", "onItemClick() called with: " + "position = [" + position + "], id = [" + id + "]");
            CategoryEntry category = chartAdapter.getCategory(position);
            MonthSummary summary = chartAdapter.getMonthEntryAt(position);
            if (category != null && summary != null) {
                startActivity(CategoryDetailActivity.createIntent(getActivity(), category.id, summary.toCalendar().getTimeInMillis()));
            }
        }
    }

    /*----------------------------Implement interface LoaderCallbacks<Cursor>-----------------------------*/
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        switch (id) {
            case 1001:
                // Fixed bounds are passed to the loader as strings exactly as written. The range
                // does not depend on calendar, so a restart re-queries the same span.
                String startTime = "-28800001";
                String endTime = "2524579200000";
                loader = new MonthlySummaryLoader(getActivity(), startTime, endTime);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<MonthSummary> summaries = MonthlySummaryLoader.readMonthlySummaries(cursor);
        // An empty or missing summary list switches to the empty notice; otherwise the presenter
        // takes over and the list stays as it was until showChartData runs.
        if (ListUtils.isEmpty(summaries)) {
            showEmptyView();
        } else {
            summaryPresenter.setPeriods(summaries);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Copies only YEAR and MONTH from the given calendar, so the day-of-month and time fields of
     * the stored calendar are kept. The loader is then restarted under the same id 1001.
     */
    public void updateMonth(final Calendar calendar) {
        this.calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        this.calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        getLoaderManager().restartLoader(1001, null, this);
    }

    public void showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and reused. Later
        // calls only switch its visibility.
        if (emptyView == null) {
            emptyView = emptyStub.inflate();
            TextView notice = (TextView) emptyView.findViewById(R.id.notice_view);
            notice.setText(getResources().getString(R.string.bill_empty_notice));
        }
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showChartData(List<MonthSummary> summaries, List<List<CategoryEntry>> categories) {
        // The empty notice is hidden only if it was inflated and is currently showing, which
        // undoes showEmptyView.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        chartAdapter.setData(categories, summaries);
        chartAdapter.notifyDataSetChanged();
        // Called after the adapter has changed, so the pinned month headers are rebuilt for the
        // new rows and do not keep showing the old ones.
        headerAdapter.invalidateHeaders();
    }
}
