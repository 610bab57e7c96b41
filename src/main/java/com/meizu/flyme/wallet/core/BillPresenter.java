/*
 * Builds per-category spending totals for a list of months and hands them to the chart fragment.
 * loadRange stores the month and asks the model for categories, and onCategoriesLoaded resets
 * progress and requests the first month's bills. Each onBillsLoaded sums that month's bills into
 * categories, stores the list and requests the next month. Once every month has a list, the view
 * gets all ranges and results together. cancel makes both load callbacks drop their cursors until
 * a new load starts.
 */
package com.meizu.flyme.wallet.core;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.wallet.entry.Bill;
import com.meizu.flyme.wallet.entry.Category;
import com.meizu.flyme.wallet.entry.MonthSummary;
import com.meizu.flyme.wallet.fragment.BillChartFragment;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.loader.RecordLoader;
import com.meizu.flyme.wallet.model.BillModel;
import com.meizu.flyme.wallet.utils.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BillPresenter {

  private BillModel model;
  private Context context;
  private BillChartFragment view;
  /**
   * Months to summarize, walked by rangeIndex; results holds one category list per finished month,
   * in the same order.
   */
  private List<MonthSummary> dateRanges;
  private int rangeIndex = 0;
  private List<List<Category>> results = new ArrayList<>();
  private List<Category> categories;
  private List<Bill> bills;
  private boolean cancelled = false;

  public BillPresenter(Context context, BillChartFragment view) {
    this.context = context;
    this.view = view;
    this.model = new BillModel(this.context, this);
  }

  public void loadBills(Calendar month) {
    cancelled = false;
    model.loadBillData(month);
  }

  public void loadRange(MonthSummary date) {
    cancelled = false;
    if (date != null) {
      dateRanges = new ArrayList<>();
      dateRanges.add(date);
      categories = null;
      model.loadCategoryData();
    }
  }

  private void loadNextRange() {
    if (dateRanges != null && rangeIndex <= dateRanges.size() - 1) {
      // Cleared so that dispatchIfReady waits for the new month's bills instead of reusing the
      // previous ones.
      bills = null;
      loadBills(dateRanges.get(rangeIndex).toCalendar());
    }
  }

  public void onBillsLoaded(Cursor c) {
    if (!cancelled) {
      this.bills = RecordLoader.parseRecords(c);
      dispatchIfReady();
    } else {
      Log.w("BillPresenter", "[BillPresenter] Get bill list cancel.");
    }
  }

  public void onCategoriesLoaded(Cursor c) {
    if (!cancelled) {
      categories = CategoryLoader.readCategories(c);
      rangeIndex = 0;
      results.clear();
      loadNextRange();
    } else {
      Log.w("BillPresenter", "[BillPresenter] Get category data cancel.");
    }
  }

  private void dispatchIfReady() {
    if (bills != null && categories != null) {
      if (ListUtils.isEmpty(dateRanges)) {
        view.showEmptyState();
      } else {
        List<Category> summed = summarizeCategories(bills);
        results.add(summed);
        // The next load is requested before the completion check: with one range, rangeIndex
        // becomes 1, loadNextRange does nothing, and a results size of 1 matches, so the chart is
        // shown.
        rangeIndex++;
        loadNextRange();
      }
      // all ranges summarized
      if (results.size() == dateRanges.size()) {
        view.showChartData(dateRanges, results);
      }
    }
  }

  protected List<Category> summarizeCategories(List<Bill> records) {
    List<Category> summarized;
    // When either list is empty, the categories list itself is returned as it is, with no sums
    // added and no zero entries removed.
    if (categories.size() == 0 || records.size() == 0) {
      // no categories or records at all
      summarized = categories;
    } else {
      // calculate sum and skip empty
      summarized = new LinkedList<>();
      for (Category c : categories) {
        summarized.add(c.copy());
      }
      for (Category c : summarized) {
        for (Bill r : records) {
          if (c.name.equals(r.categoryName) && !TextUtils.isEmpty(r.amountText)) {
            // Amounts are parsed from text, so a value that is not a number throws
            // NumberFormatException out of this method.
            c.sum += Double.parseDouble(r.amountText);
          }
        }
      }
      Iterator<Category> iterator = summarized.iterator();
      while (iterator.hasNext()) {
        Category c = iterator.next();
        // Categories whose total is exactly zero are dropped, including those whose amounts cancel
        // out, such as 12.5 and -12.5.
        if (c.sum == 0.f) {
          iterator.remove();
        }
      }
      // natural order first, then by priority, highest first
      Collections.sort(summarized);
      // Collections.sort is stable, so categories with equal priority keep the order of the first
      // sort; priorities 2, 1, 2 become 2, 2, 1.
      Collections.sort(summarized, new Comparator<Category>() {
        @Override
        public int compare(Category c1, Category c2) {
          if (c1.priority < c2.priority) {
            return 1;
          } else if (c1.priority > c2.priority) {
            return -1;
          }
          return 0;
        }
      });
    }
    return summarized;
  }

  public void cancel() {
    cancelled = true;
  }

}
