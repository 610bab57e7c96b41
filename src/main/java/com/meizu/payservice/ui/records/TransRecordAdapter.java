/*
 * Turns a list of TransRecord2 into transaction rows, each with a name, a time and a signed
 * amount. The list is held by reference; SERecordsActivity adds to it and then calls
 * notifyDataSetChanged. getView recycles rows through a ViewHolder kept in each row's tag.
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
import com.meizu.payservice.model.TransRecord2;
import com.meizu.payservice.b.CommonUtil;

import java.util.List;

public class TransRecordAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Holds the caller's list itself, not a copy; the owner changes it.
     */
    private List<TransRecord2> records = null;

    public TransRecordAdapter(Context context, List<TransRecord2> records) {
        this.context  = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return records != null ? records.size() : 0 ;
    }

    public TransRecord2 getRecord(int position) {
        // Returns null for a null list. Otherwise position must be within the list's size, or
        // List.get throws.
        return records != null ? records.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs do not stay with a record when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Only a newly inflated row looks up its three TextViews. Recycled rows get them back from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.se_record_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.trade_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.trade_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.trade_amount);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TransRecord2 record = getRecord(position);
        if (record != null) {

            // type 1 is a top-up, anything else a purchase
            if (TextUtils.isEmpty(record.name)) {
            	// A non-empty record.name is shown as it is. A null or empty name is replaced by
            	// the top-up or purchase label chosen by type.
            	holder.nameView.setText(record.type == 1 ?
                        context.getString(R.string.trade_type_name_topup) :
                            context.getString(R.string.trade_type_name_consum));
            } else {
                holder.nameView.setText(record.name);
            }

            // The time is passed through CommonUtil.formatTimestamp.
            holder.timeView.setText(CommonUtil.formatTimestamp(record.time));

            // The sign comes from the type: type 1 puts "+" before formatAmount's output, and any
            // other type, for example 2, puts "-". The signed text then goes into the
            // card_balance_with_unit format string.
            String amount = (record.type == 1 ? "+" : "-")
                    + CommonUtil.formatAmount(record.amount);
            holder.amountView.setText(context.getString(R.string.card_balance_with_unit, amount));
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView amountView;
    }
}
