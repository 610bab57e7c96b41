package com.meizu.flyme.wallet.util;

import android.content.Context;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CategoryIconEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons a category can take, named as in the category_icons array; each name has a drawable
 * cate_&lt;name&gt;. There can be as many categories as icons.
 */
public class CategoryIconUtils {

    public static List<CategoryIconEntry> getIconEntries(Context context) {
        List<CategoryIconEntry> entries = new ArrayList<>();
        for (String name : context.getResources().getStringArray(R.array.category_icons)) {
            entries.add(new CategoryIconEntry(name));
        }
        return entries;
    }

    public static int getMaxCategoryCount(Context context) {
        return context.getResources().getStringArray(R.array.category_icons).length;
    }
}
