/*
 * Connects LocationFragment to the city model: it turns user actions into model requests and turns
 * model results into view calls. Searches are debounced through a main-looper handler message. A
 * loading flag keeps a search or a full-list reload from starting while another one is in flight.
 * Location results choose between showing the located city, a matching list city, or a failure
 * label.
 */
package com.meizu.flyme.wallet.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meizu.flyme.wallet.base.WeakHandler;
import com.meizu.flyme.wallet.model.location.LocationCity;
import com.meizu.flyme.wallet.model.location.LocationInfo;

import java.util.List;

public class LocationPresenter implements Handler.Callback, LocationContract.LocationMvpView
{
	/**
	 * The "what" code for the single kind of debounced search message.
	 */
	private static final int PRESENTER_MSG_SEARCH = 0x100;
	private LocationContract.LocationView view;
	private LocationContract.LocationPresenter model;
	/**
	 * Posts to the main looper, so handleMessage and the view calls it makes run on the UI thread.
	 */
	private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
	/**
	 * True from the moment a search or a full-list reload is issued until onCitiesLoaded,
	 * onSearchResult or onSearchError runs.
	 */
	private boolean loading;

	public LocationPresenter(LocationContract.LocationView view, LocationContract.LocationPresenter model)
	{
		this.view = view;
		this.model = model;
		// Registers with both sides first, so the view can forward events and the model can
		// deliver results.
		this.view.setPresenter(this);
		this.model.attachView(this);
	}

	public void start()
	{
		view.clearViews();
		view.showMessage(null);
		view.showNetworkError();
		model.locate(true);
		model.loadCityList(true);
	}

	public void detach()
	{
		this.view = null;
		this.model.detach();
		this.model = null;
		this.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean handleMessage(Message message)
	{
		boolean handled = true;
		switch (message.what)
		{
			case PRESENTER_MSG_SEARCH:
				// While loading, control falls through to the default branch and returns false;
				// the keyword is dropped, not queued again.
				if (!loading)
				{
					loading = true;
					view.clearViews();
					model.searchCities(String.valueOf(message.obj));
					break;
				}
				// 正在加载时视为未处理
			default:
				handled = false;
				break;
		}
		return handled;
	}

	public void onHotCitiesLoaded(List<LocationCity> cities)
	{
		if (cities != null && cities.size() > 0)
		{
			view.showEmptyView();
			view.showHotCities(cities);
		}
		else
		{
			view.hideEmptyView();
		}
	}

	public void onCitiesLoaded(List<LocationCity> cityList)
	{
		loading = false;
		view.showLocating();
		view.showCityLoading();
		// Hides the loading view and then restores the full-list layout before binding the cities.
		view.hideCityLoading();
		view.showCityList(cityList);
	}

	public void onSearchError(String error)
	{
		loading = false;
		view.hideEmptyView();
		view.showLocating();
		view.showMessage(error);
	}

	public void onSearch(String keyword)
	{
		if (!TextUtils.isEmpty(keyword))
		{
			// Each new keyword replaces the pending one, so only the last keyword typed within 15
			// ms is searched. An empty keyword reverts to the full list instead.
			handler.removeMessages(PRESENTER_MSG_SEARCH);
			Message message = new Message();
			message.what = PRESENTER_MSG_SEARCH;
			message.obj = keyword;
			handler.sendMessageDelayed(message, 15);
		}
		else
		{
			onSearchCancel();
		}
	}

	public void onSearchCancel()
	{
		// Ignored while a load is in flight; loading stays true until onCitiesLoaded or
		// onSearchError runs.
		if (!loading)
		{
			loading = true;
			handler.removeMessages(PRESENTER_MSG_SEARCH);
			view.clearViews();
			view.showMessage(null);
			view.hideRetryView();
			model.loadCityList(false);
		}
	}

	public void onSearchResult(List<LocationCity> cityList)
	{
		loading = false;
		view.showLocating();
		// Switches to search-result mode before binding, and cityList must be non-null. An empty
		// result adds the no-result message.
		view.showLoadError();
		view.hideLocating();
		view.showCityList(cityList);
		if (cityList.size() <= 0)
		{
			view.showRetryView();
		}
	}

	public void onLocateStart()
	{
		view.showNetworkError();
		model.locate(true);
	}

	public void onLocated(LocationInfo locationInfo)
	{
		// Stops the spinner first, then a valid location shows the located city. A location with
		// only a city available is matched against the model's list, and anything else shows the
		// failure label with no click handler.
		view.hideNetworkError();
		if (locationInfo != null)
		{
			if (locationInfo.isLocationValid())
			{
				view.showLocatedCity(locationInfo);
			}
			else if (locationInfo.isCityAvailable())
			{
				LocationCity city = model.findCity(locationInfo);
				if (city != null)
				{
					view.showSelectedCity(city);
				}
				else
				{
					view.hideNetworkErrorWithNull();
				}
			}
			else
			{
				view.hideNetworkErrorWithNull();
			}
		}
		else
		{
			view.hideNetworkErrorWithNull();
		}
	}
}
