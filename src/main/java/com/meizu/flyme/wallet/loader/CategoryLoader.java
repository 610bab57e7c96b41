/*
 * Cursor loader over the category table whose filters each AND one clause onto the current
 * selection and append their argument after the existing ones, so placeholders and arguments stay
 * in the same order. The filters only change the stored selection, which is used by the next
 * query. Two readers turn rows into objects: fromCursor into CategoryEntry, with localized names
 * for read-only rows, and readCategories into Category.
 */
package com.meizu.flyme.wallet.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.text.TextUtils;

import com.meizu.flyme.wallet.database.WalletContract.CategoryContract;
import com.meizu.flyme.wallet.entry.Category;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.util.SysUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryLoader extends CursorLoader {
    public static final String[] PROJECTION = {
            "_id",
            "category",
            "label",
            "type",
            "read_only",
            "icon",
            "visibility",
            "position"
    };

    public CategoryLoader(Context context) {
        super(context);
        setUri(CategoryContract.CONTENT_URI);
        setProjection(PROJECTION);
    }

    /**
     * Chained calls compose; for example, filterByType(2) then filterByVisibility(true) gives
     * "type=? AND visibility=?" with the arguments ["2", "1"].
     */
    public void filterByType(int type) {
        StringBuffer selection = new StringBuffer();
        if (!TextUtils.isEmpty(getSelection())) {
            selection.append(getSelection());
        }
        selection.append(selection.length() > 0 ? " AND " : "")
                .append("type=?");

        ArrayList<String> selectionArgs = new ArrayList<>();
        if (getSelectionArgs() != null) {
            Collections.addAll(selectionArgs, getSelectionArgs());
        }
        selectionArgs.add(String.valueOf(type));

        setSelection(selection.toString());
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    /**
     * The id text is bound as given, and repeated calls add another "_id=?" clause each time.
     */
    public void filterById(String id) {
        StringBuffer selection = new StringBuffer();
        if (!TextUtils.isEmpty(getSelection())) {
            selection.append(getSelection());
        }
        selection.append(selection.length() > 0 ? " AND " : "")
                .append("_id=?");

        ArrayList<String> selectionArgs = new ArrayList<>();
        if (getSelectionArgs() != null) {
            Collections.addAll(selectionArgs, getSelectionArgs());
        }
        selectionArgs.add(id);

        setSelection(selection.toString());
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    public void filterByVisibility(boolean visibility) {
        StringBuffer selection = new StringBuffer();
        if (!TextUtils.isEmpty(getSelection())) {
            selection.append(getSelection());
        }
        selection.append(selection.length() > 0 ? " AND " : "")
                .append("visibility=?");

        ArrayList<String> selectionArgs = new ArrayList<>();
        if (getSelectionArgs() != null) {
            Collections.addAll(selectionArgs, getSelectionArgs());
        }
        // The flag is stored as 1 or 0 to match the integer visibility column.
        selectionArgs.add(String.valueOf(visibility ? 1 : 0));

        setSelection(selection.toString());
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    /**
     * IS NULL needs no placeholder, so no argument is added, and false leaves the query unchanged.
     */
    public void filterWithoutLabel(boolean filterWithoutLabel) {
        if (filterWithoutLabel) {
            StringBuffer selection = new StringBuffer();
            if (!TextUtils.isEmpty(getSelection())) {
                selection.append(getSelection());
            }
            selection.append(selection.length() > 0 ? " AND " : "")
                    .append("label IS NULL");

            setSelection(selection.toString());
        }
    }

    public void sortByPosition(boolean isAsc) {
        setSortOrder("position ASC");
    }

    public static ArrayList<CategoryEntry> fromCursor(Cursor data) {
        ArrayList<CategoryEntry> categories = new ArrayList<>();
        while (data.moveToNext()) {
            CategoryEntry category = new CategoryEntry();
            category.code = data.getString(1);
            category.name = data.getString(2);
            category.type = data.getInt(3);
            category.id = data.getString(0);
            // The icon column is looked up by name rather than by its index, 5; both refer to the
            // same column.
            category.iconUrl = data.getString(data.getColumnIndex("icon"));
            // A read_only value of 1 marks the row as localized, and its name is then replaced by
            // the localized string for the category code.
            category.localized = data.getInt(4) == 1;
            // The visibility column, index 6, is what sets pinned.
            category.pinned = data.getInt(6) == 1;
            if (category.localized) {
                category.name = SysUtils.getLocalizedString(category.code);
            }
            category.sortOrder = data.getInt(7);
            categories.add(category);
        }
        return categories;
    }

    /**
     * The same PROJECTION rows read into Category: the code goes to icon, the icon column to
     * iconName, position to order.
     */
    public static ArrayList<Category> readCategories(Cursor data) {
        ArrayList<Category> categories = new ArrayList<>();
        while (data.moveToNext()) {
            Category category = new Category();
            category.id = data.getString(0);
            category.icon = data.getString(1);
            // Read-only rows get a null name, while all other rows keep their label.
            category.name = data.getInt(4) == 1 ? null : data.getString(2);
            category.type = data.getInt(3);
            category.iconName = data.getString(data.getColumnIndex("icon"));
            category.visible = data.getInt(6) == 1;
            category.order = data.getInt(7);
            // Every row read here sets hasOwnId to true.
            category.hasOwnId = true;
            categories.add(category);
        }
        return categories;
    }
}
