/*
 * Lists monthly income, expense and surplus grouped under year headers. setMonths builds a flat
 * list of DisplayItem entries, each holding a view type and an index into the months list, and
 * binding and clicks map adapter positions through it. Tapping a month fills a shared Calendar
 * with that year and month and passes it to MonthSelectListener.
 */
package com.meizu.flyme.wallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.MonthSummary;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.util.UiUtils;
import com.meizu.flyme.wallet.fragment.MonthTotalFragment.MonthSelectListener;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthTotalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;

    private List<MonthSummary> months;

    private MonthSelectListener listener;

    /**
     * One instance is reused for every click, so a listener that keeps it sees it change on the
     * next click.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Flat display order: type 0 is a year header, type 1 a month, each pointing at a months
     * index.
     */
    private List<DisplayItem> items;

    public MonthTotalAdapter(Activity activity) {
        this.activity = activity;
        months = new ArrayList<MonthSummary>();
        items = new ArrayList<DisplayItem>();
    }

    public void setMonths(List<MonthSummary> months) {
        // A header is inserted whenever a month's year differs from the one before; e.g. 2016-12,
        // 2016-11, 2015-12 give header(0), month(0), month(1), header(2), month(2). Months must be
        // grouped by year or a year gets several headers. No notify happens here.
        items.clear();
        this.months = months;
        for (int i = 0; i < months.size(); ++i) {
            if (i == 0 || months.get(i).year != months.get(i - 1).year) {
                items.add(new DisplayItem(0, i));
            }
            items.add(new DisplayItem(1, i));
        }
    }

    public void setOnMonthClickListener(MonthSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            holder = new YearTitleHolder(LayoutInflater.from(activity).inflate(
                    R.layout.item_month_amount_title, parent, false));
        } else {
            holder = new MonthViewHolder(LayoutInflater.from(activity).inflate(
                    R.layout.item_month_amount, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A header's index points at the first month of its year, so item.year is the year to
        // show.
        final MonthSummary item = months.get(items.get(position).index);
        if (getItemViewType(position) == 0) {
            ((YearTitleHolder) holder).dividerText.setText(item.year
                    + SysUtils.getLocalizedString("year_unit"));
        } else {
            MonthViewHolder viewHolder = (MonthViewHolder) holder;
            // The divider is hidden on the last month of a year group or of the whole list.
            if (isLastInGroup(position)){
                viewHolder.divider.setVisibility(View.GONE);
            }else{
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            // Months are 1-based, so March looks up the string "month_3".
            viewHolder.monthNo.setText(SysUtils.getLocalizedString("month_" + item.month));
            viewHolder.monthUnit.setText(SysUtils
                    .getLocalizedString("month_unit"));
            String incomeString = SysUtils.formatAmountWithUnit(item.income);
            String spendingString = SysUtils.formatAmountWithUnit(item.expense);
            // Surplus is income minus expense and can be negative, e.g. 300 - 450 gives -150.
            String surplusString = SysUtils.formatAmountWithUnit(item.income - item.expense);
            viewHolder.incomeText.setText(incomeString);
            viewHolder.spendingText.setText(spendingString);
            viewHolder.surplusText.setText(surplusString);
        }
    }

    private boolean isLastInGroup(int position) {
        // The next entry is read only when this is not the last position, so the lookup stays in
        // range.
        return position == items.size() - 1 || items.get(position + 1).type == 0;
    }

    private class YearTitleHolder extends RecyclerView.ViewHolder {
        private TextView dividerText;

        public YearTitleHolder(View v) {
            super(v);
            dividerText = (TextView) v.findViewById(R.id.divider_txt);
        }
    }

    private class MonthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView monthNo;

        private TextView monthUnit;

        private TextView incomeText;

        private TextView spendingText;

        private TextView surplusText;

        private View divider;

        public MonthViewHolder(View v) {
            super(v);
            monthNo = (TextView) v.findViewById(R.id.month_no);
            monthUnit = (TextView) v.findViewById(R.id.month_unit);
            incomeText = (TextView) v.findViewById(R.id.income_amount);
            spendingText = (TextView) v.findViewById(R.id.spending_amount);
            surplusText = (TextView) v.findViewById(R.id.surplus_amount);
            divider=v.findViewById(R.id.divider);
            monthNo.setTypeface(UiUtils.getDinTypeface());
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            MonthSummary item = months.get(items.get(getAdapterPosition()).index);
            calendar.set(Calendar.YEAR, item.year);
            // MonthSummary months are 1-based, while Calendar.MONTH is 0-based. The same Calendar
            // instance is reused for every click. The day is set to the first so a shorter month
            // cannot roll over, and the other fields keep their earlier values.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, item.month - 1);
            // The listener must be set before any click; it is called without a check.
            listener.onMonthSelected(calendar);
        }
    }

    /**
     * Links one display row to its view type and its index in months.
     */
    private class DisplayItem {
        public int type;

        public int index;

        public DisplayItem(int type, int index) {
            this.type = type;
            this.index = index;
        }
    }
}
