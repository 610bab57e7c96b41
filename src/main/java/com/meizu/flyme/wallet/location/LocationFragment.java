/*
 * Shows a city picker: a search bar, a loading/empty view, and a list whose header holds the
 * current-city label, a relocate button and a table of hot cities. LocationPresenter drives the
 * screen through the LocationView callbacks, while the fragment forwards search text, clear clicks
 * and relocate clicks back to it. Cities picked from a list row, a hot-city button or the
 * current-city label all reach the host through notifyCitySelected. Arguments are read in onCreate
 * and views are built in onCreateView. The presenter is created and started in onActivityCreated
 * and detached in onDestroyView, so every view callback runs against views that already exist.
 */
package com.meizu.flyme.wallet.location;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.model.location.LocationCity;
import com.meizu.flyme.wallet.model.location.LocationInfo;
import com.meizu.flyme.wallet.util.DisplayInfo;
import com.meizu.flyme.wallet.widget.LoadDataView;
import com.meizu.flyme.wallet.widget.SearchLayout;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzItemDecoration;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.PinnedHeader.RecyclerPinnedHeaderDecoration;
import flyme.support.v7.widget.RecyclerFastScrollLetter;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置选择界面
 */
public class LocationFragment extends Fragment implements LocationContract.LocationView
{
	/**
	 * Read from the arguments in onCreate and handed to LocationPresenterImpl in
	 * onActivityCreated.
	 */
	private String citiesData;
	/**
	 * Set from the LocationPresenter constructor through setPresenter, and reset to null in
	 * onDestroyView.
	 */
	private LocationPresenter presenter;
	private LocationMainAdapter adapter;
	private SearchLayout searchLayout;
	private MzRecyclerView recyclerView;
	private MzItemDecoration itemDecoration;
	private RecyclerFastScrollLetter fastScroller;
	/**
	 * Header added to the recycler; all current-city, relocate and hot-city updates go through it.
	 */
	private LocationMainAdapter.HeaderViewHolder headerHolder;
	private LoadDataView loadingView;
	
	/** 选择城市的回调 */
	private List<OnCitySelectedListener> citySelectedListeners;
	/** 自动定位点击的回调 */
	private OnAutoLocationClickedListener autoLocationListener;
	/** 定位中的旋转动画 */
	private Animation rotateAnimation;
	/** recycler滑动中的状态 */
	private int scrollState;
	
	public interface OnCitySelectedListener
	{
		void onCitySelected(LocationCity city);
	}
	
	public interface OnAutoLocationClickedListener
	{
		void onAutoLocated(LocationInfo info);
	}
	
	/**
	 * The key "extra_cities_data" must match the one onCreate(Bundle) reads back; a null citiesData is
	 * stored as is.
	 */
	public static LocationFragment newInstance(String citiesData)
	{
		LocationFragment fragment = new LocationFragment();
		Bundle bundle = new Bundle();
		bundle.putString("extra_cities_data", citiesData);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void setPresenter(LocationContract.LocationMvpView mvpView)
	{
		// Casts to the concrete class, so any other LocationMvpView implementation passed here
		// throws ClassCastException.
		presenter = (LocationPresenter) mvpView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			citiesData = getArguments().getString("extra_cities_data");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_location_main, container, false);
		initViews(inflater, view);
		return view;
	}
	
	private void initViews(LayoutInflater inflater, View view)
	{
		// 数据加载
		loadingView = view.findViewById(R.id.location_loading);
		loadingView.hideEmpty();
		// The loading state stays until a presenter callback such as showLocating or
		// showCityLoading hides it.
		loadingView.showLoadingDelayed(getString(R.string.loading));
		
		// 搜索栏
		searchLayout = view.findViewById(R.id.location_search);
		searchLayout.setEditHint(getString(R.string.location_search_hint));
		// Both a submit and every text change go to onSearch, which debounces them. Only a submit
		// also hides the keyboard.
		searchLayout.setSearchListener(new SearchLayout.SearchListener()
		{
			@Override
			public void onSearchSubmitted(String text)
			{
				searchLayout.hideKeyboard();
				presenter.onSearch(text);
			}
			
			@Override
			public void onSearchTextChanged(String text)
			{
				presenter.onSearch(text);
			}
			
			@Override
			public void onClearClicked()
			{
				presenter.onSearchCancel();
			}
		});
		searchLayout.hideKeyboard();
		
		// 城市列表
		recyclerView = view.findViewById(R.id.location_recyclerView);
		fastScroller = view.findViewById(R.id.fast_scroller);
		fastScroller.setRecyclerView(recyclerView);
		// Seeds the last known state so that the first state change is compared against the real
		// starting state.
		scrollState = recyclerView.getScrollState();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState)
			{
				// Shows the fast scroller when a scroll starts from idle and hides it on the
				// return to idle. Changes between two non-idle states, such as dragging to
				// settling, do nothing.
				if (scrollState == RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_IDLE)
				{
					setFastScrollerVisible(true);
				}
				else if (scrollState != RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE)
				{
					setFastScrollerVisible(false);
				}
				scrollState = newState;
			}
			
			@Override
			public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		itemDecoration = new MzItemDecoration(getActivity());
		itemDecoration.setDividerPadding(new MzItemDecoration.DividerPadding()
		{
			@Override
			public int[] getDividerPadding(int position)
			{
				// Full-list mode uses 50 px on both sides of every divider. hideCityLoading
				// restores this and showLoadError sets it to zero.
				return new int[]{50, 50};
			}
		});
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener()
		{
			@Override
			public void onItemClick(RecyclerView parent, View view, int position, long id)
			{
				// Click positions count the header views, so subtracting them gives the adapter's
				// city index; with one header, position 1 maps to city 0.
				notifyCitySelected(adapter.getCity(position - recyclerView.getHeaderViewsCount()));
			}
		});
		adapter = new LocationMainAdapter(getActivity());
		recyclerView.setAdapter(adapter);
		
		View headerView = inflater.inflate(R.layout.location_header, recyclerView, false);
		headerHolder = new LocationMainAdapter.HeaderViewHolder(headerView);
		recyclerView.addHeaderView(headerHolder, false);
		
		// 固定头部
		RecyclerPinnedHeaderDecoration headerDecoration = new RecyclerPinnedHeaderDecoration(adapter);
		recyclerView.addItemDecoration(headerDecoration);
		headerDecoration.invalidateHeaders();
		
		// Starts in full-list mode, with the fast scroller visible and adapter headers enabled.
		hideRetryView();
		headerHolder.relocateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				presenter.onLocateStart();
			}
		});
	}
	
	private void setFastScrollerVisible(boolean visible)
	{
		// Animates only while the scroller is VISIBLE, so after hideLocating sets it to GONE
		// during a search, scrolling does not bring it back.
		if (fastScroller.getVisibility() == View.VISIBLE)
		{
			com.meizu.common.animation.CubicBezierInterpolator interpolator = new com.meizu.common.animation.CubicBezierInterpolator(0.2f, 0f, 0.2f, 1f);
			
			if (!visible)
			{
				// Slides out by its own width while fading out over 500 ms; showing it reverses
				// both changes.
				fastScroller.animate().translationX(fastScroller.getWidth()).alpha(0).setInterpolator(interpolator).setDuration(500).start();
			}
			else
			{
				fastScroller.animate().translationX(0).alpha(1).setDuration(500).setInterpolator(interpolator).start();
			}
			
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The constructor calls setPresenter on this fragment, so presenter is non-null by the
		// time start() runs on the next line.
		new LocationPresenter(this, new LocationPresenterImpl(getActivity(), citiesData));
		presenter.start();
	}
	
	@Override
	public void clearViews()
	{
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showLoadingDelayed(getString(R.string.loading));
	}
	
	@Override
	public void showLocating()
	{
		// Removes the loading view from the layout entirely once content is ready.
		loadingView.hideLoading();
		loadingView.setVisibility(View.GONE);
	}
	
	@Override
	public void showMessage(String message)
	{
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showEmpty(message, null, null);
	}
	
	@Override
	public void showCityLoading()
	{
		loadingView.hideEmpty();
		loadingView.setVisibility(View.GONE);
	}
	
	@Override
	public void hideCityLoading()
	{
		// Restores full-list mode: 50 px divider padding, the header container shown and the
		// search-result view hidden.
		itemDecoration.setDividerPadding(new MzItemDecoration.DividerPadding()
		{
			@Override
			public int[] getDividerPadding(int position)
			{
				return new int[]{50, 50};
			}
		});
		headerHolder.searchResultView.setVisibility(View.GONE);
		headerHolder.containerLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void showLoadError()
	{
		// Switches to search-result mode: no divider padding, the search-result view shown and the
		// header container hidden.
		itemDecoration.setDividerPadding(new MzItemDecoration.DividerPadding()
		{
			@Override
			public int[] getDividerPadding(int position)
			{
				return new int[]{0, 0};
			}
		});
		headerHolder.searchResultView.setVisibility(View.VISIBLE);
		headerHolder.containerLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void showEmptyView()
	{
		// Reveals the hot-city title and table; the presenter calls this only when the hot-city
		// list is non-empty.
		headerHolder.hotCityTitle.setVisibility(View.VISIBLE);
		headerHolder.hotCityTable.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hideEmptyView()
	{
		headerHolder.hotCityTitle.setVisibility(View.GONE);
		headerHolder.hotCityTable.setVisibility(View.GONE);
	}
	
	@Override
	public void showRetryView()
	{
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showEmpty(getString(R.string.location_search_no_result), null, null);
	}
	
	@Override
	public void hideLocating()
	{
		// Search mode hides the fast scroller and disables the adapter's headers; hideRetryView
		// reverses both.
		fastScroller.setVisibility(View.GONE);
		adapter.setHeaderEnabled(false);
	}
	
	@Override
	public void hideRetryView()
	{
		fastScroller.setVisibility(View.VISIBLE);
		adapter.setHeaderEnabled(true);
	}
	
	@Override
	public void showNetworkError()
	{
		// The rotate animation is loaded once and reused on every later relocate.
		if (rotateAnimation == null)
		{
			rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.location_refresh_rotate_anim);
			rotateAnimation.setInterpolator(new LinearInterpolator());
		}
		// Spins the relocate icon and shows the requesting text; hideNetworkError stops the spin
		// and shows the failed text until a result replaces it.
		headerHolder.relocateRotateButton.startAnimation(rotateAnimation);
		headerHolder.currentCityView.setText(getString(R.string.location_requesting));
	}
	
	@Override
	public void hideNetworkError()
	{
		headerHolder.relocateRotateButton.clearAnimation();
		headerHolder.currentCityView.setText(getString(R.string.location_request_failed));
	}
	
	@Override
	public void showLocatedCity(final LocationInfo info)
	{
		headerHolder.currentCityView.setText(info.getCity_name());
		// A click here reports the raw LocationInfo to the host's auto-location listener, not to
		// the city-selected listeners.
		headerHolder.currentCityView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (autoLocationListener != null)
				{
					autoLocationListener.onAutoLocated(info);
				}
			}
		});
	}
	
	@Override
	public void showSelectedCity(final LocationCity city)
	{
		headerHolder.currentCityView.setText(city.getName());
		// Unlike a located city, a city matched from the list is reported through the
		// city-selected listeners.
		headerHolder.currentCityView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				notifyCitySelected(city);
			}
		});
	}
	
	@Override
	public void hideNetworkErrorWithNull()
	{
		headerHolder.currentCityView.setText(getString(R.string.location_request_failed));
		// Removes the previous click handler so that an earlier city cannot be reported after a
		// failure.
		headerHolder.currentCityView.setOnClickListener(null);
	}
	
	@Override
	public void showHotCities(List<LocationCity> cities)
	{
		// The table is rebuilt from scratch on every call, so repeated loads do not stack rows.
		headerHolder.hotCityTable.removeAllViews();
		headerHolder.hotCityTable.setStretchAllColumns(true);
		int count = cities.size();
		// Ceiling of count / 4 at four cities per row; for example, 9 cities give 3 rows, with one
		// button in the last row.
		int rowCount = count % 4 == 0 ? count / 4 : count / 4 + 1;
		
		Resources resources = getResources();
		int btnWidth = resources.getDimensionPixelOffset(R.dimen.location_hot_city_width);
		int btnHeight = resources.getDimensionPixelOffset(R.dimen.location_hot_city_height);
		int hotCityRawTopMargin = resources.getDimensionPixelOffset(R.dimen.location_hot_city_row_margin_top);
		// Splits the width left after the outer padding on both sides and four buttons into three
		// gaps; for example, (1080 - 2*48 - 4*216) / 3 = 40 px.
		int hotCityLeftMargin = (DisplayInfo.getInstance().screenWidth
				- resources.getDimensionPixelOffset(R.dimen.base_list_item_outer_padding_horizontal) * 2 - btnWidth * 4) / 3;
		
		TableLayout.LayoutParams rowParam = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
		// A single params object is shared by every row, giving each row the same top margin.
		rowParam.topMargin = hotCityRawTopMargin;
		for (int i = 0; i < rowCount; ++i)
		{
			TableRow row = new TableRow(getActivity());
			
			for (int j = 0; j < 4; ++j)
			{
				int index = i * 4 + j;
				// Stops filling the last row once the cities run out.
				if (index > count - 1)
				{
					break;
				}
				
				TextView view = (TextView) getActivity().getLayoutInflater().inflate(R.layout.location_item_hot_city, null);
				// The tag carries the city, so the click handler reads it back instead of
				// capturing the loop index.
				view.setTag(cities.get(index));
				view.setText(cities.get(index).getName());
				view.setTextColor(getResources().getColorStateList(R.color.location_button_text_selector));
				view.setBackgroundResource(R.drawable.location_button_selector);
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (v != null && v.getTag() != null && v.getTag() instanceof LocationCity)
						{
							notifyCitySelected((LocationCity) v.getTag());
						}
					}
				});
				
				TableRow.LayoutParams params = new TableRow.LayoutParams(btnWidth, btnHeight);
				// The first column gets no left margin, so gaps fall only between buttons.
				params.leftMargin = (j == 0) ? 0 : hotCityLeftMargin;
				row.addView(view, params);
			}
			
			headerHolder.hotCityTable.addView(row, rowParam);
		}
	}
	
	@Override
	public void showCityList(List<LocationCity> cities)
	{
		// Guards against a call made before onCreateView has created the adapter.
		if (adapter != null)
		{
			adapter.setCities(cities);
		}
	}
	
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The host must implement both listener interfaces; otherwise attaching fails with a
		// RuntimeException.
		if (context instanceof OnCitySelectedListener)
		{
			addCitySelectedListener((OnCitySelectedListener) context);
		}
		else
		{
			throw new RuntimeException(context.toString() + " must implement OnCitySelectedListener");
		}
		if (context instanceof OnAutoLocationClickedListener)
		{
			autoLocationListener = (OnAutoLocationClickedListener) context;
		}
		else
		{
			throw new RuntimeException(context.toString() + " must implement OnAutoLocationClickedListener");
		}
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		// Drops every registered city listener, including any added through
		// addCitySelectedListener, so that none outlives the host.
		if (citySelectedListeners != null)
		{
			citySelectedListeners.clear();
			citySelectedListeners = null;
		}
		if (autoLocationListener != null)
		{
			autoLocationListener = null;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		if (hidden)
		{
			if (searchLayout != null)
			{
				searchLayout.hideKeyboard();
			}
		}
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (searchLayout != null)
		{
			searchLayout.hideKeyboard();
		}
		if (presenter != null)
		{
			// Detaching clears the presenter's view and model and removes pending search messages,
			// so no callback reaches the destroyed views.
			presenter.detach();
			presenter = null;
		}
	}
	
	public void addCitySelectedListener(OnCitySelectedListener listener)
	{
		if (citySelectedListeners == null)
		{
			// Created on first use; onDetach sets it back to null, and the next attach creates it
			// again.
			citySelectedListeners = new ArrayList<>();
		}
		citySelectedListeners.add(listener);
	}
	
	private void notifyCitySelected(LocationCity city)
	{
		// Does nothing when no listener is registered.
		if (citySelectedListeners != null && citySelectedListeners.size() > 0)
		{
			for (OnCitySelectedListener listener : citySelectedListeners)
			{
				listener.onCitySelected(city);
			}
		}
	}
}
