/*
 * Builds per-period category totals for the bill chart by loading data one step at a time through
 * BillModel, which is handed this presenter. setPeriods clears the category list and asks for
 * categories. Once they arrive through onCategoriesLoaded, the presenter walks the periods in
 * order: it requests each period's bills and, as each batch comes back through onBillsLoaded,
 * summarizes it and requests the next. When there is one result per period, the view receives the
 * periods and the matching category summaries, index for index.
 */
package com.meizu.flyme.wallet.downloadmanager;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meizu.flyme.wallet.entry.BillEntry;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.entry.MonthSummary;
import com.meizu.flyme.wallet.fragment.BillChartFragment;
import com.meizu.flyme.wallet.loader.BillLoader;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.model.BillModel;
import com.meizu.flyme.wallet.util.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BillPresenter {

    private BillModel billModel;
    private Context context;
    private BillChartFragment billView;
    private List<BillEntry> billEntries;

    private List<CategoryEntry> categories;
    private List<MonthSummary> periods;
    /**
     * Index of the period whose bills are being requested; it is reset to 0 when categories load
     * and advanced after each summary.
     */
    private int periodIndex = 0;
    /**
     * Holds one summary per finished period, in period order; its size is compared with the period
     * count to detect completion.
     */
    private List<List<CategoryEntry>> categoryResults = new ArrayList<>();

    public BillPresenter(Context context, BillChartFragment view) {
        this.context = context;
        this.billView = view;
        billModel = new BillModel(this.context, this);
    }

    public void loadBills(Calendar calendar) {
        billModel.loadBillData(calendar);
    }

    public void setPeriods(List<MonthSummary> periods) {
        this.periods = periods;
        // Cleared so that bills arriving before the fresh categories are not summarized, since
        // advanceOrFinish needs both lists non-null.
        categories = null;
        billModel.loadCategoryData();
    }

    private void loadNextPeriod() {
        if (ListUtils.isEmpty(periods)) {
            // periods is empty!
            billView.showEmptyView();
        } else if (periodIndex <= periods.size() - 1) {
            // Dropping the previous batch makes advanceOrFinish wait for this period's bills
            // instead of reusing the last period's.
            billEntries = null;
            loadBills(periods.get(periodIndex).toCalendar());
        }
    }

    public void onBillsLoaded(Cursor cursor) {
        billEntries = BillLoader.fromCursor(cursor);
        advanceOrFinish();
    }

    public void onCategoriesLoaded(Cursor cursor) {
        categories = CategoryLoader.fromCursor(cursor);
        // Restarting at the first period with no results begins a full pass over the periods.
        periodIndex = 0;
        categoryResults.clear();
        loadNextPeriod();
    }

    /**
     * With three periods, the third bills callback adds the third summary and raises the index to
     * 3, so loadNextPeriod requests nothing and the size check (3 == 3) shows the chart.
     */
    private void advanceOrFinish() {
        if (billEntries != null && categories != null) {
            if (!ListUtils.isEmpty(periods)) {
                List<CategoryEntry> result = summarizeCategories(billEntries);
                categoryResults.add(result);
                periodIndex++;
                loadNextPeriod();
            } else {
                // periods is empty!
                billView.showEmptyView();
            }

            // finished?
            if (categoryResults.size() == periods.size()) {
                billView.showChartData(periods, categoryResults);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected List<CategoryEntry> summarizeCategories(List<BillEntry> bills) {
        // When either list is empty, the shared category list itself is returned, with no totals
        // added and no entries removed.
        List<CategoryEntry> ret = categories;
        if (categories.size() != 0 && bills.size() != 0) {
            LinkedList<CategoryEntry> copies = new LinkedList<>();
            for (CategoryEntry c : categories) {
                copies.add(c.copy());
            }
            for (CategoryEntry c : copies) {
                for (BillEntry bill : bills) {
                    // Each copy's score grows by every bill whose category equals its code; bills
                    // with empty amounts are skipped, and a non-numeric amount throws
                    // NumberFormatException.
                    if (c.code.equals(bill.category) && !TextUtils.isEmpty(bill.amount)) {
                        c.score += Double.parseDouble(bill.amount);
                    }
                }
            }

            // Categories with no spending in this period are dropped from the summary.
            Iterator<CategoryEntry> iter = copies.iterator();
            while (iter.hasNext()) {
                if (iter.next().score == 0) {
                    iter.remove();
                }
            }

            Collections.sort(copies);

            // Collections.sort is stable, so this second pass orders entries by type, larger
            // first, while entries of equal type keep the natural order from the first sort.
            Collections.sort(copies, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return compareByScore((CategoryEntry) o1, (CategoryEntry) o2);
                }

                public int compareByScore(CategoryEntry o1, CategoryEntry o2) {
                    return o1.type < o2.type ? 1 :
                            o1.type > o2.type ? -1 : 0;
                }
            });

            ret = copies;
        }
        return ret;
    }
}
