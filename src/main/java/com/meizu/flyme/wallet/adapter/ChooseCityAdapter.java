/*
 * Shows a list of cities and backs a letter fast-scroller. setCities copies the list and rebuilds
 * a map from each pinyin initial to the adapter position where that initial's run begins. The
 * scroller passes a fraction from 0 to 1. It is mapped to one character of the index string, and
 * then to a section start through that map, with a fallback when no city begins with that letter.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CityEntry;
import com.meizu.flyme.wallet.utils.ListUtils;
import com.meizu.flyme.wallet.utils.LogUtils;

import flyme.support.v7.widget.RecyclerFastScrollLetter;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityAdapter extends RecyclerView.Adapter implements RecyclerFastScrollLetter.IScrollIndexer{
    private List<CityEntry> cities;
    private Context context;
    /**
     * Index characters in scroller order; 28 in total, so each covers 1/28 of the scroller's
     * length.
     */
    private final String indexLetters ="$ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final int indexCount;
    /**
     * Key is a first-pinyin initial as a one-character string, and the value is the position of
     * the first city in that run.
     */
    private android.support.v4.util.ArrayMap<String, Integer> letterPositions = new android.support.v4.util.ArrayMap<>();

    public ChooseCityAdapter(Context context) {
        this(context, null);
    }

    public ChooseCityAdapter(Context context, List<CityEntry> cities) {
        this.indexCount = indexLetters.length();
        this.context = context;
        setCities(cities);
    }

    public void setCities(List<CityEntry> cities) {
        // A null list is ignored and the previous cities stay shown. An empty list clears them.
        if (cities == null) {
            return ;
        }
        if (this.cities == null) {
            this.cities = new ArrayList<>();
        }
        this.cities.clear();
        // Copies the caller's list, so later changes to that list do not reach the adapter.
        this.cities.addAll(cities);
        buildLetterIndex();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fast_scroll_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityViewHolder viewHolder = (CityViewHolder) holder;

        CityEntry entry = cities.get(position);

        viewHolder.nameView.setText(entry.getName());
    }

    public CityEntry getCity(int posotion) {
        CityEntry entry = null;
        if (cities != null) {
            // The caller must pass a valid position, because there is no bounds check.
            entry = cities.get(posotion);
        }
        return entry;
    }

    @Override
    public int getItemCount() {
        return cities != null ? cities.size() : 0;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.city_name);
        }
    }

    @Override
    public String getOverlayText(float position) {

        String letter= letterAt(position);

        // With no cities there is no section map, so the raw index letter is shown.
        if (ListUtils.isEmpty(this.cities)) return letter;

        int sectionPosition = letterPositions.containsKey(letter) ? letterPositions.get(letter) : -1;
        if (sectionPosition == -1) {
            // no city starts with this letter: fall back to the nearest preceding letter that has one
            int indexPosition = indexLetters.indexOf(letter);
            LogUtils.logDebug(letter  + " 的位置："  + "  " + indexPosition);
            int sectionIndex = -1;
            // Walks back toward '$'. For example, if no city starts with 'B' but one starts with
            // 'A', 'A' is returned.
            for (int i = indexPosition - 1; i >= 0; i--) {
                letter =String.valueOf(indexLetters.charAt(i));
                if (letterPositions.containsKey(letter)) {
                    sectionIndex = letterPositions.get(letter);
                    break;
                }
            }

            // When no earlier letter has cities either, the first city's initial is shown, which
            // the map always holds at position 0.
            if (sectionIndex == -1) {
                String firstPinyin = cities.get(0).getFirst_pinyin();
                if (!TextUtils.isEmpty(firstPinyin)) {
                    letter = String.valueOf(firstPinyin.charAt(0));
                } else {
                    letter = "";
                }
            }
        }
        return letter;
    }

    @Override
    public int getScrollPosition(float position) {
        // Reuses the overlay letter so the scroll target always matches the letter shown. Letters
        // not found in the map, such as "", scroll to 0.
        Integer scrollPosition = letterPositions.get(getOverlayText(position));
        return scrollPosition != null ? scrollPosition : 0;
    }


    private void buildLetterIndex() {
        letterPositions.clear();
        if (cities == null || cities.isEmpty()) {
            return;
        }

        String lastSectionItem = "";
        // The first city's initial is put in the map first, so the loop's first comparison finds
        // it equal and skips it.
        String firstPinying = cities.get(0).getFirst_pinyin();
        if (!TextUtils.isEmpty(firstPinying)) {
            lastSectionItem = String.valueOf(firstPinying.charAt(0));
        }

        if (!TextUtils.isEmpty(lastSectionItem)) {
            letterPositions.put(lastSectionItem, 0);
        }

        for (int i =0; i < cities.size(); i++) {
            CityEntry entry = cities.get(i);
            String pinyin = entry.getFirst_pinyin();
            if (!TextUtils.isEmpty(pinyin)) {
                String sectionItem = String.valueOf(pinyin.charAt(0));
                // Only a change of initial opens a section. If an initial appears again in a later
                // run, put replaces its earlier position.
                if (!sectionItem.equals(lastSectionItem)) {
                    letterPositions.put(sectionItem, i);
                }
                lastSectionItem = sectionItem;
            }
        }
    }

    private String letterAt(float position) {
        return String.valueOf(indexLetters.charAt(indexAt(position)));
    }

    private int indexAt(float position) {
        // For example, position 0.5 gives 28 × 0.5 = 14, which is 'N'. Position 1.0 gives 28,
        // which is clamped to 27, '#'. The cast truncates toward zero.
        return (int)clamp(0, indexCount -1, indexCount * position);
    }

    private float clamp(float min, float max, float val) {
        return Math.min(Math.max(min, val), max);
    }
}
