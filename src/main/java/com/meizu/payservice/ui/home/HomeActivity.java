/*
 * Shows the cards whose status is 0, 3 or 4, read asynchronously from the cards content URI, or an
 * empty-state layout with an open button when there are none. A query is requested on every
 * resume, on any change under the cards URI, and once on the broadcast that SE card-list insertion
 * has completed. Every request goes through startAsyncQuery, which debounces them into a single
 * delayed message handled by CardQueryHandler. Each result replaces the adapter's cursor, stores
 * whether any card exists in CardHomePrefs, and toggles the list, the empty layout, the loading
 * indicator and the add-card menu item. Tapping a row opens a screen chosen by that row's status.
 */
package com.meizu.payservice.ui.home;

import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.db.provider.UriConstants;
import com.meizu.payservice.logic.data.sp.CardWalletManager;
import com.meizu.payservice.ui.CommonActivity;
import com.meizu.payservice.ui.unopen.UnopenCardListActivity;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.b.CardHomePrefs;

public class HomeActivity extends CommonActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Stays null until onCreateOptionsMenu runs, which is why refreshCardView checks it before
     * use.
     */
    MenuItem addCardMenuItem;
    private LinearLayout notExistCardLayout;
    private ListView listView;
    private CardListAdapter adapter;
    private CardQueryHandler queryHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardWalletManager.init(getApplicationContext());
        setContentView(R.layout.activity_home);
        setupActionBar(null);

        notExistCardLayout = (LinearLayout) findViewById(R.id.not_exist_card_layout);
        listView = (ListView) findViewById(R.id.list);

        // Starts with no cursor. The first query result is swapped in later by onQueryComplete.
        adapter = new CardListAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        queryHandler = new CardQueryHandler(getContentResolver());


        Button button = (Button) findViewById(R.id.main_button);
        button.setText(R.string.now_open_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, UnopenCardListActivity.class));
            }
        });


        // Applies the visibility stored by the previous query before any new query finishes, so
        // the last known state appears immediately.
        refreshCardView();

        // With notifyForDescendants set to true, changes to any URI under the cards URI also
        // trigger a requery. The observer is unregistered in onDestroy.
        getContentResolver().registerContentObserver(UriConstants.CardColumns.CARDS_URI, true, cardObserver);

        //注册receiver
        final IntentFilter vFilter = new IntentFilter("com.meizu.payservice.logic.data.ACTION_INSERT_SEAPPLIST_COMPLETED");
        registerReceiver(seInsertReceiver, vFilter);
    }

    private void refreshCardView() {
        // Reads the flag that onQueryComplete writes from the row count of the latest result.
        boolean isExistCard = CardHomePrefs.isCardInHome(this, false);
        if (isExistCard) {
            notExistCardLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            notExistCardLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // The add-card item is visible only when cards exist. onCreateOptionsMenu hides it at
        // first, so it appears only after a refresh that runs once the menu exists.
        if (addCardMenuItem != null) {
            addCardMenuItem.setVisible(isExistCard);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
		android.util.Log.i(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
		android.util.Log.i(TAG, "onResume  startAsyncQuery");
        // Requeries on every resume, so returning from the open, detail or refund screens shows
        // current data.
        startAsyncQuery();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void startAsyncQuery() {
		android.util.Log.i(TAG, "startAsyncQuery. has msg:"+queryHandler.hasMessages(0));
        // Debounce: any pending trigger is removed, then a new one is posted with no delay if at
        // least 500 ms have passed since the previous call, otherwise with 500 ms. For example,
        // calls at t=10000 and t=10300 give an immediate query and then one at t=10800.
        // lastQueryTime moves on every call, so calls spaced under 500 ms apart keep pushing the
        // query back.
        queryHandler.removeMessages(0);
        long l = System.currentTimeMillis();
        long cha = l - lastQueryTime;
        long delayTime = 500;
		
        if ( cha >= delayTime) {//距离上次query已经过delayTime了  则不等待 
            delayTime = 0;
        }
        lastQueryTime = l;
		android.util.Log.i(TAG, "startAsyncQuery. delayTime:"+delayTime+"  cha:"+cha+" has msg:"+queryHandler.hasMessages(0));
        queryHandler.sendEmptyMessageDelayed(0, delayTime);
    }

    /**
     * Holds the time of the last startAsyncQuery call, not of the last query run. Its start value
     * of 0 means the first call is never delayed.
     */
    private  long lastQueryTime = 0;
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(cardObserver);
        unregisterReceiver(seInsertReceiver);
        // swapCursor hands back the detached cursor without closing it, so it is closed here.
        Cursor oldCursor = adapter.swapCursor(null);
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        addCardMenuItem = menu.findItem(R.id.add_card_button);
        // Hidden until refreshCardView finds that cards exist.
        addCardMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean processed = true;
        int menuItemId = menuItem.getItemId();
        if (menuItemId == android.R.id.home) {
            onBackPressed();
        } else if (menuItemId == R.id.add_card_button) {
            startActivity(new Intent(this, UnopenCardListActivity.class));
        } else {
            processed = super.onOptionsItemSelected(menuItem);
        }
        return processed;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // CursorAdapter.getItem returns the adapter's shared cursor itself, already positioned on
        // the tapped row.
        Cursor cursor = (Cursor) adapter.getItem(position);
        cursor.moveToPosition(position);

        String aid = cursor.getString(cursor.getColumnIndexOrThrow("card_aid"));
        String cardName = cursor.getString(cursor.getColumnIndexOrThrow("card_name"));
        int status = cursor.getInt(cursor.getColumnIndexOrThrow("card_status"));
        int balance = cursor.getInt(cursor.getColumnIndexOrThrow("card_balance"));
        String cardNo = cursor.getString(cursor.getColumnIndexOrThrow("card_number"));
        int activateStatus = cursor.getInt(cursor.getColumnIndexOrThrow("activate_status"));
        int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("card_type"));
        int cardFee = cursor.getInt(cursor.getColumnIndexOrThrow("card_fee"));
        String servicePhone = cursor.getString(cursor.getColumnIndexOrThrow("service_phone"));
        String spId = cursor.getString(cursor.getColumnIndexOrThrow("sp_id"));
        String paymentChannel = cursor.getString(cursor.getColumnIndexOrThrow("payment_channel"));
        String extData = cursor.getString(cursor.getColumnIndexOrThrow("ext_data"));

        // The destination depends on status: 0 opens card detail, 3 reopens the open-card flow,
        // and 4 shows refund status. The query selection only ever returns these three statuses.
        if (status == 0) {//开通成功
            UiNavigator.jumpCardDetail(this, 2, aid, cardName, cardNo, balance, activateStatus, cardType, servicePhone, spId, false, cardFee, null);
        } else if (status == 3) {//开通失败
            UiNavigator.jumpOpenCard(this, 0, aid, cardName, cardType, cardFee, spId, paymentChannel, extData);
        } else if (status == 4) {
            UiNavigator.startRefundStatus(this, spId, aid, null);
        }
    }

    /**
     * Set to true by the first insertion broadcast. Once it is true, an empty result no longer
     * shows the loading indicator.
     */
    private boolean querySEComplete = false;

    /**
     * 当SE内的cardList的数据库表插入完成之后， 会发出 广播
     */
    BroadcastReceiver seInsertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            android.util.Log.i(TAG, "onReceive: querySEComplete = " + querySEComplete);
            // Only the first broadcast starts a query; any later broadcasts are ignored.
            if (!querySEComplete) {
                querySEComplete = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startAsyncQuery();
                    }
                });
            }
        }
    };

    /**
     * AsyncQueryHandler runs startQuery on a worker thread and delivers onQueryComplete on the
     * looper of the thread that created it, which here is the main thread from onCreate.
     * handleMessage also takes message 0, posted by startAsyncQuery, as the trigger to start a
     * query.
     */
    private class CardQueryHandler extends AsyncQueryHandler {

        public CardQueryHandler(ContentResolver contentResolver) {
            super(contentResolver);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor c) {
            android.util.Log.i(TAG, "onQueryComplete success. ");
            // Only token 1, used by handleMessage, is accepted. Results with any other token are
            // dropped without touching the adapter.
            if (token != 1) {
                android.util.Log.e(TAG, "onQueryComplete . token is wrong.");
                return;
            }

            if (c == null) {
                android.util.Log.e(TAG, "onQueryComplete . cursor is null.");
                return;
            }

            android.util.Log.i(TAG, "onQueryComplete getCount is " + c.getCount());
            // Stores whether the result has any rows; refreshCardView at the end of this method
            // reads it back.
            CardHomePrefs.setCardInHome(HomeActivity.this, c.getCount() > 0);

            Cursor oldCursor = adapter.swapCursor(c);
            if (oldCursor != null) {
                oldCursor.close();
            }

            // An empty result that arrives before the SE insertion broadcast shows the loading
            // indicator. A non-empty result, or any result after the broadcast, hides it.
            if (!querySEComplete && c.getCount() <= 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
						android.util.Log.i(TAG, "showProgressDialog");
                        showLoading(R.string.processing);
                    }
                });
            } else {
                hideLoadingAsync();
            }

            refreshCardView();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    android.util.Log.i(TAG, "handleMessage msg.msg:" + msg.what);
                    // Token 1 rather than 0: AsyncQueryHandler posts the worker's reply with what
                    // equal to the token, and what 0 is taken by the trigger case here, so replies
                    // must fall through to super.handleMessage. The selection compares card_status
                    // as text and keeps only statuses 0, 3 and 4.
                    queryHandler.startQuery(1, null, UriConstants.CardColumns.CARDS_URI, new String[]{
                            "_id",
                            "card_aid",
                            "card_name",
                            "card_status",
                            "card_balance",
                            "card_number",
                            "activate_status",
                            "card_type",
                            "card_fee",
                            "service_phone",
                            "sp_id",
                            "payment_channel",
                            "ext_data"
                    }, "card_status='0'  or card_status='3'  or card_status='4'  ", null, null);
                    return;
                default:
                    super.handleMessage(msg);
                    return;
            }
        }

    }

    /**
     * The Handler is created on the main thread during field initialization, so onChange is
     * delivered on the main thread.
     */
    CardObserver cardObserver = new CardObserver(new Handler());

    class CardObserver extends ContentObserver {
        public CardObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean cardContentChanged) {
			android.util.Log.i(TAG, "onChange  startAsyncQuery");
            // Every change notification passes through the debounce, so a burst of writes
            // collapses into as few queries as the 500 ms window allows.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startAsyncQuery();
                }
            });
        }
    }
}
