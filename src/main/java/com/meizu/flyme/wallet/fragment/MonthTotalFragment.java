package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.MonthTotalAdapter;
import com.meizu.flyme.wallet.entry.MonthSummary;
import com.meizu.flyme.wallet.loader.MonthlyStatLoader;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;

import java.util.Calendar;
import java.util.List;

/**
 * Lists per-month bill totals from loader 1001 and reports them to the host activity.
 */
public class MonthTotalFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    private MzRecyclerView recyclerView;
    private MonthTotalAdapter billAdapter;
    private Activity activity;

    /**
     * All Activities that show a {@link MonthTotalFragment} must implement this interface so that
     * the fragment can communicate the bill totals it loads
     */
    public interface MonthSelectListener {

        /**
         * Calculated bill totals changed
         */
        public void onBillsChanged(List<MonthSummary> billTotals);

        /**
         * Callback when a month is selected.
         *
         * @param monthTime
         */
        public void onMonthSelected(Calendar monthTime);
    }

    /**
     * Assigned in onAttach, before onCreateView hands it to the adapter for month clicks.
     */
    private MonthSelectListener billTotalListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        final View view = inflater.inflate(R.layout.fragment_bill_total, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = (MzRecyclerView)view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        billAdapter = new MonthTotalAdapter(activity);
        billAdapter.setOnMonthClickListener(billTotalListener);
        recyclerView.setAdapter(billAdapter);
        // Registered on the fragment's own LoaderManager, so the loader ends with the
        // fragment. A later initLoader with this id reuses the existing loader.
        getLoaderManager().initLoader(1001, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time if the host does not implement MonthSelectListener.
        try {
            billTotalListener = (MonthSelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BillTotalListener");
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        return new MonthlyStatLoader(activity, "-28800001", "2524579200000");
    }

    /**
     * Reads the monthly totals, notifies the host and updates the list
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        // The host is told about the new totals before the list shows them.
        List<MonthSummary> billTotals = MonthlyStatLoader.readMonthlyStats(cursor);
        billTotalListener.onBillsChanged(billTotals);
        billAdapter.setMonths(billTotals);
        billAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader cursorLoader) {
    }

    @Override
    public void onLoadFinished(Loader cursorLoader, Object o) {
        // The callbacks are raw-typed, so the result must be cast to Cursor.
        onCursorLoaded(cursorLoader, (Cursor) o);
    }
}
