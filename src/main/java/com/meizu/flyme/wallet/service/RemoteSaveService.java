/*
 * Lets another process add a bill over Binder. addBill validates the incoming Intent with
 * VoiceBillParser, inserts the ContentValues it builds into the bill provider, then answers
 * through the callback. On success the new row is read back and its fields are returned with
 * result_code 0; otherwise an Intent with result_code 1 and the parser's error text is returned.
 * resultListener is shared by all binder calls, and every reply is dropped while it is null.
 */
package com.meizu.flyme.wallet.service;

import android.app.Service;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import com.meizu.flyme.wallet.BillCallback;
import com.meizu.flyme.wallet.BillService;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.loader.BillLoader;
import com.meizu.flyme.wallet.support.Analytics;
import com.meizu.flyme.wallet.support.VoiceBillParser;
import com.meizu.flyme.wallet.util.SysUtils;

/**
 * Bound service that inserts a bill built from an Intent and reports the outcome to the single
 * registered BillCallback.
 */
public class RemoteSaveService extends Service {

    private RemoteSaveBinder binder;
    private VoiceBillParser billConverter;
    /**
     * Only one listener is held; registerCallback replaces any earlier one.
     */
    private BillCallback resultListener;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new RemoteSaveBinder();
        billConverter = new VoiceBillParser();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void sendBillResult(long billId) {
        if (resultListener != null) {
            Uri uri = ContentUris.withAppendedId(WalletContract.BillContract.CONTENT_URI, billId);
            try {
                // The column indexes 0, 4, 5, 6 and 7 below depend on the column order of
                // BillLoader.PROJECTION.
                Cursor cursor = getContentResolver().query(uri, BillLoader.PROJECTION, null, null, null);
                try {
                    // A missing row sends nothing back at all, neither success nor error.
                    if (cursor.moveToFirst()) {
                        String category = cursor.getString(0);
                        String note = cursor.getString(6);
                        String type = cursor.getString(7);
                        String amount = cursor.getString(5);
                        String date = cursor.getString(4);

                        Intent bill = new Intent();
                        bill.putExtra("result_code", 0);
                        // The id is sent as text, so row 42 becomes "42".
                        bill.putExtra("result_bill_id", billId + "");
                        // The category is stored raw and localized just before sending.
                        bill.putExtra("result_category", SysUtils.getLocalizedString(category));
                        bill.putExtra("result_type", type);
                        bill.putExtra("result_desc", note);
                        bill.putExtra("result_amount", amount);
                        bill.putExtra("result_date", date);
                        resultListener.onBillAdded(bill);
                    }
                } finally {
                    cursor.close();
                }

            } catch (Exception e) {
                // Any failure, including a null cursor or an error from the remote callback, is
                // printed, and the caller gets no reply.
                e.printStackTrace();
            }
        }
    }

    private void sendErrorResult() throws RemoteException {
        if (resultListener != null) {
            Intent bill = new Intent();
            bill.putExtra("result_code", 1);
            // The error text is whatever the parser last recorded during validate or buildValues.
            bill.putExtra("result_error_text", billConverter.getError());
            resultListener.onBillAdded(bill);
        }
    }

    public class RemoteSaveBinder extends BillService.BillServiceStub {

        @Override
        public void addBill(Intent input) throws RemoteException {
            // A validation failure skips the insert and the analytics event and goes straight to
            // the error reply.
            if (billConverter.validate(input)) {
                Analytics.onEvent(Analytics.voiceAssistantAddBill);

                ContentValues values = billConverter.buildValues(input);
                Uri result = getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, values);
                // parseId returns -1 when the returned Uri has no id segment, so any non-positive
                // id counts as a failed insert.
                if (ContentUris.parseId(result) > 0) {
                    sendBillResult(ContentUris.parseId(result));
                } else {
                    sendErrorResult();
                }

            } else {
                sendErrorResult();
            }
        }

        @Override
        public void registerCallback(BillCallback callback) throws RemoteException {
            resultListener = callback;
        }

        @Override
        public void unregisterCallback(BillCallback callback) {
            // Clears the listener whichever callback is passed in.
            resultListener = null;
        }
    }
}
