/*
 * Lists a card's top-up records from TradeRecordManager and opens a detail screen for a tapped
 * row. onCreate reads the card extras from the intent and connects TopupRecordAdapter to the
 * shared records list. Each onResume runs showNfcDialog, which shows a loading indicator and asks
 * TradeRecordManager asynchronously for the records of cardAid. The results are swapped into
 * records on the UI thread. onItemClick passes spId and the tapped record's cardAid and orderNo to
 * UiNavigator.jumpTopupDetail.
 */
package com.meizu.payservice.ui.records;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.db.TradeRecordManager;
import com.meizu.payservice.a.TradeRecord;
import com.meizu.payservice.ui.CommonActivity;
import com.meizu.payservice.b.UiNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈存充值记录页面
 */
public class TopupActivity extends CommonActivity implements AdapterView.OnItemClickListener{

    private final static String TAG = TopupActivity.class.getSimpleName();

    ListView listView;
    TextView emptyView;

    BaseAdapter adapter;
    /**
     * The same instance the adapter holds. It is refilled in place (clear, then addAll), so the
     * adapter never needs a new list.
     */
    List<TradeRecord> records = new ArrayList<TradeRecord>();

    String cardName;
    String cardAid;
    int cardType;
    String cardNumber;
    String servicePhone;
    String spId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_records);

        applyActionBarTitle(getString(R.string.topup_record));

        listView = (ListView) findViewById(R.id.topup_list);
        emptyView = (TextView) findViewById(R.id.empty_text);

        adapter = new TopupRecordAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // getExtras() must be non-null. A missing key gives a null string, or 0 for CARD_TYPE.
        cardName = getIntent().getExtras().getString("CARD_NAME");
        cardAid = getIntent().getExtras().getString("CARD_AID");
        cardType = getIntent().getExtras().getInt("CARD_TYPE");
        cardNumber = getIntent().getExtras().getString("CARD_NUMBER");
        servicePhone = getIntent().getExtras().getString("SERVICE_PHONE");
        spId = getIntent().getExtras().getString("SP_ID");

        Log.i(TAG, "onCreate.  cardName =" + cardName + "   cardAid =" + cardAid + "   cardType =" + cardType
                + "   cardNumber =" + cardNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume reloads the list each time the screen returns to the foreground,
        // for example on coming back from the detail screen.
        showNfcDialog();
    }



    private void showNfcDialog() {

    	showLoading(R.string.loading);

        // The records are selected by cardAid. The view changes are posted with runOnUiThread, so
        // they run on the main thread whichever thread delivers the callback.
        TradeRecordManager.getInstance(this)
        .queryTopupRecordListAsync(cardAid, new TradeRecordManager.TopupRecordListCallback() {
            @Override
            public void onTopupRecordsLoaded(final List<TradeRecord> topupRecords) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    	hideLoading();
                        // topupRecords must be non-null. On an empty result, records is not
                        // cleared; the list view is only hidden.
                        if (topupRecords.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                            // Clearing first matters because the query runs again on every resume.
                            // Without it, each return to the screen would append duplicate rows.
                            records.clear();
                            records.addAll(topupRecords);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {	  
		// The position indexes records directly. This matches the rows because the adapter holds
		// the same list and no header views are added here.
		TradeRecord info = records.get(position);
		if (info == null) {
			Log.e(TAG, "onItemClick  info is null.");
			return;
		}

		// The detail screen is located by spId from the intent plus the cardAid and orderNo of the
		// tapped record.
		UiNavigator.jumpTopupDetail(TopupActivity.this,
			spId, info.cardAid, info.orderNo);
		
	}
}
