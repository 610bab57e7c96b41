/*
 * Turns a list of TradeRecord into top-up rows, each with an amount label, a formatted time and a
 * coloured status. The list is held by reference, so the owning activity changes its contents and
 * then calls notifyDataSetChanged. getView recycles rows through a ViewHolder kept in each row's
 * tag.
 */
package com.meizu.payservice.ui.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meizu.payservice.R;
import com.meizu.payservice.a.TradeRecord;
import com.meizu.payservice.b.CommonUtil;

import java.util.List;

public class TopupRecordAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Holds the caller's list itself, not a copy; the owner changes it.
     */
    private List<TradeRecord> records = null;

    public TopupRecordAdapter(Context context, List<TradeRecord> records) {
        this.context  = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return records != null ? records.size() : 0 ;
    }

    public TradeRecord getRecord(int position) {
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
        // the tag. Inflating with a null parent ignores the layout params of the item's root
        // element.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.topup_record_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.topup_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.topup_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.topup_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TradeRecord record = getRecord(position);
        if (record != null) {

        	// Joins the topup label with the amount. The amount is passed through
        	// CommonUtil.formatAmount and then into the card_balance_with_unit format string.
        	holder.nameView.setText(context.getString(R.string.topup) +
        			context.getString(R.string.card_balance_with_unit, CommonUtil.formatAmount(record.amount)));

            // The time is passed through CommonUtil.formatTimeMillis.
            holder.timeView.setText(CommonUtil.formatTimeMillis(record.time));

            // status codes: 0 success, 3 refund requested, 2 failed
    		if (record.status == 0) {
            	
    			// Success is shown in green, and a refund request or a failure in firebrick. For a
    			// status other than 0, 2 or 3, neither text nor colour is set, so the view keeps
    			// what it last showed.
    			holder.statusView.setText(context.getString(R.string.topup_status_success));
    			holder.statusView.setTextColor(context.getResources().getColor(R.color.green));				
    		} else if (record.status == 3) {
    			
    			holder.statusView.setText(context.getString(R.string.topup_status_apply_refund));
    			holder.statusView.setTextColor(context.getResources().getColor(R.color.firebrick));
    		} else if (record.status == 2) {
    			
    			holder.statusView.setText(context.getString(R.string.topup_status_fail));
    			holder.statusView.setTextColor(context.getResources().getColor(R.color.firebrick));
    		}

        }

        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView statusView;
    }
}
