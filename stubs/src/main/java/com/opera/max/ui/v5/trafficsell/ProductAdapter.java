/*
 * Stand-in for the data-saving SDK's traffic-sale screen: the grid of data packages; a tap orders the
 * package for the selected number.
 */
package com.opera.max.ui.v5.trafficsell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.opera.max.core.sell.SellProduct;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private final SellMainFragment fragment;
    private final List<SellProduct> products = new ArrayList<SellProduct>();

    public ProductAdapter(SellMainFragment fragment) {
        this.fragment = fragment;
    }

    public void setProducts(List<SellProduct> items) {
        products.clear();
        products.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public SellProduct getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        final SellProduct product = getItem(position);
        view.setText(product.name + "\n" + product.price);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment.selectedPhone != null) {
                    fragment.getRequester().order(fragment.selectedPhone, product);
                }
            }
        });
        return view;
    }
}
