/*
 * Maintains category rows through a ContentResolver. It handles batch deletion with renumbering of
 * the remaining visible categories, bulk position writes, insert-or-update by uuid, and lookups by
 * row id or by the category name column. The package-level lookups let bill code translate
 * category row ids into uuids and find the "other" category. Exceptions from batch applies and
 * from several queries are printed or swallowed, so those callers get no failure signal.
 */
package com.meizu.flyme.wallet.service;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.database.WalletContract.CategoryContract;
import com.meizu.flyme.wallet.entry.Category;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.syncsdk.protocol.ChangeType;

import java.util.ArrayList;

public class CategoryRepository {
   /**
    * Deletes all ids in one batch. It then reads the visible categories (visibility "1") in
    * position order and rewrites each position as its list index, closing gaps: positions 0, 2, 5
    * become 0, 1, 2. The renumbering runs even if the delete batch threw.
    */
   public static void deleteCategories(ContentResolver resolver, Long[] ids) {
        ArrayList<ContentProviderOperation> deleteOperations = new ArrayList<>();
        for (long id : ids) {
            deleteOperations.add(ContentProviderOperation
                    .newDelete(
                            ContentUris.withAppendedId(CategoryContract.CONTENT_URI, id))
                    .build());
        }
        try {
            resolver.applyBatch("", deleteOperations);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // if there is categories left, update them's position
        try (Cursor cursor = resolver.query(CategoryContract.CONTENT_URI,
                CategoryLoader.PROJECTION,
                "visibility=?", new String[]{"1"},
                "position ASC")){
            if (cursor != null) {
                ArrayList<Category> categories = CategoryLoader.readCategories(cursor);
                // A null list from readCategories is treated as empty, so no renumbering is done.
                int N = categories == null ? 0 : categories.size();
                if (N > 0) {
                    ArrayList<ContentProviderOperation> positionOperations = new ArrayList<>(N);
                    for (int i = 0; i < N; i++) {

                        Category category = categories.get(i);
                        // Null entries are skipped but still consume an index, so that position
                        // number is left unused.
                        if (category == null)
                            continue;
                        Uri uri = ContentUris.withAppendedId(CategoryContract.CONTENT_URI,
                                Long.valueOf(category.id));
                        ContentValues values = new ContentValues();
                        values.put("position", i);
                        positionOperations.add(ContentProviderOperation.newUpdate(uri)
                                .withValues(values)
                                .build());
                    }

                    if (positionOperations.size() > 0) {
                        try {
                            resolver.applyBatch("", positionOperations);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes each category's order field as its position, one update per category in a single
     * batch. Nothing is renumbered, so callers must pass final values.
     */
    public static void updatePositions(ContentResolver resolver, ArrayList<Category> categories) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (Category category : categories) {
            Uri uri = ContentUris.withAppendedId(CategoryContract.CONTENT_URI, Long.valueOf(category.id));
            ContentValues values = new ContentValues();
            values.put("position", category.order);
            operations.add(ContentProviderOperation.newUpdate(uri)
                    .withValues(values)
                    .build());
        }

        try {
            resolver.applyBatch("", operations);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for an existing row by uuid under the dirty condition. If found, the row is updated
     * and values gets the ChangeType.UPDATE code, mutating the caller's values. Otherwise,
     * including when uuid is empty or the lookup throws, the row is inserted and the provider's
     * uri is returned.
     */
    public static Uri saveCategory(ContentResolver resolver, ContentValues values) {
        long id = -1;
        String uuid = values.getAsString("uuid");
        if(!TextUtils.isEmpty(uuid)) {
            try(Cursor cur = resolver.query(CategoryContract.CONTENT_URI, new String[]{""},
                    "uuid=? AND dirty!=''", new String[]{uuid}, null)) {
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        id = cur.getLong(0);
                    }
                }
            }catch (Exception e){
            }
        }
        Uri saveUri;
        if(id != -1) {
            saveUri = ContentUris.withAppendedId(CategoryContract.CONTENT_URI, id);
            values.put("dirty", ChangeType.UPDATE.getCode());
            resolver.update(saveUri, values, "dirty!=''", null);
        }else{
            saveUri = resolver.insert(CategoryContract.CONTENT_URI, values);
        }
        return saveUri;
    }

    /**
     * Returns the uuid of the row with that _id, or null when none matches. Query exceptions are
     * not caught here and propagate to callers.
     */
    protected static  String queryCategoryUuid(ContentResolver resolver, String id) {
        try(Cursor cur = resolver.query(CategoryContract.CONTENT_URI, new String[]{
                "uuid"}, "_id=?", new String[]{id}, null)) {
            if (cur != null) {
                if (cur.moveToNext()) {
                    return cur.getString(0);
                }
            }
        }
        return null;
    }

    protected static Category queryCategoryById(ContentResolver resolver, long id) {
        try(Cursor categoryCursor = resolver.query(
                WalletContract.CategoryContract.CONTENT_URI, CategoryLoader.PROJECTION,
                "",
                new String[]{String.valueOf(id)}, null)) {
            if (categoryCursor != null) {
                ArrayList<Category> result = CategoryLoader.readCategories(categoryCursor);
                if (result != null && result.size() > 0)
                    return result.get(0);
            }
        }
        return null;
    }

    /**
     * Returns the uuid of the first row whose category column is "other", or null.
     */
    protected static String queryOtherCategoryUuid(ContentResolver resolver) {
        try(Cursor cur = resolver.query(CategoryContract.CONTENT_URI, new String[]{
                "uuid"}, "category=?",
                new String[]{"other"}, null)) {
            if (cur != null) {
                if (cur.moveToNext()) {
                    return cur.getString(0);
                }
            }
        }
        return null;
    }

    /**
     * Type 1 maps to "daily_necessities"; any other value maps to "income".
     */
    public static Category getDefaultCategory(ContentResolver contentResolver, int type) {
        return type == 1 ? queryCategoryByName(contentResolver, "daily_necessities")
                : queryCategoryByName(contentResolver, "income");
    }

    /**
     * Never returns null. A matching row fills type from column 3 and id from column 0 of
     * CategoryLoader.PROJECTION, and visible is true only for visibility 1. Without a match, the
     * other fields keep the values a new Category has.
     */
    public static Category queryCategoryByName(ContentResolver contentResolver, String cateGoryName) {
        Category category = new Category();
        try(Cursor cursor = contentResolver.query(CategoryContract.CONTENT_URI,
                CategoryLoader.PROJECTION, "category" + " = ?",
                new String[]{cateGoryName}, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    category.type = cursor.getInt(3);
                    category.id = cursor.getString(0);
                    // Visibility is looked up by column name, while id and type use fixed indexes
                    // into the projection.
                    int visibility = cursor.getInt(cursor.getColumnIndex("visibility"));
                    category.visible = visibility == 1;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if (category.id == null) {
                // no matching row: use the type as id
                category.id = String.valueOf(category.type);
            }
        }
        return category;
    }
}
