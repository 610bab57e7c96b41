package com.meizu.flyme.wallet.entry;

import android.text.TextUtils;

import com.meizu.flyme.wallet.utils.DeviceInfo;

/**
 * One bill category: icon is the category code, name the user's label (empty for built-in ones,
 * which show the localized code). amount and sum hold totals of bills summed into it.
 */
public class Category implements Comparable<Category> {
    public String id;
    public String name;
    public int type;
    public String icon;
    public String iconName;
    public int color;
    public double amount;
    public double sum;
    public int priority;
    public int order;
    public boolean hasOwnId;
    public boolean visible;

    public String getDisplayName() {
        return TextUtils.isEmpty(name) ? DeviceInfo.getLocalizedString(icon) : name;
    }

    /**
     * The essential built-in categories, which cannot be deleted.
     */
    public boolean isDefault() {
        return "daily_necessities".equals(icon) || "income".equals(icon);
    }

    public Category copy() {
        Category c = new Category();
        c.id = id;
        c.name = name;
        c.type = type;
        c.icon = icon;
        c.iconName = iconName;
        c.color = color;
        c.amount = amount;
        c.sum = sum;
        c.priority = priority;
        c.order = order;
        c.hasOwnId = hasOwnId;
        c.visible = visible;
        return c;
    }

    /**
     * Categories sort by their stored order.
     */
    @Override
    public int compareTo(Category other) {
        return order - other.order;
    }
}
