/*
 * Shows BillEntry rows in list order and prints the day of month and the weekday only on the first
 * row of each run of equal dates, so bills with the same date must be adjacent. Amounts are signed
 * by type: type 2 is shown with "+" in colorPrimary, and every other type with "-" in
 * wallet_green. The row at highlightPosition plays an entry animation and counts its amount up
 * from zero over 750 ms; animateAmount clears the highlight, so this happens only once. The icon
 * is a category resource when the bill has no photo path, or the photo file loaded into the
 * circular view, both through Glide.
 */
package com.meizu.flyme.wallet.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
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
import com.meizu.flyme.wallet.entry.BillEntry;
import com.meizu.flyme.wallet.util.DateUtils;
import com.meizu.flyme.wallet.util.PhotoFiles;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.util.UiUtils;
import com.meizu.flyme.wallet.widget.CircleImageView;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<BillEntry> bills;
    private Activity activity;
    /**
     * -1 means no row is highlighted; animateAmount resets it to -1 right after starting.
     */
    private int highlightPosition;

    public BillAdapter(Activity activity) {
        this.activity = activity;
        this.bills = new ArrayList<>();
        this.highlightPosition = -1;
    }

    /**
     * Stores the caller's list by reference and does not notify; the caller has to refresh the
     * view.
     */
    public void setBills(List<BillEntry> bills) {
        this.bills = bills;
    }

    public void setHighlightPosition(int position) {
        highlightPosition = position;
    }

    @Override
    public int getItemCount() {
        return bills == null ? 0 : bills.size();
    }

    public BillEntry getBill(int position) {
        // Returns null for positions at or beyond the size; negative positions are not checked.
        return (bills != null && position < bills.size()) ? bills.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_bill_record, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BillViewHolder h = (BillViewHolder) holder;
        // A running count-up is kept as a tag on the amount view; cancelling it before rebinding
        // stops a recycled view's old animator from writing another bill's amount, because cancel
        // runs its end listener, whose text is then overwritten below.
        Object running = h.amountText.getTag(R.id.txt_amount);
        if (running instanceof ValueAnimator) {
            ((ValueAnimator) running).cancel();
        }
        BillEntry item = bills.get(position);
        h.amountText.setText(item.amount);
        if (position == highlightPosition) {
            animateAmount(h.amountText, Double.parseDouble(item.amount), item.type);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bill_note_item_in);
            h.animView.startAnimation(animation);
        }
        // Cleared first, because a recycled view may still carry the date header of an earlier
        // row.
        h.dayText.setText("");
        h.weekText.setText("");
        if (position == 0 || !item.date.equals(bills.get(position - 1).date)) {
            // Takes characters 8 and 9 of the date string, which is the day part when the date has
            // a yyyy-MM-dd form.
            h.dayText.setText(item.date.substring(8, 10));
            h.weekText.setText(DateUtils.getWeekdayName(item.date));
        }

        String amount = SysUtils.formatAmount(Double.parseDouble(item.amount));
        if (item.type == 2) {
            h.amountText.setText("+" + amount);
            h.amountText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            h.amountText.setText("-" + amount);
            h.amountText.setTextColor(activity.getResources().getColor(R.color.wallet_green));
        }

        // A non-empty description takes priority over the category label.
        if (!TextUtils.isEmpty(item.description))
            h.categoryText.setText(item.description);
        else
            h.categoryText.setText(item.label);

        if (TextUtils.isEmpty(item.photoPath)) {
            String iconName = item.category;
            // Visibility is set in both branches, because recycled views may come from a row that
            // used the other icon.
            h.categoryIcon.setVisibility(View.VISIBLE);
            h.descIcon.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(SysUtils.getCategoryIconId(iconName))
                    .into(h.categoryIcon);
        } else {
            String url = "file://" + PhotoFiles.PHOTO_DIR + "/" + item.photoPath;
            h.categoryIcon.setVisibility(View.GONE);
            h.descIcon.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(url)
                    .into(h.descIcon);
        }
    }

    private void animateAmount(final TextView textView, final double amount, final int type) {
        if (type == 2)
            textView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        else
            textView.setTextColor(activity.getResources().getColor(R.color.wallet_green));

        // Each frame shows the amount times the animated fraction; for an amount of 100 at
        // fraction 0.5, the formatted 50 is shown.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        textView.setTag(R.id.txt_amount, valueAnimator);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(750);
        valueAnimator.start();
        highlightPosition = -1;
        final String amountText = SysUtils.formatAmount(amount);
        // The last frame to get through the throttle may fall short of 1, so the end listener
        // writes the exact final amount.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (type == 2)
                    textView.setText("+" + amountText);
                else
                    textView.setText("-" + amountText);
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Counts frames so that text is formatted only on every third update: n reaches 3, the
            // text is written, and n resets to 0.
            long n = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                n++;
                if (n > 2) {
                    String text = SysUtils.formatAmount(amount
                            * Float.parseFloat(animation.getAnimatedValue().toString()));
                    if (type == 2)
                        textView.setText("+" + text);
                    else
                        textView.setText("-" + text);
                    n = 0;
                }
            }
        });
    }

    private class BillViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryText;
        public ImageView categoryIcon;
        public CircleImageView descIcon;
        public TextView dayText;
        public TextView weekText;
        public TextView amountText;
        public View animView;

        public BillViewHolder(View itemView) {
            super(itemView);
            animView = itemView.findViewById(R.id.anim);
            categoryIcon = (ImageView) itemView.findViewById(R.id.img_category);
            descIcon = (CircleImageView) itemView.findViewById(R.id.img_desc);
            dayText = (TextView) itemView.findViewById(R.id.day_of_month);
            weekText = (TextView) itemView.findViewById(R.id.week_of_month);
            categoryText = (TextView) itemView.findViewById(R.id.txt_category);
            amountText = (TextView) itemView.findViewById(R.id.txt_amount);
            dayText.setTypeface(UiUtils.getDinTypeface());
            dayText.getPaint().setFakeBoldText(true);
        }
    }

}
