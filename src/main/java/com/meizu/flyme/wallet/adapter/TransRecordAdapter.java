/*
 * Shows card transaction records, reading CardWalletHelper.getCardOperations().getTransRecords()
 * on every count and bind, so the rows follow that list directly with no copy kept in the adapter.
 * Each row shows the date and time that DateUtils splits out of the record's time, and a signed
 * amount colored by the record's type. As MzItemDecoration.DividerPadding, it insets every divider
 * by the same medium margin on both sides.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.TransRecordEntry;
import com.meizu.flyme.wallet.util.DateUtils;

import flyme.support.v7.widget.MzItemDecoration;
import flyme.support.v7.widget.RecyclerView;

public class TransRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MzItemDecoration.DividerPadding{
    private Context context;
    /**
     * Pixel size of the medium margin, used as both divider insets.
     */
    private int itemMargin;

    private int greenColor;
    private int primaryColor;

    public TransRecordAdapter(Context context) {
        this.context = context;
        itemMargin = this.context.getResources().getDimensionPixelSize(R.dimen.margin_medium);

        greenColor = this.context.getResources().getColor(R.color.wallet_green);
        primaryColor = this.context.getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public int getItemCount() {
        return CardWalletHelper.getCardOperations().getTransRecords().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trade_record, parent, false);
        return new TransRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransRecordViewHolder viewHolder = (TransRecordViewHolder)holder;
        TransRecordEntry entry = CardWalletHelper.getCardOperations().getTransRecords().get(position);

        // entry.time is parsed as a long, so a non-numeric string throws NumberFormatException.
        // Element 0 holds the date text and element 1 the time text.
        String[] date = DateUtils.formatDateWithTime(Long.valueOf(entry.time));

        // When formatting returns null, the date and time views are not updated.
        if(date != null) {
            viewHolder.dateText.setText(date[0]);
            viewHolder.timeText.setText(date[1]);
        }

        // Type "1" is shown with "+" in green. Every other type, including null, since the literal
        // is the receiver, is shown with "-" in the primary color; for example, an amount of "20"
        // with type "2" shows "-20" plus the currency unit.
        if("1".equals(entry.type)) {
            viewHolder.amountText.setText("+" + entry.amount + context.getString(R.string.pecuniary_unit));
            viewHolder.amountText.setTextColor(greenColor);
        } else {
            viewHolder.amountText.setText("-" + entry.amount + context.getString(R.string.pecuniary_unit));
            viewHolder.amountText.setTextColor(primaryColor);
        }
    }

    @Override
    public int[] getDividerPadding(int position) {
        // A new two-element array with the same margin is returned for every position, so all
        // dividers get equal insets.
        return new int[]{itemMargin, itemMargin};
    }

    private class TransRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView dateText;
        public TextView timeText;
        public TextView amountText;


        public TransRecordViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.trade_time_yymmdd);
            timeText = (TextView) itemView.findViewById(R.id.trade_time_hhmm);
            amountText = (TextView) itemView.findViewById(R.id.trade_amount);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
