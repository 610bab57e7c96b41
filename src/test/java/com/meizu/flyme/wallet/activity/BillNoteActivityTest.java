package com.meizu.flyme.wallet.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.BillChartAdapter;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.fragment.BillChartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flyme.support.v7.widget.MzRecyclerView;

import static com.meizu.flyme.wallet.book.BookTestSupport.app;
import static com.meizu.flyme.wallet.book.BookTestSupport.provider;
import static com.meizu.flyme.wallet.book.BookTestSupport.settle;
import static com.meizu.flyme.wallet.book.BookTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * billing.start opens the notebook, which charts the month's bills per category from the provider;
 * a category row opens its detail and a month header opens the month's bills.
 */
@RunWith(RobolectricTestRunner.class)
public class BillNoteActivityTest {

    @Before
    public void setUp() {
        provider();
    }

    private static void bill(String amount, int type, String category) {
        ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("type", type);
        values.put("date", System.currentTimeMillis());
        values.put("source_name", "test");
        values.put("category_id", categoryId(category));
        app().getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, values);
    }

    private static long categoryId(String code) {
        try (android.database.Cursor c = app().getContentResolver().query(WalletContract.CategoryContract.CONTENT_URI,
                new String[]{"_id"}, "category=?", new String[]{code}, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private static BillNoteActivity start(Intent intent) {
        ResolveInfo target = app().getPackageManager().resolveActivity(intent, 0);
        assertEquals(BillNoteActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(BillNoteActivity.class, intent).setup().get();
    }

    private static BillChartFragment chart(BillNoteActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BillChartFragment) {
                return (BillChartFragment) f;
            }
        }
        throw new AssertionError("no chart page");
    }

    @Test
    public void notebookChartsTheMonthAndOpensDetails() throws Exception {
        bill("30", 1, "food");
        bill("12.5", 1, "traffic");
        bill("100", 2, "salary");

        BillNoteActivity activity = start(new Intent("com.meizu.flyme.wallet.billing.start"));
        final MzRecyclerView list = (MzRecyclerView) chart(activity).getView().findViewById(R.id.recyclerView);
        // spending and income are loaded apart: wait for both
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
        BillChartAdapter adapter = (BillChartAdapter) list.getAdapter();
        // spending title, food, traffic, income title, salary
        assertEquals(5, adapter.getItemCount());
        int foodRow = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CategoryEntry entry = adapter.getCategory(i);
            if (entry != null && "food".equals(entry.code)) {
                foodRow = i;
                assertEquals(30.0, entry.score, 0.001);
            }
        }
        assertTrue(foodRow > 0);

        // the month totals overlay has the month, so its arrow is offered
        settle();
        assertEquals(View.VISIBLE, activity.getSupportActionBar().getCustomView().findViewById(R.id.arrow_notice).getVisibility());

        list.performItemClick(list.getChildAt(0), foodRow, adapter.getItemId(foodRow));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(adapter.getCategory(foodRow).id, detail.getStringExtra("category_id"));
        CategoryDetailActivity category = Robolectric.buildActivity(CategoryDetailActivity.class, detail).setup().get();
        waitFor(() -> category.adapter.getItemCount() > 0);

        chart(activity).onHeaderClick(null, 0, adapter.getHeaderId(0));
        Intent month = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthDetailActivity.class.getName(), month.getComponent().getClassName());
        MonthDetailActivity monthDetail = Robolectric.buildActivity(MonthDetailActivity.class, month).setup().get();
        final MzRecyclerView bills = (MzRecyclerView) monthDetail.findViewById(R.id.recyclerView);
        waitFor(() -> bills.getAdapter().getItemCount() == 3);
    }

    @Test
    public void anUnknownBillIdStillOpensTheEmptyNotebook() throws Exception {
        BillNoteActivity activity = start(new Intent("com.meizu.flyme.wallet.billing.start")
                .putExtra("billing_id", "999"));
        final BillChartFragment chart = chart(activity);
        waitFor(() -> chart.getView().findViewById(R.id.notice_view) != null);
        assertNotNull(activity.findViewById(R.id.add_bill));
    }
}
