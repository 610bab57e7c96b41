/*
 * Reads phone contacts through the content resolver: one method returns the name and number behind
 * a single contact URI, the other lists entries whose number contains the input. Both close their
 * cursor in finally, print and swallow any exception, and turn missing names into empty strings.
 */
package sdk.meizu.traffic.device;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;

public class ContactsHelper {

    private static final String[] CONTACT_PROJECTION = new String[] {
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.Phone.NORMALIZED_NUMBER,
            CommonDataKinds.Phone.DISPLAY_NAME};
    
    /**
     * Reads only the first row; returns null when there is no row or the query fails. A null
     * cursor throws at moveToFirst, and the catch turns that into null too.
     */
    public static Pair<String, String> queryContactByUri(Context context, Uri uri) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri,
                    new String[]{CommonDataKinds.Phone.DISPLAY_NAME,
                            CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (c.moveToFirst()) {
                // fill name and number
                String name = c.getString(0);
                if (name == null) {
                    name = "";
                }
                String number = c.getString(1);
                if (number == null) {
                    number = "";
                }

                return new Pair<String, String>(name, number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }
    
    /**
     * Never returns null: no match or a failed query gives an empty list, and a contact with
     * several matching numbers yields one pair per number.
     */
    public static ArrayList<Pair<String, String>> searchContacts(Context context, String input) {
        ArrayList<Pair<String, String>> contacts = new ArrayList<Pair<String, String>>();
        Cursor cursor = null;
        try {
            // The LIKE filter on the normalized number only narrows the rows; each row is
            // rechecked against its displayed number below.
            cursor = context.getContentResolver().query(
                    CommonDataKinds.Phone.CONTENT_URI,
                    CONTACT_PROJECTION,
                    CommonDataKinds.Phone.NORMALIZED_NUMBER + " like ?",
                    new String[]{"%" + input + "%"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String number = cursor.getString(0);
                    if (!TextUtils.isEmpty(number)) {
                        // blanks are ignored when matching
                        if (number.replace(" ", "").contains(input)) {
                            String name = cursor.getString(2);
                            if (name == null) {
                                name = "";
                            }
                            contacts.add(new Pair(name, number));
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }
}
