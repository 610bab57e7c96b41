/*
 * Presenter of the location screen: it parses the city JSON given at construction into a full city
 * list and a hot city list, caches both, and reports them, search results and located areas to the
 * attached view. Locating runs LocateTask, which gets a map fix off the main thread, stores it
 * with a timestamp, and then asks the server for the district of that point. attachView must come
 * before the other calls, since every result goes to view; detach drops the caches and the JSON
 * and cancels a pending location request.
 */
package com.meizu.flyme.wallet.location;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.flyme.wallet.model.location.LocationCity;
import com.meizu.flyme.wallet.model.location.LocationInfo;
import com.meizu.flyme.wallet.network.RequestQueueManager;
import com.meizu.flyme.wallet.network.WalletApiRequests;
import com.meizu.flyme.wallet.network.request.EncryptedModelRequest;
import com.meizu.flyme.wallet.utils.AMapLocationUtil;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.util.PreferenceHelper;
import com.meizu.hybrid.util.LocationSwitchHelper;
import com.meizu.hybrid.util.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationPresenterImpl implements LocationContract.LocationPresenter {

    private static final String REQUEST_TAG_FOR_LOCATION = "request_tag_for_location";
    /**
     * Preference file and key that hold the time of the last successful fix, in milliseconds.
     */
    private static final String PREFERENCE_NAME_FOR_WALLET = "wallet_preference";
    private static final String KEY_LOCATION_CITY_CACHE = "location_city_cache";

    private static final int TYPE_REQUEST_CITY_LIST = 1;
    private static final int TYPE_REQUEST_HOT_CITY_LIST = 2;

    private Context context;

    /**
     * The attached view, cast from the object given to attachView; all results are delivered
     * through it.
     */
    private LocationPresenter view;

    private String cityJson;
    private List<LocationCity> cities;
    private List<LocationCity> hotCities;

    /**
     * In-memory point of the last fix; together with the stored time it decides whether locate
     * reuses it.
     */
    private LocationUtil.LocationPoint cachedLocation;
    /**
     * True from LocateTask.onPreExecute until onPostExecute, both on the main thread.
     */
    private boolean locating;
    private boolean detached;

    public LocationPresenterImpl(Context context, String cityJson) {
        this.context = context;
        this.cityJson = cityJson;
    }

    @Override
    public void attachView(LocationContract.LocationMvpView locationMvpView) {
        view = (LocationPresenter) locationMvpView;
        detached = false;
    }

    @Override
    public void detach() {
        cachedLocation = null;
        // After detach, cityJson is null, so later parses yield empty lists, and LocateTask skips
        // its callback.
        detached = true;

        cityJson = null;
        cities = null;
        hotCities = null;

        RequestQueueManager.getInstance().cancelAll(REQUEST_TAG_FOR_LOCATION);
    }

    @Override
    public void locate(boolean shouldCallback) {
        // Calls made while a task is running are dropped, not queued.
        if (!locating) {
            boolean shouldUseCachedLocation = false;

            // A point is reused only when it exists in memory and the stored time is recent; a new
            // presenter has no point yet, so it always locates afresh. The reuse path requests
            // district info whatever shouldCallback is.
            if (cachedLocation != null) {
                long lastLocation = PreferenceHelper
                        .from(context)
                        .setFileName(PREFERENCE_NAME_FOR_WALLET)
                        .getPreferences()
                        .getLong(KEY_LOCATION_CITY_CACHE, 0);

                // the cached position is reused for five minutes
                shouldUseCachedLocation = System.currentTimeMillis() - lastLocation < 300000L;
            }

            if (shouldUseCachedLocation) {
                requestLocationInfo(context, cachedLocation);
            } else {
                new LocateTask(context, shouldCallback).execute();
            }
        }
    }

    @Override
    public void loadCityList(boolean forceReload) {
        // Parses again when asked or when nothing is cached yet; otherwise the cached, already
        // sorted list is reported.
        boolean forceLoad = forceReload || cities == null;
        List<LocationCity> result;
        if (forceLoad) {
            result = parseCities(TYPE_REQUEST_CITY_LIST);
            if (result != null) {
                for (LocationCity city : result) {
                    // Each city's pinyin initial is set before sorting; LocationMainAdapter builds
                    // its letter index from it.
                    city.initFirstLetterPinyin();
                }
                Collections.sort(result);
            }
            cities = result;
        } else {
            result = cities;
        }

        if (result != null) {
            if (result.size() > 0) {
                view.onCitiesLoaded(result);
            } else {
                // An empty list is reported as an error rather than as loaded.
                view.onSearchError("no data");
            }
        } else {
            view.onSearchError("failed to parse city data");
        }

        // Hot cities follow with the same forceReload flag, whatever the city list result was.
        loadHotCities(forceReload);
    }

    @Override
    public void searchCities(String cityName) {
        // Without a cache this parses afresh and does not store the result, so the list searched
        // is then unsorted.
        List<LocationCity> cityList = cities != null ? cities : parseCities(TYPE_REQUEST_CITY_LIST);
        List<LocationCity> result = new ArrayList<>();

        if (cityList != null && cityList.size() > 0) {
            for (LocationCity city : cityList) {
                // Plain case-sensitive substring match on the name; an empty cityName matches
                // every city, since contains("") is true.
                if (city.getName().contains(cityName)) {
                    result.add(city);
                }
            }
        }
        view.onSearchResult(result);
    }

    @Override
    public LocationCity findCity(LocationInfo info) {
        List<LocationCity> src = cities != null ? cities : parseCities(TYPE_REQUEST_CITY_LIST);
        if(src != null) {
            for (LocationCity city : src) {
                // TextUtils.equals treats two nulls as equal, so a city without a code matches an
                // info with no city id.
                if (TextUtils.equals(city.getCode(), info.getCity_id())) {
                    return city;
                }
            }
        }
        return null;
    }

    private void loadHotCities(boolean forceReload) {
        boolean forceLoad = forceReload || hotCities == null;
        List<LocationCity> result;
        if (forceLoad) {
            result = parseCities(TYPE_REQUEST_HOT_CITY_LIST);
            // Hot cities are cached as parsed, with no pinyin set-up or sorting.
            hotCities = result;
        } else {
            result = hotCities;
        }
        view.onHotCitiesLoaded(result);
    }

    private List<LocationCity> parseCities(int type) {
        List<LocationCity> results = new ArrayList<>();
        // An empty or null cityJson gives an empty list rather than null.
        if (!TextUtils.isEmpty(cityJson)) {
            JSONObject jsonData = JSONObject.parseObject(cityJson);
            if (jsonData != null) {
                switch (type) {
                    case TYPE_REQUEST_CITY_LIST:
                        results.addAll(JSONObject.parseArray(jsonData.getString("cityList"), LocationCity.class));
                        break;
                    case TYPE_REQUEST_HOT_CITY_LIST:
                        results.addAll(JSONObject.parseArray(jsonData.getString("hotCityList"), LocationCity.class));
                        break;
                    default:
                        LogUtils.logWarn("unknown type to parse");
                        break;
                }
            }
        }
        return results;
    }

    private void requestLocationInfo(Context context, LocationUtil.LocationPoint point) {
        EncryptedModelRequest districtAreaRequest = WalletApiRequests.getInstance(context).getDistrictAreaRequest(new Response.Listener<LocationInfo>() {
            @Override
            public void onResponse(LocationInfo result) {
                view.onLocated(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.logError("error occurred while parsing location from server");
                view.onLocated(null);
            }
        }, point);

        RequestQueueManager manager = RequestQueueManager.getInstance();
        // The tag lets detach cancel this request.
        manager.addRequest(districtAreaRequest, REQUEST_TAG_FOR_LOCATION);
    }

    private class LocateTask extends AsyncTask<Void, Void, LocationUtil.LocationPoint> {

        private Context context;
        private boolean shouldCallback;

        LocateTask(Context context, boolean shouldCallback) {
            this.context = context;
            this.shouldCallback = shouldCallback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            locating = true;
        }

        @Override
        protected LocationUtil.LocationPoint doInBackground(Void... voids) {
            // lat and lng stay 0 when no fix is returned, and that point is still returned.
            double lat = 0, lng = 0;
            AMapLocationUtil mapLocationUtil = new AMapLocationUtil(context);
            // Blocks this background thread until the map fix returns.
            AMapLocation result = mapLocationUtil.getLocationSync();
            if (result != null) {
                lat = result.getLatitude();
                lng = result.getLongitude();

                cachedLocation = new LocationUtil.LocationPoint(lat, lng);
                PreferenceHelper
                        .from(context)
                        .setFileName(PREFERENCE_NAME_FOR_WALLET)
                        .getEditor()
                        .putLong(KEY_LOCATION_CITY_CACHE, System.currentTimeMillis())
                        .apply();
            } else {
                LogUtils.logError("failed to get location from AMapLocationUtil");
            }
            // Runs after both a successful and a failed fix.
            LocationSwitchHelper.restoreLocationSettings(context);

            return new LocationUtil.LocationPoint(lat, lng);
        }

        @Override
        protected void onPostExecute(LocationUtil.LocationPoint locationPoint) {
            super.onPostExecute(locationPoint);
            if (shouldCallback) {
                // The context is cast to Activity, so a callback needs an Activity context; the
                // lookup is skipped once the presenter is detached or the activity is finishing.
                if (!detached && context != null && !((Activity) context).isFinishing()) {
                    requestLocationInfo(context, locationPoint);
                }
            }
            // Cleared whether or not a request was made, so the next locate call can start a task.
            locating = false;
        }

    }

}
