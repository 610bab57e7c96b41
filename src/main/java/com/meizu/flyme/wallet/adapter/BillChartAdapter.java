/*
 * Turns per-month category lists into one flat row list, so a RecyclerView can show each month as
 * income and spending groups: a title row for each group, then one bar-chart row per category,
 * under a pinned month header. setData walks months and entries in order and fills three lists.
 * items holds view type, index within the month and month index. flatCategories holds the entry at
 * the same row index, or null for a title row. monthTotals holds one sum pair per month. Binding
 * reads these lists at the adapter position, and a title row takes its income or spending type
 * from the entry right after it. Header ids are month indexes, which group rows under their month
 * header.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.entry.MonthSummary;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.widget.BarChart;
import com.meizu.flyme.wallet.widget.CalendarTextView;

import flyme.support.v7.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BillChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements flyme.support.v7.widget.PinnedHeader.RecyclerPinnedHeaderAdapter {
    /**
     * Static, but rewritten by every constructor, so all instances use the strings from the most
     * recently built adapter.
     */
    private static String[] labels;

    private Context context;

    private int position = 0;

    private static int animateDuration;

    /**
     * Index i here belongs to the same month as index i of monthEntries.
     */
    private List<List<CategoryEntry>> categoryGroups;
    private List<MonthSummary> monthEntries;
    private List<ChartItem> items;
    private List<CategoryEntry> flatCategories;
    private List<MonthTotal> monthTotals;

    public BillChartAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        flatCategories = new ArrayList<>();
        monthTotals = new ArrayList<>();
        labels = new String[2];
        labels[0] = this.context.getResources().getString(R.string.income);
        labels[1] = this.context.getResources().getString(R.string.spending);
        animateDuration = this.context.getResources().getInteger(R.integer.chart_animate);
    }

    public void setData(List<List<CategoryEntry>> categoryEntries, List<MonthSummary> monthEntries) {
        this.categoryGroups = categoryEntries;
        this.monthEntries = monthEntries;
        // If the sizes differ, the old rows stay and only the stored references change. setData
        // never notifies, so the caller must refresh the view.
        if (!(categoryEntries.size() == monthEntries.size())) {
            return;
        }
        items.clear();
        flatCategories.clear();
        monthTotals.clear();
        // Month index of the last title row added.
        int lastCategoryIndex = 0;
        for (int i = 0; i < categoryEntries.size(); i++) {
            double monthSpending = 0;
            double monthIncome = 0;

            List<CategoryEntry> entries1 = categoryEntries.get(i);
            for (int j = 0; j < entries1.size(); j++) {
                // Type 2 counts as income and type 1 as spending; any other type adds to neither
                // total but still gets a row.
                if (entries1.get(j).type == 2) {
                    monthIncome += entries1.get(j).score;
                } else if (entries1.get(j).type == 1) {
                    monthSpending += entries1.get(j).score;
                }
                // A title row goes before the first entry and before every entry whose type
                // differs from the one before it, so entries are expected to be grouped by type.
                // For example, one month of [spending, spending, income] gives title, chart,
                // chart, title, chart, and flatCategories [null, s, s, null, i].
                if ((j == 0 || entries1.get(j).type != entries1.get(j - 1).type)) {
                    // showHeader is true only for a month's first title row. It is true at j == 0,
                    // and lastCategoryIndex already equals i for any later title in the same
                    // month.
                    items.add(new ChartItem(0, j, i, ((j == 0) || (i != lastCategoryIndex))));
                    flatCategories.add(null);
                    lastCategoryIndex = i;
                }
                items.add(new ChartItem(1, j, i, false));
                flatCategories.add(entries1.get(j));

            }
            // One total per month, added in month order, so a row's monthIndex indexes this list
            // directly.
            monthTotals.add(new MonthTotal(monthSpending, monthIncome));
        }
    }

    // Total income and spending of one month
    private class MonthTotal {
        public double income;
        public double spending;

        public MonthTotal(double spending, double income) {
            this.spending = spending;
            this.income = income;
        }
    }

    /**
     * One row of the flat list: viewType 0 is a title and 1 is a chart bar. position is the
     * entry's index within its month's list.
     */
    private class ChartItem {
        public int viewType;
        public int position;
        public int monthIndex;
        public boolean showHeader;

        public ChartItem(int viewType, int position, int monthIndex, boolean showHeader) {
            this.viewType = viewType;
            this.position = position;
            this.monthIndex = monthIndex;
            this.showHeader = showHeader;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 gets the title layout; every other type gets the chart layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chart_title, parent, false);
            viewHolder = new TitleViewHolder(view);

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chart, parent, false);
            viewHolder = new ChartViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // The title's own flatCategories slot is null, so it reads the next slot, the first
            // entry of its group, to decide whether it heads income or spending.
            if (position + 1 < flatCategories.size()) {
                CategoryEntry entry = flatCategories.get(position + 1);

                if (entry != null) {
                    MonthTotal monthTotals = this.monthTotals.get(items.get(position).monthIndex);
                    String description = "";
                    if (entry.type == 2) {
                        description = labels[0];
                        titleViewHolder.totalAmount.setText(SysUtils.formatAmount(monthTotals.income));
                        titleViewHolder.totalAmount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        titleViewHolder.typeSign.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        description = labels[1];
                        titleViewHolder.totalAmount.setText(SysUtils.formatAmount(monthTotals.spending));
                        titleViewHolder.totalAmount.setTextColor(context.getResources().getColor(R.color.wallet_green));
                        titleViewHolder.typeSign.setBackgroundColor(context.getResources().getColor(R.color.wallet_green));
                    }

                    titleViewHolder.description.setText(description);
                }
            }
        } else {
            ChartViewHolder chartViewHolder = (ChartViewHolder) holder;
            chartViewHolder.barChart.setVisibility(View.VISIBLE);
            if (position < flatCategories.size()) {
                CategoryEntry entry = flatCategories.get(position);

                if (entry != null) {
                    MonthTotal monthTotal = monthTotals.get(items.get(position).monthIndex);

                    double percent = 0;
                    String amount = "";
                    if (entry.type == 2) {
                        // The bar shows the entry's share of its month's total of the same type.
                        // For example, a score of 30 against an income of 120 gives 0.25, shown as
                        // "25.0%".
                        percent = entry.score / monthTotal.income;
                        amount = "+" + SysUtils.formatAmount(entry.score);
                        chartViewHolder.barChart.setBarColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        percent = entry.score / monthTotal.spending;
                        amount = "-" + SysUtils.formatAmount(entry.score);

                        chartViewHolder.barChart.setBarColor(context.getResources().getColor(R.color.wallet_green));
                    }
                    Glide.with(context)
                            .load(SysUtils.getCategoryIconId(entry.iconUrl))
                            .into(chartViewHolder.categoryIcon);
                    // When one category makes up the whole total (percent exactly 1.0), both the
                    // percentage text and the bar are hidden.
                    chartViewHolder.category.setText(percent == 1.0 ? entry.name : entry.name + "   " + formatPercent(percent));
                    chartViewHolder.amount.setText(amount);

                    // Set BarChart percent
                    chartViewHolder.barChart.setBarPercent(Float.parseFloat(percent + ""));
                    chartViewHolder.barChart.setVisibility(percent == 1.0 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    private String formatPercent(double percent) {
        // Keeps one decimal place, so 0.3333 becomes "33.3%".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(percent * 100) + "%";
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        public View typeSign;
        public TextView description;
        public TextView totalAmount;

        public TitleViewHolder(View itemView) {
            super(itemView);
            typeSign = itemView.findViewById(R.id.type_sign);
            description = (TextView) itemView.findViewById(R.id.bank_card_desc);
            totalAmount = (TextView) itemView.findViewById(R.id.total_amount);
        }
    }

    private class ChartViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryIcon;
        public TextView category;
        public TextView amount;
        public BarChart barChart;

        public ChartViewHolder(View itemView) {
            super(itemView);
            categoryIcon = (ImageView) itemView.findViewById(R.id.img_category);
            amount = (TextView) itemView.findViewById(R.id.txt_amount);
            category = (TextView) itemView.findViewById(R.id.txt_category);
            barChart = (BarChart) itemView.findViewById(R.id.bar_chart);
            // Uses the static duration read by the most recently built adapter.
            barChart.setAnimateDuration(animateDuration);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Positions outside the rows return -1, which getMonthEntry turns into null.
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        // Every row of one month shares this id, so the pinned header changes only when the month
        // does.
        return items.get(position).monthIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createMonthHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMonthHolder((MonthViewHolder) holder, position);
    }

    public MonthViewHolder createMonthHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chart_month, parent, false);
        return new MonthViewHolder(view);
    }

    public void bindMonthHolder(MonthViewHolder holder, int position) {
        // Both the row index and its month index are checked, since setData can keep old rows
        // alongside new month lists.
        if (!ListUtils.isValidIndex(items, position)) {
            return;
        }

        int monthIndex = items.get(position).monthIndex;
        if (!ListUtils.isValidIndex(monthEntries, monthIndex)) {
            return;
        }

        MonthSummary monthEntry = monthEntries.get(monthIndex);
        holder.monthText.setCalendar(monthEntry.year, monthEntry.month);
        // The balance comes from the MonthSummary's own income and expense, not from monthTotals.
        // Income 500 and expense 320 give 180.
        double balance = monthEntry.income - monthEntry.expense;
        String monthSurplus = SysUtils.formatAmount(balance);
        holder.surplusText.setText(monthSurplus);
    }

    public MonthSummary getMonthEntry(long headerId) {
        if (!ListUtils.isEmpty(monthEntries) && headerId >= 0 && headerId < monthEntries.size()) {
            return monthEntries.get((int) headerId);
        } else {
            return null;
        }
    }

    public MonthSummary getMonthEntryAt(int position) {
        // The position must be a valid row and monthEntries must be set, because neither index is
        // checked here.
        int monthIndex = items.get(position).monthIndex;
        return monthEntries.get(monthIndex);
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        public CalendarTextView monthText;
        public TextView surplusText;
        public ImageView arrowNotice;

        public MonthViewHolder(View itemView) {
            super(itemView);
            monthText = (CalendarTextView) itemView.findViewById(R.id.tv_month);
            surplusText = (TextView) itemView.findViewById(R.id.tv_surplus);
            arrowNotice = (ImageView) itemView.findViewById(R.id.arrow_notice);
        }
    }

    public CategoryEntry getCategory(int position) {
        // Returns null for title rows and for positions out of range.
        return position >= 0 && position < flatCategories.size() ? flatCategories.get(position) : null;
    }
}
