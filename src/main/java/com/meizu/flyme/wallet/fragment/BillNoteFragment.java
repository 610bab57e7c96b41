/*
 * Lists the bills of one month and can highlight and scroll to one bill that is chosen through the
 * arguments. initViews fixes the month from billing_time and starts a framework cursor loader on
 * the host activity's LoaderManager. bindBills fills the adapter, reports the list to the host,
 * and finds the bill whose id matches billing_id. The host activity must implement
 * BillNoteListener, which onAttach checks. A local broadcast receiver is registered on attach and
 * unregistered on detach.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.BillAdapter;
import com.meizu.flyme.wallet.entry.BillEntry;
import com.meizu.flyme.wallet.loader.BillLoader;
import com.meizu.flyme.wallet.compat.BillEditNavigator;
import com.meizu.flyme.wallet.util.DateUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

/**
 * Uses the raw framework LoaderCallbacks type, so onLoadFinished casts the loader and the result
 * back to Cursor.
 */
public class BillNoteFragment extends Fragment implements LoaderManager.LoaderCallbacks, MzRecyclerView.OnItemClickListener {

    private BillNoteListener listener;

    private Handler handler = new Handler();
    private Activity activity;

    /**
     * Holds the id of the bill to highlight. It is cleared after the first match, so later reloads
     * do not highlight or scroll again.
     */
    private String billingId;

    private ViewStub emptyStub;
    private View emptyView;

    public MzRecyclerView recyclerView;
    public BillAdapter adapter;

    private Calendar calendar = Calendar.getInstance();

    /**
     * Registered in onAttach and unregistered in onDetach, always through the application
     * context's LocalBroadcastManager, so the two calls use the same instance.
     */
    private BroadcastReceiver saveImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    public static BillNoteFragment newInstance(final long billingTime, final String billingId) {
        BillNoteFragment fragment = new BillNoteFragment();
        Bundle args = new Bundle();
        args.putLong("billing_time", billingTime);
        args.putString("billing_id", billingId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_bill_note, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The month is fixed before initLoader below, because onCreateLoader computes the query
        // range from this calendar.
        calendar.setTimeInMillis(getArguments().getLong("billing_time"));
        billingId = getArguments().getString("billing_id");

        emptyStub = (ViewStub) view.findViewById(R.id.viewStub);
        emptyView = null;
        recyclerView = (MzRecyclerView) view.findViewById(R.id.recyclerView);
        // Every touch on the list is passed to the host activity first (see TouchForwardListener).
        recyclerView.setOnTouchListener(new TouchForwardListener());
        adapter = new BillAdapter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        // Uses the activity's LoaderManager with id 1000. If a loader with this id already exists
        // there, initLoader reuses it instead of calling onCreateLoader, so the range is not
        // recomputed.
        activity.getLoaderManager().initLoader(1000, null, this);
    }

    /**
     * Returns the activity's onTouchEvent result. When that result is true, the touch counts as
     * consumed and the list does not handle it itself.
     */
    private class TouchForwardListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return activity.onTouchEvent(event);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(saveImageReceiver, new IntentFilter("action_save_phota_image_successfully"));
        try {
            // The host must implement BillNoteListener; if it does not, attaching fails with a
            // ClassCastException that names the activity.
            listener = (BillNoteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BillNoteListener");
        }
    }

    public void showEmptyView() {
        // The first call inflates the stub, and the inflated view is visible by default. Later
        // calls only make it visible again, because a ViewStub inflates once.
        if (emptyView == null) {
            emptyView = emptyStub.inflate();
            TextView notice = (TextView) emptyView.findViewById(R.id.notice_view);
            notice.setText(getResources().getString(R.string.bill_empty_notice));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // range[0] and range[1] are passed to BillLoader as the start and end of the calendar's
        // month.
        String[] range = DateUtils.getMonthRange(calendar);
        return new BillLoader(activity, range[0], range[1]);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        bindBills((Loader<Cursor>) loader, (Cursor) data);
    }

    public void bindBills(Loader<Cursor> loader, Cursor cursor) {
        List<BillEntry> bills = BillLoader.fromCursor(cursor);
        // The listener is told about every load, including an empty one, before the list is
        // updated.
        listener.onBillsLoaded(bills);
        if (bills.size() == 0) {
            showEmptyView();
            // The adapter still gets the empty list, so rows from an earlier load are cleared
            // behind the empty notice.
            adapter.setBills(bills);
            adapter.notifyDataSetChanged();
        } else {
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setBills(bills);
            adapter.notifyDataSetChanged();

            if (!TextUtils.isEmpty(billingId)) {
                for (int index = 0; index < bills.size(); index++) {
                    BillEntry bill = bills.get(index);
                    // Ids are compared as strings. For example, billingId "42" matches a bill
                    // whose billId is 42 at index 3: the adapter highlights row 3, the list
                    // scrolls, and onBillHighlighted(3) is called. Setting billingId to null makes
                    // every later comparison false, so only the first match is used.
                    if (("" + bill.billId).equals(billingId)) {
                        adapter.setHighlightPosition(index);
                        billingId = null;
                        scrollToBill(index);
                        listener.onBillHighlighted(index);
                    }
                }
            }
        }
    }

    private void scrollToBill(int position) {
        // Treats every row as having the same dimension height. For example, with an item height
        // of 72 px, position 5 is reached by scrolling 360 px down from the top.
        int itemHeight = (int) getResources().getDimension(R.dimen.bill_detail_item_height);
        recyclerView.scrollToPosition(0);
        recyclerView.scrollBy(0, position * itemHeight);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, final int position, long id) {
        // The edit screen opens 150 ms after the tap. The bill is read from the adapter when the
        // delayed task runs, not at click time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = BillEditNavigator.createEditBillIntent(activity);
                intent.putExtra("bill_id", adapter.getBill(position).billId);
                // Started with request code 0 on the activity, so the result goes to the activity
                // and not to this fragment.
                activity.startActivityForResult(intent, 0);
                activity.overridePendingTransition(R.anim.bill_edit_open_enter, R.anim.bill_edit_open_exit);
            }
        }, 150);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(saveImageReceiver);

    }

    /**
     * Implemented by the host activity. onBillsLoaded receives every loaded list, and
     * onBillHighlighted receives the index of the matched bill.
     */
    public interface BillNoteListener {

        void onBillHighlighted(int position);

        void onBillsLoaded(List<BillEntry> billEntries);
    }
}
