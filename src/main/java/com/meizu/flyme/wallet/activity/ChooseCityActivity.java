/*
 * Shows a list of cities that the user can pick from. A JSON string from the launching intent is
 * parsed into CityEntry objects, each gets its first-letter pinyin initialized, and the sorted
 * list goes to an adapter behind a vertical recycler list with a letter fast-scroller. Tapping a
 * row sends that city back to the caller as the activity result and leaves the screen.
 */
package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.ChooseCityAdapter;
import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.entry.CityEntry;
import com.meizu.flyme.wallet.utils.JsonUtils;
import com.meizu.flyme.wallet.utils.LogUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzItemDecoration;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerFastScrollLetter;
import flyme.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class ChooseCityActivity extends WalletBaseActivity implements
        MzItemDecoration.DividerPadding, MzRecyclerView.OnItemClickListener {

    private ChooseCityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        // initViews must run before loadCities, because loadCities hands the list to the adapter
        // field created there.
        initViews();
        loadCities();
    }

    protected void initViews() {
        MzRecyclerView recyclerView = (MzRecyclerView) findViewById(R.id.recycler_view);
        RecyclerFastScrollLetter scrollLetter = (RecyclerFastScrollLetter) findViewById(R.id.fast_scroller);
        assert recyclerView != null;
        assert scrollLetter != null;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        MzItemDecoration decoration = new MzItemDecoration(this);
        decoration.setDividerPadding(this);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setOnItemClickListener(this);
        scrollLetter.setRecyclerView(recyclerView);

        adapter = new ChooseCityAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    protected void loadCities() {
        List<CityEntry> cities = JsonUtils.parseList(getDataSource(),
                CityEntry.class);
        // sort
        if (cities != null) {
            for (CityEntry city : cities) {
                // Every entry gets its pinyin initial before Collections.sort, which orders
                // entries by CityEntry's own compareTo.
                city.initFirstLetterPinyin();
            }
            Collections.sort(cities);
        }

        adapter.setCities(cities);
    }

    private String getDataSource() {
        Intent intent = getIntent();
        String dataSource = null;
        // Without the extra this returns null, which then goes straight to parseList.
        if (intent.hasExtra("extra_data_source")) {
            Bundle extras = intent.getExtras();
            dataSource = extras.getString("extra_data_source");
        }
        return dataSource;
    }

    // --------- implements DividerPadding
    @Override
    public int[] getDividerPadding(int position) {
        // Every row gets the same two-value padding, whatever its position.
        return new int[] { 50, 0 };
    }

    // --------- implements OnItemClickListener
    @Override
    public void onItemClick(RecyclerView parent, View view, int position,
            long id) {
        CityEntry cityEntry = adapter.getCity(position);
        // Positions for which the adapter returns no city are ignored, so the screen stays open.
        if (cityEntry != null) {
            LogUtils.logDebug("chosen city: " + cityEntry.toString());
            Intent data = new Intent();
            data.putExtra("extra_result_city", cityEntry);
            // The result is set before onBackPressed so the caller receives RESULT_OK with the
            // city under "extra_result_city".
            setResult(Activity.RESULT_OK, data);
            onBackPressed();
        }
    }

    /**
     * The extra key must match the one getDataSource reads, or the list gets no data.
     */
    public static Intent createIntent(Context context, String dataSource) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        intent.putExtra("extra_data_source", dataSource);
        return intent;
    }

}
