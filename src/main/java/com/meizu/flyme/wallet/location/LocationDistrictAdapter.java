/*
 * Adapter for the district list: it keeps its own list of districts, sorted, and binds each name
 * into the shared city row layout. setDistricts replaces the whole content and redraws it, and
 * getDistrict gives the tapped item or null.
 */
package com.meizu.flyme.wallet.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.model.location.LocationDistrict;
import com.meizu.flyme.wallet.utils.ListUtils;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationDistrictAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Created in the constructor and afterwards only cleared and refilled, so it is never null.
     */
    private List<LocationDistrict> districts;

    public LocationDistrictAdapter(Context context) {
        this.context = context;

        districts = new ArrayList<>();
    }

    public void setDistricts(List<LocationDistrict> districts) {
        // A null list is ignored and the districts already shown stay.
        if (districts != null) {
            this.districts.clear();
            for (LocationDistrict district : districts) {
                // Each district's pinyin initial is prepared before Collections.sort, which sorts
                // the caller's list in place by the districts' natural ordering.
                district.initFirstLetterPinyin();
            }
            Collections.sort(districts);
            this.districts.addAll(districts);

            notifyDataSetChanged();
        }
    }

    public LocationDistrict getDistrict(int position) {
        // Out-of-range positions give null instead of throwing.
        return ListUtils.isIndexValid(districts, position) ? districts.get(position) : null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistrictViewHolder(LayoutInflater.from(context).inflate(R.layout.location_item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationDistrict district = districts.get(position);
        DistrictViewHolder districtHolder = (DistrictViewHolder) holder;
        districtHolder.cityNameView.setText(district.getName());
    }

    @Override
    public int getItemCount() {
        return districts != null ? districts.size() : 0;
    }

    private static class DistrictViewHolder extends RecyclerView.ViewHolder {

        TextView cityNameView;

        public DistrictViewHolder(View itemView) {
            super(itemView);

            cityNameView = (TextView) itemView.findViewById(R.id.city_name);
        }

    }

}
