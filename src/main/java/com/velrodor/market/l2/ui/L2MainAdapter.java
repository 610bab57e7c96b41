/*
 * Supplies a fixed two-level menu to an expandable list, built once from string-array resources.
 * Group titles come from market_l2_main_group. There are two child lists, banker items then
 * strategy items, and each wraps a title string in a NewsItem. Row views are inflated once and
 * reused through holders stored as view tags. checkMode switches every child's trailing text
 * between two strings, and setCheckMode refreshes the list when the value changes.
 */
package com.velrodor.market.l2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.market.l2.model.NewsItem;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

public class L2MainAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    private String[] groupTitles;

    private List<List<NewsItem>> childItems;
    /**
     * This flag is read at bind time by every ChildViewHolder, so changing it affects all visible
     * rows.
     */
    private boolean checkMode;

    public L2MainAdapter(Context context, boolean checkMode) {
        this.context = context;
        this.checkMode = checkMode;
        inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        groupTitles = resources.getStringArray(R.array.market_l2_main_group);
        // getChildrenCount, getChild and getChildView index this list by group position. The group
        // array must therefore have no more entries than the two lists added below.
        childItems = new ArrayList<>(groupTitles.length);
        String[] bankerTitles = resources.getStringArray(R.array.market_l2_identify_banker);
        List<NewsItem> bankerItems = new ArrayList<>(bankerTitles.length);
        for (String s : bankerTitles) {
            bankerItems.add(new NewsItem(s));
        }
        String[] strategyTitles = resources.getStringArray(R.array.market_l2_strategy);
        List<NewsItem> strategyItems = new ArrayList<>(strategyTitles.length);
        for (String s : strategyTitles) {
            strategyItems.add(new NewsItem(s));
        }
        // The order sets the mapping: group 0 shows banker items and group 1 shows strategy items.
        childItems.add(bankerItems);
        childItems.add(strategyItems);
    }

    public void setCheckMode(boolean checkMode) {
        // The refresh is skipped when the value is unchanged, so no rows are rebound needlessly.
        if (this.checkMode != checkMode) {
            this.checkMode = checkMode;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Using the position as the id is stable because the groups never change after
        // construction.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // hasStableIds returns true, so the widget treats these newsId values as identities that
        // persist across refreshes.
        return childItems.get(groupPosition).get(childPosition).newsId;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int position, boolean isExpand, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A null convertView means no recycled row is available. Otherwise its tag already holds
        // the holder created in this branch.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.market_l2_main_group_item_view, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on group and child rows keeping separate holder types. The widget
            // recycles group views only as group views.
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.title.setText(groupTitles[position]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.market_l2_main_item_view, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The holder is rebound on every call, so recycled rows never keep text from an earlier
        // position.
        holder.bind(childItems.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click callbacks fire for every row.
        return true;
    }

    private class GroupViewHolder {

        private TextView title;

        GroupViewHolder(View v) {
            title = (TextView) v.findViewById(R.id.market_l2_main_group_item_title);
        }
    }

    private class ChildViewHolder {
        // child is fixed data
        private TextView title;
        private TextView summary;

        private ImageView icon;

        private TextView check;

        ChildViewHolder(View v) {
            icon = (ImageView) v.findViewById(R.id.market_l2_main_item_icon);
            title = (TextView) v.findViewById(R.id.market_l2_main_item_title);
            summary = (TextView) v.findViewById(R.id.market_l2_main_item_summary);
            check = (TextView) v.findViewById(R.id.market_l2_main_item_check);
        }

        void bind(NewsItem item) {
            // A null item leaves a recycled row showing whatever it last displayed.
            if (item != null) {
                title.setText(item.title);
                summary.setText(item.summary);
                // iconUrl is looked up as a drawable resource name in this app's package.
                // getIdentifier returns 0 when no drawable has that name.
                int resId = context.getResources().getIdentifier(item.iconUrl, "drawable", context.getPackageName());
                icon.setImageResource(resId);
                // This is reapplied on every bind, so after setCheckMode triggers
                // notifyDataSetChanged each row switches between the check and introduce strings.
                check.setText(checkMode ? R.string.market_l2_main_item_check : R.string.market_l2_main_item_introduce);
            }
        }
    }
}
