/*
 * Backs a list of top-up records where each row shows a top-up label with the amount, the time,
 * and a colored status. Count and items come from the list given to the constructor, and a null
 * list shows as empty. getView reuses recycled rows through a holder kept in the view's tag, so
 * the three TextViews are looked up only when a row is first inflated.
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

public class TopupRecordsAdapter extends BaseAdapter {

    /**
     * Holds the row's TextViews and is stored as the row's tag for reuse.
     */
    private static class TopupRecordHolder {
        TextView nameView;
        TextView timeView;
        TextView statusView;
    }


    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    private Context context = null;
    private List<TradeRecord> records = null;

    public TopupRecordsAdapter(Context context, List<TradeRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    public TradeRecord getRecord(int i) {
        // Returns null only for a null list; an out-of-range index fails in List.get.
        return records != null ? records.get(i) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopupRecordHolder holder;
        // With no recycled row, a new one is inflated and its holder built; otherwise the saved
        // holder is read back.
        if (convertView == null) {
            holder = new TopupRecordHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.topup_record_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.topup_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.topup_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.topup_status);
            convertView.setTag(holder);
        } else {
            holder = (TopupRecordHolder) convertView.getTag();
        }
        TradeRecord info = getRecord(position);

        if (info != null) {
            // Joins the top-up string with the formatted amount placed into the balance-with-unit
            // string.
            holder.nameView.setText(context.getString(R.string.topup) + context.getString(R.string.card_balance_with_unit, CommonUtil.formatAmount(info.amount)));
            holder.timeView.setText(CommonUtil.formatTimeMillis(info.time));
            // Status 0 shows success in green, 3 a refund request and 2 a failure, both in
            // firebrick. Any other value sets neither text nor color, so a recycled row keeps the
            // status of the row it showed before.
            if (info.status == 0) {
                holder.statusView.setText(context.getString(R.string.topup_status_success));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.green));
            }else if(info.status == 3){
                holder.statusView.setText(context.getString(R.string.topup_status_apply_refund));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.firebrick));
            }else if(info.status == 2){
                holder.statusView.setText(context.getString(R.string.topup_status_fail));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.firebrick));
            }


        }

        // The same view object is returned whether new or recycled, so the list can recycle it
        // again.
        return convertView;
    }
}
