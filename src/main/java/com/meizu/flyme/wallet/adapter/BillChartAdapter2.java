/*
 * Fills a RecyclerView with one summary header for a category, followed by that category's bill
 * rows. setCategory supplies the category and the total its share is measured against, and
 * setBills supplies the rows; neither notifies the view, so the caller triggers the refresh.
 * Position 0 is always the header and position n binds bills.get(n - 1). The header reads category
 * directly, so setCategory must run before a non-empty list is bound. A row shows day and weekday
 * labels only when its date string differs from the row above it.
 */
package com.meizu.flyme.wallet.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.BillEntry;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.util.DateUtils;
import com.meizu.flyme.wallet.util.PhotoFiles;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.util.UiUtils;
import com.meizu.flyme.wallet.widget.BarChart;
import com.meizu.flyme.wallet.widget.CircleImageView;

import flyme.support.v7.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BillChartAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;

    /**
     * Replaced wholesale by setBills; row positions are offset by one from indexes in this list
     * because of the header.
     */
    public List<BillEntry> bills;

    private CategoryEntry category;

    /**
     * Denominator of the header percentage: the category's score divided by this gives the bar
     * fraction.
     */
    private double total;

    private final int chartAnimDuration;

    public BillChartAdapter2(Activity activity) {
        this.activity = activity;
        bills = new ArrayList<BillEntry>();
        // Read once here and applied to every header chart when its holder is created.
        chartAnimDuration = this.activity.getResources().getInteger(R.integer.chart_animate);
    }

    public void setBills(List<BillEntry> bills){
        this.bills = bills;
    }

    public void setCategory(CategoryEntry category, double total) {
        this.category = category;
        this.total = total;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no items at all, so the header never appears alone;
        // otherwise the header is added, e.g. 3 bills give 4 items.
        if (bills == null || bills.size()<=0){
            return 0;
        }else{
            return bills.size()+1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the category header and 1 is a bill row; onCreateViewHolder picks the
        // layout by this value.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // The header has no bill, so it reports -1; rows report their bill's id.
        if (position == 0){
            return -1;
        } else {
            return bills.get(position-1).billId;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            holder = new ChartHeaderHolder(LayoutInflater.from(activity).inflate(R.layout.item_chart_category,
                    parent, false));
        } else {
            holder = new BillViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bill_record,
                    parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0){
            ChartHeaderHolder chartHeaderHolder = (ChartHeaderHolder)holder;
            chartHeaderHolder.chart.setVisibility(View.VISIBLE);
            double percent;
            String text;
            // Type 2 is shown with a plus sign in the primary color, any other type with a minus
            // sign in green; the percentage is computed the same way in both branches.
            if (category.type == 2) {
                percent = category.score / total;
                text = "+" + SysUtils.formatAmount(category.score);
                chartHeaderHolder.chart.setBarColor(activity.getResources().getColor(R.color.colorPrimary));
            } else {
                percent = category.score / total;
                text = "-" + SysUtils.formatAmount(category.score);
                chartHeaderHolder.chart.setBarColor(activity.getResources().getColor(R.color.wallet_green));
            }
            Glide.with(activity)
                    .load(SysUtils.getCategoryIconId(category.iconUrl))
                    .into(chartHeaderHolder.categoryIcon);
            String per = formatPercent(percent);
            // When the category is exactly the whole total (percent equals 1), the percentage
            // suffix is dropped and the bar is hidden below; e.g. score 30 of total 120 shows the
            // name plus "25.0%".
            chartHeaderHolder.categoryText.setText(percent == 1 ? category.name : category.name + "   " + per);
            chartHeaderHolder.amountText.setText(text);
            chartHeaderHolder.chart.setBarPercent(Float.parseFloat("" + percent));
            chartHeaderHolder.chart.setVisibility(percent == 1 ? View.GONE : View.VISIBLE);
        } else {
            final BillViewHolder billViewHolder = (BillViewHolder) holder;
            final BillEntry item = bills.get(position - 1);
            final String amount = item.amount;
            billViewHolder.amountText.setText(amount);
            // Holders are recycled, so both labels are blanked first and filled only when this row
            // starts a new date.
            billViewHolder.dayOfMonth.setText("");
            billViewHolder.weekOfMonth.setText("");
            if (position - 1 == 0){
                // The first bill always starts a group; characters 8 and 9 of its date string are
                // shown as the day of month.
                billViewHolder.dayOfMonth.setText(item.date.substring(8, 10));
                billViewHolder.weekOfMonth.setText(DateUtils.getWeekdayName(item.date));
            } else {
                // Compares with the previous bill's date string, so only the first row of each run
                // of equal dates is labelled; bills with equal dates must be adjacent or a date is
                // labelled more than once.
                String date1=item.date;
                String date2=bills.get(position-2).date;
                if(!date1.equals(date2)){
                    billViewHolder.dayOfMonth.setText(item.date.substring(8, 10));
                    billViewHolder.weekOfMonth.setText(DateUtils.getWeekdayName(item.date));
                }
            }

            // Replaces the raw amount set above with the formatted value; a non-numeric amount
            // throws NumberFormatException here.
            String text = SysUtils.formatAmount(Double.parseDouble(item.amount));
            if (item.type == 2) {
                billViewHolder.amountText.setText("+" + text);
                billViewHolder.amountText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            } else {
                billViewHolder.amountText.setText("-" + text);
                billViewHolder.amountText.setTextColor(activity.getResources().getColor(R.color.wallet_green));
            }

            // A non-empty description takes precedence over the category label.
            if(!TextUtils.isEmpty(item.description)){
                billViewHolder.categoryText.setText(item.description);
            }else{
                billViewHolder.categoryText.setText(item.label);
            }

            // Without a photo the category icon is shown; with one, the photo under
            // PhotoFiles.PHOTO_DIR goes into the circular avatar. Both visibilities are set on
            // every bind because holders are reused.
            if (TextUtils.isEmpty(item.photoPath)) {
                String category = item.category;
                billViewHolder.categoryIcon.setVisibility(View.VISIBLE);
                billViewHolder.avatar.setVisibility(View.GONE);
                Glide.with(activity)
                        .load(SysUtils.getCategoryIconId(category))
                        .into(billViewHolder.categoryIcon);
            } else {

                String photoPath = "file://" + PhotoFiles.PHOTO_DIR
                        + "/" + item.photoPath;
                billViewHolder.categoryIcon.setVisibility(View.GONE);
                billViewHolder.avatar.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(photoPath)
                        .into(billViewHolder.avatar);
            }
        }
    }

    /**
     * Multiplies by 100 and keeps one decimal, so 0.25 gives "25.0%" and 0.3333 gives "33.3%".
     */
    private String formatPercent(double percent) {
        DecimalFormat formater = new DecimalFormat("0.0");
        return formater.format(percent * 100) + "%";
    }

    private class ChartHeaderHolder extends RecyclerView.ViewHolder {
        public ImageView categoryIcon;

        public TextView amountText;

        public TextView categoryText;

        public BarChart chart;

        public ChartHeaderHolder(View v) {
            super(v);
            categoryIcon = (ImageView) v.findViewById(R.id.img_category);
            amountText = (TextView) v.findViewById(R.id.txt_amount);
            categoryText = (TextView) v.findViewById(R.id.txt_category);
            chart = (BarChart) v.findViewById(R.id.bar_chart);
            // Set once per holder, so every recycled header reuses the same duration.
            chart.setAnimateDuration(chartAnimDuration);
        }
    }

    private class BillViewHolder extends RecyclerView.ViewHolder {
        public View anim;

        public ImageView categoryIcon;

        public CircleImageView avatar;

        public TextView dayOfMonth;

        public TextView weekOfMonth;

        public TextView categoryText;

        public TextView amountText;
        public BillViewHolder(View v) {
            super(v);
            anim = v.findViewById(R.id.anim);
            categoryIcon = (ImageView) v.findViewById(R.id.img_category);
            avatar = (CircleImageView) v.findViewById(R.id.img_desc);
            dayOfMonth = (TextView) v.findViewById(R.id.day_of_month);
            weekOfMonth = (TextView) v.findViewById(R.id.week_of_month);
            categoryText = (TextView) v.findViewById(R.id.txt_category);
            amountText = (TextView) v.findViewById(R.id.txt_amount);
            // Typeface and fake bold are applied once at creation rather than on each bind.
            dayOfMonth.setTypeface(UiUtils.getDinTypeface());
            dayOfMonth.getPaint().setFakeBoldText(true);
        }
    }


}
