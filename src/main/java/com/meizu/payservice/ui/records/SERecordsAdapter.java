/*
 * Backs a list of card trade entries where each row shows a name, a time and a signed amount from
 * one TradeInfo. Count and items come from the list given to the constructor, a null list shows as
 * empty, and getView reuses recycled rows through a holder kept in the view's tag.
 */
package com.meizu.payservice.ui.records;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meizu.payservice.R;
import com.meizu.payservice.a.TradeInfo;
import com.meizu.payservice.b.CommonUtil;

import java.util.List;

public class SERecordsAdapter extends BaseAdapter {

    /**
     * Holds the row's three TextViews and is stored as the row's tag, so a recycled row skips
     * findViewById.
     */
    private static class SERecordHolder {
        TextView nameView;
        TextView timeView;
        TextView amountView;
    }


    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    private Context context = null;
    private List<TradeInfo> records = null;

    public SERecordsAdapter(Context context, List<TradeInfo> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    /**
     * Returns null only for a null list; an index past the end is not checked here and fails in
     * List.get.
     */
    public TradeInfo getRecord(int i) {
        return records != null ? records.get(i) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SERecordHolder holder;
        // With no recycled row, a new one is inflated and its holder built; otherwise the holder
        // saved in the tag is reused.
        if (convertView == null) {
            holder = new SERecordHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.se_record_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.trade_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.trade_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.trade_amount);
            convertView.setTag(holder);
        } else {
            holder = (SERecordHolder) convertView.getTag();
        }
        TradeInfo info = getRecord(position);

        // A null record leaves a recycled row showing its old text.
        if (info != null) {
            // With no order number, tradeStatus 1 picks the top-up label and any other value the
            // consumption label.
            if (TextUtils.isEmpty(info.orderNo)) {
                holder.nameView.setText((info.tradeStatus == 1) ?
                        context.getString(R.string.trade_type_name_topup) : context.getString(R.string.trade_type_name_consum));
            } else {
                holder.nameView.setText(info.orderNo);
            }
            // The time text is formatted from the cardAid field.
            holder.timeView.setText(CommonUtil.formatTimestamp(info.cardAid));
            // The same check sets the sign: status 1 prefixes "+" and any other status prefixes
            // "-".
            String amountStr = ((info.tradeStatus == 1) ? "+" : "-")+ CommonUtil.formatAmount(info.tradeAmount);
            holder.amountView.setText(context.getString(R.string.card_balance_with_unit, amountStr));
        }

        return convertView;
    }
}
