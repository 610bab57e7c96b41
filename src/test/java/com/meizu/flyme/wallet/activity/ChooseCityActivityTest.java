package com.meizu.flyme.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CityEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flyme.support.v7.widget.MzRecyclerView;

/**
 * The city picker a page opens (chooseCity) lists the page's cities by the pinyin of their names and
 * hands the picked one back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    private static MzRecyclerView laidOutList(Activity activity) {
        MzRecyclerView list = (MzRecyclerView) activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void pickedCityGoesBackToThePage() {
        String cities = "[{\"code\":\"310100\",\"name\":\"上海\"},{\"code\":\"110100\",\"name\":\"北京\"}]";
        Activity activity = Robolectric.buildActivity(ChooseCityActivity.class,
                ChooseCityActivity.createIntent(RuntimeEnvironment.getApplication(), cities)).setup().get();
        MzRecyclerView list = laidOutList(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        View first = list.getChildAt(0);
        list.performItemClick(first, 0, list.getChildItemId(first));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CityEntry city = (CityEntry) shadowOf(activity).getResultIntent().getSerializableExtra("extra_result_city");
        assertEquals("110100", city.getCode());
        assertEquals("BEI", city.getFirst_pinyin());
    }

    @Test
    public void withoutCitiesNothingIsPicked() {
        Activity activity = Robolectric.buildActivity(ChooseCityActivity.class,
                ChooseCityActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        MzRecyclerView list = laidOutList(activity);
        assertEquals(0, list.getAdapter().getItemCount());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
