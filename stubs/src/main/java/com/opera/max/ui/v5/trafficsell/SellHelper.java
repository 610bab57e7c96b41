/*
 * Stand-in for the data-saving SDK's traffic-sale helpers: resources looked up by name in the host
 * app, the contact picked, and the phone number rules (11-digit mobile numbers, shown as 3-4-4).
 */
package com.opera.max.ui.v5.trafficsell;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.opera.max.core.ApplicationEnvironment;

public final class SellHelper {
    private SellHelper() {
    }

    private static int getId(String name, String type) {
        Context context = ApplicationEnvironment.getAppContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    public static int getStringId(String name) {
        return getId(name, "string");
    }

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public static int getAnimId(String name) {
        return getId(name, "anim");
    }

    /** Digits only, without the country code 86. */
    public static String normalizeNumber(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /** "13812345678" gives "138 1234 5678"; longer input stays plain digits. */
    public static String formatNumber(String phone) {
        String digits = normalizeNumber(phone);
        if (digits.length() > 11) {
            return digits;
        }
        StringBuilder sb = new StringBuilder(digits);
        if (sb.length() > 7) {
            sb.insert(7, ' ');
        }
        if (sb.length() > 3) {
            sb.insert(3, ' ');
        }
        return sb.toString();
    }

    public static boolean isSupportedNumber(String number) {
        return number != null && number.matches("1[3-9][0-9]{9}");
    }

    public static ContactPickResult queryContact(Uri contactUri, Context context) {
        if (contactUri == null) {
            return null;
        }
        ContactPickResult result = null;
        Cursor contact = context.getContentResolver().query(contactUri,
                new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (contact == null) {
            return null;
        }
        try {
            if (contact.moveToFirst()) {
                result = new ContactPickResult();
                result.name = contact.getString(1);
                Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                        new String[] {contact.getString(0)}, null);
                if (phones != null) {
                    while (phones.moveToNext()) {
                        String number = normalizeNumber(phones.getString(0));
                        if (isSupportedNumber(number) && !result.numbers.contains(number)) {
                            result.numbers.add(number);
                        }
                    }
                    phones.close();
                }
            }
        } finally {
            contact.close();
        }
        return result;
    }

    public static void showDialog(FragmentManager fragmentManager, DialogFragment dialog) {
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }
}
