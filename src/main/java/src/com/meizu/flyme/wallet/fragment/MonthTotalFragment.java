/*
 * Shows a list of monthly totals and reports them to the hosting activity. onAttach requires the
 * activity to implement BillTotalListener. setupViews hands that listener to the adapter and
 * starts loader 1001 on the fragment's own loader manager. Each load result is grouped by month in
 * showBills, passed to the listener and then shown by the adapter.
 */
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
import com.meizu.flyme.wallet.loader.MonthlySummaryLoader;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;

import java.util.Calendar;
import java.util.List;

public class MonthTotalFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    /**
     * The hosting activity, set in onAttach, which runs before onCreateView, so setupViews can
     * give it to the adapter.
     */
    private BillTotalListener listener;

    private MzRecyclerView billList;
    private MonthTotalAdapter adapter;
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_bill_total, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View root) {
        billList = (MzRecyclerView) root.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        billList.setLayoutManager(layoutManager);
        adapter = new MonthTotalAdapter(activity);
        adapter.setListener(listener);
        billList.setAdapter(adapter);

        LoaderManager loaderManager = getLoaderManager();
        loaderManager.initLoader(1001, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that doesn't implement the interface fails here with a message that names it.
            listener = (BillTotalListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement BillTotalListener");
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loader is built with empty strings for both of its range arguments.
        return new MonthlySummaryLoader(activity, "", "");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showBills(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void showBills(Loader<Cursor> loader, Cursor data) {
        List<MonthSummary> monthTotals = MonthlySummaryLoader.summarizeByMonth(data);
        // The listener gets the list first, and then the adapter is refreshed with the same list.
        listener.onBillsLoaded(monthTotals);
        adapter.setMonthTotals(monthTotals);
        adapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the hosting activity; this fragment calls onBillsLoaded after each finished
     * load.
     */
    public interface BillTotalListener {
        void onMonthChanged(Calendar calendar);

        void onBillsLoaded(List<MonthSummary> monthSummaries);
    }
}
