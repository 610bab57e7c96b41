/*
 * Reuses the add-category form to edit an existing category passed in the "extra_data" extra. It
 * hides the money-flow choice, fills the name from the entry, and on save sends an update with
 * name, icon and read_only instead of an insert. When an intent with the update action comes back,
 * it sends a local ACTION_CATEGORY_EDITED broadcast and finishes.
 */
package com.meizu.flyme.wallet.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.util.SysUtils;

public class BillCategoryEditActivity extends BillCategoryAddActivity {
    /**
     * Read from the launching intent; stays null when the extra is absent.
     */
    private CategoryEntry editingEntry;

    @Override
    protected void initViews() {
        super.initViews();
        moneyFlowArea.setVisibility(View.GONE);
        findViewById(R.id.divider_2).setVisibility(View.GONE);
        // Runs after super.initViews so the name field and save button already exist.
        loadEntryFromIntent();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(R.string.activity_edit_category);
    }


    @Override
    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        super.onCursorLoaded(loader, cursor);
        // Hands the entry being edited to the icon adapter after each load.
        iconAdapter.addRecentCategory(editingEntry);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // With no changes, save does nothing and shows nothing.
                if (hasChanges()) {
                    saveCategory();
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Does not call the superclass, so only the update action is handled and any other intent
        // is ignored.
        if (TextUtils.equals(intent.getAction(), "com.meizu.flyme.wallet.ACTION_UPDATE_CATEGORY")) {
            Intent i = new Intent("com.meizu.flyme.wallet.ACTION_CATEGORY_EDITED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
            finish();
        }
    }

    private void saveCategory() {
        if (TextUtils.isEmpty(getCategoryName())) {
            Toast.makeText(this, R.string.category_name_not_null, Toast.LENGTH_SHORT).show();
        } else {
            // Type, visibility and position are left out, so the update keeps their stored values.
            ContentValues values = new ContentValues();
            values.put("category", getSelectedIconName());
            values.put("label", getCategoryName());
            values.put("read_only", 0);
            values.put("icon", getSelectedIconName());
            startService(WalletSaveService.createUpdateCategoryIntent(this, Long.valueOf(editingEntry.id),
                    values, BillCategoryEditActivity.class, "com.meizu.flyme.wallet.ACTION_UPDATE_CATEGORY"));
        }
    }

    private boolean hasChanges() {
        // Compares the localized code text with the current name, or checks for a non-zero icon
        // index; for example, name "Food" unchanged and no icon click gives false, while picking
        // the first icon (index 0) also counts as unchanged.
        return !TextUtils.equals(SysUtils.getLocalizedString(editingEntry.code), getCategoryName())
                || selectedIconIndex != 0;
    }

    private void loadEntryFromIntent() {
        // Without the extra, the form stays empty and editingEntry stays null.
        if (getIntent() == null || !getIntent().hasExtra("extra_data")) {
            return;
        }
        editingEntry = getIntent().getParcelableExtra("extra_data");
        categoryNameText.setText(editingEntry.getDisplayName());
        // Save starts enabled only when the entry has a non-empty display name.
        saveButton.setEnabled(!TextUtils.isEmpty(editingEntry.getDisplayName()));

    }

    /**
     * Builds the intent this screen reads in loadEntryFromIntent, keyed by "extra_data".
     */
    public static Intent createIntent(Context context, CategoryEntry entry) {
        Intent intent = new Intent(context, BillCategoryEditActivity.class);
        intent.putExtra("extra_data", entry);
        return intent;
    }


}
