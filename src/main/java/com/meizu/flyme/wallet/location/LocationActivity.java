/*
 * Hosts a two-step location picker in which a city list fragment and a district fragment share one
 * container and only one is shown at a time. Picking a city hides the list and shows that city's
 * districts; back reverses this, or closes the screen when the city list is already showing. A
 * chosen district or an automatic fix ends the screen with RESULT_OK, and the location goes back
 * serialized to JSON with fastjson. Callers build the launch intent with createIntent, whose
 * string is handed to the city list fragment.
 */
package com.meizu.flyme.wallet.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSONObject;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.model.location.LocationCity;
import com.meizu.flyme.wallet.model.location.LocationDistrict;
import com.meizu.flyme.wallet.model.location.LocationInfo;
import com.meizu.flyme.wallet.utils.LogUtils;

public class LocationActivity extends WalletBaseActivity implements LocationAreaFragment.OnDistrictSelectedListener,
        LocationFragment.OnAutoLocationClickedListener, LocationFragment.OnCitySelectedListener {

    /**
     * Carries the caller's string into LocationFragment.newInstance; it is read only when the
     * fragments are first created.
     */
    private static final String EXTRA_DATA_SET = "extra_data_set";
    /**
     * Key of the result extra, whose value is a LocationInfo written as JSON.
     */
    private static final String EXTRA_SELECTED_LOCATION = "extra_selected_location";

    /**
     * Tags used to find the two fragments again, including after the activity is recreated.
     */
    private static final String LOCATION_MAIN_FRAGMENT = "location_main_fragment";
    private static final String LOCATION_AREA_FRAGMENT = "location_area_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // On a fresh start both fragments are created. After recreation the FragmentManager has
        // already restored them, and only the city-to-district listener link is made again,
        // because initFragments is skipped.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            LocationFragment mainFragment = (LocationFragment) fragmentManager.findFragmentByTag(LOCATION_MAIN_FRAGMENT);
            LocationAreaFragment areaFragment = (LocationAreaFragment) fragmentManager.findFragmentByTag(LOCATION_AREA_FRAGMENT);
            mainFragment.addCitySelectedListener(areaFragment);
        }
    }

    private void initFragments() {
        LocationFragment mainFragment = LocationFragment.newInstance(getIntent().getStringExtra(EXTRA_DATA_SET));
        // The district fragment starts without a city and gets one later through onCitySelected.
        LocationAreaFragment areaFragment = LocationAreaFragment.newInstance(null);

        mainFragment.addCitySelectedListener(areaFragment);

        // Both fragments are added at once with the district one hidden, so later switches are
        // plain show and hide calls that keep each fragment's state.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.location_content_container, mainFragment, LOCATION_MAIN_FRAGMENT)
                .add(R.id.location_content_container, areaFragment, LOCATION_AREA_FRAGMENT)
                .show(mainFragment)
                .hide(areaFragment)
                .commit();
    }

    /**
     * The toolbar home button goes through onBackPressed, so from the district list it steps back
     * to cities instead of closing the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Needs both tagged fragments to exist; a visible district list means the user is on the
        // second step.
        if(fragmentManager.findFragmentByTag(LOCATION_AREA_FRAGMENT).isVisible()) {
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.mz_activity_to_next_close_enter,R.anim.mz_activity_to_next_close_exit)
                    .show(fragmentManager.findFragmentByTag(LOCATION_MAIN_FRAGMENT))
                    .hide(fragmentManager.findFragmentByTag(LOCATION_AREA_FRAGMENT))
                    .commit();
            // The title is set back to the city list title because onCitySelected replaced it.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.fast_scroll_city_list_page_title);
            }
        } else {
            // Before leaving, the soft keyboard is hidden using the decor view's window token.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            super.onBackPressed();
        }
    }

    @Override
    public void onCitySelected(LocationCity city) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.mz_activity_to_next_open_enter,R.anim.mz_activity_to_next_open_exit)
                .hide(fragmentManager.findFragmentByTag(LOCATION_MAIN_FRAGMENT))
                .show(fragmentManager.findFragmentByTag(LOCATION_AREA_FRAGMENT))
                .commit();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.location_choose_district);
        }
    }

    @Override
    public void onDistrictSelected(LocationCity city, LocationDistrict district) {
        LogUtils.logDebug("selected location: "
                + city.getProvince_name()
                + city.getName()
                + district.getName()
        );

        // Province and city fields come from the city, and the district fields from the district.
        LocationInfo info = new LocationInfo();
        info.setProvince_id(city.getProvince_code());
        info.setProvince_name(city.getProvince_name());

        info.setCity_id(city.getCode());
        info.setCity_name(city.getName());

        info.setDistrict_id(district.getCode());
        info.setDistrict_name(district.getName());

        Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED_LOCATION, JSONObject.toJSONString(info));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * An automatic fix is returned as it is, without going through the district step.
     */
    @Override
    public void onAutoLocated(LocationInfo info) {
        LogUtils.logDebug("selected location: "
                + info.getProvince_name()
                + info.getCity_name()
                + info.getDistrict_name()
        );

        Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED_LOCATION, JSONObject.toJSONString(info));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Builds the launch intent; extraDataSet is the string later given to
     * LocationFragment.newInstance.
     */
    public static Intent createIntent(Context context, String extraDataSet) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra(EXTRA_DATA_SET, extraDataSet);
        return intent;
    }

}
