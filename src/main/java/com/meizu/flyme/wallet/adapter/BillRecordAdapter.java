/*
 * Adapts one category's bills to a RecyclerView list with a summary header at the top. Position 0
 * binds a header with the category icon, name, share of the total, signed amount and a bar chart;
 * every later position maps to records at index position minus one. Each record row shows its date
 * only when it starts a new day, and it draws a vertical timeline from a marker and two line
 * segments. Header binding reads the category and total, so setCategoryData must run before
 * position 0 is bound. Tapping a record's photo thumbnail opens PhotoActivity with edit_mode
 * false.
 */
package com.meizu.flyme.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.PhotoActivity;
import com.meizu.flyme.wallet.entry.Bill;
import com.meizu.flyme.wallet.entry.Category;
import com.meizu.flyme.wallet.utils.DateRangeUtils;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.flyme.wallet.utils.FontUtils;
import com.meizu.flyme.wallet.utils.ImageUtils;
import com.meizu.flyme.wallet.widget.BarChart;

import flyme.support.v7.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BillRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Read once from resources and handed to each header's bar chart when the holder is created.
     */
    private final int chartAnimateDuration;
    private Category category;
    /**
     * Divisor for the header percentage; because it is a double, a zero total gives Infinity or
     * NaN rather than throwing.
     */
    private double total;
    /**
     * Indexed one lower than adapter positions because the header takes position 0.
     */
    public List<Bill> records;

    public BillRecordAdapter(Activity activity) {
        this.activity = activity;
        this.records = new ArrayList();
        this.chartAnimateDuration = this.activity.getResources().getInteger(R.integer.chart_animate);
    }

    /**
     * Scales the ratio to a percent with one decimal, e.g. 0.256 becomes "25.6%".
     */
    private String formatPercent(double ratio) {
        return (new DecimalFormat("0.0")).format(100.0D * ratio) + "%";
    }

    @Override
    public int getItemCount() {
        int count;
        // One header row above the records
        if (this.records != null && this.records.size() > 0) {
            // Three records give a count of 4; a null or empty list gives 0, so the header is
            // hidden as well.
            count = 1 + this.records.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and 1 is a record; onCreateViewHolder inflates a layout by these
        // same values.
        byte viewType;
        if (position == 0) {
            viewType = 0;
        } else {
            viewType = 1;
        }

        return viewType;
    }

    @Override
    public long getItemId(int position) {
        long id;
        if (position == 0) {
            // The header has no bill, so it gets -1; position 3 returns records.get(2).billId.
            id = -1L;
        } else {
            id = this.records.get(position - 1).billId;
        }

        return id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position == 0) {
            BillRecordAdapter.HeaderHolder header = (BillRecordAdapter.HeaderHolder) holder;
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same resource.
            header.container.setBackground(FontUtils.tintDrawable(this.activity.getResources().getDrawable(R.drawable.bg_category_header).mutate(), this.category.color));
            header.barChart.setVisibility(View.VISIBLE);
            // -1 is the ARGB int 0xFFFFFFFF, i.e. white, drawn over the tinted background.
            header.barChart.setBarColor(-1);
            // A category amount of 250 out of 1000 gives 0.25, shown as "25.0%" and drawn as a
            // quarter-length bar.
            double percent = this.category.amount / this.total;
            String amount;
            // Type 2 gets a plus sign; every other type is shown with a minus.
            if (this.category.type == 2) {
                amount = "+" + DeviceInfo.formatAmount(this.category.amount);
            } else {
                amount = "-" + DeviceInfo.formatAmount(this.category.amount);
            }

            int iconRes = DeviceInfo.getCategoryDrawableId(this.category.iconName);
            // When no drawable id above zero is found, the icon is left as it was.
            if (iconRes > 0) {
                header.icon.setImageDrawable(FontUtils.tintDrawable(this.activity.getResources().getDrawable(iconRes).mutate(), -1));
            }

            header.categoryText.setText(this.category.name);
            header.percentageText.setText(this.formatPercent(percent));
            header.amountText.setText(amount);
            header.amountText.setTypeface(FontUtils.getMediumTypeface());
            header.barChart.setBarPercent((float) percent);
        } else {
            int index = position - 1;
            BillRecordAdapter.RecordHolder recordHolder = (BillRecordAdapter.RecordHolder) holder;
            final Bill bill = this.records.get(index);
            recordHolder.amountText.setText(bill.amountText);
            // Recycled holders may still carry a previous row's date, so it is cleared before the
            // first-of-day check.
            recordHolder.dayOfMonth.setText("");
            recordHolder.weekOfMonth.setText("");
            String formattedAmount;
            // Only the first record of a day shows the date
            if (index == 0 || !bill.dateText.equals(this.records.get(index - 1).dateText)) {
                recordHolder.dayOfMonth.setText(bill.dateText.substring(8, 10));
                recordHolder.weekOfMonth.setText(DateRangeUtils.getWeekdayName(bill.dateText));
                recordHolder.weekOfMonth.setTypeface(FontUtils.getMediumTypeface());
            }

            // Replaces the raw text set above; amountText must parse as a double or parseDouble
            // throws NumberFormatException.
            formattedAmount = DeviceInfo.formatAmount(Double.parseDouble(bill.amountText));
            if (bill.typeCode == 2) {
                recordHolder.amountText.setText("+" + formattedAmount);
            } else {
                recordHolder.amountText.setText("-" + formattedAmount);
            }

            recordHolder.amountText.setTypeface(FontUtils.getMediumTypeface());
            // The bill's own description wins; the label name is used only when it is empty.
            if (!TextUtils.isEmpty(bill.descriptionText)) {
                recordHolder.categoryText.setText(bill.descriptionText);
            } else {
                recordHolder.categoryText.setText(bill.labelName);
            }

            if (!TextUtils.isEmpty(bill.photoPath)) {
                String photoUrl = "file://" + ImageUtils.appDir + "/" + bill.photoPath;
                recordHolder.descriptionImage.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(photoUrl).into(recordHolder.descriptionImage);
                // The listener captures this bind's bill, so a recycled view opens the photo of
                // the bill it now shows.
                recordHolder.descriptionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(BillRecordAdapter.this.activity, PhotoActivity.class);
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(bill.photoPath)) {
                            bundle.putString("photo_path", ImageUtils.appDir + "/" + bill.photoPath);
                        }

                        bundle.putBoolean("edit_mode", false);
                        intent.putExtras(bundle);
                        BillRecordAdapter.this.activity.startActivity(intent);
                    }
                });
            } else {
                // GONE frees the thumbnail's space in the row instead of leaving a blank gap.
                recordHolder.descriptionImage.setVisibility(View.GONE);
            }

            if (this.records != null) {
                View timeMarker = recordHolder.timeMarker;
                byte markerVisibility;
                // The marker is hidden (8, GONE) only for a middle record on the same date as the
                // one before; the first and last records always show it.
                if (index != 0 && index != -1 + this.records.size() && bill.dateText.equals(this.records.get(index - 1).dateText)) {
                    markerVisibility = 8;
                } else {
                    markerVisibility = 0;
                }

                timeMarker.setVisibility(markerVisibility);
                View timeLineTop = recordHolder.timeLineTop;
                byte topVisibility;
                if (index == 0) {
                    // 4 is INVISIBLE, which keeps the space; the timeline starts at the first
                    // record and ends at the last, so a single record hides both segments.
                    topVisibility = 4;
                } else {
                    topVisibility = 0;
                }

                timeLineTop.setVisibility(topVisibility);
                View timeLineBottom = recordHolder.timeLineBottom;
                byte bottomVisibility;
                if (index == -1 + this.records.size()) {
                    bottomVisibility = 4;
                } else {
                    bottomVisibility = 0;
                }

                timeLineBottom.setVisibility(bottomVisibility);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object holder;
        if (viewType == 0) {
            holder = new BillRecordAdapter.HeaderHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_chart_category, parent, false));
        } else {
            holder = new BillRecordAdapter.RecordHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_bill_record, parent, false));
        }

        return (RecyclerView.ViewHolder) holder;
    }

    /**
     * Only stores the values; nothing is redrawn until the adapter is notified.
     */
    public void setCategoryData(Category category, double total) {
        this.category = category;
        this.total = total;
    }

    /**
     * Replaces the list reference without a notify call, so the caller must trigger the refresh.
     */
    public void setRecords(List<Bill> records) {
        this.records = records;
    }

    /**
     * Holds the header views from item_chart_category.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public BarChart barChart;
        public TextView categoryText;
        public View container;
        public ImageView icon;
        public TextView percentageText;

        public HeaderHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.category_container);
            this.icon = (ImageView) view.findViewById(R.id.img_category);
            this.amountText = (TextView) view.findViewById(R.id.txt_amount);
            this.categoryText = (TextView) view.findViewById(R.id.txt_category);
            this.percentageText = (TextView) view.findViewById(R.id.txt_percentage);
            this.barChart = (BarChart) view.findViewById(R.id.bar_chart);
            // Set once per holder, since the duration is the same for every bind.
            this.barChart.setAnimateDuration(BillRecordAdapter.this.chartAnimateDuration);
        }
    }

    /**
     * Holds the views of one item_bill_record row, including the three timeline views.
     */
    private class RecordHolder extends RecyclerView.ViewHolder {
        public View animView;
        public TextView amountText;
        public TextView categoryText;
        public TextView dayOfMonth;
        public ImageView descriptionImage;
        public View timeLineBottom;
        public View timeLineTop;
        public View timeMarker;
        public TextView weekOfMonth;

        public RecordHolder(View view) {
            super(view);
            this.animView = view.findViewById(R.id.anim);
            this.descriptionImage = (ImageView) view.findViewById(R.id.img_desc);
            this.dayOfMonth = (TextView) view.findViewById(R.id.day_of_month);
            this.weekOfMonth = (TextView) view.findViewById(R.id.week_of_month);
            this.categoryText = (TextView) view.findViewById(R.id.txt_category);
            this.amountText = (TextView) view.findViewById(R.id.txt_amount);
            this.timeMarker = view.findViewById(R.id.time_marker);
            this.timeLineTop = view.findViewById(R.id.time_line_top);
            this.timeLineBottom = view.findViewById(R.id.time_line_bottom);
            // The day number's medium, fake-bold style never changes between binds, so it is
            // applied once here.
            this.dayOfMonth.setTypeface(FontUtils.getMediumTypeface());
            this.dayOfMonth.getPaint().setFakeBoldText(true);
        }
    }
}
