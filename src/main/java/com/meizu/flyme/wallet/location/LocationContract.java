/*
 * Declares the contracts of the location screen: an empty marker type, a view with show and hide
 * calls for the located city, city lists, loading, empty, retry and error states, and a presenter
 * that locates the device, loads or searches the city list and maps a located result back to a
 * city.
 */
package com.meizu.flyme.wallet.location;

import com.meizu.flyme.wallet.base.BaseContract;
import com.meizu.flyme.wallet.model.location.LocationCity;
import com.meizu.flyme.wallet.model.location.LocationInfo;

import java.util.List;

public interface LocationContract {

    /**
     * Empty marker type; LocationPresenterImpl.attachView receives this type.
     */
    interface LocationMvpView{};

    interface LocationView extends BaseContract.ResultCallback<LocationMvpView> {

        void showLocatedCity(LocationInfo info);
        void showCityList(List<LocationCity> cities);
        void showHotCities(List<LocationCity> hotCities);
        void showSelectedCity(LocationCity categorizedCity);
        void showLocating();
        void hideLocating();

        void showMessage(String message);
        void showEmptyView();
        void hideEmptyView();
        void showRetryView();
        void hideRetryView();
        void showCityLoading();
        void hideCityLoading();
        void showNetworkError();
        void hideNetworkError();
        void showLoadError();
        void hideNetworkErrorWithNull();

        void clearViews();

    }

    interface LocationPresenter extends BaseContract.LoadCallback<LocationMvpView>{

        void locate(boolean shouldCallback);
        void loadCityList(boolean forceReload);
        void searchCities(String cityName);

        LocationCity findCity(LocationInfo info);

    }

}
