/*
 * Lists a card's transaction records fetched from the card wallet service. onCreate reads CARD_AID
 * and SP_ID from the launching intent and calls loadTransRecords, which shows a loading indicator
 * and sends the request with the callback field. The callback turns each returned Bundle into a
 * TransRecord2. On the UI thread it appends them to records, the same list TransRecordAdapter
 * holds, then switches between the list and the empty text. A service error, or no service at all,
 * shows a load_fail toast and hides the loading indicator.
 */
package com.meizu.payservice.ui.records;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.ICardWalletService;
import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.sp.CardWalletManager;
import com.meizu.payservice.model.TransRecord2;
import com.meizu.payservice.ui.CommonActivity;
import com.meizu.payservice.b.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SE卡记录
 */
public class SERecordsActivity extends CommonActivity {

    private final static String TAG = SERecordsActivity.class.getSimpleName();

    ListView listView;
    TextView emptyView;

    BaseAdapter adapter;
    /**
     * Shared by reference with the adapter. It is changed only inside runOnUiThread blocks, so the
     * adapter sees changes on the main thread.
     */
    List<TransRecord2> records = new ArrayList<TransRecord2>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_se_records);
        setupActionBar(getString(R.string.card_detail_menu_trade_record));

        listView = (ListView) findViewById(R.id.list);
        emptyView = (TextView) findViewById(R.id.empty_text);

        adapter = new TransRecordAdapter(this, records);
        listView.setAdapter(adapter);

        // getExtras() must be non-null, so the launching intent has to carry these extras.
        loadTransRecords(getIntent().getExtras().getString("CARD_AID"),
        		getIntent().getExtras().getString("SP_ID"));
    }

    /**
     * If the service is absent, a log entry is written, the loading indicator is hidden and a
     * failure message is shown.
     */
    private void loadTransRecords(String cardId, String cardMaker) {

        showLoading(R.string.loading);

        Bundle params = new Bundle();
        // SP_ID is converted with CommonUtil.parseIntSafe and sent as appletSpTsmOwner. The card
        // AID goes unchanged as appletID.
        params.putInt("appletSpTsmOwner", CommonUtil.parseIntSafe(cardMaker));
        params.putString("appletID", cardId);
        
        ICardWalletService mCardWalletService = CardWalletManager.getService();
        if (mCardWalletService == null) {
            Log.e(TAG, "getTransRecords. mCardWalletService is null.");
            hideLoading();
            Toast.makeText(this, R.string.load_fail, Toast.LENGTH_SHORT).show();
        } else {
            // The result comes back through callback. The callback posts its view changes with
            // runOnUiThread, so they run on the main thread whichever thread delivers the result.
            mCardWalletService.getTransRecords(callback, params);
        }
    }

    private ICardWalletCallback callback = new ICardWalletCallback() {

        @Override
        public void onResult(Bundle bundle) {
            int callbackType = bundle.getInt("callbackType");
            // Only callbackType 11 is handled. Bundles of any other type are ignored and the views
            // are left as they are.
            if (callbackType == 11) {

                Parcelable[] transRecords = bundle.getParcelableArray("result");
                // A null result array returns early without changing any view.
                if (transRecords == null) {
                    Log.e(TAG, "mGetTransRecordsCallback. transRecords is null.");
                    return;
                }

                final List<TransRecord2> loaded = new ArrayList<TransRecord2>();
                for (Parcelable p : transRecords) {

                    // Null entries are skipped, so one bad element does not drop the rest.
                    if (p == null) {
                        Log.e(TAG, "mGetTransRecordsCallback. p is null.");
                        continue;
                    }

                    // Each non-null element must be a Bundle, or the cast throws.
                    Bundle data = (Bundle) p;
                    String location = data.getString("transaction_location");
                    String time = data.getString("transaction_time");
                    String amount = data.getString("transaction_amount");
                    String type = data.getString("transaction_type");

                    // The type and amount strings go through parseIntSafe. Arguments are passed in
                    // the order location, time, type, amount. TransRecordAdapter treats type 1 as
                    // a top-up.
                    TransRecord2 record = new TransRecord2(location, time,
                			CommonUtil.parseIntSafe(type), CommonUtil.parseIntSafe(amount));
                    // Collected here and appended to the adapter's list on the UI thread; the list is not cleared first.
                    loaded.add(record);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        records.addAll(loaded);
                        hideLoading();
                        // Emptiness is checked after the append. If the result is empty but
                        // earlier records are still in the list, the list stays visible.
                        if (records.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                            // Called only when there are rows. When the list is empty it is
                            // hidden, so it is not refreshed.
                            adapter.notifyDataSetChanged();
                            
                        }
                    }
                });

            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            // errorCode and errorDesc go only to the log. The user sees the generic load_fail
            // toast.
            Log.e(TAG, "mActivateCardCallback errorCode = " + errorCode + ", errorDesc = " + errorDesc);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SERecordsActivity.this, R.string.load_fail, Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            });
        }
    };



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



}
