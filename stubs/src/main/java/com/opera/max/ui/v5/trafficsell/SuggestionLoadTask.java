/*
 * Stand-in for the data-saving SDK's traffic-sale screen: loads the contacts' mobile numbers as
 * suggestions for the phone field.
 */
package com.opera.max.ui.v5.trafficsell;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class SuggestionLoadTask extends AsyncTask<Void, Void, List<PhoneNumberInfo>> {
    private final SellPhoneAutoFillView view;

    public SuggestionLoadTask(SellPhoneAutoFillView view) {
        this.view = view;
    }

    @Override
    protected List<PhoneNumberInfo> doInBackground(Void... params) {
        List<PhoneNumberInfo> phones = new ArrayList<PhoneNumberInfo>();
        Cursor cursor = null;
        try {
            cursor = view.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = SellHelper.normalizeNumber(String.valueOf(cursor.getString(1)));
                if (SellHelper.isSupportedNumber(number)) {
                    phones.add(new PhoneNumberInfo(cursor.getString(0), number));
                }
            }
        } catch (SecurityException e) {
            // no contacts permission: no suggestions
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phones;
    }

    @Override
    protected void onPostExecute(List<PhoneNumberInfo> phones) {
        synchronized (view.suggestionAdapter.phones) {
            view.suggestionAdapter.phones.addAll(phones);
        }
    }
}
