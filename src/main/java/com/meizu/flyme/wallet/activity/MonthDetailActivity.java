/*
 * Lists the bills of a single month, taken from a timestamp that createIntent puts in the intent.
 * onCreate sets calendar to that time before starting loader 1000, whose BillLoader covers
 * DateUtils.getMonthRange of that calendar. Each result is turned into a list for BillAdapter, and
 * an empty notice is inflated lazily when the month has no bills. Tapping a bill opens the bill
 * editor for that bill's id.
 */
package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.BillAdapter;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.loader.BillLoader;
import com.meizu.flyme.wallet.util.DateUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

public class MonthDetailActivity extends WalletBaseActivity implements
		LoaderManager.LoaderCallbacks, MzRecyclerView.OnItemClickListener {
	private ViewStub emptyViewStub;
	private View emptyView;
	public MzRecyclerView recyclerView;
	private Activity activity;
	private Calendar calendar;
	public BillAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bill_note);
		calendar = Calendar.getInstance();
		Intent intent = getIntent();
		// A missing extra falls back to time 0, so the month containing that instant in the
		// device's time zone is shown.
		long time = intent.getLongExtra("billing_time",0);
		activity = this;
		calendar.setTimeInMillis(time);
		// The title is the formatted year-month followed by the detail-tab label.
		String month = DateUtils.formatYearMonth(activity,calendar.getTime().getTime());
		String detailTabLabel = getResources().getString(R.string.detailTabLabel);
		getSupportActionBar().setTitle(month + detailTabLabel);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		emptyViewStub = (ViewStub) findViewById(R.id.viewStub);
		recyclerView = (MzRecyclerView) findViewById(R.id.recyclerView);
		adapter = new BillAdapter(activity);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		recyclerView.setOnItemClickListener(this);
		// calendar must already be set here, because onCreateLoader reads it to get the month's
		// begin and end strings.
		activity.getLoaderManager().initLoader(1000, null, this);
	}

	public static Intent createIntent(Context context, long time) {
		Intent intent = new Intent(context, MonthDetailActivity.class);
		intent.putExtra("billing_time", time);
		return intent;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// getMonthRange returns the month's bounds as a two-element string array, begin first and
		// end second.
		String[] timeInterval = DateUtils.getMonthRange(calendar);
		String beginTime = timeInterval[0];
		String endTime = timeInterval[1];
		return new BillLoader(activity, beginTime, endTime);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		loadBills(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	public void loadBills(Loader<Cursor> loader, Cursor data) {
		List bills = BillLoader.fromCursor(data);
		// Both branches hand the list to the adapter, so an empty month also clears rows left from
		// an earlier result.
		if (bills.size() == 0) {
			showEmptyView();
			adapter.setBills(bills);
			adapter.notifyDataSetChanged();
		} else {
			hideEmptyView();
			adapter.setBills(bills);
			adapter.notifyDataSetChanged();
		}
	}

	private void showEmptyView() {
		// The first empty result inflates the stub and sets its notice text. A ViewStub can
		// inflate only once, so later empty results just show the kept view.
		if (emptyView == null) {
			emptyView = emptyViewStub.inflate();
			TextView noticeTextView = (TextView) emptyView.findViewById(R.id.notice_view);
			noticeTextView.setText(getResources().getString(R.string.bill_empty_notice));
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	private void hideEmptyView() {
		// There is nothing to hide when the empty view was never inflated.
		if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
			emptyView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onItemClick(RecyclerView parent, View view, int position,
			long id) {
		// Opens the editor for the tapped row's billId with request code 0 and the edit-open
		// transition.
		Intent intent = CompatUtils.getEditBillIntent(activity);
		intent.putExtra("bill_id", adapter.getBill(position).billId);
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.bill_edit_open_enter,
				R.anim.bill_edit_open_exit);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes the screen, and every item, handled or not, is reported as consumed by
		// returning true.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

}
