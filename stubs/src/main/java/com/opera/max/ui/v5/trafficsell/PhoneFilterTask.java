/*
 * Stand-in for the data-saving SDK's traffic-sale screen: reads this phone's own number and keeps it
 * for the field's autofill when it is a mobile number on sale.
 */
package com.opera.max.ui.v5.trafficsell;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

public class PhoneFilterTask extends AsyncTask<Void, Void, String> {
    private final SellPhoneAutoFillView view;

    public PhoneFilterTask(SellPhoneAutoFillView view) {
        this.view = view;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            TelephonyManager tm = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? null : SellHelper.normalizeNumber(number);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String number) {
        if (SellHelper.isSupportedNumber(number)) {
            view.suggestionAdapter.autoFillPhone = new PhoneNumberInfo(
                    view.getContext().getString(SellHelper.getStringId("v5_sell_this_phone")), number);
        }
    }
}
