/*
 * Binds the in-memory login and logout records to list rows, one record per row. Each row caches a
 * view holder in its tag, so recycled rows skip the id lookups. setItems replaces the whole list,
 * and the caller must then notify the adapter for the list to redraw. Rows are filled only when
 * the adapter was built with mode 0. For a logout record, the row hides the phone sub-section and
 * shows a different action label after the time.
 */
package com.velrodor.third.log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

import java.util.List;

public class LoginLogAdapter extends BaseAdapter {

    private Context context;
    private List<LoginLogEntry> items;
    /**
     * Copied from the constructor's type argument; only the value 0 makes getView fill a row.
     */
    private int mode;

    public LoginLogAdapter(Context context, List<LoginLogEntry> items, int type) {
        this.context = context;
        this.items = items;
        this.mode = type;
    }

    /**
     * Swaps the list reference without notifying; LoginLogLoader calls notifyDataSetChanged right
     * after this.
     */
    public void setItems(List<LoginLogEntry> data) {
        this.items = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across setItems.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle. A new row is inflated with attachToRoot
        // false, since the ListView attaches it itself, and the looked-up views are stored in its
        // tag.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.third_login_log_item, viewGroup, false);
            holder.firstText = (TextView) view.findViewById(R.id.val1);
            holder.secondText = (TextView) view.findViewById(R.id.val2);
            holder.thirdText = (TextView) view.findViewById(R.id.val4);
            holder.dateText = (TextView) view.findViewById(R.id.up_adv_date);
            holder.fourthText = (TextView) view.findViewById(R.id.val17);
            holder.phoneLayout = (LinearLayout) view.findViewById(R.id.up_adv_ll_phone);
            holder.phoneSubLayout = (LinearLayout) view.findViewById(R.id.up_adv_ll_phone_sub);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The record is looked up before the mode check, so a position past the end of the list
        // throws here whatever the mode.
        LoginLogEntry entry = items.get(i);
        if (mode == 0) {
            holder.phoneLayout.setVisibility(View.VISIBLE);
            if (entry != null) {
                String actionText;
                // Type 0 is written by addLoginEntry and type 1 by addSessionEntry, so any
                // non-zero type shows the logout label and hides the sub-section.
                if (entry.getType() == 0) {
                    actionText = "登录";
                    holder.phoneSubLayout.setVisibility(View.VISIBLE);
                } else {
                    actionText = "登出";
                    holder.phoneSubLayout.setVisibility(View.GONE);
                }
                // Concatenating with an empty string turns the uid into text. A logout record
                // carries no name, mobile or key, so those three fields get null text.
                holder.firstText.setText(entry.getUid() + "");
                holder.secondText.setText(entry.getUserName());
                holder.thirdText.setText(entry.getMobile());
                holder.fourthText.setText(entry.getFunKey());
                holder.dateText.setText(entry.getTime() + "【" + actionText + "】");
            } else {
                holder.firstText.setText("");
                holder.secondText.setText("");
                holder.thirdText.setText("");
                holder.fourthText.setText("");
                holder.dateText.setText("");
            }
        }
        return view;
    }

    class ViewHolder {
        TextView firstText;
        LinearLayout phoneLayout;
        LinearLayout phoneSubLayout;
        TextView secondText;
        TextView thirdText;
        TextView fourthText;
        TextView dateText;
    }
}
