/*
 * List adapter that turns BillSettingItem rows into one of four row kinds chosen by each item's
 * viewType: a title and summary row with a switch (0), with an icon (1), with extra text (2), or a
 * caller-supplied SettingSyncStatusView carried in value (3). Types 0 to 2 inflate the same item
 * layout and differ only in which optional child their holder makes visible. Switch changes are
 * reported through OnItemCheckedListener with the item's id, and setBills swaps the backing list
 * by reference and refreshes.
 */
package com.meizu.flyme.wallet.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.common.widget.Switch;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.BaseListAdapter;
import com.meizu.flyme.wallet.utils.ListUtils;

import java.util.ArrayList;

public class BillSettingsListAdapter extends BaseListAdapter {
    /**
     * Held by reference, not copied; null counts as empty.
     */
    private ArrayList<BillSettingItem> bills;

    private OnItemCheckedListener itemCheckedListener;

    public BillSettingsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public int getViewTypeCount() {
        // Items must use viewType 0 to 3, since ListView requires each item type to be below this
        // count.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to the base adapter's type.
        return ListUtils.isValidIndex(bills, position) ? bills.get(position).viewType : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewForType(position, getItemViewType(position), convertView);
    }

    public void setItemCheckedListener(OnItemCheckedListener listener) {
        itemCheckedListener = listener;
    }

    public void setBills(ArrayList<BillSettingItem> bills) {
        this.bills = bills;
        notifyDataSetChanged();
    }

    public BillSettingItem getBill(int position) {
        return ListUtils.isValidIndex(bills, position) ? bills.get(position) : null;
    }

    private View getViewForType(int position, int viewType, View convertView) {
        View view = convertView;
        // position must be in range, because bills.get runs before the isValidIndex checks below.
        final BillSettingItem item = bills.get(position);
        // ListView hands back a convertView of the same type, so each branch can cast the stored
        // tag to its own holder class.
        if (viewType == 0) {
            SwitchHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_bill_settings, null);
                holder = new SwitchHolder(view);
                view.setTag(holder);
            } else {
                holder = (SwitchHolder) view.getTag();
            }
            if (ListUtils.isValidIndex(bills, position)) {
                holder.title.setText(item.title);
                holder.summary.setText(item.summary);
                holder.toggle.setTag(item.id);
                if (item.value != null && item.value instanceof Boolean) {
                    // The listener is cleared before setChecked so binding a recycled row does not
                    // fire the previous item's listener with the new state.
                    holder.toggle.setOnCheckedChangeListener(null);
                    holder.toggle.setChecked((boolean) item.value);
                }
                // A fresh listener captures this item, so callbacks carry the id of the row the
                // view now shows; when value is not a Boolean the recycled switch keeps its
                // earlier state.
                holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (itemCheckedListener != null) {
                            itemCheckedListener.onItemChecked(item.id, (Switch) buttonView, isChecked);
                        }
                    }
                });
            }
        } else if (viewType == 1) {
            IconHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_bill_settings, null);
                holder = new IconHolder(view);
                view.setTag(holder);
            } else {
                holder = (IconHolder) view.getTag();
            }

            if (ListUtils.isValidIndex(bills, position)) {
                holder.title.setText(item.title);
                holder.summary.setText(item.summary);
            }
        } else if (viewType == 2) {
            TextHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_bill_settings, null);
                holder = new TextHolder(view);
                view.setTag(holder);
            } else {
                holder = (TextHolder) view.getTag();
            }

            if (ListUtils.isValidIndex(bills, position)) {
                holder.title.setText(item.title);
                holder.summary.setText(item.summary);
                if (item.value != null && item.value instanceof String) {
                    holder.text.setText((String) item.value);
                }
            }
        } else if (viewType == 3) {
            // Type 3 returns the item's own view instance instead of convertView; for any other
            // value convertView is returned as given.
            if (item.value instanceof SettingSyncStatusView) {
                view = (SettingSyncStatusView) item.value;
            }
        }
        return view;
    }

    /**
     * All three holders read the same layout, so title and summary are looked up by framework ids
     * that item_bill_settings must contain.
     */
    private static class BaseHolder {
        TextView title, summary;

        BaseHolder(View view) {
            title = (TextView) view.findViewById(android.R.id.title);
            summary = (TextView) view.findViewById(android.R.id.summary);
        }
    }

    private static class SwitchHolder extends BaseHolder {
        Switch toggle;

        SwitchHolder(View view) {
            super(view);
            toggle = (Switch) view.findViewById(android.R.id.toggle);
            // Each holder shows only its own optional child, which is how one layout serves three
            // row kinds.
            toggle.setVisibility(View.VISIBLE);
        }
    }

    private static class IconHolder extends BaseHolder {
        ImageView icon;

        IconHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(android.R.id.icon);
            icon.setVisibility(View.VISIBLE);
        }
    }

    private static class TextHolder extends BaseHolder {
        TextView text;

        TextHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(android.R.id.text1);
            text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * id is the BillSettingItem id and buttonView the row's switch.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int id, Switch buttonView, boolean checked);
    }
}
