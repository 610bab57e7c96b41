/*
 * Stand-in for the data-saving SDK's traffic-sale screen: phone numbers offered while typing (the
 * contacts' mobile numbers) and the number filled in at start (this phone's own number).
 */
package com.opera.max.ui.v5.trafficsell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PhoneSuggestionAdapter extends BaseAdapter implements Filterable {
    private final SellPhoneAutoFillView view;
    final List<PhoneNumberInfo> phones = new ArrayList<PhoneNumberInfo>();
    private List<PhoneNumberInfo> shown = new ArrayList<PhoneNumberInfo>();
    PhoneNumberInfo autoFillPhone;

    public PhoneSuggestionAdapter(SellPhoneAutoFillView view) {
        this.view = view;
    }

    public PhoneNumberInfo getAutoFillPhone() {
        return autoFillPhone;
    }

    /** The name known for the number in the field, or "" when none. */
    public String getDescription(String text) {
        String number = SellHelper.normalizeNumber(text);
        if (autoFillPhone != null && autoFillPhone.number.equals(number)) {
            return autoFillPhone.name;
        }
        for (PhoneNumberInfo phone : phones) {
            if (phone.number.equals(number)) {
                return phone.name;
            }
        }
        return "";
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public PhoneNumberInfo getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(view.getContext());
        PhoneNumberInfo phone = getItem(position);
        text.setText(phone.name + " " + SellHelper.formatNumber(phone.number));
        return text;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String prefix = constraint == null ? "" : SellHelper.normalizeNumber(constraint.toString());
                List<PhoneNumberInfo> matches = new ArrayList<PhoneNumberInfo>();
                synchronized (phones) {
                    for (PhoneNumberInfo phone : phones) {
                        if (phone.number.startsWith(prefix)) {
                            matches.add(phone);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown = (List<PhoneNumberInfo>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return SellHelper.formatNumber(((PhoneNumberInfo) resultValue).number);
            }
        };
    }
}
