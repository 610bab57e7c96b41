/*
 * Adapter for the alphabetical city list, which also feeds a pinned letter header and a
 * fast-scroll letter bar. Rows show city names; with headers enabled, rows sharing a pinyin
 * initial share one header id. buildLetterIndex maps each initial to the row where its run starts,
 * and the fast scroller turns a scroll ratio into a letter, falls back to the nearest earlier
 * letter that has cities, and looks that row up in the map. The index is rebuilt only in
 * setCities.
 */
package com.meizu.flyme.wallet.location;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.model.location.LocationCity;
import com.meizu.flyme.wallet.utils.ListUtils;
import com.meizu.flyme.wallet.utils.LogUtils;

import flyme.support.v7.widget.PinnedHeader.RecyclerPinnedHeaderAdapter;
import flyme.support.v7.widget.RecyclerFastScrollLetter;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LocationMainAdapter extends RecyclerView.Adapter implements
        RecyclerPinnedHeaderAdapter,
        RecyclerFastScrollLetter.IScrollIndexer {

    /**
     * 28 index letters, '$', then A to Z, then '#'; a scroll ratio is mapped onto this string.
     */
    private final String indexLetters = "$ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final int letterCount = indexLetters.length();

    private Context context;
    private List<LocationCity> cities;
    private boolean headerEnabled;

    /**
     * Maps an initial letter to the first row of its run; filled by buildLetterIndex.
     */
    private android.support.v4.util.ArrayMap<String, Integer> letterPositions = new android.support.v4.util.ArrayMap<>();

    public LocationMainAdapter(Context context, List<LocationCity> cities) {
        this.context = context;
        // The list is held as given, so setCities later clears and refills the caller's list
        // object; the letter index stays empty until setCities runs.
        this.cities = cities;
    }

    public LocationMainAdapter(Context context) {
        this(context, null);
    }

    public void setCities(List<LocationCity> cities) {
        if (cities != null) {
            if (this.cities == null) {
                this.cities = new ArrayList<>();
            }

            this.cities.clear();
            this.cities.addAll(cities);

            buildLetterIndex();
            notifyDataSetChanged();
        }
    }

    public LocationCity getCity(int position) {
        return ListUtils.isIndexValid(cities, position) ? cities.get(position) : null;
    }

    /**
     * With headers off, getHeaderId returns -1 for every row.
     */
    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.location_item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationCity city = getCity(position);
        if (city != null) {
            CityViewHolder cityHolder = (CityViewHolder) holder;
            cityHolder.cityNameView.setText(city.getName());
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the character code of the first pinyin letter, so rows starting with 'B' get
        // 66; -1 means no header.
        long headerId = -1;
        if (headerEnabled) {
            LocationCity city = getCity(position);
            if (city != null && !TextUtils.isEmpty(city.getFirst_pinyin())) {
                headerId = city.getFirst_pinyin().charAt(0);
            }
        }
        return headerId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_pinned_group_header, parent, false);
        return new RecyclerView.ViewHolder(headerView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView headerText = (TextView) holder.itemView.findViewById(R.id.mc_header_text1);
        LocationCity city = getCity(position);
        if (city != null && !TextUtils.isEmpty(city.getFirst_pinyin())) {
            headerText.setText(String.valueOf(city.getFirst_pinyin().charAt(0)));
        }
    }

    @Override
    public int getItemCount() {
        return cities != null ? cities.size() : 0;
    }

    //----------------------------- fast scroller ---------------------------------------------//

    @Override
    public String getOverlayText(float scrollRatio) {
        String letter = letterAt(scrollRatio);
        // With no cities the raw letter from the ratio is returned unchanged.
        if (!ListUtils.isEmpty(cities)) {
            // Example: ratio 0.5 gives index 14, 'N'. If no city starts with N but some start with
            // M, the loop below returns 'M'; if no earlier letter has cities either, the first
            // city's initial is used.
            int targetPosition = letterPositions.containsKey(letter) ? letterPositions.get(letter) : -1;
            if (targetPosition == -1) {
                int index = indexLetters.indexOf(letter);
                LogUtils.logDebug(letter + " 的位置：  " + index);

                // fall back to the nearest preceding letter that has cities
                for (int i = index - 1; i >= 0; i--) {
                    letter = String.valueOf(indexLetters.charAt(i));
                    if(letterPositions.containsKey(letter)){
                        targetPosition = letterPositions.get(letter);
                        break;
                    }
                }

                if (targetPosition == -1) {
                    letter = cities.get(0).getFirst_pinyin();
                    letter = !TextUtils.isEmpty(letter) ? String.valueOf(letter.charAt(0)) : "";
                }
            }
        }
        return letter;
    }

    @Override
    public int getScrollPosition(float scrollRatio) {
        // Scrolls to the first row of the overlay letter's run, or to row 0 when that letter is
        // not in the map, such as an empty string.
        String letter = getOverlayText(scrollRatio);
        Integer position = letterPositions.get(letter);
        return position != null ? position : 0;
    }

    private String letterAt(float ratio) {
        return String.valueOf(indexLetters.charAt(indexAt(ratio)));
    }

    private int indexAt(float ratio) {
        // Ratio 1.0 gives 28, clamped to 27 ('#'); negative ratios give 0 ('$'). The cast
        // truncates, so 0.04 gives 1.12 and then 1 ('A').
        return (int) clamp(0, letterCount - 1, letterCount * ratio);
    }

    private float clamp(float min, float max, float value) {
        return Math.min(Math.max(min, value), max);
    }

    /**
     * Example: initials A, A, B, C, C give {A:0, B:2, C:3}. Cities without pinyin are skipped and
     * do not break a run; if a letter appears again after another letter, its later start
     * overwrites the earlier one.
     */
    private void buildLetterIndex() {
        letterPositions.clear();
        if(cities != null && cities.size() > 0) {
            String letter = cities.get(0).getFirst_pinyin();
            letter = TextUtils.isEmpty(letter) ? "" : String.valueOf(letter.charAt(0));
            // firstLetter tracks the previous initial, so only a change of letter records a
            // position; row 0 is put beforehand because the loop sees no change there.
            String firstLetter = letter;

            if(!TextUtils.isEmpty(letter)) {
                letterPositions.put(letter, 0);
            }

            for (int i = 0; i < cities.size(); i++) {
                LocationCity city = cities.get(i);
                String firstPY = city.getFirst_pinyin();
                if (!TextUtils.isEmpty(firstPY)) {
                    letter = String.valueOf(firstPY.charAt(0));
                    if (!letter.equals(firstLetter)) {
                        letterPositions.put(letter, i);
                    }
                    firstLetter = letter;
                }
            }
        }
    }

    //---------------------------- class definition -------------------------------------------//

    private static class CityViewHolder extends RecyclerView.ViewHolder {

        TextView cityNameView;

        public CityViewHolder(View itemView) {
            super(itemView);

            cityNameView = (TextView) itemView.findViewById(R.id.city_name);
        }

    }

    /**
     * Holds the views of the list header layout: the search result text, the current city with its
     * relocate buttons, and the hot city table with its title.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView searchResultView;

        LinearLayout containerLayout;
        TextView currentCityView;
        ImageView relocateButton;
        ImageView relocateRotateButton;
        TableLayout hotCityTable;
        TextView hotCityTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            searchResultView = (TextView) itemView.findViewById(R.id.location_header_search_result);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.location_header_container);
            currentCityView = (TextView) itemView.findViewById(R.id.current_city_info);
            relocateButton = (ImageView) itemView.findViewById(R.id.current_city_relocation);
            relocateRotateButton = (ImageView) itemView.findViewById(R.id.current_city_relocation_rotate);
            hotCityTable = (TableLayout) itemView.findViewById(R.id.hot_city_table);
            hotCityTitle = (TextView) itemView.findViewById(R.id.hot_city_title);
        }

    }


}
