/*
 * Host-side (not app code): part SMS's stand-ins for other apps.
 *  - The phone's message store, content://sms: the texts in INBOX (address, body, date, type);
 *    the wallet's inbox import reads the received ones. Tests put texts in with insert().
 */
package stubs.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public final class SmsHost {

    private SmsHost() {
    }

    public static void register(Application app) {
        Robolectric.setupContentProvider(SmsStore.class, "sms");
    }

    public static class SmsStore extends ContentProvider {
        private final List<ContentValues> messages = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues message : messages) {
                // the one filter the wallet uses: "type=? " with the box number
                if (selectionArgs != null && selectionArgs.length > 0
                        && !selectionArgs[0].equals(message.getAsString("type"))) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = message.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "vnd.android-dir/mms-sms";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            messages.add(new ContentValues(values));
            return Uri.withAppendedPath(uri, String.valueOf(messages.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
