/*
 * Shows one month of bills as a timeline under a summary header: adapter position 0 is the summary
 * row (view type -1), and positions 1..n show records[position - 1]. setRecords recomputes the
 * spending and income totals. On the first fill it inserts every row; after that it diffs the old
 * and new lists by billId and forwards each update shifted by one to make room for the header.
 * onBindViewHolder draws the header from the totals and month. For each record it decides the date
 * labels and timeline ends from the neighbouring records, and it can run a count-up animation
 * through animateAmount. Edit mode shows a checkbox area on every record row.
 */
package com.meizu.flyme.wallet.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.PhotoActivity;
import com.meizu.flyme.wallet.entry.Bill;
import com.meizu.flyme.wallet.utils.DateRangeUtils;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.flyme.wallet.utils.FontUtils;
import com.meizu.flyme.wallet.utils.ImageUtils;

import flyme.support.v7.util.DiffUtil;
import flyme.support.v7.util.ListUpdateCallback;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<Bill> records;
    /**
     * Sums of Double.parseDouble(amountText) rebuilt on each setRecords call: typeCode 1 adds to
     * spending, and every other type adds to income.
     */
    private double totalSpending;
    private double totalIncome;
    /**
     * Millisecond time formatted into the header's month and year text.
     */
    private long month;
    /**
     * Record index, not adapter position, of the row whose amount is animated on its next bind; -1
     * means none, and animateAmount resets it to -1 so the animation plays once.
     */
    private int highlightPosition;
    private boolean editMode = false;

    /**
     * The day number gets a medium, fake-bold face once at creation rather than on every bind.
     */
    private class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView dayView;
        public TextView weekView;
        public TextView amountView;
        public TextView categoryView;
        public View timeMarker;
        public View checkboxLayout;
        public View timeLineTop;
        public View timeLineBottom;
        public ImageView imageView;
        public View animView;

        public RecordViewHolder(View view) {
            super(view);
            animView = view.findViewById(R.id.anim);
            imageView = (ImageView) view.findViewById(R.id.img_desc);
            dayView = (TextView) view.findViewById(R.id.day_of_month);
            weekView = (TextView) view.findViewById(R.id.week_of_month);
            categoryView = (TextView) view.findViewById(R.id.txt_category);
            amountView = (TextView) view.findViewById(R.id.txt_amount);
            timeMarker = view.findViewById(R.id.time_marker);
            timeLineTop = view.findViewById(R.id.time_line_top);
            timeLineBottom = view.findViewById(R.id.time_line_bottom);
            checkboxLayout = view.findViewById(R.id.checkbox_layout);
            dayView.setTypeface(FontUtils.getMediumTypeface());
            dayView.getPaint().setFakeBoldText(true);
        }
    }

    private class SummaryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView spendingView;
        public TextView incomeView;
        public TextView surplusView;

        public SummaryViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            spendingView = (TextView) view.findViewById(R.id.tv_spending);
            incomeView = (TextView) view.findViewById(R.id.tv_income);
            surplusView = (TextView) view.findViewById(R.id.tv_surplus);
        }
    }

    public BillListAdapter(Activity activity) {
        this.activity = activity;
        records = new ArrayList<>();
        highlightPosition = -1;
    }

    public void setMonth(long ms) {
        month = ms;
    }

    /**
     * records must not be null, since its size is read first; an amountText that is not a number
     * makes parseDouble throw. The new list is stored by reference, not copied.
     */
    public void setRecords(List<Bill> records) {
        totalSpending = 0;
        totalIncome = 0;
        // Example: a spending of "12.5" and an income of "100" give totalSpending 12.5 and
        // totalIncome 100, so the header shows a surplus of +87.5 in formatAmountCompact form.
        if (records.size() > 0) {
            for (Bill bill : records) {
                if (bill.typeCode == 1) {
                    totalSpending += Double.parseDouble(bill.amountText);
                } else {
                    totalIncome += Double.parseDouble(bill.amountText);
                }
            }
            // First fill: inserts records.size() + 1 rows, the extra one being the summary at
            // position 0.
            if (this.records == null || this.records.isEmpty()) {
                this.records = records;
                notifyItemRangeInserted(0, records.size() + 1);
                return;
            }
            // The header is refreshed on every update because the totals may change even when the
            // diff reports nothing.
            notifyItemChanged(0); // update summary view
            // The diff runs against the old list before it is replaced, with move detection turned
            // on.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BillDiffCallback(this.records, records), true);
            // The field is swapped before dispatch, so getItemCount already matches the new list
            // when the notify calls below reach the RecyclerView.
            this.records = records;
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    // Diff positions count records only, so each is shifted by one past the
                    // header; an insert at record 0 becomes adapter position 1.
                    notifyItemRangeInserted(position + 1, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    notifyItemRangeRemoved(position + 1, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition + 1, toPosition + 1);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    notifyItemRangeChanged(position + 1, count, payload);
                }
            });
        } else {
            // The stored list is the one passed to an earlier call, so clear() empties that
            // caller's list as well; getItemCount then returns 0 and even the summary row
            // disappears.
            if (this.records != null) {
                this.records.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Items match when their billId matches, and areContentsTheSame always returns false, so every
     * matched item is reported as changed and rebound. Binding a row reads its neighbours' dates
     * and whether it is first or last, so this rebinding keeps those parts current.
     */
    private static class BillDiffCallback extends DiffUtil.Callback {
        List<Bill> oldList;
        List<Bill> newList;

        BillDiffCallback(List<Bill> oldlist, List<Bill> newlist) {
            oldList = oldlist;
            newList = newlist;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldPos, int newPos) {
            return oldList.get(oldPos).billId == newList.get(newPos).billId;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // The header exists only when there is at least one record, so an empty month shows no
        // rows at all.
        return (records != null && records.size() > 0) ? records.size() + 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // The header and out-of-range positions give -1; record rows give the bill's billId.
        if (records != null && records.size() > 0) {
            if (position >= 1 && position <= records.size())
                return records.get(position - 1).billId;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the summary and 1 a record; onCreateViewHolder picks the layout by checking for
        // -1.
        return position == 0 ? -1 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            SummaryViewHolder summary = (SummaryViewHolder) holder;
            summary.spendingView.setTypeface(FontUtils.getMediumTypeface());
            summary.incomeView.setTypeface(FontUtils.getMediumTypeface());
            summary.surplusView.setTypeface(FontUtils.getMediumTypeface());

            summary.dateView.setText(DateRangeUtils.formatMonthYear(activity, month));
            summary.spendingView.setText("-" + DeviceInfo.formatAmountCompact(totalSpending));
            summary.incomeView.setText("+" + DeviceInfo.formatAmountCompact(totalIncome));
            if (totalSpending == totalIncome) {
                summary.surplusView.setText("0");
            } else if (totalSpending > totalIncome) {
                summary.surplusView.setText("-" + DeviceInfo.formatAmountCompact(totalSpending - totalIncome));
            } else {
                summary.surplusView.setText("+" + DeviceInfo.formatAmountCompact(totalIncome - totalSpending));
            }
        } else {
            // From here position is a record index, so 0 is the first bill, not the header.
            position -= 1;
            RecordViewHolder record = (RecordViewHolder) holder;
            final Bill bill = records.get(position);
            // This raw text is overwritten below with the signed, formatted amount; it only
            // matters if the animation branch runs.
            record.amountView.setText(bill.amountText);
            if (position == highlightPosition) {
                animateAmount(record.amountView, Double.parseDouble(bill.amountText), bill.typeCode);
                Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.bill_note_item_in);
                record.animView.startAnimation(rotateAnimation);
            }

            // Cleared first because a recycled holder may still show another row's date.
            record.dayView.setText("");
            record.weekView.setText("");
            // Day and weekday appear only on the first bill of each date; characters 8 and 9 of
            // dateText are taken as the day of month, so dateText must be at least 10 characters
            // long.
            if (position == 0 || !bill.dateText.equals(records.get(position - 1).dateText)) {
                record.dayView.setText(bill.dateText.substring(8, 10));
                record.weekView.setText(DateRangeUtils.getWeekdayName(bill.dateText));
            }
            String amountText = DeviceInfo.formatAmount(Double.parseDouble(bill.amountText));
            // typeCode 2 is shown with '+', and every other type with '-'.
            if (bill.typeCode == 2) {
                record.amountView.setText("+" + amountText);
            } else {
                record.amountView.setText("-" + amountText);
            }
            record.amountView.setTypeface(FontUtils.getMediumTypeface());

            if (!TextUtils.isEmpty(bill.descriptionText)) {
                record.categoryView.setText(bill.descriptionText);
            } else {
                record.categoryView.setText(bill.labelName);
            }

            if (!TextUtils.isEmpty(bill.photoPath)) {
                String path = "file://" + ImageUtils.appDir + "/" + bill.photoPath;
                record.imageView.setVisibility(View.VISIBLE);
                Glide.with(activity).load(path).into(record.imageView);
                record.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PhotoActivity.class);
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(bill.photoPath)) {
                            bundle.putString("photo_path", ImageUtils.appDir + "/" + bill.photoPath);
                        }
                        bundle.putBoolean("edit_mode", false);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
            } else {
                // Hidden explicitly so a recycled holder does not keep a previous row's photo.
                record.imageView.setVisibility(View.GONE);
            }
            // show time_marker on the first and last item and where the date differs from the previous item.
            if (records != null) {
                // The marker shows on the first and last record and wherever the date changes from
                // the previous record.
                if ((position == 0 || position == records.size() - 1) ||
                        !bill.dateText.equals(records.get(position - 1).dateText)) {
                    record.timeMarker.setVisibility(View.VISIBLE);
                } else {
                    record.timeMarker.setVisibility(View.GONE);
                }
                // The line above the first record and the line below the last are made invisible
                // so the timeline stops at both ends while the row keeps its layout.
                record.timeLineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                record.timeLineBottom.setVisibility(position == records.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
            // Every record row follows editMode, which is why setEditMode refreshes the whole
            // list.
            record.checkboxLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Colours the amount by type, then animates a fraction from 0 to 1 with deceleration. The
     * update listener writes amount × fraction, and the end listener writes the exact final amount
     * with its sign.
     */
    private void animateAmount(final TextView textView, final double amount, final int type) {
        if (type == 2) {
            textView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.wallet_green));
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        // 1500 / 2 gives a 750 ms animation.
        valueAnimator.setDuration(1500 / 2);
        valueAnimator.start();
        // Reset here so a later rebind of the same row does not replay the animation.
        highlightPosition = -1;
        final String text = DeviceInfo.formatAmount(amount);
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (type == 2) {
                    textView.setText("+" + text);
                } else {
                    textView.setText("-" + text);
                }
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Counts frames so the text is rewritten only on every third update, which limits
            // layout work during the animation.
            long counter = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ++counter;
                // Frames 1 and 2 are skipped, frame 3 writes the text and resets the counter, and
                // the cycle repeats.
                if (counter > 2) {
                    // The animated value is a Float, read back through its string form; for
                    // example an amount of 200 at fraction 0.5 shows the formatted value of 100.
                    String text = DeviceInfo.formatAmount(amount * Float.parseFloat(animation.getAnimatedValue().toString()));
                    if (type == 2) {
                        textView.setText("+" + text);
                    } else {
                        textView.setText("-" + text);
                    }
                    counter = 0;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // -1 comes only from getItemViewType for position 0.
        if (viewType == -1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_bill_summary, parent, false);
            viewHolder = new BillListAdapter.SummaryViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_bill_record, parent, false);
            viewHolder = new RecordViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Refreshes only when the mode actually changes, and then refreshes every row because each
     * record's checkbox visibility depends on it.
     */
    public void setEditMode(boolean editMode) {
        boolean notify = this.editMode != editMode;
        this.editMode = editMode;
        if (notify) {
            notifyDataSetChanged();
        }
    }
}
