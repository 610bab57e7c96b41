package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.util.PhotoFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Locale;

import static com.meizu.flyme.wallet.book.BookTestSupport.app;
import static com.meizu.flyme.wallet.book.BookTestSupport.bill;
import static com.meizu.flyme.wallet.book.BookTestSupport.provider;
import static com.meizu.flyme.wallet.book.BookTestSupport.runStartedServices;
import static com.meizu.flyme.wallet.book.BookTestSupport.settle;
import static com.meizu.flyme.wallet.book.BookTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bill is added, edited and deleted on the edit screen and saved through WalletSaveService
 * into the provider; a bill without an amount cannot be saved.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBillActivityTest {

    @Before
    public void setUp() {
        provider();
    }

    private EditBillActivity open(Intent intent) throws Exception {
        final EditBillActivity activity = (EditBillActivity) Robolectric
                .buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        waitFor(() -> activity.findViewById(R.id.dialpad).isEnabled());
        return activity;
    }

    private static void keys(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static Cursor bills(String[] projection) {
        return app().getContentResolver().query(WalletContract.BillContract.CONTENT_URI, projection, null, null, null);
    }

    @Test
    public void addingNeedsAnAmountAndSavesThroughTheService() throws Exception {
        EditBillActivity activity = open(CompatUtils.getEditBillIntent(app()));
        assertEquals(EditBillActivity_5.class, activity.getClass());

        // nothing typed, or only zero: done stays off and nothing is saved
        assertFalse(activity.findViewById(R.id.doneBtn).isEnabled());
        keys(activity, R.id.zero);
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.amount)).getText().toString());
        assertFalse(activity.findViewById(R.id.doneBtn).isEnabled());

        keys(activity, R.id.two, R.id.five);
        assertEquals("25.00", ((TextView) activity.findViewById(R.id.amount)).getText().toString());
        assertTrue(activity.findViewById(R.id.doneBtn).isEnabled());
        ((EditText) activity.findViewById(R.id.categEditText)).setText("lunch");
        activity.findViewById(R.id.doneBtn).performClick();
        assertEquals(1, runStartedServices());

        try (Cursor c = bills(new String[]{"amount", "description", "type", "category"})) {
            assertTrue(c.moveToFirst());
            assertEquals("25.00", c.getString(0));
            assertEquals("lunch", c.getString(1));
            assertEquals(1, c.getInt(2));
            assertEquals("daily_necessities", c.getString(3));
        }
        // the service's answer closes the editor with the new bill's id
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void editingChangesTheAmountAndDeletingRemovesTheBill() throws Exception {
        Uri saved = bill("12.00", 1, System.currentTimeMillis(), "taxi");
        long id = Long.parseLong(saved.getLastPathSegment());

        EditBillActivity edit = open(CompatUtils.getEditBillIntent(app()).putExtra("bill_id", id));
        assertTrue(edit.findViewById(R.id.deleteBtn).isShown());
        keys(edit, R.id.clear, R.id.four, R.id.zero);
        edit.findViewById(R.id.doneBtn).performClick();
        runStartedServices();
        try (Cursor c = bills(new String[]{"amount", "description"})) {
            assertTrue(c.moveToFirst());
            assertEquals("40.00", c.getString(0));
            assertEquals("taxi", c.getString(1));
        }

        EditBillActivity delete = open(CompatUtils.getEditBillIntent(app()).putExtra("bill_id", id));
        delete.findViewById(R.id.deleteBtn).performClick();
        runStartedServices();
        try (Cursor c = bills(new String[]{"_id"})) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void aBillOpensOnALocaleWithADecimalComma() throws Exception {
        Uri saved = bill("12.00", 1, System.currentTimeMillis(), "taxi");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            EditBillActivity edit = open(CompatUtils.getEditBillIntent(app())
                    .putExtra("bill_id", Long.parseLong(saved.getLastPathSegment())));
            assertTrue(edit.findViewById(R.id.doneBtn).isEnabled());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aPickedPhotoIsKeptWithTheSavedBill() throws Exception {
        // the gallery holds one small picture, which the picker hands back
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "receipt.png");
        picture.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        picture.put(MediaStore.Images.ImageColumns.SIZE, 2048);
        Uri picked = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);

        EditBillActivity activity = open(CompatUtils.getEditBillIntent(app()));
        keys(activity, R.id.eight);
        activity.findViewById(R.id.picImgV).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        activity.findViewById(R.id.doneBtn).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        runStartedServices();

        final File photo;
        try (Cursor c = bills(new String[]{"photo_path"})) {
            assertTrue(c.moveToFirst());
            photo = new File(PhotoFiles.PHOTO_DIR, c.getString(0));
        }
        // the service copies the picture in the background and then clears its temporary copy
        waitFor(photo::exists);
        settle();
        assertTrue(photo.exists());
    }

    @Test
    public void theStoredPhotoOutlivesARecreatedEditorThatDropsIt() throws Exception {
        File photo = new File(PhotoFiles.PHOTO_DIR, "kept.jpg");
        photo.getParentFile().mkdirs();
        photo.createNewFile();
        ContentValues values = new ContentValues();
        values.put("amount", "12.00");
        values.put("type", 1);
        values.put("date", System.currentTimeMillis());
        values.put("source_name", "test");
        values.put("photo_path", photo.getName());
        Uri saved = app().getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, values);
        Intent intent = CompatUtils.getEditBillIntent(app()).putExtra("bill_id", Long.parseLong(saved.getLastPathSegment()));

        // the editor is rebuilt from its saved state, as after a rotation
        ActivityController<? extends Activity> first = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        waitFor(() -> first.get().findViewById(R.id.dialpad).isEnabled());
        Bundle state = new Bundle();
        first.saveInstanceState(state);
        Activity edit = Robolectric.buildActivity(first.get().getClass(), intent).setup(state).get();
        settle();

        // the photo viewer hands back "removed", then the edit is left unsaved
        edit.findViewById(R.id.picImgV).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        edit.onBackPressed();
        assertTrue(photo.exists());
    }
}
