/*
 * Shows a month of bills on two pager pages: a chart (page 0) and a note list (page 1). The pages
 * are tied to action bar tabs, and a month-total panel can be toggled over the content. One shared
 * Calendar holds the displayed month, together with a pending billingId. These can be set by the
 * launch intent, an edit result, a voice result, a picked month or a swipe past the pager edge,
 * which steps through the month list given by onBillsChanged. BillPagerAdapter.refreshFragments
 * then pushes the calendar to the chart fragment and clears billingId. The bottom button bar
 * slides in and out, guarded by flags it shares with the panel toggle.
 */
package com.meizu.flyme.wallet.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.PathInterpolatorCompat;
import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.entry.BillEntry;
import com.meizu.flyme.wallet.entry.MonthSummary;
import com.meizu.flyme.wallet.fragment.BillChartFragment;
import com.meizu.flyme.wallet.fragment.BillNoteFragment;
import com.meizu.flyme.wallet.fragment.BillSettingsFragment;
import com.meizu.flyme.wallet.fragment.MonthTotalFragment;
import com.meizu.flyme.wallet.loader.BillLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.support.Analytics;
import com.meizu.flyme.wallet.support.VoiceAssistantBridge;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.base.WeakHandler;
import com.meizu.flyme.wallet.widget.AnimationListenerAdapter;
import com.meizu.flyme.wallet.widget.OverScrollViewPager;
import com.meizu.flyme.wallet.widget.OverScrollViewPager.SwipeDirection;

import java.util.Calendar;
import java.util.List;

public class BillNoteActivity extends AppCompatActivity
		implements View.OnClickListener, BillSettingsFragment.BackupListener
, MonthTotalFragment.MonthSelectListener, BillNoteFragment.BillNoteListener, WalletSaveService.ResultCallback, OverScrollViewPager.SwipeListener {

	/**
	 * Bound in setupViews only when CompatUtils.isFlyme() is false; it is unregistered on back, on
	 * pause and on destroy, and unbound on destroy.
	 */
	private VoiceAssistantBridge voiceHelper;
	private GestureDetector gestureDetector;

	private View totalLayout;
	private View shadowLayout;
	private View buttonLayout;
	private View fragmentContainer;

	private ActionBar actionBar;
	private ImageView arrowNotice;
	/**
	 * Set to "" or the launch id by readIntent, and passed to each fragment the adapter creates;
	 * refreshFragments sets it to null once it has been applied.
	 */
	private String billingId;
	/**
	 * Shared by toggleTotal and the button slide animations; toggleTotal does nothing while it is
	 * true, so a second tap during a slide is dropped.
	 */
	private boolean animating = false;
	private OverScrollViewPager billPager;
	private BillChartFragment summaryFragment;
	private BillNoteFragment detailFragment;
	private BillPagerAdapter pagerAdapter;
	/**
	 * Month list from onBillsChanged, null until that first call; locateIndex and onSwipe return
	 * early while it is null or empty.
	 */
	private List<MonthSummary> billEntries;
	/**
	 * The displayed month, shared by both pages; getItem and refreshFragments read it when a
	 * fragment is built or refreshed.
	 */
	private Calendar calendar;
	private WeakHandler handler;
	/**
	 * Position in billEntries of the displayed month; locateIndex sets it and nextEntry moves it
	 * by one.
	 */
	private int currentIndex = 0;

	private Animation slideOutAnimation;
	/**
	 * True only while slideOutAnimation runs; together with slidingIn it stops hideButtons and
	 * showButtons from restarting a slide that is still running.
	 */
	private boolean slidingOut;
	private Animation slideInAnimation;
	private boolean slidingIn;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		// readIntent must come first so billingId and calendar are ready, and setupViews must run
		// before setupToolbar, which uses billPager.
		readIntent();
		setupViews();
		setupToolbar();
	}

	private void setupToolbar() {
		// The custom toolbar view carries arrowNotice, a second way to toggle the month-total
		// panel.
		View toolbarContent = LayoutInflater.from(this).inflate(R.layout.toolbar_bill_note, null);
		arrowNotice = (ImageView) toolbarContent.findViewById(R.id.arrow_notice);
		arrowNotice.setOnClickListener(this);
		actionBar = getSupportActionBar();
		actionBar.setCustomView(toolbarContent);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);

		actionBar.setTitle(getResources().getString(R.string.add_bill));
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_titlebar_ic_back));
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		String chartTabLabel = getResources().getString(R.string.chartTabLabel);
		actionBar.addTab(actionBar.newTab().setText(chartTabLabel).setTabListener(tabListener));
		String detailTabLabel = getResources().getString(R.string.detailTabLabel);
		actionBar.addTab(actionBar.newTab().setText(detailTabLabel).setTabListener(tabListener));
		// This translucent drawable replaces the background set a few lines above.
		Drawable drawable =  com.meizu.common.util.DrawableUtils
				.createAlphaDrawable(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_color_firebrick), 0.5f, 0);
		actionBar.setBackgroundDrawable(drawable);
		loadUnits();

		// A launch that names a bill opens the note list page directly.
		if (!TextUtils.isEmpty(billingId)) {
			billPager.setCurrentItem(1);
		}
	// The slide-out leaves the bar visible until the animation ends, while the slide-in below
	// makes it visible at its start, so the bar stays on screen for the whole slide in both
	// directions.
	slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.bill_note_bottom_slide_out);
		slideOutAnimation.setInterpolator(PathInterpolatorCompat.create(0.33f, 0, 0.67f, 1));
		slideOutAnimation.setAnimationListener(new AnimationListenerAdapter(){
			@Override
			public void onAnimationStart(Animation animation) {
				slidingOut = true;
				animating = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				buttonLayout.setVisibility(View.GONE);
				animating = false;
				slidingOut = false;
			}


		});

		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.bill_note_bottom_slide_in);
		slideInAnimation.setInterpolator(PathInterpolatorCompat.create(0.33f, 0, 0.67f, 1));
		slideInAnimation.setAnimationListener(new AnimationListenerAdapter() {
			@Override
			public void onAnimationStart(Animation animation) {
				super.onAnimationStart(animation);
				slidingIn = true;
				animating = true;
				buttonLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				super.onAnimationEnd(animation);
				animating = false;
				slidingIn = false;
			}
		});
	}

	/**
	 * Starts from the current time, and moves calendar to the stored time of the bill whose id
	 * came in the "billing_id" extra.
	 */
	private void readIntent() {
		billingId = "";
		calendar = Calendar.getInstance();
		String spId = getIntent().getStringExtra("billing_id");
		if (!TextUtils.isEmpty(spId)) {
			billingId = spId;
			// The id must be numeric: Long.parseLong here sits outside the try, so a non-numeric
			// extra throws a NumberFormatException from onCreate.
			Uri billUri = ContentUris
					.withAppendedId(WalletContract.BillContract.CONTENT_URI, Long.parseLong(spId));
			Cursor billCursor = null;
			// A null cursor or an unparsable time ends in the catch, and calendar keeps the
			// current time; the finally block closes the cursor on every path.
			try {
				billCursor =
						getContentResolver().query(billUri, BillLoader.PROJECTION, null, null, null);
				if (billCursor.moveToFirst()) {
					// column 4 holds the bill time in milliseconds
					String billDate = billCursor.getString(4);
					calendar.setTimeInMillis(Long.parseLong(billDate));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (billCursor != null) {
					billCursor.close();
				}
			}
		}
		// switchMonth posts its runnables here; onDestroy clears them.
		handler = new WeakHandler();
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("flyme_3dtouch")) {
			Analytics.trackEvent(Analytics.threeDPress,"BillNoteActivity");
		}
	}

	/**
	 * Wires the voice entry, the gesture detector and the pager, then registers for category
	 * edits; onDestroy unregisters that receiver.
	 */
	private void setupViews() {
		voiceHelper = new VoiceAssistantBridge(voiceCallback);
		if (CompatUtils.isFlyme()) {
			findViewById(R.id.add_bill_voice).setVisibility(View.GONE);
		} else {
			voiceHelper.bind();
		}
		gestureDetector = new GestureDetector(this, new BillGestureListener());

		totalLayout = findViewById(R.id.total_layout);
		shadowLayout = findViewById(R.id.shadow_layout);
		buttonLayout = findViewById(R.id.btn_layout);
		fragmentContainer = findViewById(R.id.fragment_container);
		billPager = (OverScrollViewPager) findViewById(R.id.bill_list_pager);
		billPager.setSwipeListener(this);
		pagerAdapter = new BillPagerAdapter(getSupportFragmentManager());
		billPager.setAdapter(pagerAdapter);
		billPager.setOnPageChangeListener(new BillPageChangeListener());

		findViewById(R.id.add_bill).setOnClickListener(this);
		findViewById(R.id.add_bill_voice).setOnClickListener(this);
		shadowLayout.setOnClickListener(this);

		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(categoryReceiver,
				new IntentFilter("com.meizu.flyme.wallet.ACTION_CATEGORY_EDITED"));
	}

	@Override protected void onStart() {
		super.onStart();
		CompatUtils.setStatusBarStyle(this);
		Analytics.trackPageStart(getClass().getSimpleName());
	}

	/**
	 * Catches the fragments the pager adapter creates, including ones the FragmentManager
	 * re-creates. refreshFragments, onBillHighlighted and the gesture listener read these fields.
	 */
	@Override public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof BillChartFragment) {
			summaryFragment = (BillChartFragment) fragment;
		} else if (fragment instanceof BillNoteFragment) {
			detailFragment = (BillNoteFragment) fragment;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first stops voice listening, then closes an open total panel, and only then leaves
		// the activity.
		if (voiceHelper.isListening()) {
			voiceHelper.unregister();
		} else if (totalLayout.getVisibility() == View.VISIBLE) {
			toggleTotal();
		} else {
			super.onBackPressed();
		}
	}

	@Override protected void onPause() {
		voiceHelper.unregister();
		super.onPause();
	}

	@Override protected void onStop() {
		Analytics.trackPageStop(getClass().getSimpleName());
		super.onStop();
	}

	@Override protected void onDestroy() {
		voiceHelper.unregister();
		voiceHelper.unbind();
		billPager.removeSwipeListener(this);
		handler.removeCallbacksAndMessages(null);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(categoryReceiver);
		super.onDestroy();
	}

	/**
	 * Consumes every item, but only the home button finishes the activity.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_bill:
				// Request code 0 is the one onActivityResult handles.
				Intent intent = CompatUtils.getEditBillIntent(this);
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.bill_edit_open_enter, R.anim.bill_edit_open_exit);
				break;
			case R.id.add_bill_voice:
				voiceHelper.register();
				break;
			case R.id.shadow_layout:
			case R.id.arrow_notice:
			case R.id.month_no:
				toggleTotal();
				break;
		}
	}

	/**
	 * Acts only on RESULT_OK with both "billing_id" and "billing_time" present. It opens the note
	 * list page, records the bill and moves calendar to its time, then refreshes.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:
					if (data != null) {
						String spId = data.getStringExtra("billing_id");
						String spDate = data.getStringExtra("billing_time");
						if (!TextUtils.isEmpty(spId) && !TextUtils.isEmpty(spDate)) {
							billPager.setCurrentItem(1);
							billingId = spId;
							calendar.setTimeInMillis(Long.parseLong(spDate));
							pagerAdapter.refreshFragments();
						}
					}
					break;
			}
		}
	}

	/**
	 * Hiding slides the content out and fades the shadow from 1 to 0 over 200 ms; the panel goes
	 * GONE and animating clears only when the slide ends. Showing makes the panel visible first,
	 * then slides in and fades the shadow from 0 to 1, and animating clears as soon as that slide
	 * starts.
	 */
	private void toggleTotal() {
		if (!animating) {
			animating = true;
			if (totalLayout.getVisibility() == View.VISIBLE) {
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.bill_total_slide_out);
				animation.setInterpolator(PathInterpolatorCompat.create(0.3f, 0, 0.1f, 1));
				fragmentContainer.startAnimation(animation);
				ObjectAnimator.ofFloat(shadowLayout, "alpha", 1, 0).setDuration(200).start();
				animation.setAnimationListener(new AnimationListenerAdapter(){
					@Override
					public void onAnimationEnd(Animation animation) {
						super.onAnimationEnd(animation);
						animating = false;
						totalLayout.setVisibility(View.GONE);
					}
				});
			} else {
				totalLayout.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.bill_total_slide_in);
				animation.setInterpolator(PathInterpolatorCompat.create(0.3f, 0, 0.1f, 1));
				fragmentContainer.startAnimation(animation);
				ObjectAnimator.ofFloat(shadowLayout, "alpha", 0, 1).setDuration(200).start();
				animation.setAnimationListener(new AnimationListenerAdapter(){
					@Override
					public void onAnimationStart(Animation animation) {
						animating = false;
					}
				});
			}
		}
	}

	private void loadUnits() {
		String yearUnit = SysUtils.getLocalizedString("year_unit");
		SysUtils.getLocalizedString("month_unit");
		if (TextUtils.isEmpty(yearUnit)) {

		}
	}

	/**
	 * A null direction means no page change, and the refresh in switchMonth is posted with no
	 * delay.
	 */
	private void updateDate(Calendar updateCalendar) {
		switchMonth(updateCalendar, null);
	}

	/**
	 * With a direction, the page change is posted first. The refresh follows 300 ms later; with no
	 * direction it follows at once. Example: a RIGHT swipe posts a move to page 0, then refreshes
	 * 300 ms later.
	 */
	private void switchMonth(final Calendar updateCalendar, final SwipeDirection direction) {
		if (direction != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (direction == SwipeDirection.RIGHT) {
						billPager.setCurrentItem(0, true);
					} else if (direction == SwipeDirection.LEFT) {
						billPager.setCurrentItem(1, true);
					}
				}
			});
		}
		// after a swipe, wait for the page change before refreshing
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The time is copied rather than the object kept, because onSwipe passes calendar
				// itself and other callers pass their own instance.
				calendar.setTimeInMillis(updateCalendar.getTimeInMillis());
				pagerAdapter.refreshFragments();
				loadUnits();
				showButtons();
			}
		}, direction != null ? 300 : 0);
	}


	/**
	 * Calendar months start at 0 while MonthSummary.month is compared one-based, so March (MONTH
	 * 2) matches month 3. The loop does not stop early, so the last match wins; with no match
	 * currentIndex stays as it was.
	 */
	public void locateIndex(Calendar currentDate) {
		int year = currentDate.get(Calendar.YEAR);
		int month = currentDate.get(Calendar.MONTH) + 1;
		if (ListUtils.isEmpty(billEntries)) {
			return;
		}
		for (int index = 0; index < billEntries.size(); index++) {
			MonthSummary monthSummary = billEntries.get(index);
			if (monthSummary != null) {
				if (monthSummary.year ==(year) && monthSummary.month == (month)) {
					currentIndex = index;
				}
			}
		}
	}

	/**
	 * LEFT advances one entry unless currentIndex is already the last; RIGHT steps back unless it
	 * is 0. Otherwise the result is null and currentIndex is unchanged. Example: 3 entries at
	 * index 2, LEFT gives null.
	 */
	public MonthSummary nextEntry(SwipeDirection dir) {
		MonthSummary monthSummary = null;
		if (dir == SwipeDirection.LEFT) {
			if (currentIndex >= 0 && currentIndex + 1 != billEntries.size()) {
				currentIndex++;
				monthSummary = billEntries.get(currentIndex);
			}
		} else if (dir == SwipeDirection.RIGHT){
			if (currentIndex > 0) {
				currentIndex--;
				monthSummary = billEntries.get(currentIndex);
			}
		}

		return monthSummary;
	}

	/**
	 * A null from nextEntry at either end of the list leaves the month as it is.
	 */
	@Override
	public void onSwipe(SwipeDirection direction) {
		if (ListUtils.isEmpty(billEntries)) {
			return;
		}
		MonthSummary month = nextEntry(direction);
		if (month != null) {
			calendar.set(Calendar.YEAR, month.year);
			// The day is set to the first so a shorter month cannot roll over. Converts back to
			// Calendar's zero-based month.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.MONTH, month.month - 1);
			switchMonth(calendar, direction);
		}
	}

	/**
	 * Reads the year from characters 0–3 and the month from 5–6 of the first bill's date, as in
	 * "yyyy-MM...". The month is then made zero-based. An empty list leaves calendar unchanged.
	 */
	@Override public void onBillsLoaded(List<BillEntry> billEntries) {
		if (billEntries.size() > 0) {
			String date = billEntries.get(0).date;
			calendar.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
			calendar.set(Calendar.MONTH, Integer.parseInt(date.substring(5, 7)) - 1);
			loadUnits();
		}
	}

	/**
	 * With fewer than 9 items the bar is shown again if hidden. With 9 or more it hides when the
	 * highlighted item is the last one, e.g. position 11 of 12.
	 */
	@Override
	public void onBillHighlighted(int position) {
		if (detailFragment.adapter.getItemCount() < 9 && buttonLayout.getVisibility() == View.GONE) {
			showButtons();

		} else if (position == detailFragment.adapter.getItemCount() - 1
				&& detailFragment.adapter.getItemCount() >= 9 && buttonLayout.getVisibility() == View.VISIBLE) {
			hideButtons();

		}
	}

	/**
	 * Keeps the list reference for swipes and locateIndex. When the list is empty, arrowNotice is
	 * hidden and made unclickable, so the panel cannot be opened from it.
	 */
	@Override
	public void onBillsChanged(List<MonthSummary> monthSummaries) {
		this.billEntries = monthSummaries;
		if (monthSummaries.size() == 0) {
			arrowNotice.setVisibility(View.INVISIBLE);
			arrowNotice.setClickable(false);
		} else {
			arrowNotice.setVisibility(View.VISIBLE);
			arrowNotice.setClickable(true);
		}
	}


	/**
	 * Two fixed pages. getItem builds a fragment only when the FragmentPagerAdapter first needs
	 * one; later month changes reach the chart page through refreshFragments.
	 */
	private class BillPagerAdapter extends FragmentPagerAdapter {

		public BillPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override public Fragment getItem(int position) {
			switch (position) {
				case 0:
					return BillChartFragment.newInstance(calendar.getTimeInMillis(), billingId);
				case 1:
					return BillNoteFragment.newInstance(calendar.getTimeInMillis(), billingId);
			}
			throw new IllegalStateException("No fragment at position " + position);
		}

		/**
		 * Updates only the chart fragment, and clears billingId so pages built later start without
		 * a preselected bill.
		 */
		public void refreshFragments() {
			summaryFragment.updateMonth(calendar);
			billingId = null;
		}

		@Override public int getCount() {
			return 2;
		}

		@Override  public CharSequence getPageTitle(int position) {
			switch (position) {
				case 0:
					return getResources().getString(R.string.chartTabLabel);
				case 1:
					return getResources().getString(R.string.detailTabLabel);
			}
			throw new IllegalStateException("No fragment at position " + position);

		}
	}


	@Override
	public void onBackupRequested() {}


	/**
	 * Always toggles the panel. Only a different year or month relocates currentIndex and switches
	 * the displayed month.
	 */
	@Override
	public void onMonthSelected(Calendar month) {
		toggleTotal();
		if (month.get(Calendar.YEAR) != calendar.get(Calendar.YEAR) ||
			month.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)) {
			locateIndex(month);
			updateDate(month);
		}
	}

	/**
	 * Together with BillPageChangeListener.onPageSelected this keeps tab and page in step;
	 * choosing the chart tab also brings the bottom bar back.
	 */
	private ActionBar.TabListener tabListener = new ActionBar.TabListener() {
		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
			if (tab.getPosition() == 0) {
				showButtons();
			}
			billPager.setCurrentItem(tab.getPosition(),true);
		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

		}
	};

	/**
	 * A category edit elsewhere in the app refreshes the chart page for the current month.
	 */
	private BroadcastReceiver categoryReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(intent.getAction(), "com.meizu.flyme.wallet.ACTION_CATEGORY_EDITED")) {
				if (pagerAdapter != null) {
					pagerAdapter.refreshFragments();
				}
			}
		}
	};

	private VoiceAssistantBridge.ResultCallback voiceCallback =
			new VoiceAssistantBridge.ResultCallback() {
				// The result is posted with runOnUiThread before any view or field is touched. It
				// then records the bill, moves calendar to its time, relocates currentIndex,
				// refreshes and switches to the note list page if the chart was showing.
				@Override public void onResult(final String spId, final String spDate) {
					runOnUiThread(new Runnable() {
						@Override public void run() {
							voiceHelper.unregister();
							billingId = spId;
							calendar.setTimeInMillis(Long.parseLong(spDate));
							locateIndex(calendar);
							pagerAdapter.refreshFragments();
							if (billPager.getCurrentItem() == 0) {
								billPager.setCurrentItem(1);
							}
						}
					});
				}
			};


	/**
	 * The save-service result is handed on unchanged to onNewIntent.
	 */
	@Override
	public void onResult(Intent intent) {
		onNewIntent(intent);
	}

	/**
	 * Passes each scroll offset and the last scroll state to the action bar so the tab indicator
	 * follows a drag, and selects the matching tab when a page settles.
	 */
	public class BillPageChangeListener implements ViewPager.OnPageChangeListener {
		private int pageState;

		@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			getSupportActionBar().setTabScrolled(position, positionOffset, pageState);
		}

		@Override public void onPageSelected(int position) {
			getSupportActionBar().selectTab(getSupportActionBar().getTabAt(position));
		}

		@Override public void onPageScrollStateChanged(int state) {
			pageState = state;
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Despite their names, prevDistanceX and prevDistanceY hold the two previous distanceY values,
	 * oldest first.
	 */
	private class BillGestureListener implements GestureDetector.OnGestureListener {
		private float prevDistanceX;
		private float prevDistanceY;

		public BillGestureListener() {}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// toggle the bottom buttons only after three scroll steps in the same vertical direction
			if (detailFragment.adapter.getItemCount() >= 9) {
				// Positive distanceY means the finger moved up. Example: values 5, then 3, then 4
				// hide the bar on the third step; -2, -1, -6 show it. Below 9 items the history is
				// not updated.
				if (prevDistanceX > 0 && prevDistanceY > 0 && distanceY > 0) {
					hideButtons();
				} else if (prevDistanceX < 0 && prevDistanceY < 0 && distanceY < 0) {
					showButtons();
				}
				prevDistanceX = prevDistanceY;
				prevDistanceY = distanceY;
			}

			return false;
		}
		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (detailFragment.adapter.getItemCount() >= 9) {
				if (prevDistanceY > 0) {

				}
				if (prevDistanceY < 0) {
				}
			}
			return false;
		}
	}

	/**
	 * Starts only from a shown bar with no slide running; the bar becomes GONE when
	 * slideOutAnimation ends.
	 */
	private void hideButtons() {
		if (buttonLayout.getVisibility() != View.GONE && !slidingOut && !slidingIn) {
			buttonLayout.startAnimation(slideOutAnimation);
		}
	}

	/**
	 * Starts only from a hidden bar with no slide running; slideInAnimation makes the bar visible
	 * as it begins.
	 */
	private void showButtons() {
		if (buttonLayout.getVisibility() != View.VISIBLE && !slidingIn && !slidingOut) {
			buttonLayout.startAnimation(slideInAnimation);
		}
	}
}
