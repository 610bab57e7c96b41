/*
 * Second step of the location picker: lists the districts of one city and reports a tapped
 * district, together with that city, to the host activity. The city arrives either through the
 * fragment arguments or later through onCitySelected, which the city list fragment calls;
 * whichever comes first, the adapter is filled once it exists. The host must implement
 * OnDistrictSelectedListener, and the listener reference is held only between onAttach and
 * onDetach.
 */
package com.meizu.flyme.wallet.location;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.model.location.LocationCity;
import com.meizu.flyme.wallet.model.location.LocationDistrict;
import com.meizu.flyme.wallet.utils.LogUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzItemDecoration;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

public class LocationAreaFragment extends Fragment implements LocationFragment.OnCitySelectedListener {

    /**
     * The host activity has to implement this. onAttach(Context) throws otherwise.
     */
    interface OnDistrictSelectedListener {
        void onDistrictSelected(LocationCity city, LocationDistrict district);
    }

    /**
     * The value stored under this key is a Parcelable LocationCity.
     */
    private static final String EXTRA_CITY_JSON = "extra_city_json";

    /**
     * City whose districts are shown; null until arguments or onCitySelected supply one.
     */
    private LocationCity city;
    private LocationDistrictAdapter districtAdapter;
    private OnDistrictSelectedListener listener;

    public static LocationAreaFragment newInstance(LocationCity city) {
        // With a null city no arguments are set at all, so onCreate leaves city null.
        LocationAreaFragment fragment = new LocationAreaFragment();
        if (city != null) {
            Bundle args = new Bundle();
            args.putParcelable(EXTRA_CITY_JSON, city);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            city = getArguments().getParcelable(EXTRA_CITY_JSON);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_area, container, false);
        setupRecyclerView(view);
        return view;
    }

    private void setupRecyclerView(View parentView) {
        MzRecyclerView recyclerView = (MzRecyclerView) parentView.findViewById(R.id.district_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        MzItemDecoration itemDecoration = new MzItemDecoration(getActivity());
        // The same padding pair is returned for every position; firstVisibleItem is not used.
        itemDecoration.setDividerPadding(new MzItemDecoration.DividerPadding() {
            @Override
            public int[] getDividerPadding(int firstVisibleItem) {
                return new int[]{50, 0};
            }
        });
        recyclerView.addItemDecoration(itemDecoration);

        districtAdapter = new LocationDistrictAdapter(getActivity());
        recyclerView.setAdapter(districtAdapter);

        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                LocationDistrict district = districtAdapter.getDistrict(position);
                // A null district means an out-of-range position. The listener is cleared in onDetach(),
                // so taps after that are dropped.
                if(district != null && listener != null) {
                    listener.onDistrictSelected(city, district);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the list from a city known before the view was built, whether from arguments or
        // from an early onCitySelected.
        if(city != null) {
            districtAdapter.setDistricts(city.getDistricts());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDistrictSelectedListener) {
            listener = (OnDistrictSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnDistrictSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCitySelected(LocationCity city) {
        // The city is stored even before the view exists. districtAdapter is null until
        // setupRecyclerView runs, and onActivityCreated(Bundle) then applies the stored city.
        this.city = city;
        // city must be non-null here, since its province name is read for the log.
        LogUtils.logDebug("selected city changed: "
                + this.city.getProvince_name()
        );
        if(districtAdapter != null) {
            districtAdapter.setDistricts(this.city.getDistricts());
        }
    }

}
