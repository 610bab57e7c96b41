/*
 * Builds the default bill categories from the asset default_category_info.json, an array of
 * objects with name and color fields.
 */
package com.meizu.flyme.wallet.utils;

import android.content.Context;

import com.meizu.flyme.wallet.entry.BillCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultCategories {

    /**
     * A color that cannot be parsed falls back to 0xFFFDAD01. A JSON error, such as an item
     * missing name, ends the loop and returns the categories read before it.
     */
    private static List<BillCategory> loadDefaultCategories(Context context) {
        List<BillCategory> categories = new ArrayList<>();
        String s = FileUtils.readAssetText(context, "default_category_info.json");
        try {
            JSONArray jsonArray = new JSONArray(s);
            int length = jsonArray.length();
            for (int i=0; i<length; i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String name = item.getString("name");
                int color = ColorUtils.parseColorOrDefault(item.getString("color"), 0xFFFDAD01);
                BillCategory category = new BillCategory(name, color);
                categories.add(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categories;
    }

    public static List<BillCategory> getDefaultCategories(Context context) {
        return loadDefaultCategories(context);
    }

    public static int getDefaultCategoryCount(Context context){
        // The asset is read and parsed again on every call, so this costs as much as
        // getDefaultCategories.
        return loadDefaultCategories(context).size();
    }

}
