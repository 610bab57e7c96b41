/*
 * ListView adapter that inflates item_life_app rows and recycles them through a tagged view
 * holder. For each PluginInfo it sets the icon and a title that has been passed through
 * DeviceInfo.getLocalizedString.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.PluginInfo;
import com.meizu.flyme.wallet.utils.DeviceInfo;

/**
 * Plugin list for BaseListAdapter. Default-data plugins show a bundled drawable looked up by
 * resource name. All others load their icon through Glide, with default_plugin_icon as the
 * placeholder.
 */
public class LifeAppAdapter extends BaseListAdapter<PluginInfo>
{
    public LifeAppAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder amenuViewHolder;
        // A fresh row gets its holder stored as the view tag. A recycled row reuses that holder,
        // so findViewById runs only once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_life_app, parent, false);
            amenuViewHolder = new AppViewHolder(convertView);
            convertView.setTag(amenuViewHolder);
        } else {
            amenuViewHolder = (AppViewHolder) convertView.getTag();
        }

        PluginInfo info = getItem(position);

        // Each branch sets the icon on every bind, so a recycled row never keeps the icon of the
        // plugin it showed before.
        if (info.isDefaultData()) {
            amenuViewHolder.iconView.setImageResource(DeviceInfo.getDrawableId(info.getResName()));
        } else {
            Glide.with(context).load(info.getIcon()).placeholder(R.drawable.default_plugin_icon).into(amenuViewHolder.iconView);
        }

        amenuViewHolder.titleView.setText(DeviceInfo.getLocalizedString(info.getName()));

        return convertView;
    }

    /**
     * Caches the icon and title views found in one inflated item_life_app row.
     */
    static class AppViewHolder {
        ImageView iconView;
        TextView titleView;

        public AppViewHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.icon);
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }}
