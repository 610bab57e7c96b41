package com.meizu.flyme.wallet.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.CategoryAdapter;
import com.meizu.flyme.wallet.adapter.EditableCategoryAdapter;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.dialog.DuplicateNameDialog;
import com.meizu.flyme.wallet.utils.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import flyme.support.v7.widget.MzRecyclerView;

import static com.meizu.flyme.wallet.book.BookTestSupport.app;
import static com.meizu.flyme.wallet.book.BookTestSupport.provider;
import static com.meizu.flyme.wallet.book.BookTestSupport.runStartedServices;
import static com.meizu.flyme.wallet.book.BookTestSupport.settle;
import static com.meizu.flyme.wallet.book.BookTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Categories are added (a duplicate name refused), renamed, reordered and deleted from the category
 * screens, each change saved through WalletSaveService.
 */
@RunWith(RobolectricTestRunner.class)
public class BillCategoryActivitiesTest {

    @Before
    public void setUp() {
        provider();
    }

    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void typeName(BillCategoryAddActivity activity, String name) throws Exception {
        activity.findViewById(R.id.cate_edit_area).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static BillCategoryAddActivity openAdd(BillCategoryCustomActivity custom) throws Exception {
        shadowOf(custom).clickMenuItem(R.id.action_done);
        Intent add = shadowOf(custom).getNextStartedActivity();
        BillCategoryAddActivity activity = Robolectric.buildActivity(BillCategoryAddActivity.class, add).setup().get();
        settle();
        return activity;
    }

    private static Cursor category(String label) {
        return app().getContentResolver().query(WalletContract.CategoryContract.CONTENT_URI,
                new String[]{"_id", "label", "visibility", "position", "type"}, "label=?", new String[]{label}, null);
    }

    @Test
    public void addRefusesADuplicateNameThenRenameAndDelete() throws Exception {
        BillCategoryCustomActivity custom = Robolectric.buildActivity(BillCategoryCustomActivity.class).setup().get();
        final MzRecyclerView list = (MzRecyclerView) custom.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 9);

        BillCategoryAddActivity add = openAdd(custom);
        typeName(add, "Books");
        MzRecyclerView icons = (MzRecyclerView) add.findViewById(R.id.recyclerView);
        icons.performItemClick(icons, 0, 0);
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(1, runStartedServices());
        try (Cursor c = category("Books")) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(2));
            assertEquals(9, c.getInt(3));
        }
        assertTrue(add.isFinishing());

        // the same name again is refused with a dialog and nothing is saved
        BillCategoryAddActivity again = openAdd(custom);
        waitFor(() -> again.iconAdapter.getCategories() != null && again.iconAdapter.getCategories().size() == 10);
        typeName(again, "Books");
        again.findViewById(R.id.btn_save).performClick();
        settle();
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag(""));
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("") instanceof DuplicateNameDialog);
        assertEquals(0, runStartedServices());

        // rename: a click on the new row opens the edit screen
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.performItemClick(list, 9, 9);
        Intent edit = shadowOf(custom).getNextStartedActivity();
        assertEquals(BillCategoryEditActivity.class.getName(), edit.getComponent().getClassName());
        BillCategoryEditActivity editor = Robolectric.buildActivity(BillCategoryEditActivity.class, edit).setup().get();
        settle();
        typeName(editor, "Novels");
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(1, runStartedServices());
        try (Cursor c = category("Novels")) {
            assertEquals(1, c.getCount());
        }

        // delete: the row's delete button asks, and the first choice deletes
        waitFor(() -> "Novels".equals(((CategoryAdapter) list.getAdapter()).getEntry(9).getDisplayName()));
        list.scrollToPosition(9);
        settle();
        list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.btn_category_del).performClick();
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ListView choices = ((AlertDialog) confirm).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        runStartedServices();
        try (Cursor c = category("Novels")) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(2));
        }
    }

    private static void addCategory(int n) {
        ContentValues values = new ContentValues();
        values.put("label", "Custom " + n);
        values.put("type", 1);
        values.put("category", "custom_" + n);
        values.put("icon", "custom_" + n);
        values.put("visibility", 1);
        values.put("read_only", 0);
        values.put("position", 8 + n);
        app().getContentResolver().insert(WalletContract.CategoryContract.CONTENT_URI, values);
    }

    @Test
    public void theLastFreeSlotCanBeAddedButNoMore() throws Exception {
        // 9 categories and 15 icons: 5 more leave one slot free
        for (int n = 1; n <= 5; n++) {
            addCategory(n);
        }
        BillCategoryCustomActivity custom = Robolectric.buildActivity(BillCategoryCustomActivity.class).setup().get();
        final MzRecyclerView list = (MzRecyclerView) custom.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertTrue(shadowOf(custom).getOptionsMenu().findItem(R.id.action_done).isEnabled());

        addCategory(6);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertFalse(shadowOf(custom).getOptionsMenu().findItem(R.id.action_done).isEnabled());
    }

    @Test
    public void aListThatLoadsEmptyDropsItsRows() throws Exception {
        BillCategoryCustomActivity custom = Robolectric.buildActivity(BillCategoryCustomActivity.class).setup().get();
        final MzRecyclerView list = (MzRecyclerView) custom.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);

        // another app (or a sync) hides every category
        ContentValues hidden = new ContentValues();
        hidden.put("visibility", 0);
        app().getContentResolver().update(WalletContract.CategoryContract.CONTENT_URI, hidden, null, null);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        settle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void draggingACategoryOnTheBillEditorSavesTheNewOrder() throws Exception {
        EditBillActivity editor = Robolectric.buildActivity(EditBillActivity.class,
                CompatUtils.getEditBillIntent(app())).setup().get();
        final MzRecyclerView grid = (MzRecyclerView) editor.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 3);
        EditableCategoryAdapter adapter = (EditableCategoryAdapter) grid.getAdapter();
        adapter.setExpanded(true);
        String moved = adapter.getCategoryEntry(2).code;
        // what the drag helper reports while dragging and on release
        adapter.onItemMove(2, 4);
        adapter.onItemDrop(2, 4);
        assertEquals(1, runStartedServices());
        try (Cursor c = app().getContentResolver().query(WalletContract.CategoryContract.CONTENT_URI,
                new String[]{"position"}, "category=?", new String[]{moved}, null)) {
            c.moveToFirst();
            assertEquals(4, c.getInt(0));
        }
    }

    @Test
    public void aTypeIconIsItsDefaultCategorysDrawable() {
        assertEquals(R.drawable.cate_daily_necessities, DeviceInfo.getCategoryIconId(1));
        assertEquals(R.drawable.cate_income, DeviceInfo.getCategoryIconId(2));
    }
}
